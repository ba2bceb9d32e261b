// Stand-in for the editor host: gives views a hardware layer while an animation runs.
package ly.img.android.pesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SetHardwareAnimatedViews(private vararg val views: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        views.forEach { it.setLayerType(View.LAYER_TYPE_HARDWARE, null) }
    }

    override fun onAnimationEnd(animation: Animator) {
        views.forEach { it.setLayerType(View.LAYER_TYPE_NONE, null) }
    }
}
