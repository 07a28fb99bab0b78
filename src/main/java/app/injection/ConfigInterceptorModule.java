package app.injection;

import app.settings.TokenStore;

import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class ConfigInterceptorModule implements ValueProvider {
    /**
     * Builds the HeaderInterceptor from the given TokenStore; the NetworkModule result goes
     * through StringDecoder.checkNotNull.
     */
    public static HeaderInterceptor provideConfigInterceptor(TokenStore tokenStore) {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideHeaderInterceptor(tokenStore));
    }
}
