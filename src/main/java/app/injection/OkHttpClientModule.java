/*
 * Builds the OkHttpClient from the request-id, header, token and summary interceptors by
 * delegating to NetworkModule. checkNotNullFromProvides throws a NullPointerException if
 * NetworkModule returns null, so callers never receive a null client.
 */
package app.injection;

import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;
import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor;
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule {
    public static OkHttpClient provideOkHttpClient(RequestIdInterceptor requestIdInterceptor, HeaderInterceptor headerInterceptor, TokenInterceptor tokenInterceptor, SummaryInterceptor summaryInterceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(requestIdInterceptor, headerInterceptor, tokenInterceptor, summaryInterceptor));
    }
}
