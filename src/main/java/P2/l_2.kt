package P2

/** Packs two floats into one Long, x in the high half. */
object l_2 {
    fun e(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
