package app.injection;

import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor;

import dagger.internal.Preconditions;

public final class AuthInterceptorModule {
    /**
     * Takes no inputs; the SummaryInterceptor comes from NetworkModule and passes
     * Preconditions.checkNotNullFromProvides.
     */
    public static SummaryInterceptor provideAuthInterceptor() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSummaryInterceptor());
    }
}
