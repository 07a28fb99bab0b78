package app.viewmodel;

import dagger.internal.Preconditions;

public final class AboutUsViewModelNameProvider {
    /**
     * Returns the name from AboutUsViewModelClassName after Preconditions.checkNotNullFromProvides.
     */
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(AboutUsViewModelClassName.getClassName());
    }
}
