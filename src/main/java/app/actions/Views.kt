/*
 * Provides the small composables and helpers that screens and action classes draw with: buttons,
 * rows, cards, dialogs, progress and the series details view. Focus feedback takes two paths:
 * focusGlow keeps a focus flag for rows and cards, and buttons prefix their label with "> " from a
 * ModifierElement listener. State lives in Any?-typed holders from screenState, so callers cast
 * values back on read. The confirm flows store a pending action and raise a flag that decides
 * whether ConfirmDialog is shown.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.iptv.loader.IptvViewModel
import app.modifier.ModifierElement
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.Episode
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Season
import com.rorus.player.data.models.Series
import com.rorus.player.data.models.WatchHistoryItem
import kotlinx.coroutines.CoroutineScope

/** A screen state that Java code reads and writes. */
@Composable
fun screenState(initial: Any?) = remember { mutableStateOf<Any?>(initial) }

/** Runs an effect class as a LaunchedEffect. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RunEffect(key: Any?, effect: Any) = androidx.compose.runtime.LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit)

/** Tracks focus in a screen state and draws the highlight glow behind the content while focused. */
@Composable
fun Modifier.focusGlow(): Modifier {
    // Each call remembers its own flag, so it has to run in composition and at a stable position.
    val focused = screenState(false)
    // The focus callback and the drawing both go through StateSetter on the same holder, which
    // ties the glow to the focus flag.
    return onFocusChanged { StateSetter(0, focused).invoke(it) }.drawBehind { StateSetter(10, focused).invoke(this) }
}

/** A confirm dialog; [onConfirm] and [onDismiss] close it. */
@Composable
fun ConfirmDialog(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = { onDismiss.invoke() },
    confirmButton = { CommonViews.TextAction("Confirmar", onConfirm) },
    dismissButton = { CommonViews.TextAction("Cancelar", onDismiss) },
    text = { Text(text) },
)

/** Play [title], with its favourite and watched marks. */
@Composable
fun PlayActions(title: String, isFavorite: Boolean, isWatched: Boolean, onDone: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        CommonViews.TextAction("Assistir $title", onDone)
        if (isFavorite) Text("★ Favorito")
        if (isWatched) Text("✓ Assistido")
    }
}

/**
 * Formats milliseconds as minutes and zero-padded seconds, with no hour part: 3725000 ms gives
 * 62:05.
 */
fun time(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)

object StateHelpers {
    // Writes a Boolean into an untyped holder; each setConfirmDialogVisible and setMenuVisible
    // below forwards here.
    fun setFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }
}

object CommonViews {
    /** A button; its focus reaches a ModifierElement, whose listener marks it while focused. */
    @JvmStatic
    @Composable
    fun TextAction(text: String, onClick: () -> Unit) {
        val focus = remember { mutableStateOf(false) }
        // The element and its listener are remembered, so one pair lasts for the button's
        // lifetime, and the listener writes the focus flag above.
        val element = remember { ModifierElement().also { it.listener = KeyEventHandler().apply { target = focus } } }
        Button(onClick = { onClick.invoke() }, modifier = Modifier.then(element)) { Text(if (focus.value) "> $text" else text) }
    }

    @JvmStatic
    @Composable
    fun SelectableRow(title: String, subtitle: String, isFirst: Boolean, isLast: Boolean, focus: FocusRequester? = null, onClick: () -> Unit) {
        // Only the first row takes the requester, so requesting it lands at the top of the list;
        // with no requester, no row takes it.
        val modifier = if (isFirst && focus != null) Modifier.focusRequester(focus) else Modifier
        Column(modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp)) {
            Text(title)
            Text(subtitle)
        }
        // Dividers go only between rows, so the last row has none.
        if (!isLast) HorizontalDivider()
    }
}

object ChannelViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: MutableState<Any?>, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    fun setMenuVisible(state: MutableState<Any?>, value: Boolean) = StateHelpers.setFlag(state, value)

    /** A channel row; DPAD left moves focus to [focusRequester], the categories column. */
    @JvmStatic
    @Composable
    fun ChannelItem(channel: Channel, showLogo: Boolean, showEpg: Boolean, isFavorite: Boolean, onPlay: () -> Unit, onFavorite: () -> Unit, onRemove: () -> Unit, focusRequester: FocusRequester) {
        // Remembered per requester, so the handler is recreated only when the target changes.
        val left = remember(focusRequester) { KeyEventHandler(focusRequester, 1) }
        Row(Modifier.onKeyEvent { left(it) as Boolean }.padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showLogo) Box(Modifier.size(32.dp).background(Color(0xFF607D8B)))
            Column(Modifier.width(220.dp)) {
                // A favourite gets a star before its name and an extra Remover action below.
                Text(if (isFavorite) "★ ${channel.name}" else channel.name)
                if (showEpg) Text("EPG: ${channel.epg}")
            }
            CommonViews.TextAction("Assistir", onPlay)
            CommonViews.TextAction(if (isFavorite) "Desfavoritar" else "Favoritar", onFavorite)
            if (isFavorite) CommonViews.TextAction("Remover", onRemove)
        }
    }

    @JvmStatic
    @Composable
    fun ChannelOptionItem(title: String, isEnabled: Boolean, isSelected: Boolean, focusRequester: FocusRequester, onDone: () -> Unit) {
        // The checked state shows as [x] or [ ]; when disabled, clicks are ignored but the focus
        // requester still applies.
        Text(
            (if (isSelected) "[x] " else "[ ] ") + title,
            Modifier.focusRequester(focusRequester).focusGlow().clickable(isEnabled) { onDone.invoke() }.padding(8.dp),
        )
    }
}

object ContentCards {
    /**
     * Every card is a clickable, glowing column with a fixed 120 by 68 dp colour block above the
     * title and subtitle.
     */
    @Composable
    private fun Card(title: String, subtitle: String, color: Color, onClick: () -> Unit) {
        Column(Modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp)) {
            Box(Modifier.size(120.dp, 68.dp).background(color))
            Text(title)
            Text(subtitle)
        }
    }

    @JvmStatic
    @Composable
    fun MovieCard(movie: Movie, onClick: () -> Unit) = Card(movie.name, "Nota ${movie.rating}", Color(0xFF3F51B5), onClick)

    @JvmStatic
    @Composable
    fun SeriesCard(series: Series, onClick: () -> Unit) = Card(series.name, series.genre, Color(0xFF009688), onClick)

    @JvmStatic
    @Composable
    fun ChannelCard(channel: Channel, onClick: () -> Unit) = Card(channel.name, "Canal", Color(0xFF795548), onClick)
}

object MovieViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: MutableState<Any?>, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    @Composable
    fun MovieActions(movie: Movie, isFavorite: Boolean, isWatched: Boolean, onDone: () -> Unit) = PlayActions(movie.name, isFavorite, isWatched, onDone)

    @JvmStatic
    @Composable
    fun WatchHistoryCard(item: WatchHistoryItem, resume: Boolean, onPlay: () -> Unit, onDelete: () -> Unit) {
        // Only the card glows; its two buttons carry the actions. A position of 90000 ms out of
        // 5400000 shows 1:30 / 90:00.
        Column(Modifier.focusGlow().padding(8.dp)) {
            Text(item.name)
            Text("${time(item.position)} / ${time(item.duration)}")
            CommonViews.TextAction(if (resume) "Continuar" else "Assistir", onPlay)
            CommonViews.TextAction("Excluir", onDelete)
        }
    }
}

object MovieResumeViews {
    @JvmStatic
    @Composable
    fun MovieResumeSection(movie: Movie, item: WatchHistoryItem) {
        Text("Continuar ${movie.name} de ${time(item.position)} / ${time(item.duration)}")
    }
}

