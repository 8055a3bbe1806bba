/*
 * Supplies what each lazy list, row and grid entry draws: every class implements ItemContent and
 * draws one entry for an index, mostly by calling an action lambda with fixed arguments.
 * ItemKeyProvider builds keys for those entries. Screen state holders passed in from the screens,
 * such as the chosen channel, the confirm flag and its pending action, are shared, so a tap in one
 * entry can open a dialog or a route that is drawn elsewhere.
 */
package app.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.iptv.loader.IptvViewModel
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.Category
import com.rorus.player.data.models.Channel
import com.rorus.player.data.models.Episode
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Season
import com.rorus.player.data.models.Series
import com.rorus.player.data.models.WatchHistoryItem

/** Content of one lazy list or grid entry; index is -1 for a single item. */
interface ItemContent {
    @Composable
    fun Content(index: Int)
}

/** Keys of lazy entries: the provider's kind, the index and the item's id. */
class ItemKeyProvider(val kind: Int, val list: List<*>) : (Int) -> Any {
    /**
     * A key joins kind, index and id; kind 2, index 5 and a Movie with id m7 give 2/5/m7. Seasons
     * use their number in place of an id, and unknown types get an empty last part, so their keys
     * differ by index alone.
     */
    override fun invoke(index: Int): Any = "$kind/$index/" + when (val item = list[index]) {
        is Movie -> item.id
        is Series -> item.id
        is Episode -> item.id
        is Season -> item.number
        is Category -> item.id
        is Channel -> item.id
        is Account -> item.id
        is WatchHistoryItem -> item.id
        else -> ""
    }
}

/**
 * A spinner placeholder, shared through INSTANCE because it holds no state.
 */
class PrimaryListLoadingItem : ItemContent {
    @Composable
    override fun Content(index: Int) = CircularProgressIndicator()

    companion object {
        val INSTANCE = PrimaryListLoadingItem()
    }
}

/**
 * Placeholder text shown while the accounts load.
 */
class SecondaryListLoadingItem : ItemContent {
    @Composable
    override fun Content(index: Int) = Text("Carregando contas...")

    companion object {
        val INSTANCE = SecondaryListLoadingItem()
    }
}

/**
 * Placeholder text shown while the categories load.
 */
class ColumnLoadingItem : ItemContent {
    @Composable
    override fun Content(index: Int) = Text("Carregando categorias...")

    companion object {
        val INSTANCE = ColumnLoadingItem()
    }
}

/**
 * Kind 0: a channel row of the live screen (showLogo = expanded, showEpg = selectable; stateL the
 * chosen channel, stateM the confirm dialog, stateN its pending action, stateO the favourites
 * version). Other kinds: a saved account row that connects it.
 */
class ContentItemContent(
    val items: ArrayList<Any?>, val expanded: Boolean, val selectable: Boolean, val focus: FocusRequester, val viewModel: IptvViewModel,
    val stateL: MutableState<Any?>, val stateM: MutableState<Any?>, val stateN: MutableState<Any?>, val stateO: MutableState<Any?>, val kind: Int,
) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        if (kind == 0) {
            val channel = items[index] as Channel
            // Reading stateO subscribes this entry to the favourites counter, so a toggle anywhere
            // recomposes it and asks isFavorite again.
            stateO.value
            // The counter goes up by one after each toggle, for example from 3 to 4, and that
            // change is what redraws the rows.
            val favorite = { viewModel.toggleFavorite(channel.id); stateO.value = (stateO.value as Int) + 1 }
            // Removing only stores the toggle as the pending action and raises the confirm flag;
            // the toggle is not called here.
            val remove = { stateN.value = favorite; stateM.value = true }
            ChannelActionLambda(channel, expanded, selectable, viewModel.isFavorite(channel.id), { stateL.value = channel }, favorite, remove, focus, 0)
                .invoke(currentComposer, 1)
        } else {
            val account = items[index] as Account
            // First and last come from the index: in three accounts, index 0 is first and index 2
            // is last, and a single account is both.
            DualStringActionLambda(account.name, account.server, index == 0, index == items.lastIndex, focus, { viewModel.connectAccount(account) }, 8, 0)
                .invoke(currentComposer, 1)
        }
    }
}

/** An episode of a season; playing it sets the current series. Flag 1 indents the row. */
class EpisodeItemContent(val episodes: List<Episode>, val viewModel: IptvViewModel, val series: Series, val season: Season, val nav: NavHostController, val flag: Int) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        val episode = episodes[index]
        // The series, the whole episode list and this index go to the view model before
        // navigating, and the route carries the series id as its seriesId argument.
        val play = {
            viewModel.setCurrentSeries(series.name, series.logo, episodes, index)
            nav.navigate("player/SERIES/${episode.id}?seriesId=${series.id}")
        }
        Box(Modifier.padding(start = if (flag == 1) 16.dp else 0.dp)) { ContentActionLambda(0, 4, episode, play).invoke(currentComposer, 1) }
    }
}

/** A season: flag 1 as a tab, else as a button; choosing it hands its index to [content]. */
class SeasonItemContent(val seasons: List<Season>, val index: Int, val content: Function1<*, *>, val flag: Int) : ItemContent {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(index: Int) {
        // The Content parameter shadows the field, so select passes the entry's own index, while
        // the comparison with this.index marks the selected season. The cast requires content to
        // accept an Int.
        val select = { (content as (Int) -> Unit)(index) }
        SeasonActionLambda(seasons[index], index == this.index, select, 0, if (flag == 1) 0 else 1).invoke(currentComposer, 1)
    }
}

