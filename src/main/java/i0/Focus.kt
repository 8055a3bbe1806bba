package i0

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

/** A focus requester; b() asks for focus. */
class s_2 {
    val requester = FocusRequester()

    fun b() = requester.requestFocus()
}

/** A focus state; a() is its focus flag. */
class w_2(private val state: FocusState) {
    fun a(): Boolean = state.isFocused
}
