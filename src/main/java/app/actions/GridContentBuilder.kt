/*
 * Supplies the content lambda for a lazy grid or a lazy column, keeping arguments in loosely typed
 * fields that invoke casts back according to kind. The grid kinds add a full-width list section
 * and a full-width favorites section, each only while the query string is empty, isBusy is false
 * and its source list is non-empty. A full-width header and one cell per movie always follow. The
 * column kind adds a loading row while its Boolean flag is true and the category list is empty,
 * then one ColumnItemContent row per category.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import app.iptv.loader.IptvViewModel

/**
 * Content of a lazy grid (kinds 0 and 1) or of a lazy column (kind 2).
 * The grid shows two optional sections while the query is empty and nothing is busy,
 * then a header and one cell per item.
 */
class GridContentBuilder : Function1<Any?, Unit> {

    /**
     * Set by whichever constructor ran: 2 for the column constructor, 0 or 1 for the grid
     * constructors. Invoke branches on it.
     */
    private val kind: Int
    private val isBusy: Boolean
    private val list: List<*>
    /**
     * Holds a List for the grid kinds and a FocusRequester for the column kind; movies follows the
     * same split.
     */
    private val favorites: Any
    private val movies: Any
    private val queryState: MutableState<Any?>
    private val compact: Boolean
    private val selected: MutableState<Any?>
    private val viewModel: IptvViewModel
    /**
     * Holds the NavHostController for the grid kinds and the MutableIntState index for the column
     * kind.
     */
    private val navOrIndex: Any
    private val scrollState: MutableState<Any?>
    private val stateO: MutableState<Any?>
    private val stateP: MutableState<Any?>

    /**
     * Column variant. Here queryState must hold a Boolean, not a String. favorites and movies must
     * stay FocusRequester and indexState must stay MutableIntState, because invoke casts them back to those types.
     */
    constructor(
        list: List<*>,
        queryState: MutableState<Any?>,
        isBusy: Boolean,
        compact: Boolean,
        favorites: FocusRequester,
        viewModel: IptvViewModel,
        selected: MutableState<Any?>,
        movies: FocusRequester,
        scrollState: MutableState<Any?>,
        indexState: MutableIntState,
        stateO: MutableState<Any?>,
        stateP: MutableState<Any?>
    ) {
        this.kind = 2
        this.list = list
        this.queryState = queryState
        this.isBusy = isBusy
        this.compact = compact
        this.favorites = favorites
        this.viewModel = viewModel
        this.selected = selected
        this.movies = movies
        this.scrollState = scrollState
        this.navOrIndex = indexState
        this.stateO = stateO
        this.stateP = stateP
    }

    /**
     * The two grid constructors take the same types and differ only in the order of viewModel and
     * navController. That order alone selects kind 0 or kind 1, so swapping those arguments selects
     * the other kind.
     */
    constructor(
        isBusy: Boolean,
        list: ArrayList<*>,
        favorites: List<*>,
        movies: List<*>,
        queryState: MutableState<Any?>,
        compact: Boolean,
        selected: MutableState<Any?>,
        navController: NavHostController,
        viewModel: IptvViewModel,
        scrollState: MutableState<Any?>,
        stateO: MutableState<Any?>,
        stateP: MutableState<Any?>
    ) {
        this.kind = 0
        this.isBusy = isBusy
        this.list = list
        this.favorites = favorites
        this.movies = movies
        this.queryState = queryState
        this.compact = compact
        this.selected = selected
        this.navOrIndex = navController
        this.viewModel = viewModel
        this.scrollState = scrollState
        this.stateO = stateO
        this.stateP = stateP
    }

    constructor(
        isBusy: Boolean,
        list: ArrayList<*>,
        favorites: List<*>,
        movies: List<*>,
        queryState: MutableState<Any?>,
        compact: Boolean,
        selected: MutableState<Any?>,
        viewModel: IptvViewModel,
        navController: NavHostController,
        scrollState: MutableState<Any?>,
        stateO: MutableState<Any?>,
        stateP: MutableState<Any?>
    ) {
        this.kind = 1
        this.isBusy = isBusy
        this.list = list
        this.favorites = favorites
        this.movies = movies
        this.queryState = queryState
        this.compact = compact
        this.selected = selected
        this.viewModel = viewModel
        this.navOrIndex = navController
        this.scrollState = scrollState
        this.stateO = stateO
        this.stateP = stateP
    }

