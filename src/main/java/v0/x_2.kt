package v0

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Holds the focus flag that KeyEventHandler() writes. */
class x_2 {
    var c by mutableStateOf(false)
}
