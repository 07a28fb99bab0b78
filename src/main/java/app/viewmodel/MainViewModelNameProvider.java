package app.viewmodel;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class MainViewModelNameProvider implements ValueProvider {
    /**
     * Returns the name from MainViewModelClassName after StringDecoder.checkNotNull.
     */
    public static String getClassName() {
        return StringDecoder.checkNotNull(MainViewModelClassName.getClassName());
    }
}
