package app.mine;

/**
 * MineFragmentViewModel 的完整类名
 */
public final class MineViewModelName {
    /**
     * Returns the same literal on every call; viewModelName checks it for null.
     */
    public static String className() {
        return "com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel";
    }
}
