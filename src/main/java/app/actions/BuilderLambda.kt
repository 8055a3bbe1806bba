package app.actions

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavOptionsBuilder

/** A builder block: kinds 9 to 14 give a grid item the full line; kind 5 sets the options of the "login" route. */
class BuilderLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> { (p1 as NavOptionsBuilder).launchSingleTop = true }
        else -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
    }
}
