package app.mine;

import dagger.internal.Preconditions;

/**
 * 提供 MineFragmentViewModel 的类名（非空检查后）
 */
public final class MineViewModelLoader {
    /**
     * Checks the className value for null on every call; nothing is cached.
     */
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(MineViewModelName.className());
    }
}
