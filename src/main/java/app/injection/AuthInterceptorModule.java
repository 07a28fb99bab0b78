package app.injection;

import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class AuthInterceptorModule implements ValueProvider {
    /**
     * Takes no inputs; the SummaryInterceptor comes from NetworkModule and passes
     * StringDecoder.checkNotNull.
     */
    public static SummaryInterceptor provideAuthInterceptor() {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideSummaryInterceptor());
    }
}
