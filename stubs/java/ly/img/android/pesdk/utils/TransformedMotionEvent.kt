// Stand-in for the editor host: a touch event seen as a gesture: where it starts, ends, and how far it moved.
package ly.img.android.pesdk.utils

import android.view.MotionEvent
import ly.img.android.pesdk.backend.model.chunk.Recyclable

class TransformedMotionEvent private constructor(private val event: MotionEvent) : Recyclable {

    class TransformDiff(val xDiff: Float)

    /** The gesture starts here: the following moves are measured from this event. */
    val isCheckpoint: Boolean
        get() = event.actionMasked == MotionEvent.ACTION_DOWN

    val isRelease: Boolean
        get() = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL

    /** How far the touch moved since the checkpoint. */
    fun obtainTransformDifference() = TransformDiff(event.x - checkpointX)

    override fun recycle() = event.recycle()

    companion object {
        @Volatile
        private var checkpointX = 0f

        @JvmStatic
        fun obtain(rawEvent: MotionEvent) = TransformedMotionEvent(MotionEvent.obtain(rawEvent)).also {
            if (it.isCheckpoint) checkpointX = rawEvent.x
        }
    }
}
