package app.injection;

import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;

import dagger.internal.Preconditions;

public final class InterceptorModule {
    /**
     * Takes no inputs; the interceptor comes from NetworkModule and passes
     * Preconditions.checkNotNullFromProvides.
     */
    public static RequestIdInterceptor provideInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRequestIdInterceptor());
    }
}
