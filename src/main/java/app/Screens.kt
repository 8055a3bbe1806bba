/*
 * Holds the screens the navigation graph shows. Each reads the shared IptvViewModel flows and
 * keeps its own UI state in screenState holders, which it hands to the action and builder classes.
 * Playback state crosses screens through the view model: detail screens set playerHolder.startAt,
 * the current series or the channel list before they navigate. PlayerScreen then loads the stream,
 * polls the position every second and writes the watch history when it leaves.
 */
package app

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.actions.AddedDateComparator
import app.actions.CallbackRunner
import app.actions.ChannelNullGuardEffect
import app.actions.ChannelStateUpdater
import app.actions.CodeSubmitHandler
import app.actions.CommonViews
import app.actions.ConfirmDialog
import app.actions.ContentActionLambda
import app.actions.ContentListBuilder
import app.actions.GridContentBuilder
import app.actions.GuardedCloseEffect
import app.actions.GuardedReleaseEffect
import app.actions.GuardedStopOnFlagEffect
import app.actions.LaunchLoadEffect
import app.actions.LoginAutoEffect
import app.actions.MovieOrSeriesActionLambda
import app.actions.MovieViews
import app.actions.RunEffect
import app.actions.SeriesActionLambda
import app.actions.StateResetAction
import app.actions.StateSetAction
import app.actions.StateSetter
import app.actions.StringActionLambda
import app.actions.TimedActionLambda
import app.actions.TitleActionLambda
import app.actions.WatchHistoryActionLambda
import app.actions.screenState
import app.iptv.loader.IptvViewModel
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.ContentType
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Series
import kotlinx.coroutines.delay

/**
 * Every labelled button on these screens goes through StringActionLambda, invoked directly with
 * the current composer.
 */
@Composable
private fun Button(text: String, onClick: () -> Unit) = StringActionLambda(text, onClick, 0).invoke(currentComposer, 1)

/** The menu; with no saved login, LoginAutoEffect sends the user to "login". */
@Composable
fun HomeScreen(viewModel: IptvViewModel, nav: NavHostController) {
    val loading by viewModel.loading.collectAsState()
    // Recomputed from the store on every recomposition; a session counts only when both server and
    // username are saved, so a saved server with an empty username still counts as none.
    val hasSession = screenState(false)
    hasSession.value = viewModel.store.savedServer().isNotEmpty() && viewModel.store.savedUsername().isNotEmpty()
    // The loading value is copied into a holder so the effect class sees the latest value; the
    // effect restarts whenever the session and loading pair changes.
    val isLoading = screenState(loading)
    isLoading.value = loading
    RunEffect(hasSession.value to loading, LoginAutoEffect(nav, hasSession, isLoading, null))
    // Syncing starts only while both the movies and categories flows are empty, so coming back to
    // the menu after content has loaded does not sync again.
    LaunchedEffect(Unit) { if (viewModel.moviesFlow.value.isEmpty() && viewModel.categoriesFlow.value.isEmpty()) viewModel.startSync() }
    Column {
        Text("Menu")
        if (loading) Text("Carregando...")
        Button("TV ao vivo") { nav.navigate("live") }
        Button("Filmes") { nav.navigate("movies") }
        Button("Séries") { nav.navigate("series") }
        Button("Contas") { nav.navigate("login") }
        Button("Atualizar lista") { viewModel.refreshList() }
        Button("Recarregar conteúdo") { viewModel.startRefreshContent() }
        Button("Verificar servidor") { viewModel.startRevalidate() }
    }
}

/** Activation by code or device, and the saved accounts. */
@Composable
fun LoginScreen(viewModel: IptvViewModel, nav: NavHostController) {
    val code = screenState("")
    val error = screenState(null)
    val result = screenState(null)
    val loading by viewModel.loading.collectAsState()
    val activationError by viewModel.activationErrorFlow.collectAsState()
    val notice by viewModel.noticeFlow.collectAsState()
    val isLoading = screenState(loading)
    isLoading.value = loading
    // The accounts are read from the store again only when loading changes, such as after an
    // activation, and copied into a fresh ArrayList on each composition.
    val accounts = ArrayList<Any?>(remember(loading) { viewModel.store.accounts() })
    val accountsState = screenState(accounts)
    accountsState.value = accounts
    val codeFocus = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the screen enters composition.
    RunEffect(Unit, GuardedCloseEffect(true, codeFocus, null))
    Column {
        Text("Entrar")
        OutlinedTextField(code.value as String, { StateSetter(2, code).invoke(it) }, Modifier.focusRequester(codeFocus), label = { Text("Codigo de ativacao") })
        Button("Ativar codigo") { CodeSubmitHandler(viewModel, error, viewModel.activationErrorFlow, result, 1).invoke(code.value) }
        // Device activation trims the typed code, while the code button passes the raw state value
        // to its handler.
        Button("Ativar dispositivo") { viewModel.startActivation((code.value as String).trim()) }
        (activationError ?: result.value)?.let { Text(it.toString()) }
        notice?.let { Text(it) }
        // popUpTo with inclusive pops the existing home entry as well, so home ends up as the only
        // entry on the back stack.
        Button("Continuar") { nav.navigate("home") { popUpTo("home") { inclusive = true } } }
        Text("Contas salvas")
        LazyColumn(Modifier.height(240.dp)) {
            ContentListBuilder(accounts, isLoading, accountsState, false, false, codeFocus, viewModel, error, error, error, error, 1).invoke(this)
        }
    }
}

