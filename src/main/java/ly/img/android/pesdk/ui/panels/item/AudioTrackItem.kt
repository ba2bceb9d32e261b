/*
 * Represents one selectable audio track entry, identified by its id and always created without a
 * name. It is shown with a fixed track layout and bound by AudioTrackViewHolder. It writes nothing
 * extra to a parcel, so saving and restoring rely entirely on the superclass.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.viewholder.AudioTrackViewHolder

open class AudioTrackItem : AbstractIdItem {

  override val layout: Int
    get() = R.layout.imgly_list_item_audio_track

  override fun isSelectable(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override val viewHolderClass: Class<AudioTrackViewHolder>
    get() = AudioTrackViewHolder::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  /**
   * If no preview source is given, it defaults to null.
   */
  constructor(id: String?, previewSource: ImageSource ? = null) : super(id, null, previewSource)

  protected constructor(parcel: Parcel) : super(parcel)

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<AudioTrackItem> = object : Parcelable.Creator<AudioTrackItem> {
      override fun createFromParcel(source: Parcel): AudioTrackItem {
        return AudioTrackItem(source)
      }

      override fun newArray(size: Int): Array<AudioTrackItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
