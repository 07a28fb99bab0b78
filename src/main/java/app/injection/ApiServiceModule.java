package app.injection;

import api.service.WatermelonApi;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

import retrofit2.Retrofit;

public final class ApiServiceModule implements ValueProvider {
    /**
     * Creates the WatermelonApi from the given Retrofit, so the API shares that Retrofit's client.
     */
    public static WatermelonApi provideApiService(Retrofit retrofit) {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideApiService(retrofit));
    }
}
