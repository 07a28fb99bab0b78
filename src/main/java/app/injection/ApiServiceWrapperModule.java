package app.injection;

import api.service.ApiRepository;
import api.service.WatermelonApi;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

public final class ApiServiceWrapperModule implements ValueProvider {
    /**
     * Wraps the given WatermelonApi in an ApiRepository built by NetworkModule, then checked by
     * StringDecoder.checkNotNull.
     */
    public static ApiRepository provideApiServiceWrapper(WatermelonApi watermelonApi) {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideApiRepository(watermelonApi));
    }
}
