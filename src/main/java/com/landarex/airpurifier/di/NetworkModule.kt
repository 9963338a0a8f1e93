/*
 * Hilt module in the singleton component that builds the network stack and the two preference
 * stores. provideHttpClient builds the one OkHttpClient that provideApiService wraps, so every
 * ApiService call shares its disk cache, timeouts and interceptor chain. The two DataStore
 * providers return the same type and are told apart only by their qualifiers.
 */
package com.landarex.airpurifier.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.landarex.airpurifier.api.ApiService
import com.landarex.airpurifier.api.retrofit.ApplicationInterceptor
import com.landarex.airpurifier.api.retrofit.AuthorizationInterceptor
import com.landarex.airpurifier.datastore.datastoreFirstLaunch
import com.landarex.airpurifier.datastore.datastoreUser
import com.landarex.airpurifier.utils.LOG_ENABLED
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 5 × 1024 × 1024 = 5,242,880 bytes is the most the HTTP disk cache may hold; it is a Long because
 * okhttp3.Cache takes its size as a Long.
 */
internal const val CACHE_SIZE = (5 * 1024 * 1024).toLong()

/**
 * Provides configured [ApiService] instance with OkHttp.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideApiService(
        httpClient: OkHttpClient,
    ): ApiService {
        // The base URL is fixed here, and Gson maps request and response bodies through each
        // model's @SerializedName keys.
        return Retrofit.Builder()
            .baseUrl("https://api.example:8900")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideHttpClient(
        @ApplicationContext context: Context,
        authInterceptor: AuthorizationInterceptor,
    ): OkHttpClient {
        val cache = Cache(context.cacheDir, CACHE_SIZE)
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .cache(cache)

        // Interceptors run in the order they are added, so the logger sees each request after
        // ApplicationInterceptor and the authorization interceptor have changed it.
        builder.addInterceptor(ApplicationInterceptor())
        // Authentication
        builder.addInterceptor(authInterceptor)

        if (LOG_ENABLED) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }
        return builder.build()
    }

    // Both providers return DataStore<Preferences>, so each injection site must carry the matching
    // qualifier or Dagger cannot tell which store to supply.
    @Singleton
    @FirstLaunchDsQualifier
    @Provides
    fun provideFirstLaunchDatastore(@ApplicationContext context: Context): DataStore<Preferences> {
        return context.datastoreFirstLaunch
    }

    @Singleton
    @UserDsQualifier
    @Provides
    fun provideUserDatastore(@ApplicationContext context: Context): DataStore<Preferences> {
        return context.datastoreUser
    }
}
