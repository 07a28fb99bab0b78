/*
 * Supplies the fully qualified ViewModel class name as a constant string.
 */
package app.fragment;

public final class InsufficientBalanceViewModelClassName {
    public static String getClassName() {
        return "com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel";
    }
}
