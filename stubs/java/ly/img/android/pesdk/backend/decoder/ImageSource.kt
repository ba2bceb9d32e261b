// Stand-in for the editor host: an image from the app's drawable resources.
package ly.img.android.pesdk.backend.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.DrawableRes
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class ImageSource private constructor(@DrawableRes val resourceId: Int) : Parcelable {

    /** The image at its own size. */
    val bitmap: Bitmap?
        get() = BitmapFactory.decodeResource(StateHandler.appContext.resources, resourceId)

    /** The image scaled to [width] x [height], smoothed when [filter] is set. */
    fun getBitmap(width: Int, height: Int, filter: Boolean): Bitmap? =
        bitmap?.let { Bitmap.createScaledBitmap(it, width, height, filter) }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(resourceId)

    companion object {
        @JvmStatic
        fun create(@DrawableRes resourceId: Int) = ImageSource(resourceId)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            override fun createFromParcel(source: Parcel) = ImageSource(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ImageSource>(size)
        }
    }
}
