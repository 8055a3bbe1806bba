/*
 * Talks to an Xtream server through a Retrofit client built for each call and holds the content it
 * loads. The four content lists start from raw JSON saved in the store's cache, and syncAll
 * replaces them and saves them again. The single-item loaders use the login saved in the store and
 * fall back to loaded data or null. loadSeries records episodes so that loadStreamUrl can tell
 * episode paths from live ones.
 */
package app.iptv.repository

import app.api.ApiService
import app.iptv.config.AppConfig
import app.iptv.config.DnsConfig
import app.iptv.data.PreferencesStore
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.AccountType
import com.rorus.player.data.models.Category
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.Episode
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Season
import com.rorus.player.data.models.Series
import java.util.UUID
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Xtream client and the content it loaded; the lists are cached in the store. */
class ChannelRepository(private val store: PreferencesStore) {
    private val gson = store.gson
    /**
     * Read once at construction; until syncAll runs, these hold what the last sync cached, or
     * empty lists.
     */
    var categories: List<Category> = cached("categories")
    var channels: List<Channel> = cached("channels")
    var movies: List<Movie> = cached("movies")
    var series: List<Series> = cached("series")
    val continueWatching = emptyList<Any>()
    val history = emptyList<Any>()
    val searchResults = emptyList<Any>()
    /**
     * Filled only by loadSeries and keyed by episode id; loadStreamUrl needs it to build episode
     * paths.
     */
    private val episodes = mutableMapOf<String, Episode>()

    private inline fun <reified T> cached(key: String): List<T> =
        store.cache.getString(key, null)?.let { parse(gson.fromJson(it, JsonArray::class.java)) } ?: emptyList()

    private inline fun <reified T> parse(json: JsonElement): List<T> =
        if (json.isJsonArray) gson.fromJson(json, TypeToken.getParameterized(List::class.java, T::class.java).type) else emptyList()

    private fun api(server: String): ApiService = Retrofit.Builder().baseUrl(server.trimEnd('/') + "/")
        .client(DnsConfig.client).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService::class.java)

    /** Checks the login; a refused or inactive account fails. */
    suspend fun authenticate(server: String, username: String, password: String): Result<JsonObject> = runCatching {
        // With a null action no action parameter is sent, and the answer is read only for its
        // user_info object.
        val answer = api(server).playerApi(username, password, null).asJsonObject
        val userInfo = answer.getAsJsonObject("user_info")
        // A missing user_info or auth field also fails this check, so the !! below never meets
        // null.
        check(userInfo?.get("auth")?.asInt == 1) { "Usuario ou senha invalidos" }
        val status = userInfo!!.get("status")?.asString
        check(status == "Active") { "Conta inativa: $status" }
        answer
    }

    /** Loads live categories, channels, movies and series, and caches them. */
    suspend fun syncAll(server: String, username: String, password: String): Result<Unit> = runCatching {
        // A refused login fails the whole sync before any list is touched.
        authenticate(server, username, password).getOrThrow()
        val api = api(server)
        val answers = listOf("get_live_categories", "get_live_streams", "get_vod_streams", "get_series")
            .map { api.playerApi(username, password, it) }
        categories = parse(answers[0])
        channels = parse(answers[1])
        movies = parse(answers[2])
        series = parse(answers[3])
        val edit = store.cache.edit()
        // The indices match the action list above, so each cache key stores the raw array of its
        // own action.
        listOf("categories", "channels", "movies", "series").forEachIndexed { i, key -> edit.putString(key, answers[i].toString()) }
        edit.apply()
    }

    /** A call with the saved login. */
    private suspend fun savedCall(action: String, categoryId: String? = null, vodId: String? = null, seriesId: String? = null) =
        api(store.savedServer()).playerApi(store.savedUsername(), store.savedPassword(), action, categoryId, vodId, seriesId)

    /** The channels of a category; the loaded ones of that category when the server fails. */
    suspend fun loadChannels(categoryId: String): List<Channel> = runCatching {
        parse<Channel>(savedCall("get_live_streams", categoryId))
    }.getOrElse { channels.filter { it.categoryId == categoryId } }

    /** A movie with its details, or null. */
    suspend fun loadMovie(id: String): Movie? = runCatching {
        val answer = savedCall("get_vod_info", vodId = id).asJsonObject
        val merged = answer.getAsJsonObject("movie_data")
        // JsonObject.add replaces same-named keys, so fields from info override those in
        // movie_data and one Movie gets both stream and detail fields.
        answer.getAsJsonObject("info").entrySet().forEach { (key, value) -> merged.add(key, value) }
        gson.fromJson(merged, Movie::class.java)
    }.getOrNull()

    /** A series with its seasons and episodes, or null. */
    suspend fun loadSeries(id: String): Series? = runCatching {
        val answer = savedCall("get_series_info", seriesId = id).asJsonObject
        val byNumber = answer.getAsJsonObject("episodes")
        // Episodes arrive keyed by season number as a string. A season with no entry gets an empty
        // list, and each episode is also stored in the episodes map.
        val seasons = parse<Season>(answer["seasons"]).map { season ->
            season.copy(episodes = parse<Episode>(byNumber[season.number.toString()] ?: JsonArray()).onEach { episodes[it.id] = it })
        }
        gson.fromJson(answer["info"], Series::class.java).copy(id = id, seasons = seasons)
    }.getOrNull()

    /** The stream address of a channel, movie or episode. */
    fun loadStreamUrl(server: String, username: String, password: String, streamId: String): String {
        val path = movies.find { it.id == streamId }?.let { "movie/$username/$password/$streamId.${it.extension}" }
            ?: episodes[streamId]?.let { "series/$username/$password/$streamId.${it.extension}" }
            ?: "live/$username/$password/$streamId.ts"
        return "${server.trimEnd('/')}/$path"
    }

    /** The server and password that activation codes log in with, from the remote config. */
    suspend fun resolveCurrentP2PConfig(): Pair<String, String> {
        // A failed refresh keeps the last saved values, so the check below fails only when no
        // server is stored.
        AppConfig.refresh()
        check(AppConfig.server.isNotEmpty()) { "Configuracao de ativacao indisponivel" }
        return AppConfig.server to AppConfig.password
    }

    /** Logs in with an activation code and loads its content. */
    suspend fun activate(code: String): Account {
        val (server, password) = resolveCurrentP2PConfig()
        // The code serves as the username; a failed sync throws, and no account is created.
        syncAll(server, code, password).getOrThrow()
        return Account(UUID.randomUUID().toString(), "P2P - $code", server, code, password, code, AccountType.ACTIVATION)
    }
}
