package a

/** Failures of drawing. */
object a_2 {
    fun V(): Nothing = throw IllegalStateException("Size is unspecified")
}
