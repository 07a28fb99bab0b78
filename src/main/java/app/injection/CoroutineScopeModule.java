package app.injection;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class CoroutineScopeModule implements ValueProvider {
    public static kotlinx.coroutines.o00000OO_2 provideCoroutineScope() {
        // The scope comes from CoroutineModule.INSTANCE and passes through
        // StringDecoder.checkNotNull before it is handed out.
        return StringDecoder.checkNotNull(CoroutineModule.INSTANCE.provideCoroutineScope());
    }
}
