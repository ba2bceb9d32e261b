// Stand-in for the editor host: a tool panel that UiStateMenu opens in the tool container and leaves again.
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class AbstractToolPanel(protected val stateHandler: StateHandler) {

    protected abstract val layoutResource: Int

    /** The settings this tool changes. */
    protected abstract val historySettings: Array<Class<out Settings<*>>>?

    /** The licensed feature this tool belongs to. */
    abstract fun feature(): Feature

    abstract fun isCancelable(): Boolean

    /** The view inflated from [layoutResource]. */
    lateinit var toolView: View
        private set

    open fun preAttach(context: Context?, view: View) {}

    open fun onAttached(context: Context, panelView: View) {}

    protected abstract fun createShowAnimator(panelView: View): Animator

    protected abstract fun createExitAnimator(panelView: View): Animator

    open fun canDetach(): Boolean = true

    open fun onDetachPrevented(isCancel: Boolean?) {}

    /** Starts the exit animation; returns how long it runs, in ms, before the view is removed. */
    open fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int =
        createExitAnimator(panelView).let {
            it.start()
            it.duration.toInt()
        }

    protected open fun onDetached() {}

    internal fun attach(container: ViewGroup) {
        val context = container.context
        toolView = LayoutInflater.from(context).inflate(layoutResource, container, false)
        container.addView(toolView)
        preAttach(context, toolView)
        stateHandler.registerListener(this)
        onAttached(context, toolView)
        createShowAnimator(toolView).start()
    }

    internal fun detach(revertChanges: Boolean) {
        val view = toolView
        val exitDuration = onBeforeDetach(view, revertChanges)
        stateHandler.unregisterListener(this)
        view.postDelayed({
            (view.parent as? ViewGroup)?.removeView(view)
            onDetached()
        }, exitDuration.toLong())
    }
}
