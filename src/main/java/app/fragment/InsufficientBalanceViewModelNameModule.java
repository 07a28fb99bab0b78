package app.fragment;

import dagger.internal.Preconditions;

public final class InsufficientBalanceViewModelNameModule {
    /**
     * Returns the class name below after it passes Preconditions.checkNotNullFromProvides.
     */
    public static String provideClassName() {
        return Preconditions.checkNotNullFromProvides(InsufficientBalanceViewModelClassName.getClassName());
    }
}
