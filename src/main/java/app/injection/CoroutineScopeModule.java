package app.injection;

import dagger.internal.Preconditions;

public final class CoroutineScopeModule {
    public static kotlinx.coroutines.CoroutineDispatcher provideCoroutineScope() {
        // The scope comes from CoroutineModule.INSTANCE and passes through
        // Preconditions.checkNotNullFromProvides before it is handed out.
        return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideCoroutineScope());
    }
}
