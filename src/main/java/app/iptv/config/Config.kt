package app.iptv.config

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** The HTTP client and the DNS mode it resolves with. */
object DnsConfig {
    var mode = "system"
        private set
    val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    fun setMode(mode: String) {
        this.mode = mode
    }
}

/**
 * The remote activation config: the server and the password that activation codes log in with.
 * Its address is the "config_url" setting in [prefs].
 */
object AppConfig {
    lateinit var prefs: SharedPreferences
    val server get() = prefs.getString("server", "") ?: ""
    val password get() = prefs.getString("password", "") ?: ""

    /** Fetches the config; on failure the last saved values stay. */
    suspend fun refresh() = withContext(Dispatchers.IO) {
        val url = prefs.getString("config_url", "") ?: ""
        if (url.isEmpty()) return@withContext
        runCatching {
            DnsConfig.client.newCall(Request.Builder().url(url).build()).execute().use {
                val json = JsonParser.parseString(it.body!!.string()).asJsonObject
                prefs.edit().putString("server", json["server"].asString).putString("password", json["password"].asString).apply()
            }
        }.onFailure { Log.d("IPTV", "AppConfig.refresh: ${it.message}") }
    }
}
