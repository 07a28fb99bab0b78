package app.injection;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule implements ValueProvider {
    /**
     * Builds Retrofit on top of the given client, so any interceptor setup must already be in that
     * client.
     */
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
    }
}
