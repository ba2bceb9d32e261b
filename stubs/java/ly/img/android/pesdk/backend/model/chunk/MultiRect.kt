// Stand-in for the editor host: a pooled rectangle.
package ly.img.android.pesdk.backend.model.chunk

class MultiRect private constructor() : Recyclable {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f

    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top

    fun centerY() = (top + bottom) / 2

    fun offsetTo(newLeft: Float, newTop: Float) {
        right += newLeft - left
        bottom += newTop - top
        left = newLeft
        top = newTop
    }

    override fun recycle() {
        synchronized(pool) { pool.add(this) }
    }

    companion object {
        private val pool = ArrayList<MultiRect>()

        /** A rectangle from the pool, added to [toRecycle] when it is given. */
        @JvmStatic
        fun obtainIn(toRecycle: RecyclerMark?, left: Float, top: Float, right: Float, bottom: Float): MultiRect {
            val rect = synchronized(pool) { pool.removeLastOrNull() } ?: MultiRect()
            rect.left = left
            rect.top = top
            rect.right = right
            rect.bottom = bottom
            toRecycle?.add(rect)
            return rect
        }
    }
}
