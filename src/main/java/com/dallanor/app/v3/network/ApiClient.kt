package com.dallanor.app.v3.network

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dallanor.app.v3.network.kt.NewApiService
import com.dallanor.app.v3.repository.SessionManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client of both API interfaces. Every request carries the user agent and the session
 * token; a 401 answer is broadcast locally as "unauthorized", which the resumed screen handles.
 */
class ApiClient(context: Context, baseUrl: String, session: SessionManager, networkManager: NetworkManager) {

    private val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("User-Agent", networkManager.getUserAgent())
                session.token?.let { request.header(ApiResultCallAdapterFactory.SESSION_TOKEN_HEADER, it) }
                val response = chain.proceed(request.build())
                if (response.code() == 401) {
                    // Sent from the main thread, so a screen whose first request is made before it
                    // resumes has registered its receiver by then.
                    Handler(Looper.getMainLooper()).post {
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(Intent("unauthorized").putExtra("message", "Unauthorized"))
                    }
                }
                response
            }
            .build()

    private val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()

    val bobeApiService: BobeApiService = retrofit.create(BobeApiService::class.java)

    val newApiService: NewApiService = retrofit.create(NewApiService::class.java)
}
