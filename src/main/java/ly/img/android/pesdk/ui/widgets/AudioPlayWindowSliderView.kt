/*
 * Draws an audio overlay's waveform as vertical loudness bars behind a fixed selection window, and
 * lets the user drag horizontally to shift where the audio starts relative to the trimmed video.
 * Setting audioSource builds a PCMAudioData under sourceLock and schedules a waveform load. onDraw
 * reads wavesCache, maxSampleLoudness and waveSampleRatePerNanosecond to size and place each bar.
 * Touch handling keeps a video seek open from the first checkpoint event until release, and writes
 * each dragged position through snap points into AudioOverlaySettings. Pixel and time conversions
 * all depend on the current view width and trim duration, so they change with layout.
 */
package ly.img.android.pesdk.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.MotionEvent
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlin.concurrent.withLock
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.stateHandlerResolve
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIView
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.ThreadUtils.ReplaceThreadRunnable
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.VectorUtils
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

/**
 * This is the view that shows the waveform of the audio overlay
 * together with the selection window.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
open class AudioPlayWindowSliderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImgLyUIView(context, attrs, defStyleAttr) {

    /**
     * These values are shared by every instance. Colors are read on each draw, but lineWidthInDP
     * only takes effect for views created after it changes, because linePaint copies it at
     * construction.
     */
    companion object {
        /**
         * Color of the waveform lines inside the selection area
         * Format: ARGB
         */
        @JvmField
        var lineColor = 0xffffffff.toInt()

        /**
         * Color of the waveform lines before the current play position
         * Format: ARGB
         */
        @JvmField
        var playedLineColor = 0xFF00BBFF.toInt()

        /**
         * Color of the waveform lines outside of the selection area
         * Format: ARGB
         */
        @JvmField
        var outsideSelectionLineColor = 0xFF555C60.toInt()

        /**
         * The width of the selection area relative to the view width.
         */
        @JvmField
        var selectionAreaSizeInPercentage = 2f / 3

        /**
         * The distance between two waveform lines in dp.
         */
        @JvmField
        var sampleWidthInDP = 7f

        /**
         * The width of the waveform lines in dp
         */
        @JvmField
        var lineWidthInDP = 3f

        /**
         * Range in dp in which the slider snaps to a snap point.
         */
        @JvmField
        var SNAP_RANGE_IN_DP = 10f

        private const val ONE_SECONDS_IN_NANOSECONDS = 1_000_000_000
        private const val ONE_MILLISECONDS_IN_NANOSECONDS = 1_000_000
    }

    /**
     * These bitmaps are decoded on a background thread in init and stay null until then; onDraw
     * skips null borders.
     */
    private var selectionBorderLeft: Bitmap? = null
    private var selectionBorderRight: Bitmap? = null

    private val audioOverlaySettings by stateHandlerResolve<AudioOverlaySettings>()
    private val trimSettings by stateHandlerResolve<TrimSettings>()
    private val videoState by stateHandlerResolve<VideoState>()

    /**
     * Lookups beyond this array fall back to a height of 1 in onDraw, so the one-element default
     * draws near-flat bars.
     */
    internal var wavesCache = ShortArray(1)
    private var sourceLock = ReentrantLock()
    internal var updateLock = ReentrantLock()

    /**
     * Positions are in milliseconds. Index 0 places the audio start at the trim start, and index 1
     * is set at each gesture start so the audio end lines up with the trim end.
     */
    private val snapPoints = floatArrayOf(0f, 0f)
    /**
     * Holds the start position, in snap-system milliseconds, captured when the drag began; each
     * move is applied relative to it.
     */
    private var seekStartPos = 0f

    private var sourceDuration = 1L

    /**
     * This is the loudness that fills half the selection height; louder samples draw past the
     * window.
     */
    internal var maxSampleLoudness = 500


    private var startInNanoseconds: Long
        get() = audioOverlaySettings.startInNanoseconds
        set(value) {
            // Clamps so the audio can start at most one trim length early or one audio length
            // late. For example, with a 10 s trim and 30 s audio, the start stays within -10 s to
            // 30 s.
            audioOverlaySettings.startInNanoseconds = value.clamp(-trimSettings.trimDurationInNanoseconds, audioOverlaySettings.durationInNanoseconds)
        }

    /**
     * For example, a 900 px wide view gives a 600 px window.
     */
    private val audioSelectionAreaSize: Float
        get() = width * selectionAreaSizeInPercentage

    /**
     * Spreads the trim duration across the window. For example, 10 s over 600 px is about
     * 16,666,667 ns per pixel.
     */
    internal val nanosecondsPerPixel: Float
        get() = trimSettings.trimDurationInNanoseconds.toFloat() / audioSelectionAreaSize

    private val millisecondsPerPixel: Float
        get() = nanosecondsPerPixel / ONE_MILLISECONDS_IN_NANOSECONDS

    /**
     * This is the x position of audio time 0. With width 900 (150 px margin) and a 2 s start at
     * 16,666,667 ns/px, it is 150 - 120 = 30. The start time therefore always maps to the window's
     * left edge.
     */
    private val startOffsetInPixel: Float
        get() =
            (width - width * selectionAreaSizeInPercentage) / 2 - audioOverlaySettings.startInNanoseconds / nanosecondsPerPixel

    /**
     * The default 1e-7 per nanosecond means 100 waveform samples per second.
     */
    internal var waveSampleRatePerNanosecond: Double = 1e-7

    internal var pcmAudioData: PCMAudioData? = null

    private var currentToolTip: ImgLyTooltip? = null


    private val borderPaint = Paint().apply {
        isFilterBitmap = true
    }
    /**
     * Its color is overwritten for every bar in onDraw.
     */
    private val linePaint = Paint().apply {
        color = 0xffff_ffff.toInt()
        strokeCap = Paint.Cap.ROUND
        strokeWidth = lineWidthInDP * uiDensity
        isAntiAlias = true
    }

    /**
     * The setter rebuilds data only when the source differs. Setting the same source again does
     * not reload the waveform.
     */
    var audioSource: AudioSource?
        get() = pcmAudioData?.source

        set(value) {
            sourceLock.withLock {
                if (pcmAudioData?.source != value) {
                    if (value != null) {
                        pcmAudioData = PCMAudioData(value)
                        sourceDuration = value.durationInNanoseconds
                    } else {
                        pcmAudioData = null
                        // Keeps a nonzero duration when there is no source.
                        sourceDuration = 1
                    }

                    updateWaveForm()
                }
            }
        }

    /**
     * Uses postInvalidate, so it can be called from non-UI threads.
     */
    fun updateView() {
        postInvalidate()
    }

    fun updateSource() {
        // Resolves to null when no overlay or no overlay audio source is set, which clears the
        // waveform.
        audioSource = audioOverlaySettings.audioOverlay?.audioSource?.run {
            AudioSource.create(this)
        }
    }

    /**
     * Each new request replaces any pending one, so quick source changes lead to a single waveform
     * load.
     */
    private val updateWaveForm: ReplaceThreadRunnable = WaveformLoader("updateWaveForm", "updateWaveForm", this)

    /**
     * The window is 46 dp tall and centered in the view. Callers passing no mark must recycle the
     * result themselves, as onDraw does.
     */
    private fun obtainSelectionArea(toRecycle: RecyclerMark? = null): MultiRect {
        val rect = MultiRect.obtainIn(toRecycle, 0f, 0f, audioSelectionAreaSize, 46 * uiDensity)
        rect.offsetTo(((width - rect.width) / 2f), (height - rect.height) / 2f)
        return rect
    }

    private fun convertTimeToSamplePos(time: Long): Int {
        // For example, 2.5 s at 1e-7 gives sample index 250.
        return (time * waveSampleRatePerNanosecond).roundToInt()
    }

    /**
     * Inverse of convertTimeToPos, so positions and times round-trip through startOffsetInPixel.
     */
    private fun convertPosToTime(posX: Float): Long {
        return ((posX - startOffsetInPixel) * nanosecondsPerPixel).roundToLong()
    }

    private fun convertTimeToPos(timeInNanoseconds: Long): Float {
        return startOffsetInPixel + (timeInNanoseconds / nanosecondsPerPixel)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(rawEvent: MotionEvent): Boolean {
        // Pooled objects are gathered here and recycled only after super.onTouchEvent returns.
        val toRecycle: RecyclerMark = RecyclerMark.obtain()
        val event = TransformedMotionEvent.obtain(rawEvent).also { toRecycle.add(it) }

        if (event.isCheckpoint) {
            videoState.startSeek()

            // For example, 30 s audio with a 10 s trim gives 20000 ms. If the audio is shorter
            // than the trim, this value is negative.
            snapPoints[1] = ((sourceDuration - trimSettings.trimDurationInNanoseconds) / ONE_MILLISECONDS_IN_NANOSECONDS).toFloat()
            // The snap range is 10 dp converted to milliseconds, e.g. 30 px × 16.67 ms/px = 500 ms
            // at density 3.
            seekStartPos = VectorUtils.mapToSnapSystem(
                    (startInNanoseconds / ONE_MILLISECONDS_IN_NANOSECONDS).toFloat(),
                    snapPoints,
                    SNAP_RANGE_IN_DP * uiDensity * millisecondsPerPixel,
                    true)

            // The tooltip starts empty and is placed 28 dp above the vertical center of the
            // window, at its left edge.
            currentToolTip = ImgLyTooltip.showIn(this, "").also {
                val rect = obtainSelectionArea(toRecycle)

                it.updatePos(rect.left, rect.centerY() - 28 * uiDensity)
            }
        } else if (event.isRelease) {
            // Returns the video to the trim start so playback resumes from the beginning of the
            // trimmed window.
            videoState.seekTimeInNanoseconds = trimSettings.startTimeInNanoseconds
            videoState.stopSeek()

            currentToolTip?.remove()
            currentToolTip = null

        } else {
            // The difference is measured from the checkpoint event, so every move recomputes the
            // position from seekStartPos rather than accumulating.
            val diff = event.obtainTransformDifference().also { toRecycle.add(it) }

            // Subtracting the drag makes the waveform follow the finger: dragging right lowers the
            // start time. The result goes back to nanoseconds, and the setter clamps it.
            startInNanoseconds = VectorUtils.mapFromSnapSystem(
                    seekStartPos - diff.xDiff * millisecondsPerPixel,
                    snapPoints,
                    SNAP_RANGE_IN_DP * uiDensity * millisecondsPerPixel,
                    true).times(ONE_MILLISECONDS_IN_NANOSECONDS).roundToLong()

            currentToolTip?.update(convertTimeToText(startInNanoseconds))
        }

        // Recycling happens after super runs, so pooled events stay valid for the whole call.
        return super.onTouchEvent(rawEvent).also { toRecycle.recycle() }
    }

    private fun convertTimeToText(timeInNanoseconds: Long): String {
        // Minutes and seconds are split from the absolute value, and the sign becomes a "- "
        // prefix. For example, -75 s becomes "- " plus 1 minute 15 seconds in the resource format.
        val totalSeconds = convert(timeInNanoseconds, TimeUnit.NANOSECONDS, TimeUnit.SECONDS)
        val totalMinutes = totalSeconds.absoluteValue / 60
        val seconds = totalSeconds.absoluteValue - totalMinutes * 60

        return (if (timeInNanoseconds < 0) "- " else "") + resources.getString(R.string.vesdk_trim_duration, totalMinutes, seconds.absoluteValue)
    }

    /**
     * Decoding runs on a separate thread so construction does not wait on image loading.
     */
    init {
        thread {
            selectionBorderLeft = ImageSource.create(ly.img.android.pesdk.ui.audio_composition.R.drawable.imgly_audio_select_left).bitmap
            selectionBorderRight = ImageSource.create(ly.img.android.pesdk.ui.audio_composition.R.drawable.imgly_audio_select_right).bitmap
        }
        // this view needs to draw something, so we need to declare not to skip the onDraw method
        setWillNotDraw(false)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the source on attach so the waveform matches the current overlay settings.
        updateSource()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val selectionArea = obtainSelectionArea()

        if (audioSource != null && nanosecondsPerPixel > 0) {
            val width = width.toFloat()
            val samples = wavesCache
            val lineCenterY = selectionArea.centerY()
            // For example, 46 dp at density 3 is 138 px, so half-height 69 / 500 gives 0.138 px
            // per loudness unit.
            val loudnessScaleY: Float = (selectionArea.height / 2) / maxSampleLoudness.toFloat()
            // The video's position inside the trim, shifted by the audio start, gives the x
            // position where already-played bars end.
            val playedAreaEnd = convertTimeToPos(videoState.presentationTimeInNanoseconds - trimSettings.startTimeInNanoseconds + audioOverlaySettings.startInNanoseconds)

            // The bar spacing is converted to time. For example, 21 px × 16,666,667 ns is about
            // 350,000,000 ns.
            val timePerSampleWidth = (nanosecondsPerPixel * sampleWidthInDP * uiDensity).toLong()

            if (timePerSampleWidth > 0) { // prevent an endless loop if timePerSampleWidth is 0
                val startTime = convertPosToTime(0f)
                val endTime = convertPosToTime(width)

                //draw the wave form as simple loudness bars
                var time = startTime - startTime.rem(timePerSampleWidth)
                // time was rounded toward zero to a multiple of the step, so bars sit at fixed
                // times and slide smoothly while dragging. For example, 1,000,000,000 becomes
                // 700,000,000 with a 350,000,000 step.
                while (time < endTime) {
                    val posX = convertTimeToPos(time)

                    // Bars outside the window are dimmed. Inside it, bars left of the playback
                    // position use the played color.
                    linePaint.color = when {
                        posX < selectionArea.left -> outsideSelectionLineColor
                        posX > selectionArea.right -> outsideSelectionLineColor
                        posX < playedAreaEnd -> playedLineColor
                        else -> lineColor
                    }

                    val sample: Short = samples.getOrNull(convertTimeToSamplePos(time)) ?: 1
                    // Bars extend equally above and below the window's center line.
                    val lineTopY = lineCenterY - sample * loudnessScaleY
                    val lineBottomY = lineCenterY + sample * loudnessScaleY
                    canvas.drawLine(posX, lineTopY, posX, lineBottomY, linePaint)

                    time += timePerSampleWidth
                }
            }
        }

        // draw the borders of the selection area
        selectionBorderLeft?.apply {
            // The left border's left edge sits on the window's left edge, centered vertically.
            canvas.drawBitmap(this, selectionArea.left, (this@AudioPlayWindowSliderView.height - this.height.toFloat()) / 2, borderPaint)
        }
        selectionBorderRight?.apply {
            // Here width is the bitmap's own width, so the right border ends exactly at the
            // window's right edge.
            canvas.drawBitmap(this, selectionArea.right - width, (this@AudioPlayWindowSliderView.height - this.height.toFloat()) / 2, borderPaint)
        }
        // Needed because the rectangle was obtained without a recycler mark.
        selectionArea.recycle()
    }

}
