// Stand-in for the editor host: number helpers.
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

/** This value, but at least [min] and at most [max]. */
fun Long.clamp(min: Long, max: Long): Long = maxOf(min, minOf(this, max))

fun convert(value: Long, from: TimeUnit, to: TimeUnit): Long = to.convert(value, from)
