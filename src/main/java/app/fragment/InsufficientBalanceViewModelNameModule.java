package app.fragment;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class InsufficientBalanceViewModelNameModule implements ValueProvider {
    /**
     * Returns the class name below after it passes StringDecoder.checkNotNull.
     */
    public static String provideClassName() {
        return StringDecoder.checkNotNull(InsufficientBalanceViewModelClassName.getClassName());
    }
}
