package androidx.lifecycle

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

/** Focus reads and modifier joins. */
object U_2 {
    /** Checks that [state] is there, naming it after [name], and reads its focus flag. */
    fun t(state: i0.w_2?, name: String): Boolean = requireNotNull(state) { name }.a()

    @JvmStatic
    fun h(outer: Modifier, inner: Modifier): d0.p_2 = object : d0.p_2, Modifier by CombinedModifier(outer, inner) {}
}
