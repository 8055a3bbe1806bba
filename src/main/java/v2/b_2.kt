package v2

/** The live categories shown in the categories column; c() is their count. */
class b_2(private val items: List<Any>) : java.util.AbstractList<Any>() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]

    fun c() = size
}