/** Categories, their channels, recents, the options menu and the remove confirm. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LiveScreen(viewModel: IptvViewModel, nav: NavHostController) {
    val categories by viewModel.categoriesFlow.collectAsState()
    val channels by viewModel.channelListState.collectAsState()
    val recentIds by viewModel.recentStateFlow.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val categoriesFocus = remember { FocusRequester() }
    val channelsFocus = remember { FocusRequester() }
    val optionsFocus = remember { FocusRequester() }
    // The highlighted category resumes from the view model's selectedIndex, clamped so that a
    // negative stored value starts at the first row.
    val index = remember { mutableIntStateOf(maxOf(viewModel.selectedIndex, 0)) }
    val serverKey = remember { mutableStateOf(viewModel.store.savedServer()) }
    // Destructuring calls screenState once per holder, in order; remember matches holders by
    // position, so this order has to stay the same on every recomposition.
    val (isLoading, selected, chosen) = listOf(screenState(loading), screenState(null), screenState(null))
    isLoading.value = loading
    val (showLogo, showEpg, menu, confirm) = listOf(screenState(true), screenState(true), screenState(false), screenState(false))
    val pending = screenState(null)
    val favorites = screenState(0)
    RunEffect(chosen.value, ChannelNullGuardEffect(true, categoriesFocus, chosen, null))
    // Choosing a channel drives this effect. For example, choosing the third of five channels
    // calls setChannels(2, channels); a channel missing from the list gives index 0, and an empty
    // list is replaced by a one-item list of that channel.
    LaunchedEffect(chosen.value) {
        val channel = chosen.value as Channel? ?: return@LaunchedEffect
        ChannelStateUpdater(viewModel, serverKey, index, chosen.let { it as MutableState<Channel> }).invoke(this)
        viewModel.setChannels(maxOf(channels.indexOf(channel), 0), channels.ifEmpty { listOf(channel) })
        viewModel.addRecentChannel(channel.id)
        // Clearing chosen lets the same channel be chosen again later, because the effect only
        // restarts when its key changes.
        chosen.value = null
        nav.navigate("player/LIVE/${channel.id}")
    }
    // Reading favorites subscribes this composition to it, so bumping the counter after a
    // favourite toggle recomposes the screen.
    favorites.value
    val channelsState = screenState(channels)
    channelsState.value = channels
    // Recent ids are looked up in the repository's full channel list, not the current category,
    // and ids that are no longer found are dropped.
    val recents = recentIds.mapNotNull { id -> viewModel.repository.channels.find { it.id == id } }
    Column {
        Row {
            Button("Opções") { StateSetAction(8, menu).invoke() }
            Button("Voltar") { nav.popBackStack() }
        }
        LazyRow { items(recents.size) { ContentActionLambda(0, 3, recents[it]) { chosen.value = recents[it] }.invoke(currentComposer, 1) } }
        Row {
            LazyColumn(Modifier.width(220.dp)) {
                GridContentBuilder(categories, isLoading, loading, false, categoriesFocus, viewModel, selected, channelsFocus, favorites, index, confirm, pending)
                    .invoke(this)
            }
            LazyColumn(Modifier.focusRequester(channelsFocus)) {
                ContentListBuilder(ArrayList(channels), isLoading, channelsState, showLogo.value as Boolean, showEpg.value as Boolean, categoriesFocus, viewModel, chosen, confirm, pending, favorites, 0)
                    .invoke(this)
            }
        }
    }
    // The options dialog has no confirm button; dismissing it and the Fechar row both use
    // StateSetAction kind 9 on menu.
    if (menu.value as Boolean) AlertDialog({ StateSetAction(9, menu).invoke() }, {}, text = {
        Column {
            TitleActionLambda("Mostrar logos", true, showLogo.value as Boolean, optionsFocus, StateSetAction(15, showLogo), 0).invoke(currentComposer, 1)
            TitleActionLambda("Mostrar EPG", true, showEpg.value as Boolean, optionsFocus, StateSetAction(14, showEpg), 0).invoke(currentComposer, 1)
            TitleActionLambda("Fechar", true, false, optionsFocus, StateSetAction(9, menu), 0).invoke(currentComposer, 1)
        }
    })
    // Confirm and cancel both go through StateResetAction on confirm and pending and differ only
    // in its kind.
    if (confirm.value as Boolean) ConfirmDialog("Remover dos favoritos?", StateResetAction(confirm, pending, 0), StateResetAction(confirm, pending, 1))
}

/** The movies or series grid with search, history and favourites. */
@Composable
fun GridScreen(viewModel: IptvViewModel, nav: NavHostController, isSeries: Boolean) {
    val loading by viewModel.loading.collectAsState()
    val all by (if (isSeries) viewModel.seriesFlow else viewModel.moviesFlow).collectAsState()
    val history by viewModel.watchHistoryFlow.collectAsState()
    val (query, compact, selected, scroll) = listOf(screenState(""), screenState(false), screenState(null), screenState(0))
    val confirm = screenState(false)
    val pending = screenState(null)
    val text = query.value as String
    // The query is a case-insensitive substring match on the name, so an empty query keeps every
    // item. The matches are then sorted by AddedDateComparator.
    val items = all.filter { (if (it is Movie) it.name else (it as Series).name).contains(text, true) }
        .sortedWith(AddedDateComparator(if (isSeries) 3 else 0) as Comparator<Any>)
    // Favourites are taken from the filtered list, so a search narrows the favourites row as well.
    val favorites = items.filter { viewModel.isFavorite(if (it is Movie) it.id else (it as Series).id) }
    // Only history entries of the grid's own content type feed the continue row; a series grid,
    // for example, skips entries typed MOVIE.
    val resume = ArrayList(history.filter { it.type == if (isSeries) ContentType.SERIES else ContentType.MOVIE })
    val small = compact.value as Boolean
    Column {
        Row {
            OutlinedTextField(text, { StateSetter(15, query).invoke(it) }, label = { Text("Buscar") })
            Switch(small, { StateSetter(14, compact).invoke(it) })
            Text("Compacto")
        }
        // Compact mode lowers the adaptive minimum cell width from 180 to 140 dp, so more columns
        // fit on a line.
        LazyVerticalGrid(GridCells.Adaptive(if (small) 140.dp else 180.dp)) {
            (if (isSeries) GridContentBuilder(loading, resume, favorites, items, query, small, selected, viewModel, nav, scroll, confirm, pending)
            else GridContentBuilder(loading, resume, favorites, items, query, small, selected, nav, viewModel, scroll, confirm, pending)).invoke(this)
        }
    }
    if (confirm.value as Boolean) ConfirmDialog("Remover do histórico?", StateResetAction(confirm, pending, 2), StateResetAction(confirm, pending, 3))
}

