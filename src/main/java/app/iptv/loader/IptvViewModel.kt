/*
 * Holds the UI state of an IPTV client as StateFlows. Private mutable flows are exposed read-only,
 * and publishRepositoryState copies the repository's lists into them after activation, login or a
 * sync. Credentials saved in the store drive the network paths: activate and connectAccount write
 * them, while refreshList, loadStream and syncContent read them back and stop early when the
 * server or username is empty. Channel zapping, favorites, recent channels and watch history keep
 * small state here or in preferences. The start* methods launch helper tasks in viewModelScope, so
 * those tasks are cancelled along with the view model.
 */
package app.iptv.loader

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.iptv.config.AppConfig
import app.iptv.config.DnsConfig
import app.iptv.data.PreferencesStore
import app.iptv.player.PlayerHolder
import app.iptv.repository.ChannelRepository
import com.google.gson.Gson
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.AccountType
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.ContentType
import com.rorus.player.data.models.Episode
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Series
import com.rorus.player.data.models.WatchHistoryItem
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IptvViewModel(application: Application) : AndroidViewModel(application) {
    val store = PreferencesStore(application)
    val repository = ChannelRepository(store)
    val playerHolder = PlayerHolder(application)
    private val gson = Gson()
    /**
     * Unlike most flows here, loadingState is public and mutable, so outside code can set it. It
     * is true while activate, connectAccount or syncContent runs.
     */
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    val activationError = MutableStateFlow<String?>(null)
    val activationErrorFlow: StateFlow<String?> = activationError.asStateFlow()
    val notice = MutableStateFlow<String?>(null)
    val noticeFlow: StateFlow<String?> = notice.asStateFlow()
    private val message = MutableStateFlow<String?>(null)
    val messageFlow: StateFlow<String?> = message.asStateFlow()
    /**
     * Only activate sets this, to the account its code resolved to, and nothing in this class
     * resets it.
     */
    private val pendingAccount = MutableStateFlow<Account?>(null)
    val pendingAccountFlow: StateFlow<Account?> = pendingAccount.asStateFlow()
    val refreshing = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshing.asStateFlow()
    /**
     * These lists come straight from the repository through publishRepositoryState and are
     * untyped. Callers must cast each element themselves.
     */
    private val categories = MutableStateFlow<List<Any>>(emptyList())
    val categoriesFlow: StateFlow<List<Any>> = categories.asStateFlow()
    private val movies = MutableStateFlow<List<Any>>(emptyList())
    val moviesFlow: StateFlow<List<Any>> = movies.asStateFlow()
    private val series = MutableStateFlow<List<Any>>(emptyList())
    val seriesFlow: StateFlow<List<Any>> = series.asStateFlow()
    private val continueWatching = MutableStateFlow<List<Any>>(emptyList())
    val continueWatchingFlow: StateFlow<List<Any>> = continueWatching.asStateFlow()
    private val history = MutableStateFlow<List<Any>>(emptyList())
    val historyFlow: StateFlow<List<Any>> = history.asStateFlow()
    private val searchResults = MutableStateFlow<List<Any>>(emptyList())
    val searchResultsFlow: StateFlow<List<Any>> = searchResults.asStateFlow()
    /**
     * After every change, this is reloaded through store.watchHistory() rather than taken from the
     * list that was just edited.
     */
    val watchHistory = MutableStateFlow<List<WatchHistoryItem>>(emptyList())
    val watchHistoryFlow: StateFlow<List<WatchHistoryItem>> = watchHistory.asStateFlow()

    var currentChannel: Channel? = null
    /**
     * Stores the episode list and the playing position that nextEpisode advances from. It stays
     * null until setCurrentSeries is called.
     */
    private var currentSeries: SeriesPlayback? = null
    var activeServerKey = ""
    /**
     * Position inside channels that nextChannel and previousChannel move from. setChannels sets
     * both together, and reloadContent resets it to 0.
     */
    private val channelIndex = MutableStateFlow(0)
    val channelIndexFlow: StateFlow<Int> = channelIndex.asStateFlow()
    private val channels = MutableStateFlow<List<Channel>>(emptyList())
    /**
     * Counter that reloadContent resets to 0. toggleFavorite writes preferences only and does not
     * touch it.
     */
    private val favoritesState = MutableStateFlow(0)
    val favoritesStateFlow: StateFlow<Int> = favoritesState.asStateFlow()
    private val recentState = MutableStateFlow<List<String>>(emptyList())
    val recentStateFlow: StateFlow<List<String>> = recentState.asStateFlow()
    val channelListState = MutableStateFlow<List<Channel>>(emptyList())
    /**
     * -1 marks no selection, and reloadContent puts it back to -1.
     */
    var selectedIndex = -1
    private var isSyncing = false
    private var hasPendingSync = false

    init {
        // AppConfig.prefs must be assigned before the AppConfig.refresh launched at the end of
        // init.
        AppConfig.prefs = application.getSharedPreferences("iptv_api_config", Context.MODE_PRIVATE)
        // The elvis covers the nullable return type of getString, so the mode falls back to
        // "system".
        DnsConfig.setMode(store.prefs.getString("iptv_dns_mode", "system") ?: "system")
        // Expose watch history
        watchHistory.value = store.watchHistory()
        recentState.value = store.recentChannels()

        // Auto-migrate: if credentials exist but no account was saved, create an account for them.
        val existingServer = store.savedServer()
        val existingUsername = store.savedUsername()
        val existingPassword = store.savedPassword()
        // Migration needs both a server and a username, but it accepts an empty password.
        if (existingServer.isNotEmpty() && existingUsername.isNotEmpty()) {
            val alreadyTracked = store.accounts().any {
                it.username == existingUsername && it.server == existingServer
            }
            if (!alreadyTracked) {
                val existingCode = store.getString("activationCode", "")
                val current = store.accounts().toMutableList()
                // When alreadyTracked is false, no account matches, so idx is -1 and the migrated
                // account gets a fresh UUID and is appended.
                val idx = current.indexOfFirst { it.username == existingUsername && it.server == existingServer }
                val migrated = Account(
                    id = if (idx >= 0) current[idx].id else UUID.randomUUID().toString(),
                    name = existingUsername,
                    server = existingServer,
                    username = existingUsername,
                    password = existingPassword,
                    activationCode = existingCode,
                    type = AccountType.XTREAM,
                )
                if (idx >= 0) current[idx] = migrated else current.add(migrated)
                store.saveAccounts(current)
            }
        }

        // init does not wait for this refresh; it runs in the background after construction.
        viewModelScope.launch { AppConfig.refresh() }
    }

    fun nextChannel(): Channel? {
        val list = channels.value
        if (list.isEmpty()) return null
        // The index wraps forward. With 5 channels and index 4, the next index is (4 + 1) % 5 = 0.
        val index = (channelIndex.value + 1) % list.size
        channelIndex.value = index
        return list[index]
    }

    fun previousChannel(): Channel? {
        val list = channels.value
        if (list.isEmpty()) return null
        // The index wraps backward. With 5 channels and index 0, the previous index is 4.
        val index = if (channelIndex.value > 0) channelIndex.value - 1 else list.size - 1
        channelIndex.value = index
        return list[index]
    }

    fun refreshList() {
        // This message is posted before the coroutine starts, so the user sees it even if
        // credentials turn out to be missing.
        showMessage("Atualizando lista...")
        viewModelScope.launch {
            refreshing.value = true
            val server = store.savedServer()
            val user = store.savedUsername()
            val pass = store.savedPassword()
            if (server.isEmpty() || user.isEmpty()) {
                showMessage("Ative ou entre com uma conta antes de atualizar a lista")
                // The flag is reset on the early return as well, so the refresh indicator does not
                // stay on.
                refreshing.value = false
                return@launch
            }
            repository.syncAll(server, user, pass)
                .onSuccess {
                    publishRepositoryState()
                    // reloadContent publishes the lists again and resets the selection, server key
                    // and channel position.
                    reloadContent()
                    showMessage("Lista atualizada (${repository.categories.size} categorias, ${repository.movies.size} filmes, ${repository.series.size} séries)")
                }
                .onFailure { showMessage("Erro ao atualizar lista: ${it.message}") }
            // Runs after both the success and the failure callbacks.
            refreshing.value = false
        }
    }

    fun nextEpisode(): Episode? {
        val state = currentSeries ?: return null
        val nextIndex = state.index + 1
        // At the last episode this returns null and leaves the index unchanged. With 3 episodes
        // and index 2, nextIndex 3 is out of range.
        if (nextIndex >= state.episodes.size) return null
        currentSeries = state.copy(index = nextIndex)
        return state.episodes[nextIndex]
    }

    /**
     * The == true check turns a null set into false.
     */
    fun isFavorite(channelId: String): Boolean = store.prefs.getStringSet("iptv_favorites", emptySet())?.contains(channelId) == true

    fun connectAccount(account: Account) {
        val server = account.server
        val username = account.username
        val userPass = account.password
        // All three fields must be non-empty before any network call is made.
        if (server.isEmpty() || username.isEmpty() || userPass.isEmpty()) {
            showMessage("Dados da conta estao incompletos. Verifique e tente novamente")
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            activationError.value = null
            // Server and credentials are saved only when authenticate succeeds. A failure leaves
            // the stored account as it was.
            repository.authenticate(server, username, userPass).fold(
                onSuccess = {
                    store.saveServer(server)
                    store.saveCredentials(username, userPass)
                    publishRepositoryState()
                    showMessage("Conta verificada com sucesso")
                },
                onFailure = {
                    showMessage("Falha ao conectar a conta: ${it.message}")
                },
            )
            loadingState.value = false
        }
    }

    fun addRecentChannel(channelId: String) {
        val list = store.recentChannels().toMutableList()
        list.remove(channelId)
        list.add(0, channelId)
        // The list holds at most 30 ids. Adding a 31st id drops the oldest one from the end.
        if (list.size > 30) list.removeAt(list.lastIndex)
        store.prefs.edit().putString("iptv_recent", store.gson.toJson(list)).apply()
        recentState.value = list
    }

    fun findMovieById(id: String): Movie? = repository.movies.find { it.id == id }

    fun toggleFavorite(channelId: String): Boolean {
        // Copies the set into a LinkedHashSet because the instance returned by getStringSet must
        // not be modified in place.
        val favorites = LinkedHashSet(store.prefs.getStringSet("iptv_favorites", emptySet()) ?: emptySet())
        // Returns the new state: true when the id was added, false when it was removed.
        val next = if (favorites.contains(channelId)) { favorites.remove(channelId); false } else { favorites.add(channelId); true }
        store.prefs.edit().putStringSet("iptv_favorites", favorites).apply()
        return next
    }

    fun removeFromWatchHistory(contentId: String) {
        val history = store.watchHistory().toMutableList()
        // Removes every entry with that id, not just the first one.
        history.removeAll { it.id == contentId }
        store.prefs.edit().putString("iptv_watch_history", store.gson.toJson(history)).apply()
        watchHistory.value = store.watchHistory()
    }

    fun addToWatchHistory(
        contentId: String?,
        name: String,
        logo: String,
        position: Long,
        duration: Long,
        type: ContentType,
        seriesId: String?,
    ) {
        val item = WatchHistoryItem(contentId, name, logo, position, duration, type, seriesId)
        val history = store.watchHistory().toMutableList()
        // Deduplicates by id and puts the item first, so the list stays newest-first with one
        // entry per id.
        history.removeAll { it.id == item.id }
        history.add(0, item)
        // The list holds at most 50 items. With 50 stored, adding a new id drops the oldest one.
        if (history.size > 50) history.removeAt(history.lastIndex)
        store.prefs.edit().putString("iptv_watch_history", store.gson.toJson(history)).apply()
        watchHistory.value = store.watchHistory()
    }

    fun loadStream(streamId: String) {
        viewModelScope.launch {
            val server = store.savedServer()
            val user = store.savedUsername()
            val pass = store.savedPassword()
            // With any credential missing, this returns without showing a message.
            if (server.isEmpty() || user.isEmpty() || pass.isEmpty()) return@launch
            // If loadStreamUrl throws or play fails, both failures reach the same onFailure and
            // show a message.
            runCatching { repository.loadStreamUrl(server, user, pass, streamId) }
                .mapCatching { playerHolder.play(it) }
                .onFailure { showMessage("Falha ao carregar canal: ${it.message}") }
        }
    }

    fun activate(code: String) {
        val normalized = code.trim()
        // An empty or whitespace-only code sets activationError without starting a coroutine.
        if (normalized.isEmpty()) {
            activationError.value = "Informe o codigo de ativacao"
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            activationError.value = null

            runCatching {
                // Credentials are saved before pendingAccount is set, so anything observing the
                // pending account finds them already stored.
                val activeAccount = repository.activate(normalized)
                store.saveServer(activeAccount.server)
                store.saveCredentials(activeAccount.username, activeAccount.password)
                pendingAccount.value = activeAccount
                publishRepositoryState()
                showMessage("Codigo ativado com sucesso")
            }.onFailure {
                activationError.value = "Erro ao ativar: ${it.message}"
            }

            // Reached on both success and failure, so the loading state always clears.
            loadingState.value = false
        }
    }

    fun setCurrentSeries(seriesName: String, seriesCover: String, episodes: List<Episode>, index: Int) {
        // index is the episode currently playing; nextEpisode returns the one after it.
        currentSeries = SeriesPlayback(seriesName, seriesCover, episodes, index)
    }

    /**
     * index is stored as given and is not checked against the size of channels.
     */
    fun setChannels(index: Int, channels: List<Channel>) {
        this.channels.value = channels
        channelIndex.value = index
    }

    fun showMessage(message: String) {
        this.message.value = message
    }

    fun reloadContent() {
        viewModelScope.launch {
            // Clears the selection and server key, then republishes the repository lists.
            selectedIndex = -1
            activeServerKey = ""
            publishRepositoryState()
            favoritesState.value = 0
            channelIndex.value = 0
        }
    }

    /**
     * Assigns the repository's list references directly. A StateFlow emits only when the new value
     * differs by equality, so an unchanged equal list triggers no update.
     */
    fun publishRepositoryState() {
        categories.value = repository.categories
        movies.value = repository.movies
        series.value = repository.series
        continueWatching.value = repository.continueWatching
        history.value = repository.history
        searchResults.value = repository.searchResults
    }

    /**
     * Unlike refreshList, this uses loadingState instead of refreshing and shows nothing when the
     * sync fails.
     */
    private suspend fun syncContent() {
        val server = store.savedServer()
        val username = store.savedUsername()
        val password = store.savedPassword()
        if (server.isEmpty() || username.isEmpty()) return
        loadingState.value = true
        repository.syncAll(server, username, password).onSuccess {
            publishRepositoryState()
            reloadContent()
            showMessage("Conteudo atualizado")
        }
        loadingState.value = false
    }

    // Resolves the P2P server and password currently in effect; null when resolving fails.
    suspend fun resolveP2PConfig(): Pair<String, String>? = try {
        // Runs the resolution on the IO dispatcher.
        withContext(Dispatchers.IO) { repository.resolveCurrentP2PConfig() }
    } catch (e: Exception) {
        Log.d("IPTV", "resolveCurrentP2PConfig: ${e.message}")
        null
    }

    // Lower-cases, strips trailing slashes and drops default ports so equal servers compare equal.
    fun normalizeServerUrl(url: String): String {
        var normalized = url.trim().lowercase(Locale.ROOT)
        while (normalized.endsWith("/")) normalized = normalized.dropLast(1)
        val httpDefaultPort = Pattern.compile("^http://([^/:]+):80(/|$)")
        val withoutHttpPort = httpDefaultPort.matcher(normalized).replaceAll("http://$1$2")
        val httpsDefaultPort = Pattern.compile("^https://([^/:]+):443(/|$)")
        return httpsDefaultPort.matcher(withoutHttpPort).replaceAll("https://$1$2")
    }

    /**
     * Each start* method returns the launched Job, so callers can cancel it.
     */
    fun startActivation(code: String) = viewModelScope.launch { ActivationTask(this@IptvViewModel, code).run() }

    fun startRefreshContent() = viewModelScope.launch { RefreshContentTask(this@IptvViewModel).run() }

    fun startRevalidate() = viewModelScope.launch { revalidateP2PConfig(this@IptvViewModel) }

    fun startSync() = viewModelScope.launch { syncContent() }

    fun loadChannels(categoryId: String) = viewModelScope.launch { ChannelListLoader(this@IptvViewModel, categoryId).load() }

    fun loadSeries(seriesId: String, onResult: (Series?) -> Unit) =
        viewModelScope.launch { SeriesDetailLoader(this@IptvViewModel, seriesId, onResult).load() }

    /**
     * Releases the player and drops the reference, so the holder keeps no released instance.
     */
    override fun onCleared() {
        playerHolder.player?.release()
        playerHolder.player = null
    }
}
