// Stand-in for the editor host: collects pooled objects, to give them all back at once.
package ly.img.android.pesdk.backend.model.chunk

interface Recyclable {
    fun recycle()
}

class RecyclerMark private constructor() {

    private val items = ArrayList<Any>()

    fun add(item: Any) {
        items.add(item)
    }

    /** Recycles what was added that can be recycled. */
    fun recycle() {
        items.forEach { (it as? Recyclable)?.recycle() }
        items.clear()
    }

    companion object {
        @JvmStatic
        fun obtain() = RecyclerMark()
    }
}
