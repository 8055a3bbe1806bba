/*
 * Keeps the login, saved accounts, recent channels and watch history in one private preferences
 * file, and downloaded content in a second one, so clearing the cache leaves the login intact.
 * Lists are stored as JSON strings and read back through Gson with a parameterized list type.
 */
package app.iptv.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.WatchHistoryItem

/** Saved login, accounts, recents, watch history and the content cache. */
class PreferencesStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("iptv_prefs", Context.MODE_PRIVATE)
    val cache: SharedPreferences = context.getSharedPreferences("iptv_cache", Context.MODE_PRIVATE)
    /**
     * Shared with ChannelRepository, which parses the cached content with it.
     */
    val gson = Gson()

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun savedServer() = getString("iptv_server", "")

    fun savedUsername() = getString("iptv_username", "")

    fun savedPassword() = getString("iptv_password", "")

    fun saveServer(server: String) = prefs.edit().putString("iptv_server", server).apply()

    fun saveCredentials(username: String, password: String) =
        prefs.edit().putString("iptv_username", username).putString("iptv_password", password).apply()

    fun saveCredentials(server: String, username: String, password: String) {
        saveServer(server)
        saveCredentials(username, password)
    }

    /**
     * Removes only the login keys; accounts, recents, history and the cache file stay.
     */
    fun clearCredentials() = prefs.edit().remove("iptv_server").remove("iptv_username").remove("iptv_password").apply()

    fun clearCache() = cache.edit().clear().apply()

    fun accounts(): List<Account> = list("iptv_accounts", Account::class.java)

    fun saveAccounts(accounts: List<Account>) = prefs.edit().putString("iptv_accounts", gson.toJson(accounts)).apply()

    fun recentChannels(): List<String> = list("iptv_recent", String::class.java)

    fun watchHistory(): List<WatchHistoryItem> = list("iptv_watch_history", WatchHistoryItem::class.java)

    private fun <T> list(key: String, type: Class<T>): List<T> {
        // A missing key gives an empty list without any parsing.
        val json = prefs.getString(key, null) ?: return emptyList()
        // getParameterized builds List<T> at runtime because T is erased; a plain List type would
        // make Gson return maps instead of model objects.
        return gson.fromJson(json, TypeToken.getParameterized(List::class.java, type).type)
    }
}
