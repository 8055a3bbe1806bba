package j0

/** Reads a packed size: b its height, c its smaller side, d its width. */
object g_2 {
    fun b(size: Long) = Float.fromBits(size.toInt())

    fun c(size: Long) = minOf(b(size), d(size))

    fun d(size: Long) = Float.fromBits((size shr 32).toInt())
}
