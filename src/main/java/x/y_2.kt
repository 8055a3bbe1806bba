package x

import androidx.compose.foundation.lazy.LazyListScope
import app.actions.ItemContent

/** A lazy list's content: b adds one item, c adds count items; each shows an ItemContent. */
class y_2(private val scope: LazyListScope) {
    fun b(content: Any) = scope.item { (content as ItemContent).Content(-1) }

    fun c(count: Int, key: (Int) -> Any, content: Any) = scope.items(count, key) { (content as ItemContent).Content(it) }
}
