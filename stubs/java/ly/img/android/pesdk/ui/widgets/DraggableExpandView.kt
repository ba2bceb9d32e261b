// Stand-in for the editor host: a panel that opens over the tool; closed (invisible) until opened.
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class DraggableExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun open() {
        visibility = VISIBLE
    }
}
