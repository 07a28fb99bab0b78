/*
 * Assembles the HTTP stack as a chain in which each provider needs the result of the one before
 * it. The interceptors go into provideOkHttpClient, whose client goes into provideRetrofit, which
 * creates WatermelonApi, which ApiRepository wraps. Both the client and Retrofit read
 * AppConfig.baseUrl: the client registers it with RetrofitUrlManager under wm_open, and Retrofit
 * uses it as its base URL.
 */
package app.injection

import api.service.ApiRepository
import api.service.WatermelonApi
import app.navigation.AppConfig
import app.settings.TokenStore
import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor
import com.braberio.watermelon.core.network.interceptor.HttpLogger
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor
import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    fun provideSummaryInterceptor(): SummaryInterceptor {
        return SummaryInterceptor()
    }

    fun provideHeaderInterceptor(
            tokenManager: TokenStore
    ): HeaderInterceptor {
        return HeaderInterceptor(tokenManager)
    }


    /**
     * Application interceptors run in the order they are added (request ID, then header, then
     * token), once per call. The two network interceptors run after them on each network attempt,
     * so the summary and the body logging also see retried connections.
     */
    fun provideOkHttpClient(
            requestIdInterceptor: RequestIdInterceptor,
            headerInterceptor: HeaderInterceptor,
            tokenInterceptor: TokenInterceptor,
            correlatedSummaryInterceptor: SummaryInterceptor
    ): OkHttpClient {

        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Timeouts are 15 s for reads and 20 s for writes and connects.
        val builder = OkHttpClient.Builder()
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(requestIdInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(tokenInterceptor)
                .addNetworkInterceptor(correlatedSummaryInterceptor)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)

        // The wm_open domain is registered before with(builder) builds the client, so requests
        // sent under that domain name can be pointed at AppConfig.baseUrl.
        RetrofitUrlManager.getInstance().setDebug(false)
        RetrofitUrlManager.getInstance().putDomain(
                "wm_open", AppConfig.baseUrl)

        return RetrofitUrlManager.getInstance().with(builder).build()
    }

    fun provideRequestIdInterceptor(): RequestIdInterceptor {
        return RequestIdInterceptor()
    }

    fun provideApiService(
            retrofit: Retrofit
    ): WatermelonApi = retrofit.create(
            WatermelonApi::class.java)

    fun provideApiRepository(
            lePlayService: WatermelonApi
    ): ApiRepository = ApiRepository(lePlayService)

    fun provideRetrofit(
            okHttpClient: OkHttpClient
    ): Retrofit {
        val userId = AppConfig.baseUrl
        // Retrofit requires the base URL to end with a slash
        val _userId = if (!userId.endsWith("/")) "$userId/" else userId
        // Moshi uses Kotlin reflection for the model classes. The sandwich call adapter returns
        // ApiResponse values, so HTTP and network failures arrive as results instead of
        // exceptions.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(_userId)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .build()
    }
}
