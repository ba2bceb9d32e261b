// Stand-in for the editor host: a slider from min to max; a touch moves its value, snapping to
// snapValue, and shows the value in a tooltip.
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A touch maps its x between the paddings onto min to max and snaps it; until release or cancel it
 * updates the tooltip and reports the value, and on release it removes the tooltip and reports
 * only the thumb leaving.
 */
class SeekSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface TooltipLabelMaker {
        fun getTooltipLabel(value: Float): String
    }

    interface OnSeekBarChangeListener {
        fun onOnSeekBarValueChange(bar: SeekSlider?, value: Float)

        fun onOnSeekBarThumbLeaved(bar: SeekSlider?, value: Float)
    }

    var min = 0f
    var max = 1f
    var snapValue = Float.NaN

    /** Where the filled part of the track starts. */
    var neutralStartPoint = 0f

    var value = 0f
        set(value) {
            field = value
            invalidate()
        }

    var toolTipLabelMaker: TooltipLabelMaker? = null
    var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    private var toolTip: ImgLyTooltip? = null
    private val paint = Paint().apply { strokeWidth = 4 * resources.displayMetrics.density }

    private fun positionOf(value: Float) = paddingLeft + (value - min) / (max - min) * (width - paddingLeft - paddingRight)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val relative = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight)).coerceIn(0f, 1f)
        val touched = min + relative * (max - min)
        // within 5 % of the range of the snap value the slider stays on it
        value = if (abs(touched - snapValue) < (max - min) * SNAP_RANGE) snapValue else touched
        val label = toolTipLabelMaker?.getTooltipLabel(value) ?: value.toString()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> toolTip = ImgLyTooltip.showIn(this, label)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                toolTip?.remove()
                toolTip = null
                onSeekBarChangeListener?.onOnSeekBarThumbLeaved(this, value)
                return true
            }
        }
        toolTip?.update(label)
        toolTip?.updatePos(positionOf(value), 0f)
        onSeekBarChangeListener?.onOnSeekBarValueChange(this, value)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        paint.color = Color.GRAY
        canvas.drawLine(positionOf(min), centerY, positionOf(max), centerY, paint)
        paint.color = Color.WHITE
        canvas.drawLine(positionOf(neutralStartPoint), centerY, positionOf(value), centerY, paint)
        canvas.drawCircle(positionOf(value), centerY, paint.strokeWidth * 2, paint)
    }

    private companion object {
        const val SNAP_RANGE = 0.05f
    }
}
