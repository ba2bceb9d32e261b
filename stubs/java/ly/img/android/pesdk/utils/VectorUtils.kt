// Stand-in for the editor host: the snap system of sliders.
package ly.img.android.pesdk.utils

/**
 * In the snap system each snap point is widened to a zone [snapRange] long: a value moved through
 * that zone stays on the point. mapToSnapSystem turns a value into the snap system,
 * mapFromSnapSystem turns it back.
 */
object VectorUtils {

    /** With [centered], a value on a snap point lands in the middle of its zone, else at its start. */
    fun mapToSnapSystem(value: Float, snapPoints: FloatArray, snapRange: Float, centered: Boolean): Float {
        var mapped = value
        for (point in snapPoints.sorted()) {
            if (value > point) mapped += snapRange
            else if (value == point && centered) mapped += snapRange / 2
        }
        return mapped
    }

    fun mapFromSnapSystem(value: Float, snapPoints: FloatArray, snapRange: Float, centered: Boolean): Float {
        var offset = 0f
        for (point in snapPoints.sorted()) {
            val zoneStart = point + offset
            if (value < zoneStart) break
            if (value <= zoneStart + snapRange) return point
            offset += snapRange
        }
        return value - offset
    }
}