    /** The span of a full-line grid item. */
    @Suppress("UNCHECKED_CAST")
    private fun span(kind: Int) = BuilderLambda(kind) as LazyGridItemSpanScope.() -> GridItemSpan

    /**
     * p1 must be a LazyGridScope for kinds 0 and 1 and a LazyListScope for kind 2; a mismatch
     * throws at the first cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val grid = p1 as LazyGridScope
                val query = queryState.value as String
                val navController = navOrIndex as NavHostController

                // Example: with an empty query, isBusy false and three entries in list, the list
                // section is added. A one-character query or isBusy true skips both optional
                // sections.
                if (query.length == 0 && !isBusy) {
                    val listVal = list as ArrayList<*>
                    if (listVal.isNotEmpty()) {
                        // Each full-width item passes its own BuilderLambda argument: 9, 10 and 11
                        // in kind 0, and 12, 13 and 14 in kind 1.
                        grid.item(span = span(9)) {
                            PrimaryListSection(listVal, compact, selected, navController, viewModel, scrollState, stateO, stateP).Content(-1)
                        }
                    }
                }
                // queryState is read again before the favorites section, and this read must also
                // find a String.
                val queryCheck = queryState.value as String
                if (queryCheck.length == 0 && !isBusy) {
                    val fav = favorites as List<*>
                    if (fav.isNotEmpty()) {
                        grid.item(span = span(10)) {
                            PrimaryFavoritesSection(compact, fav, viewModel, navController, scrollState, stateO).Content(-1)
                        }
                    }
                }
                // The header is added on every call, even when there are no movies and the query
                // is non-empty.
                grid.item(span = span(11)) {
                    GridHeaderContent(compact, 0).Content(-1)
                }
                val movieList = movies as List<*>
                // Adds one cell per movie, keyed by ItemKeyProvider over movieList and drawn by
                // GridItemContent variant 1. Kind 1 uses key argument 14 and variant 3.
                grid.items(movieList.size, ItemKeyProvider(5, movieList)) {
                    GridItemContent(movieList, viewModel, compact, navController, scrollState, stateO, 1).Content(it)
                }
            }
            1 -> {
                val grid = p1 as LazyGridScope
                val query = queryState.value as String
                val navController = navOrIndex as NavHostController

                if (query.length == 0 && !isBusy) {
                    val listVal = list as ArrayList<*>
                    if (listVal.isNotEmpty()) {
                        grid.item(span = span(12)) {
                            // Kind 1 uses the Secondary section composables in place of the
                            // Primary ones, with the same arguments.
                            SecondaryListSection(listVal, compact, selected, navController, viewModel, scrollState, stateO, stateP).Content(-1)
                        }
                    }
                }
                val queryCheck = queryState.value as String
                if (queryCheck.length == 0 && !isBusy) {
                    val fav = favorites as List<*>
                    if (fav.isNotEmpty()) {
                        grid.item(span = span(13)) {
                            SecondaryFavoritesSection(compact, fav, viewModel, navController, scrollState, stateO).Content(-1)
                        }
                    }
                }
                grid.item(span = span(14)) {
                    GridHeaderContent(compact, 1).Content(-1)
                }
                val movieList = movies as List<*>
                grid.items(movieList.size, ItemKeyProvider(14, movieList)) {
                    GridItemContent(movieList, viewModel, compact, navController, scrollState, stateO, 3).Content(it)
                }
            }
            else -> {
                val column = p1 as LazyListScope
                // In this kind the flag is a Boolean: true with no categories puts the loading row
                // first.
                val isSearching = queryState.value as Boolean
                val categories = list as List<*>

                if (isSearching && categories.isEmpty()) {
                    column.item { ColumnLoadingItem.INSTANCE.Content(-1) }
                }
                // Every row receives the same isBusy, compact, focus requesters and index state;
                // only the row index varies.
                column.items(categories.size,
                    ItemKeyProvider(9, categories)) {
                    ColumnItemContent(
                        categories,
                        isBusy,
                        compact,
                        favorites as FocusRequester,
                        viewModel,
                        selected,
                        movies as FocusRequester,
                        scrollState,
                        navOrIndex as MutableIntState,
                        stateO,
                        stateP
                    ).Content(it)
                }
            }
        }
    }
}
