// Stand-in for the editor host: a view of the editor, bound to the StateHandler of its context and
// registered for its events while it is attached.
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext

open class ImgLyUIView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), StateHandlerContext {

    override val stateHandler: StateHandler = StateHandler.findInViewContext(context)

    val uiDensity: Float = resources.displayMetrics.density

    @Volatile
    var isAttached = false
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        stateHandler.registerListener(this)
    }

    override fun onDetachedFromWindow() {
        stateHandler.unregisterListener(this)
        isAttached = false
        super.onDetachedFromWindow()
    }
}
