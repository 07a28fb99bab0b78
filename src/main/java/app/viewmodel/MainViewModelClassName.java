/*
 * Supplies the fully qualified ViewModel class name as a constant string.
 */
package app.viewmodel;

public final class MainViewModelClassName {
    public static String getClassName() {
        return "com.braberio.watermelon.main.viewmodel.MainViewModel";
    }
}