/** Movie details, loaded by LaunchLoadEffect. */
@Composable
fun MovieScreen(viewModel: IptvViewModel, nav: NavHostController, id: String) {
    // The initial value comes from findMovieById, and LaunchLoadEffect, keyed on the id, receives
    // the same holder.
    val movie = screenState(viewModel.findMovieById(id))
    val history by viewModel.watchHistoryFlow.collectAsState()
    val favorite = screenState(viewModel.isFavorite(id))
    val confirm = screenState(false)
    val pending = screenState(null)
    val playFocus = remember { FocusRequester() }
    RunEffect(id, LaunchLoadEffect(viewModel, id, movie, null))
    RunEffect(movie.value != null, GuardedReleaseEffect(movie.value != null, playFocus, null))
    // Until a movie is present the screen shows only a loading text and returns early, so nothing
    // below it runs.
    val current = movie.value as Movie? ?: return Text("Carregando...")
    val entry = history.find { it.id == id }
    // Playback resumes from the history position, or from 0 when there is no entry. startAt is set
    // on the shared player holder before the route opens.
    val play = {
        viewModel.playerHolder.startAt = entry?.position ?: 0
        nav.navigate("player/MOVIE/$id")
    }
    Column {
        Text(current.name)
        Text(current.plot)
        Text("${current.genre} | ${current.year} | ${current.duration} | Nota ${current.rating}")
        Text("Elenco: ${current.cast} | Direção: ${current.director}")
        Box(Modifier.focusRequester(playFocus)) {
            MovieOrSeriesActionLambda(current, favorite.value as Boolean, entry != null, play, 0, 0).invoke(currentComposer, 1)
        }
        Button(if (favorite.value as Boolean) "Remover dos favoritos" else "Favoritar") { favorite.value = viewModel.toggleFavorite(id) }
        if (entry != null) {
            ContentActionLambda(0, 0, current, entry).invoke(currentComposer, 1)
            // Removal is deferred: the delete action is stored in pending and the confirm dialog
            // is shown, and the removal itself is left to the dialog's actions.
            val delete = {
                pending.value = { viewModel.removeFromWatchHistory(id) }
                MovieViews.setConfirmDialogVisible(confirm, true)
            }
            WatchHistoryActionLambda(entry, true, play, delete, 0).invoke(currentComposer, 1)
        }
    }
    if (confirm.value as Boolean) ConfirmDialog("Remover do histórico?", StateResetAction(confirm, pending, 2), StateResetAction(confirm, pending, 3))
}

