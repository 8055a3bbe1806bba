package A2

import kotlinx.coroutines.flow.StateFlow

/** Reads the current value of a view model state; v() is that value. */
class f_2(private val flow: StateFlow<Any?>) {
    fun v() = flow.value
}
