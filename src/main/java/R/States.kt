package R

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** A screen state, readable and writable from Java. */
class I0_2(state: MutableState<Any?>) : MutableState<Any?> by state

/** An int screen state; j() is its value. */
class F0_2(state: MutableIntState) : MutableIntState by state {
    fun j(): Int = intValue
}
