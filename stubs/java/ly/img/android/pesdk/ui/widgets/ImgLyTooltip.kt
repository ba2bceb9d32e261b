// Stand-in for the editor host: a label shown over a view, in the root of the view's window.
package ly.img.android.pesdk.ui.widgets

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ImgLyTooltip private constructor(private val anchor: View) : TextView(anchor.context) {

    fun update(text: String) {
        this.text = text
    }

    /** Moves the tooltip to [x], [y] of the anchor view. */
    fun updatePos(x: Float, y: Float) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        translationX = location[0] + x
        translationY = location[1] + y
    }

    fun remove() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        @JvmStatic
        fun showIn(view: View, text: String) = ImgLyTooltip(view).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            (view.rootView as ViewGroup).addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
