package app.viewmodel;

import dagger.internal.Preconditions;

public final class MainViewModelNameProvider {
    /**
     * Returns the name from MainViewModelClassName after Preconditions.checkNotNullFromProvides.
     */
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
    }
}
