package network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app's one OkHttp client for Instagram requests. */
object HttpManager {
    val instance get() = this

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun getHttpClient(): OkHttpClient = client
}
