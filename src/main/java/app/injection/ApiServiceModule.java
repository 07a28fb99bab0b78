/*
 * Turns a Retrofit instance into the WatermelonApi service through NetworkModule, rejecting a null
 * result.
 */
package app.injection;

import api.service.WatermelonApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiServiceModule {
    public static WatermelonApi provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
    }
}
