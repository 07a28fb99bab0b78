package app.viewmodel;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class GameLibraryViewModelNameProvider implements ValueProvider {
    /**
     * Returns the name from GameLibraryViewModelClassName after StringDecoder.checkNotNull.
     */
    public static String getClassName() {
        return StringDecoder.checkNotNull(GameLibraryViewModelClassName.getClassName());
    }
}
