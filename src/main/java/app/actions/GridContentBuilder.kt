package app.actions

import androidx.compose.runtime.MutableState
import app.iptv.loader.IptvViewModel

/**
 * Content of a lazy grid (kinds 0 and 1) or of a lazy column (kind 2).
 * The grid shows two optional sections while the query is empty and nothing is busy,
 * then a header and one cell per item.
 */
class GridContentBuilder : Function1<Any?, Unit> {

    /**
     * The constructor that ran fixes the kind. Fields typed Any are cast back in invoke according
     * to that kind.
     */
    private val kind: Int
    private val isBusy: Boolean
    private val list: java.util.AbstractList<*>
    private val favorites: Any
    private val movies: Any
    private val queryState: MutableState<Any?>
    private val compact: Boolean
    private val selected: MutableState<Any?>
    private val viewModel: IptvViewModel
    private val sortOrder: Any
    private val scrollState: MutableState<Any?>
    private val stateO: MutableState<Any?>
    private val stateP: MutableState<Any?>

    /**
     * Column variant. Here queryState must hold a Boolean, not a String. favorites and movies must
     * stay i0.s_2 and sortOrder must stay R.F0_2, because invoke casts them back to those types.
     */
    constructor(
        list: v2.b_2,
        queryState: MutableState<Any?>,
        isBusy: Boolean,
        compact: Boolean,
        favorites: i0.s_2,
        viewModel: IptvViewModel,
        selected: MutableState<Any?>,
        movies: i0.s_2,
        scrollState: MutableState<Any?>,
        sortOrder: R.F0_2,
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
        this.sortOrder = sortOrder
        this.stateO = stateO
        this.stateP = stateP
    }

    /**
     * The two grid constructors take the same types and differ only in the order of viewModel and
     * sortOrder. That order alone selects kind 0 or kind 1, so swapping those arguments selects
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
        sortOrder: G1.Q_2,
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
        this.sortOrder = sortOrder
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
        sortOrder: G1.Q_2,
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
        this.sortOrder = sortOrder
        this.scrollState = scrollState
        this.stateO = stateO
        this.stateP = stateP
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val x = p1 as y.x_2
                val query = queryState.value as String
                val order = sortOrder as G1.Q_2

                // A section is added only when the query is empty and nothing is busy. An empty
                // list skips just its own section and leaves the header and the cells unaffected.
                if (query.length == 0 && !isBusy) {
                    val listVal = list as ArrayList<*>
                    if (listVal.isNotEmpty()) {
                        x.d(U2.y_2(9), Z.b_2(614065832,
                            PrimaryListSection(listVal, compact, selected, order, viewModel, scrollState, stateO, stateP), true))
                    }
                }
                val queryCheck = queryState.value as String
                if (queryCheck.length == 0 && !isBusy) {
                    val fav = favorites as List<*>
                    if (fav.isNotEmpty()) {
                        x.d(U2.y_2(10), Z.b_2(-1095077487,
                            PrimaryFavoritesSection(compact, fav, viewModel, order, scrollState, stateO), true))
                    }
                }
                // The header is always emitted, even when movies is empty.
                x.d(U2.y_2(11), Z.b_2(1192259619,
                    GridHeaderContent(compact, 0), true))
                val movieList = movies as List<*>
                // Kind 0 uses section keys 9 to 11, item key provider 5 and cell flag 1. Kind 1
                // uses keys 12 to 14, provider 14 and flag 3.
                x.a(movieList.size, ItemKeyProvider(5, movieList), Z.b_2(699646206,
                    GridItemContent(movieList, viewModel, compact, order, scrollState, stateO, 1), true))
            }
            1 -> {
                val x = p1 as y.x_2
                val query = queryState.value as String
                val order = sortOrder as G1.Q_2

                if (query.length == 0 && !isBusy) {
                    val listVal = list as ArrayList<*>
                    if (listVal.isNotEmpty()) {
                        x.d(U2.y_2(12), Z.b_2(1797837376,
                            SecondaryListSection(listVal, compact, selected, order, viewModel, scrollState, stateO, stateP), true))
                    }
                }
                val queryCheck = queryState.value as String
                if (queryCheck.length == 0 && !isBusy) {
                    val fav = favorites as List<*>
                    if (fav.isNotEmpty()) {
                        x.d(U2.y_2(13), Z.b_2(88694057,
                            SecondaryFavoritesSection(compact, fav, viewModel, order, scrollState, stateO), true))
                    }
                }
                x.d(U2.y_2(14), Z.b_2(-1918936133,
                    GridHeaderContent(compact, 1), true))
                val movieList = movies as List<*>
                x.a(movieList.size, ItemKeyProvider(14, movieList), Z.b_2(699646206,
                    GridItemContent(movieList, viewModel, compact, order, scrollState, stateO, 3), true))
            }
            else -> {
                val y = p1 as x.y_2
                // In this kind queryState holds a Boolean. The loading item appears only while it
                // is true and categories is empty.
                val isSearching = queryState.value as Boolean
                val categories = list as v2.b_2

                if (isSearching && categories.isEmpty()) {
                    y.b(ColumnLoadingItem.INSTANCE)
                }
                // The count, the keys and the content all come from the same categories, so they
                // stay in step.
                y.c(categories.c(),
                    ItemKeyProvider(9, categories),
                    Z.b_2(
                        -1091073711,
                        ColumnItemContent(
                            categories,
                            isBusy,
                            compact,
                            favorites as i0.s_2,
                            viewModel,
                            selected,
                            movies as i0.s_2,
                            scrollState,
                            sortOrder as R.F0_2,
                            stateO,
                            stateP
                        ),
                        true
                    )
                )
            }
        }
    }
}
