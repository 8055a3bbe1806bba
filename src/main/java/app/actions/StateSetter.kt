package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import app.theme.AppColors
import com.rorus.player.data.models.Movie

/**
 * Lambda that writes its argument into a [MutableState].
 * [kind] selects how the argument is read:
 *  - 2, 15, 16, 25: the incoming String
 *  - 12, 13, 19, 21: the value read from the incoming state object
 *  - 14, 27: the incoming Boolean
 *  - 22: the incoming Movie, when there is one
 *  - 10: draws a radial glow behind the content while the state holds true
 *  - any other kind: the focus flag of the incoming focus state
 */
class StateSetter(
    val kind: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Any> {

    /**
     * Always returns Unit. A cast throws ClassCastException when p1 is not the type the kind
     * expects.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            10 -> {
                val f = p1 as DrawScope
                // Nothing is drawn while the state holds false. The cast throws if the state holds
                // anything other than a Boolean.
                if (state.value as Boolean) {
                    val base = AppColors.highlight
                    val colors = listOf(
                        base.copy(alpha = 0.15f),
                        base.copy(alpha = 0.05f),
                        Color.Transparent
                    )
                    val center = Offset(f.size.width / 2f, f.size.height / 2f)
                    val size = f.size
                    // The radius is 0.9 times the larger side, so a 400 by 300 size gives 360; an
                    // unspecified size throws.
                    f.drawCircle(
                        Brush.radialGradient(
                            colors,
                            center,
                            size.maxDimension * 0.9f
                        ),
                        f.size.minDimension / 2.0f,
                        f.center,
                        style = Fill
                    )
                }
            }
            // Kind 1 and the else branch write the same value as this branch.
            0, 3, 4, 5, 6, 7, 8, 9, 11, 17, 18, 20, 23, 24, 26, 28 -> {
                state.value = (p1 as FocusState).isFocused
            }
            1 -> {
                state.value = (p1 as FocusState).isFocused
            }
            12, 13, 19, 21 -> {
                state.value = (p1 as FocusState).isFocused
            }
            2, 15, 16, 25 -> {
                state.value = p1 as String
            }
            14 -> {
                // Kind 14 goes through StateHelpers.setFlag, while kind 27 writes the Boolean
                // straight into the state.
                StateHelpers.setFlag(state, p1 as Boolean)
            }
            27 -> {
                state.value = p1 as Boolean
            }
            22 -> {
                // A null Movie leaves the previous value in place instead of clearing it.
                val m = p1 as Movie?
                if (m != null) state.value = m
            }
            else -> {
                state.value = (p1 as FocusState).isFocused
            }
        }
        return Unit
    }
}
