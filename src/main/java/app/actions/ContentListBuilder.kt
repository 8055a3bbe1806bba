/*
 * Builds the rows of a lazy list from a shared item list. An optional loading row comes first,
 * then one row per entry. Each entry row is drawn by ContentItemContent with the same focus
 * requester, view model and four extra state holders. The kind picks the loading row, the
 * ItemKeyProvider argument and the layout variant.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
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
    val focusRequester: FocusRequester,
    val viewModel: IptvViewModel,
    val stateL: MutableState<Any?>,
    val stateM: MutableState<Any?>,
    val stateN: MutableState<Any?>,
    val stateO: MutableState<Any?>,
    val kind: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The loading row appears only while isLoading holds true and itemsState holds an
                // empty list. Either cast throws if its state holds another type.
                if (isLoading.value as Boolean && (itemsState.value as List<*>).isEmpty()) {
                    scope.item { PrimaryListLoadingItem.INSTANCE.Content(-1) }
                }
                // The row count comes from items, not itemsState, so the loading row and entry
                // rows can both appear when the two lists differ.
                scope.items(
                    items.size,
                    ItemKeyProvider(5, items),
                ) {
                    // Each row is drawn by ContentItemContent with variant 0 and its own index;
                    // the other kind passes variant 1.
                    ContentItemContent(items, expanded, selectable, focusRequester, viewModel, stateL, stateM, stateN, stateO, 0).Content(it)
                }
            }
            else -> {
                if (isLoading.value as Boolean && (itemsState.value as List<*>).isEmpty()) {
                    scope.item { SecondaryListLoadingItem.INSTANCE.Content(-1) }
                }
                scope.items(
                    items.size,
                    ItemKeyProvider(7, items),
                ) {
                    ContentItemContent(items, expanded, selectable, focusRequester, viewModel, stateL, stateM, stateN, stateO, 1).Content(it)
                }
            }
        }
    }
}
