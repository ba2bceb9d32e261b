// Stand-in for the editor host: number helpers.
package ly.img.android.pesdk.kotlin_extension

/** This value, but at least [min]. */
fun Int.butMin(min: Int): Int = if (this < min) min else this
