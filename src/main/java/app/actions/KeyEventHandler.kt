package app.actions

/**
 * Kinds 0 and 1 handle key events and return true only when they act. Kind 2 stores a Boolean into
 * target.c, or does nothing when target is null.
 */
class KeyEventHandler private constructor(
    val kind: Int,
    var target: Any?
) : Function1<Any?, Any> {

    constructor() : this(kind = 2, target = null)

    /**
     * Kinds 0 and 1 cast target back to i0.s_2 in invoke, so the target must be of that type.
     */
    constructor(target: i0.s_2, kind: Int) : this(kind, target as Any?)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val a = (p1 as t0.b_2).a
                val iterator = t0.c_2.G(a)
                // The event is consumed only when G returns 2 and the key matches. Every other
                // event returns false.
                if (iterator == 2 && (t0.a_2.a(kotlin.collections.c_2.d(a.keyCode), t0.a_2.f) || a.keyCode == 22)) {
                    (target as i0.s_2).b()
                    return true
                }
                return false
            }
            1 -> {
                val a = (p1 as t0.b_2).a
                val iterator = t0.c_2.G(a)
                if (iterator == 2 && (t0.a_2.a(kotlin.collections.c_2.d(a.keyCode), t0.a_2.e) || a.keyCode == 21)) {
                    (target as i0.s_2).b()
                    return true
                }
                return false
            }
            else -> {
                val g = p1 as Boolean
                val gVal = target as v0.x_2?
                if (gVal != null) {
                    gVal.c = g
                }
                return Unit
            }
        }
    }
}
