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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import app.iptv.loader.IptvViewModel
import app.modifier.ModifierElement
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.Episode
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Season
import com.rorus.player.data.models.Series
import com.rorus.player.data.models.WatchHistoryItem
import kotlinx.coroutines.CoroutineScope

/** A click action from a Kotlin block. */
fun action(block: () -> Unit): K2.a_2 = object : K2.a_2 {
    override fun invoke(): Any {
        block()
        return Unit
    }
}

/** A screen state that Java code reads and writes. */
@Composable
fun screenState(initial: Any?) = remember { R.I0_2(mutableStateOf(initial)) }

/** Runs a first-commit effect class as a LaunchedEffect. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RunEffect(key: Any?, effect: Any) = androidx.compose.runtime.LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit)

/** Tracks focus in a screen state and draws the highlight glow behind the content while focused. */
@Composable
fun Modifier.focusGlow(): Modifier {
    val focused = screenState(false)
    return onFocusChanged { StateSetter(0, focused).invoke(i0.w_2(it)) }.drawBehind { StateSetter(10, focused).invoke(m0.f_2(this)) }
}

/** A confirm dialog; [onConfirm] and [onDismiss] close it. */
@Composable
fun ConfirmDialog(text: String, onConfirm: K2.a_2, onDismiss: K2.a_2) = AlertDialog(
    onDismissRequest = { onDismiss.invoke() },
    confirmButton = { CommonViews.TextAction("Confirmar", onConfirm) },
    dismissButton = { CommonViews.TextAction("Cancelar", onDismiss) },
    text = { Text(text) },
)

/** Play [title], with its favourite and watched marks. */
@Composable
fun PlayActions(title: String, isFavorite: Boolean, isWatched: Boolean, onDone: K2.a_2) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        CommonViews.TextAction("Assistir $title", onDone)
        if (isFavorite) Text("★ Favorito")
        if (isWatched) Text("✓ Assistido")
    }
}

fun time(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)

object StateHelpers {
    fun setFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }
}

object CommonViews {
    /** A button; its focus reaches a ModifierElement, whose listener marks it while focused. */
    @JvmStatic
    @Composable
    fun TextAction(text: String, onClick: K2.a_2) {
        val focus = remember { v0.x_2() }
        val element = remember { ModifierElement().also { it.listener = KeyEventHandler().apply { target = focus } } }
        Button(onClick = { onClick.invoke() }, modifier = Modifier.then(element)) { Text(if (focus.c) "> $text" else text) }
    }

    @JvmStatic
    @Composable
    fun SelectableRow(title: String, subtitle: String, isFirst: Boolean, isLast: Boolean, focus: i0.s_2? = null, onClick: K2.a_2) {
        val modifier = if (isFirst && focus != null) Modifier.focusRequester(focus.requester) else Modifier
        Column(modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp)) {
            Text(title)
            Text(subtitle)
        }
        if (!isLast) HorizontalDivider()
    }
}

object ChannelViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: R.I0_2, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    fun setMenuVisible(state: R.I0_2, value: Boolean) = StateHelpers.setFlag(state, value)

    /** A channel row; DPAD left moves focus to [session], the categories column. */
    @JvmStatic
    @Composable
    fun ChannelItem(channel: Channel, showLogo: Boolean, showEpg: Boolean, isFavorite: Boolean, onPlay: K2.a_2, onFavorite: K2.a_2, onRemove: K2.a_2, session: i0.s_2) {
        val left = remember(session) { KeyEventHandler(session, 1) }
        Row(Modifier.onKeyEvent { left(t0.b_2(it.nativeKeyEvent)) as Boolean }.padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showLogo) Box(Modifier.size(32.dp).background(Color(0xFF607D8B)))
            Column(Modifier.width(220.dp)) {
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
    fun ChannelOptionItem(title: String, isEnabled: Boolean, isSelected: Boolean, resource: i0.s_2, onDone: K2.a_2) {
        Text(
            (if (isSelected) "[x] " else "[ ] ") + title,
            Modifier.focusRequester(resource.requester).focusGlow().clickable(isEnabled) { onDone.invoke() }.padding(8.dp),
        )
    }
}

object ContentCards {
    @Composable
    private fun Card(title: String, subtitle: String, color: Color, onClick: K2.a_2) {
        Column(Modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp)) {
            Box(Modifier.size(120.dp, 68.dp).background(color))
            Text(title)
            Text(subtitle)
        }
    }

    @JvmStatic
    @Composable
    fun MovieCard(movie: Movie, onClick: K2.a_2) = Card(movie.name, "Nota ${movie.rating}", Color(0xFF3F51B5), onClick)

    @JvmStatic
    @Composable
    fun SeriesCard(series: Series, onClick: K2.a_2) = Card(series.name, series.genre, Color(0xFF009688), onClick)

    @JvmStatic
    @Composable
    fun ChannelCard(channel: Channel, onClick: K2.a_2) = Card(channel.name, "Canal", Color(0xFF795548), onClick)
}

object MovieViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: R.I0_2, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    @Composable
    fun MovieActions(movie: Movie, isFavorite: Boolean, isWatched: Boolean, onDone: K2.a_2) = PlayActions(movie.name, isFavorite, isWatched, onDone)

    @JvmStatic
    @Composable
    fun WatchHistoryCard(item: WatchHistoryItem, resume: Boolean, onPlay: K2.a_2, onDelete: K2.a_2) {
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
    fun EpisodeItem(episode: Episode, onClick: K2.a_2) {
        Text("${episode.number}. ${episode.title}", Modifier.focusGlow().clickable { onClick.invoke() }.padding(8.dp))
    }

    @JvmStatic
    @Composable
    fun SeasonTab(season: Season, isExpanded: Boolean, onToggle: K2.a_2) {
        Text((if (isExpanded) "▼ " else "▶ ") + season.name, Modifier.focusGlow().clickable { onToggle.invoke() }.padding(8.dp))
    }

    @JvmStatic
    @Composable
    fun SeasonButton(season: Season, isExpanded: Boolean, onToggle: K2.a_2) {
        CommonViews.TextAction(if (isExpanded) "[${season.name}]" else season.name, onToggle)
    }

    /** The series, its actions, its seasons (a column when [isEnabled], else a row) and episodes. */
    @JvmStatic
    @Composable
    fun SeriesDetails(series: Series, nav: G1.Q_2, viewModel: IptvViewModel, isEnabled: Boolean) {
        val seasonIndex = screenState(0)
        val favorite = screenState(viewModel.isFavorite(series.id))
        val confirmVisible = screenState(false)
        val pending = screenState(null)
        val season = series.seasons.getOrNull(seasonIndex.value as Int)
        val onSelect: (Int) -> Unit = { seasonIndex.value = it }
        val play = action {
            val episodes = season?.episodes.orEmpty()
            if (episodes.isNotEmpty()) {
                viewModel.setCurrentSeries(series.name, series.logo, episodes, 0)
                nav.navigate("player/SERIES/${episodes[0].id}?seriesId=${series.id}")
            }
        }
        Column {
            Text(series.name)
            Text(series.plot)
            MovieOrSeriesActionLambda(series, favorite.value as Boolean, viewModel.watchHistory.value.any { it.seriesId == series.id }, play, 0, 1).invoke(androidx.compose.runtime.currentComposer, 1)
            val toggle = action { favorite.value = viewModel.toggleFavorite(series.id) }
            StringActionLambda(if (favorite.value as Boolean) "Remover dos favoritos" else "Favoritar", action {
                if (favorite.value as Boolean) {
                    pending.value = toggle
                    SeriesActionViews.setConfirmDialogVisible(confirmVisible, true)
                } else toggle.invoke()
            }, 0).invoke(androidx.compose.runtime.currentComposer, 1)
            if (isEnabled) {
                androidx.compose.foundation.lazy.LazyColumn { SeasonListContent(series, seasonIndex.value as Int, onSelect, 0).invoke(x.y_2(this)) }
            } else {
                androidx.compose.foundation.lazy.LazyRow { SeasonListContent(series, seasonIndex.value as Int, onSelect, 1).invoke(x.y_2(this)) }
            }
            androidx.compose.foundation.lazy.LazyColumn { EpisodeListContent(season, viewModel, series, nav, 0).invoke(x.y_2(this)) }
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
            LinearProgressIndicator(progress = { if (durationMs > 0) positionMs * scale / durationMs else 0f })
        }
    }
}

object SeriesActionViews {
    @JvmStatic
    fun setConfirmDialogVisible(visible: R.I0_2, value: Boolean) = StateHelpers.setFlag(visible, value)

    @JvmStatic
    @Composable
    fun SeriesActions(series: Series, isFavorite: Boolean, isWatched: Boolean, onDone: K2.a_2) = PlayActions(series.name, isFavorite, isWatched, onDone)
}
