package k0

import androidx.compose.ui.graphics.Color

/** A colour held as its packed value. */
class w_2(val value: Long) {
    val color get() = Color(value.toULong())

    companion object {
        val f = Color.Transparent.value.toLong()

        /** [color] with [alpha], packed. */
        fun b(alpha: Float, color: Color) = color.copy(alpha = alpha).value.toLong()
    }
}
