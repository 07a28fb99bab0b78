package app.viewmodel;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class SearchViewModelNameProvider implements ValueProvider {
    /**
     * Returns the name from SearchViewModelClassName after StringDecoder.checkNotNull.
     */
    public static String getClassName() {
        return StringDecoder.checkNotNull(SearchViewModelClassName.getClassName());
    }
}
