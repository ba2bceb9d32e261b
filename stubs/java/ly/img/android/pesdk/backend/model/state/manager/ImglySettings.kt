// Stand-in for the editor host: settings whose value() properties survive a parcel round trip.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

abstract class ImglySettings(parcel: Parcel?) : Settings<ImglySettings>(), Parcelable {

    // The values a parcel holds, handed to the value() properties in the order they are declared.
    private val parcelValues: List<Any?>? = parcel?.let { source ->
        List(source.readInt()) { source.readValue(javaClass.classLoader) }
    }
    private val values = ArrayList<Value<*>>()

    class Value<T>(val initial: T, var value: T) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    /** A property that starts at [initial], or at its value in the parcel these settings come from. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> value(initial: T, revertStrategy: RevertStrategy): Value<T> {
        val index = values.size
        val start = if (parcelValues != null && index < parcelValues.size) parcelValues[index] as T else initial
        return Value(initial, start).also { values.add(it) }
    }

    /** No licence is present in this stand-in, so no feature is licensed. */
    protected fun hasFeature(feature: Feature): Boolean = false

    /** Settings that need no licensed feature are always allowed. */
    open fun isAllowedWithLicensed(): Boolean = true

    open fun hasNonDefaults(): Boolean = values.any { it.value != it.initial }

    open fun hasChanges(): Boolean = hasNonDefaults()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        values.forEach { dest.writeValue(it.value) }
    }
}
