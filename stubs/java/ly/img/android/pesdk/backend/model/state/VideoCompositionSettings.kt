// Stand-in for the editor host: the videos of the composition, read under the part list's read lock.
package ly.img.android.pesdk.backend.model.state

import java.util.concurrent.locks.ReentrantReadWriteLock
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class VideoCompositionSettings : ImglySettings(null) {

    private val partListLock = ReentrantReadWriteLock()

    val videos = ArrayList<VideoSource>()

    fun acquirePartListReadLock() = partListLock.readLock().lock()

    fun releasePartListReadLock() = partListLock.readLock().unlock()
}
