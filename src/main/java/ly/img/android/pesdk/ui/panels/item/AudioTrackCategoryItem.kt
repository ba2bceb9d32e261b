/*
 * Represents a selectable, named list entry that groups audio track items under one id so they can
 * be shown as a category. Each constructor copies the given tracks into its own
 * DataSourceArrayList and chooses one of two layouts. A constructor that takes a preview source
 * uses the category layout. The others supply a built-in category icon and use the icon layout.
 * The parcel stores the superclass fields, then the track list, then the layout, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.utils.DataSourceArrayList

open class AudioTrackCategoryItem : AbstractIdItem {
  override fun <T : AbstractAsset> getData(configMap: ConfigMap<T>): T? {
    return super.getData(configMap)
  }

  /**
   * The layout is set once per instance, either by whichever constructor is used or from the
   * parcel, so a rebuilt item keeps the layout it was created with.
   */
  final override val layout: Int

  /**
   * Returns the backing list itself rather than a copy, so any change made through it changes this
   * item's tracks.
   */
  val audioTrackList: ArrayList<AudioTrackItem>
    get() = data

  /**
   * Two categories are equal only when both their ids and their track lists match.
   */
  override fun equals(other: Any?): Boolean {
    return other is AudioTrackCategoryItem && id == other.id && data == other.data
  }

  /**
   * Only the list is hashed, which stays consistent with equals because equal items always have
   * equal lists.
   */
  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun isSelectable(): Boolean {
    return true
  }

  protected val data: DataSourceArrayList<AudioTrackItem>

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // Any field added here must also be read at the same position in the Parcel constructor.
    dest.writeParcelable(data, flags)
    dest.writeInt(layout)
  }

  constructor(id: String, @StringRes name: Int, previewSource: ImageSource ?, data: List < AudioTrackItem >) : super(id, name, previewSource) {
    this.data = DataSourceArrayList()
    this.data.set(data)
    layout = R.layout.imgly_list_item_audio_category
  }

  /**
   * The vararg tracks are turned into a list before being copied in; passing no tracks gives an
   * empty category.
   */
  constructor(id: String, @StringRes name: Int, previewSource: ImageSource ?, vararg data: AudioTrackItem) : super(id, name, previewSource) {
    this.data = DataSourceArrayList()
    this.data.set(data.toList())
    layout = R.layout.imgly_list_item_audio_category
  }

  constructor(id: String, name: String, previewSource: ImageSource ?, data: List < AudioTrackItem >) : super(id, name, previewSource) {
    this.data = DataSourceArrayList()
    this.data.set(data)
    layout = R.layout.imgly_list_item_audio_category
  }

  constructor(id: String, name: String, previewSource: ImageSource ?, vararg data: AudioTrackItem) : super(id, name, previewSource) {
    this.data = DataSourceArrayList()
    this.data.set(data.toList())
    layout = R.layout.imgly_list_item_audio_category
  }

  /**
   * Without a preview source, the fixed category icon is used and the row gets the icon layout
   * instead of the preview layout.
   */
  constructor(id: String, @StringRes name: Int, data: List < AudioTrackItem >) : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
    this.data = DataSourceArrayList()
    this.data.set(data)
    layout = R.layout.imgly_list_item_audio_category_icon
  }

  constructor(id: String, @StringRes name: Int, vararg data: AudioTrackItem) : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
    this.data = DataSourceArrayList()
    this.data.set(data.toList())
    layout = R.layout.imgly_list_item_audio_category_icon
  }

  constructor(id: String, name: String, data: List < AudioTrackItem >) : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
    this.data = DataSourceArrayList()
    this.data.set(data)
    layout = R.layout.imgly_list_item_audio_category_icon
  }

  constructor(id: String, name: String, vararg data: AudioTrackItem) : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
    this.data = DataSourceArrayList()
    this.data.set(data.toList())
    layout = R.layout.imgly_list_item_audio_category_icon
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    // Passing AudioTrackItem's class loader lets the list's elements be rebuilt; the non-null
    // assertion throws if the parcel held null here.
    data = parcel.readParcelable<DataSourceArrayList<AudioTrackItem>>(AudioTrackItem::class.java.classLoader)!!
    layout = parcel.readInt()
  }

  companion object {

    /**
     * Used by Parcelable to rebuild items through the protected Parcel constructor.
     */
    @JvmField val CREATOR: Parcelable.Creator<AudioTrackCategoryItem> = object : Parcelable.Creator<AudioTrackCategoryItem> {
      override fun createFromParcel(source: Parcel): AudioTrackCategoryItem {
        return AudioTrackCategoryItem(source)
      }

      override fun newArray(size: Int): Array<AudioTrackCategoryItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
