package app.injection;

import app.settings.TokenStore;

import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;

import dagger.internal.Preconditions;

public final class ConfigInterceptorModule {
    /**
     * Builds the HeaderInterceptor from the given TokenStore; the NetworkModule result goes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static HeaderInterceptor provideConfigInterceptor(TokenStore tokenStore) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(tokenStore));
    }
}
