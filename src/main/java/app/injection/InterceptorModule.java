package app.injection;

import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class InterceptorModule implements ValueProvider {
    /**
     * Takes no inputs; the interceptor comes from NetworkModule and passes
     * StringDecoder.checkNotNull.
     */
    public static RequestIdInterceptor provideInterceptor() {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideRequestIdInterceptor());
    }
}
