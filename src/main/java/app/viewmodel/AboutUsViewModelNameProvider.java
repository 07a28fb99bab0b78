package app.viewmodel;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class AboutUsViewModelNameProvider implements ValueProvider {
    /**
     * Returns the name from AboutUsViewModelClassName after StringDecoder.checkNotNull.
     */
    public static String getClassName() {
        return StringDecoder.checkNotNull(AboutUsViewModelClassName.getClassName());
    }
}