object SeriesViews {
    @JvmStatic
    @Composable
    fun EpisodeItem(episode: Episode, onClick: () -> Unit) {
        Text("${episode.number}. ${episode.title}", Modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp))
    }

    @JvmStatic
    @Composable
    fun SeasonTab(season: Season, isExpanded: Boolean, onToggle: () -> Unit) {
        Text((if (isExpanded) "▼ " else "▶ ") + season.name, Modifier.focusGlow().clickable { onToggle.invoke() }.padding(8.dp))
    }

    @JvmStatic
    @Composable
    fun SeasonButton(season: Season, isExpanded: Boolean, onToggle: () -> Unit) {
        CommonViews.TextAction(if (isExpanded) "[${season.name}]" else season.name, onToggle)
    }

    /** The series, its actions, its seasons (a column when [isEnabled], else a row) and episodes. */
    @JvmStatic
    @Composable
    fun SeriesDetails(series: Series, nav: NavHostController, viewModel: IptvViewModel, isEnabled: Boolean) {
        // The season index starts at 0, and getOrNull below yields null when the series has no
        // seasons.
        val seasonIndex = screenState(0)
        val favorite = screenState(viewModel.isFavorite(series.id))
        val confirmVisible = screenState(false)
        val pending = screenState(null)
        val history by viewModel.watchHistoryFlow.collectAsState()
        val season = series.seasons.getOrNull(seasonIndex.value as Int)
        val onSelect: (Int) -> Unit = { seasonIndex.value = it }
        // Play starts the selected season at its first episode; with no season or no episodes it
        // does nothing.
        val play = {
            val episodes = season?.episodes.orEmpty()
            if (episodes.isNotEmpty()) {
                viewModel.setCurrentSeries(series.name, series.logo, episodes, 0)
                nav.navigate("player/SERIES/${episodes[0].id}?seriesId=${series.id}")
            }
        }
        Column {
            Text(series.name)
            Text(series.plot)
            // The watched mark is on when any history entry carries this series as its seriesId.
            MovieOrSeriesActionLambda(series, favorite.value as Boolean, history.any { it.seriesId == series.id }, play, 0, 1).invoke(androidx.compose.runtime.currentComposer, 1)
            val toggle = { favorite.value = viewModel.toggleFavorite(series.id) }
            // Unfavouriting asks first: the toggle is stored as pending and the dialog flag is
            // raised, while favouriting toggles at once.
            StringActionLambda(if (favorite.value as Boolean) "Remover dos favoritos" else "Favoritar", {
                if (favorite.value as Boolean) {
                    pending.value = toggle
                    SeriesActionViews.setConfirmDialogVisible(confirmVisible, true)
                } else toggle.invoke()
            }, 0).invoke(androidx.compose.runtime.currentComposer, 1)
            // isEnabled picks the layout: seasons in a column use kind 0, and in a row kind 1.
            if (isEnabled) {
                androidx.compose.foundation.lazy.LazyColumn { SeasonListContent(series, seasonIndex.value as Int, onSelect, 0).invoke(this) }
            } else {
                androidx.compose.foundation.lazy.LazyRow { SeasonListContent(series, seasonIndex.value as Int, onSelect, 1).invoke(this) }
            }
            // The episodes follow the selected season, which can be null.
            androidx.compose.foundation.lazy.LazyColumn { EpisodeListContent(season, viewModel, series, nav, 0).invoke(this) }
        }
        if (confirmVisible.value as Boolean) {
            ConfirmDialog("Remover ${series.name} dos favoritos?", StateResetAction(confirmVisible, pending, 5), StateResetAction(confirmVisible, pending, 6))
        }
    }

    @JvmStatic
    @Composable
    fun PlaybackProgress(text: String, positionMs: Long, durationMs: Long, scale: Float) {
        Column {
            Text("$text ${time(positionMs)} / ${time(durationMs)}")
            // Progress is position times scale over duration, and 0 when the duration is not
            // positive; 30000 of 120000 at scale 1 gives 0.25.
            LinearProgressIndicator(progress = { if (durationMs > 0) positionMs * scale / durationMs else 0f })
        }
    }
}

object SeriesActionViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: MutableState<Any?>, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    @Composable
    fun SeriesActions(series: Series, isFavorite: Boolean, isWatched: Boolean, onDone: () -> Unit) = PlayActions(series.name, isFavorite, isWatched, onDone)
}