/** The watch history row of the movies (Primary) or series (Secondary) grid. */
open class PrimaryListSection(
    val list: ArrayList<*>, val compact: Boolean, val selected: MutableState<Any?>, val nav: NavHostController, val viewModel: IptvViewModel,
    val scrollState: MutableState<Any?>, val stateO: MutableState<Any?>, val stateP: MutableState<Any?>,
) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        Text("Continuar assistindo")
        LazyRow {
            items(list.size) { i ->
                val item = list[i] as WatchHistoryItem
                // Resuming sets startAt to the saved position first; the route uses the item's own
                // type, and an empty seriesId when the item has none.
                val play = {
                    viewModel.playerHolder.startAt = item.position
                    nav.navigate("player/${item.type}/${item.id}?seriesId=${item.seriesId.orEmpty()}")
                }
                // Deletion is deferred: stateP holds the pending removal and stateO is the dialog
                // flag the screen watches.
                val delete = {
                    stateP.value = { viewModel.removeFromWatchHistory(item.id.orEmpty()) }
                    MovieViews.setConfirmDialogVisible(stateO, true)
                }
                // Resume depends only on a position above 0, so an item saved at 0 ms shows as
                // Assistir.
                WatchHistoryActionLambda(item, item.position > 0, play, delete, 0).invoke(currentComposer, 1)
            }
        }
    }
}

/**
 * Adds nothing to PrimaryListSection and passes every argument on unchanged.
 */
class SecondaryListSection(
    list: ArrayList<*>, compact: Boolean, selected: MutableState<Any?>, nav: NavHostController, viewModel: IptvViewModel,
    scrollState: MutableState<Any?>, stateO: MutableState<Any?>, stateP: MutableState<Any?>,
) : PrimaryListSection(list, compact, selected, nav, viewModel, scrollState, stateO, stateP)

/** The favourite movies (Primary) or series (Secondary) row. */
open class PrimaryFavoritesSection(
    val compact: Boolean, val favorites: List<*>, val viewModel: IptvViewModel, val nav: NavHostController, val scrollState: MutableState<Any?>, val stateO: MutableState<Any?>,
) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        Text("Favoritos")
        LazyRow { items(favorites.size) { i -> gridCell(favorites[i], nav) } }
    }
}

/**
 * Adds nothing to PrimaryFavoritesSection and passes every argument on unchanged.
 */
class SecondaryFavoritesSection(
    compact: Boolean, favorites: List<*>, viewModel: IptvViewModel, nav: NavHostController, scrollState: MutableState<Any?>, stateO: MutableState<Any?>,
) : PrimaryFavoritesSection(compact, favorites, viewModel, nav, scrollState, stateO)

/** A movie or series card that opens its details. */
@Composable
fun gridCell(item: Any?, nav: NavHostController) = when (item) {
    is Movie -> ContentActionLambda(0, 1, item) { nav.navigate("movie/${item.id}") }
    else -> ContentActionLambda(0, 2, item) { nav.navigate("series/${(item as Series).id}") }
}.invoke(currentComposer, 1)

/**
 * Kind 0 gives the movies header and any other kind the series one; compact lowers the padding
 * from 12 to 4 dp.
 */
class GridHeaderContent(val compact: Boolean, val kind: Int) : ItemContent {
    @Composable
    override fun Content(index: Int) = Text(if (kind == 0) "Filmes" else "Séries", Modifier.padding(if (compact) 4.dp else 12.dp))
}

/** A grid cell: flag 1 a movie, other flags a series. */
class GridItemContent(
    val list: List<*>, val viewModel: IptvViewModel, val compact: Boolean, val nav: NavHostController, val scrollState: MutableState<Any?>, val stateO: MutableState<Any?>, val flag: Int,
) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        // The card type comes from the item's runtime type inside gridCell.
        gridCell(list[index], nav)
    }
}

/**
 * A category of the live column: choosing it loads its channels; DPAD right moves focus to the
 * channels ([channelsFocus]); the selected row holds [categoriesFocus].
 */
class ColumnItemContent(
    val categories: List<*>, val isBusy: Boolean, val compact: Boolean, val categoriesFocus: FocusRequester, val viewModel: IptvViewModel,
    val selected: MutableState<Any?>, val channelsFocus: FocusRequester, val scrollState: MutableState<Any?>, val indexState: MutableIntState,
    val stateO: MutableState<Any?>, val stateP: MutableState<Any?>,
) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        val category = categories[index] as Category
        // Remembered per channels requester, so the key handler is rebuilt only when that
        // requester changes.
        val right = remember(channelsFocus) { KeyEventHandler(channelsFocus, 0) }
        // Only the selected row carries categoriesFocus, so requesting that focus lands on the
        // chosen category.
        val focus = if (index == indexState.intValue) Modifier.focusRequester(categoriesFocus) else Modifier
        Text(
            (if (index == indexState.intValue) "> " else "") + category.name,
            focus.onKeyEvent { right(it) as Boolean }.focusGlow().clickable(!isBusy) {
                indexState.intValue = index
                selected.value = category
                viewModel.loadChannels(category.id)
            }.padding(8.dp),
        )
    }
}
