package com.company.transport

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.activity.AddActivityAction
import app.activity.RemoveActivityAction
import app.util.appContext
import app.util.httpClient
import com.tencent.mmkv.MMKV
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins

/** The process: MMKV, the list of open screens, and the one HTTP client. */
class TransportApplication : Application() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AddActivityAction.INSTANCE.invoke(activity, savedInstanceState)
            }

            override fun onActivityDestroyed(activity: Activity) {
                RemoveActivityAction.INSTANCE.invoke(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        httpClient = buildClient(System.getProperty(BACKEND_PROPERTY))
        RxHttpPlugins.init(httpClient)
    }

    companion object {
        /** System property with the base URL of the backend to use instead of the hosts the code names. */
        const val BACKEND_PROPERTY = "transport.backend"

        @JvmStatic
        lateinit var instance: TransportApplication

        /** The client of every request; with [backend] set, every request's scheme, host and port point at it. */
        @JvmStatic
        fun buildClient(backend: String?): OkHttpClient {
            val builder = OkHttpClient.Builder()
            if (!backend.isNullOrEmpty()) {
                val base = backend.toHttpUrl()
                builder.addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            return builder.build()
        }
    }
}
