package app.actions

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Kinds 0 and 1 handle key events and return true only when they act. Kind 2 stores a Boolean into
 * target, or does nothing when target is null.
 */
class KeyEventHandler private constructor(
    val kind: Int,
    var target: Any?
) : Function1<Any?, Any> {

    constructor() : this(kind = 2, target = null)

    /**
     * Kinds 0 and 1 cast target back to FocusRequester in invoke, so the target must be of that type.
     */
    constructor(target: FocusRequester, kind: Int) : this(kind, target as Any?)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val nativeEvent = (p1 as KeyEvent).nativeKeyEvent
                val type = p1.type
                // The event is consumed only when it is a key down and the key matches. Every other
                // event returns false.
                if (type == KeyEventType.KeyDown && (Key(nativeEvent.keyCode) == Key.DirectionRight || nativeEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_RIGHT)) {
                    (target as FocusRequester).requestFocus()
                    return true
                }
                return false
            }
            1 -> {
                val nativeEvent = (p1 as KeyEvent).nativeKeyEvent
                val type = p1.type
                if (type == KeyEventType.KeyDown && (Key(nativeEvent.keyCode) == Key.DirectionLeft || nativeEvent.keyCode == NativeKeyEvent.KEYCODE_DPAD_LEFT)) {
                    (target as FocusRequester).requestFocus()
                    return true
                }
                return false
            }
            else -> {
                val focused = p1 as Boolean
                val state = target as MutableState<Boolean>?
                if (state != null) {
                    state.value = focused
                }
                return Unit
            }
        }
    }
}
