package app.viewmodel;

import dagger.internal.Preconditions;

public final class SearchViewModelNameProvider {
    /**
     * Returns the name from SearchViewModelClassName after Preconditions.checkNotNullFromProvides.
     */
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(SearchViewModelClassName.getClassName());
    }
}
