package app.actions

import androidx.compose.runtime.MutableState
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
 *  - any other kind: the incoming state object read through U_2.t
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
                val f = p1 as m0.f_2
                // Nothing is drawn while the state holds false. The cast throws if the state holds
                // anything other than a Boolean.
                if (state.value as Boolean) {
                    val base = AppColors.highlight
                    val colors = listOf(
                        k0.w_2(k0.w_2.b(0.15f, base)),
                        k0.w_2(k0.w_2.b(0.05f, base)),
                        k0.w_2(k0.w_2.f)
                    )
                    val center = P2.l_2.e(j0.g_2.d(f.n()) / 2f, j0.g_2.b(f.n()) / 2f)
                    val size = f.n()
                    // Packed NaN width and height: the size is unspecified
                    if (size == 9205357640488583168L) {
                        a.a_2.V()
                        throw NullPointerException()
                    }
                    // The radius is 0.9 times the larger of the two floats packed into size. The
                    // mask drops each sign bit, so a 400 by 300 size gives 360.
                    f.J(
                        com.google.gson.internal.e_2.m(
                            colors,
                            center,
                            maxOf(
                                Float.fromBits(((size shr 32) and 0x7fffffffL).toInt()),
                                Float.fromBits((size and 0x7fffffffL).toInt())
                            ) * 0.9f,
                            8
                        ),
                        j0.g_2.c(f.n()) / 2.0f,
                        f.K0(),
                        m0.j_2.b
                    )
                }
            }
            // Kind 1 and the else branch write the same value as this branch.
            0, 3, 4, 5, 6, 7, 8, 9, 11, 17, 18, 20, 23, 24, 26, 28 -> {
                val it = p1 as i0.w_2
                state.value = androidx.lifecycle.U_2.t(it, "it")
            }
            1 -> {
                val it = p1 as i0.w_2
                state.value = androidx.lifecycle.U_2.t(it, "it")
            }
            12, 13, 19, 21 -> {
                val w = p1 as i0.w_2
                state.value = w.a()
            }
            2, 15, 16, 25 -> {
                val s = p1 as String
                state.value = s
            }
            14 -> {
                // Kind 14 goes through StateHelpers.setFlag, while kind 27 writes the Boolean
                // straight into the state.
                StateHelpers.setFlag(state, p1 as Boolean)
            }
            27 -> {
                val b = p1 as Boolean
                state.value = b
            }
            22 -> {
                // A null Movie leaves the previous value in place instead of clearing it.
                val m = p1 as Movie?
                if (m != null) state.value = m
            }
            else -> {
                val it = p1 as i0.w_2
                state.value = androidx.lifecycle.U_2.t(it, "it")
            }
        }
        return Unit
    }
}