/** Series details, loaded through the view model's SeriesDetailLoader. */
@Composable
fun SeriesScreen(viewModel: IptvViewModel, nav: NavHostController, id: String) {
    val series = screenState(null)
    // loadSeries reports its result through a callback that fills the holder, and the load runs
    // again when id changes.
    LaunchedEffect(id) { viewModel.loadSeries(id) { series.value = it } }
    val current = series.value as Series? ?: return Text("Carregando...")
    SeriesActionLambda(current, nav, viewModel, true, 6).invoke(currentComposer, 1)
}

/** Plays a stream; leaving it saves the position to the watch history. */
@Composable
fun PlayerScreen(viewModel: IptvViewModel, nav: NavHostController, type: String, id: String, seriesId: String) {
    val playing = screenState(id)
    val series = viewModel.repository.series.find { it.id == seriesId }
    // The title is the current channel's name for LIVE, otherwise the movie with this id,
    // otherwise the series, otherwise empty. A MOVIE id that is not found, with an empty seriesId,
    // gives an empty title.
    val title = screenState(viewModel.currentChannel?.name.takeIf { type == "LIVE" } ?: viewModel.findMovieById(id)?.name ?: series?.name.orEmpty())
    val position = screenState(0L)
    val controlsFocus = remember { FocusRequester() }
    val player = viewModel.playerHolder
    // Any read that throws, including a null player reaching !!, yields 0, so position and
    // duration fall back to 0 instead of failing.
    fun read(value: (MediaPlayer) -> Int) = runCatching { value(player.player!!).toLong() }.getOrDefault(0L)
    RunEffect(playing.value, GuardedStopOnFlagEffect(true, controlsFocus, null))
    LaunchedEffect(playing.value) { viewModel.loadStream(playing.value as String) }
    // Polls the position once a second for as long as the screen stays composed; the loop ends
    // when the effect's coroutine is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            position.value = read { it.currentPosition }
            delay(1000)
        }
    }
    // On leaving, non-live items are saved to history with their last position and duration, and
    // then the player is stopped. The save uses playing.value, so after Próximo episódio the newer
    // episode is recorded; an empty seriesId is stored as null.
    DisposableEffect(Unit) {
        onDispose {
            if (type != "LIVE") {
                val logo = series?.logo ?: viewModel.findMovieById(id)?.logo.orEmpty()
                viewModel.addToWatchHistory(playing.value as String, title.value as String, logo, read { it.currentPosition }, read { it.duration }, ContentType.valueOf(type), seriesId.ifEmpty { null })
            }
            // stop is wrapped because MediaPlayer throws when it is in a state that cannot stop; a
            // missing player is skipped.
            runCatching { player.player?.stop() }
        }
    }
    // A null result from previousChannel or nextChannel leaves the current channel and title as
    // they are.
    val zap = { channel: Channel? ->
        if (channel != null) {
            viewModel.currentChannel = channel
            viewModel.addRecentChannel(channel.id)
            playing.value = channel.id
            title.value = channel.name
        }
    }
    Column {
        Text(title.value as String)
        TimedActionLambda("Reproduzindo", position.value as Long, read { it.duration }, 1f, 0).invoke(currentComposer, 1)
        Row(Modifier.focusRequester(controlsFocus)) {
            if (type == "LIVE") {
                Button("Canal anterior") { zap(viewModel.previousChannel()) }
                Button("Próximo canal") { zap(viewModel.nextChannel()) }
            }
            // A null next episode changes nothing; otherwise its id becomes playing, which
            // triggers the stream load above.
            if (type == "SERIES") Button("Próximo episódio") { viewModel.nextEpisode()?.let { playing.value = it.id } }
            CommonViews.TextAction("Voltar", CallbackRunner({ nav.popBackStack() }, 8))
        }
    }
}
