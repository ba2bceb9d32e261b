/*
 * Fills a list row from an AudioTrackItem by looking up the item's asset in the AssetConfig map
 * for AudioTrackAsset. The one-argument bindData shows the title and artist straight away and
 * shows the item's thumbnail if it has one. createAsyncData builds an ArtistInfo that also fetches
 * duration and cover, and the two-argument bindData displays it. A click on the content holder
 * dispatches an item click and then a selection. The selected state is shown on the holder and on
 * the play/pause icon.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.support.annotation.Keep
import android.view.View
import android.widget.TextView
import kotlin.math.floor
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter.DataSourceViewHolder
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.widgets.ImageSourceView

@Keep
class AudioTrackViewHolder @Keep constructor(view: View) : DataSourceViewHolder<AudioTrackItem, AudioTrackViewHolder.ArtistInfo>(view), View.OnClickListener {

  data class ArtistInfo(val title: String, val artist: String, val durationInSeconds: Int, val cover: Bitmap?)

  /**
   * Built once per holder on first use and scaled by density; for example, a uiDensity of 2.5
   * gives 160 by 160 pixels.
   */
  private val defaultCover by lazy {
    ImageSource.create(R.drawable.imgly_placeholder_album_cover).getBitmap(
        (64 * uiDensity).roundToInt(),
        (64 * uiDensity).roundToInt(),
        true
    )
  }

  private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)

  private val imageView = view.findViewById<ImageSourceView>(R.id.image)
  private val labelView = view.findViewById<TextView>(R.id.label)
  private val artistView = view.findViewById<TextView>(R.id.artist)
  private val durationView = view.findViewById<TextView>(R.id.duration)
  private val playPauseIconView = view.findViewById<View>(R.id.play_pause_icon)

  /**
   * The click listener is attached only when the layout contains a contentHolder.
   */
  private val contentHolder: View? = view.findViewById<View>(R.id.contentHolder)?.also {
    it.setOnClickListener(this)
  }

  override fun createAsyncData(data: AudioTrackItem): ArtistInfo? {
    // Yields null when the item has no matching asset in the map.
    return data.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))?.let {
      val title = it.fetchTitle()
      val artist = it.fetchArtist()
      val duration = it.fetchDuration()
      // No cover is fetched when the item has its own thumbnail, which bindData already shows, or
      // when there is no image view; a missing asset cover falls back to the default.
      val cover = if (data.hasThumbnail() || imageView == null) null else {
        it.fetchCover() ?: defaultCover
      }
      ArtistInfo(title, artist, duration, cover)
    }
  }

  override fun bindData(data: AudioTrackItem) {
    val assetInfo = data.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))

    labelView?.text = assetInfo?.title ?: ""
    artistView?.text = assetInfo?.artist ?: ""

    if (data.hasThumbnail()) {
      data.thumbnailSource?.also {
        imageView?.setImageSource(it)
      }
    }
  }

  override fun bindData(data: AudioTrackItem, artistInfo: ArtistInfo) {
    super.bindData(data, artistInfo)

    labelView?.text = artistInfo.title
    artistView?.text = artistInfo.artist
    durationView?.also {
      val asSec = artistInfo.durationInSeconds.toLong()

      // For example, 125 seconds gives minutes = floor(125 / 60) = 2 and seconds = 125 - 120 = 5.
      val minutes = floor(asSec / 60f).toLong()
      val seconds = (asSec - minutes * 60f).toLong()
      it.text = it.resources.getString(R.string.vesdk_trim_current_time, minutes, seconds)
    }

    artistInfo.cover?.also {
      imageView?.setImageBitmap(it)
    }

  }

  override fun setSelectedState(selected: Boolean) {
    contentHolder?.isSelected = selected
    // The icon is enabled only while the row is selected.
    playPauseIconView?.isEnabled = selected
  }

  override fun onClick(view: View) {
    dispatchOnItemClick()
    dispatchSelection()
  }
}
