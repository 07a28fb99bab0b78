/*
 * Passes the GameLibraryViewModel class name through checkNotNullFromProvides, which throws a
 * NullPointerException on null; a string literal never triggers it.
 */
package app.viewmodel;

import dagger.internal.Preconditions;

public final class GameLibraryViewModelNameProvider {
    /**
     * Returns the name from GameLibraryViewModelClassName after Preconditions.checkNotNullFromProvides.
     */
    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(GameLibraryViewModelClassName.getClassName());
    }
}
