package app.injection;

import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;
import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor;
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor;

import app.checks.StringDecoder;

import app.provider.ValueProvider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule implements ValueProvider {
    /**
     * All four interceptors are handed to NetworkModule in this fixed order. The order of
     * arguments must stay aligned with provideOkHttpClient's parameters, since a swap of
     * same-typed slots would not compile but a reordering there would.
     */
    public static OkHttpClient provideOkHttpClient(RequestIdInterceptor requestIdInterceptor, HeaderInterceptor headerInterceptor, TokenInterceptor tokenInterceptor, SummaryInterceptor summaryInterceptor) {
        return StringDecoder.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(requestIdInterceptor, headerInterceptor, tokenInterceptor, summaryInterceptor));
    }
}
