package t0

import androidx.compose.ui.input.key.Key
import android.view.KeyEvent

/** A key event; a is the native event. */
class b_2(val a: KeyEvent)

/** Key event types: 2 key down, 1 key up, 0 other. */
object c_2 {
    fun G(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

/** Key equality and the left and right keys. */
object a_2 {
    val e = Key.DirectionLeft.keyCode
    val f = Key.DirectionRight.keyCode

    fun a(first: Long, second: Long) = first == second
}
