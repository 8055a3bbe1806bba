package y

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.actions.ItemContent

/** A lazy grid's content: d adds one spanned item, a adds count items; each shows an ItemContent. */
class x_2(private val scope: LazyGridScope) {
    @Suppress("UNCHECKED_CAST")
    fun d(span: (Any?) -> Any?, content: Any) =
        scope.item(span = span as LazyGridItemSpanScope.() -> GridItemSpan) { (content as ItemContent).Content(-1) }

    fun a(count: Int, key: (Int) -> Any, content: Any) = scope.items(count, key) { (content as ItemContent).Content(it) }
}
