/*
 * Injection entry point the fragment component exposes for InsufficientBalanceDialog.
 */
package app.fragment;

public interface FragmentInjector {
    void inject(InsufficientBalanceDialog dialog);
}
