package app.injection;

import api.service.ApiRepository;
import api.service.WatermelonApi;

import dagger.internal.Preconditions;

public final class ApiServiceWrapperModule {
    /**
     * Wraps the given WatermelonApi in an ApiRepository built by NetworkModule, then checked by
     * Preconditions.checkNotNullFromProvides.
     */
    public static ApiRepository provideApiServiceWrapper(WatermelonApi watermelonApi) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiRepository(watermelonApi));
    }
}
