package app.actions

import androidx.compose.runtime.MutableState
import app.iptv.loader.IptvViewModel

/**
 * LazyColumn content: a loading item while loading with no items yet, then one entry per item.
 * [kind] 0 and any other kind use different loading items, keys and item layouts.
 */
class ContentListBuilder(
    val items: ArrayList<Any?>,
    val isLoading: MutableState<Any?>,
    val itemsState: MutableState<Any?>,
    val expanded: Boolean,
    val selectable: Boolean,
    val navController: i0.s_2,
    val viewModel: IptvViewModel,
    val stateL: MutableState<Any?>,
    val stateM: MutableState<Any?>,
    val stateN: MutableState<Any?>,
    val stateO: MutableState<Any?>,
    val kind: Int
) : Function1<x.y_2, Unit> {

    override fun invoke(y: x.y_2) {
        when (kind) {
            0 -> {
                // The loading test reads itemsState, not items. A non-empty items list can
                // therefore appear below the loading item. Both casts throw if the states hold
                // other types.
                if (isLoading.value as Boolean && (itemsState.value as List<*>).isEmpty()) {
                    y.b(PrimaryListLoadingItem.INSTANCE)
                }
                // Kind 0 uses key provider 5 and layout 0, and other kinds use 7 and layout 1. The
                // entries are emitted whether or not loading is shown.
                y.c(
                    items.size,
                    ItemKeyProvider(5, items),
                    Z.b_2(
                        -1091073711,
                        ContentItemContent(items, expanded, selectable, navController, viewModel, stateL, stateM, stateN, stateO, 0),
                        true
                    )
                )
            }
            else -> {
                if (isLoading.value as Boolean && (itemsState.value as List<*>).isEmpty()) {
                    y.b(SecondaryListLoadingItem.INSTANCE)
                }
                y.c(
                    items.size,
                    ItemKeyProvider(7, items),
                    Z.b_2(
                        -1091073711,
                        ContentItemContent(items, expanded, selectable, navController, viewModel, stateL, stateM, stateN, stateO, 1),
                        true
                    )
                )
            }
        }
    }
}
