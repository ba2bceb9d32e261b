// Stand-in for the editor host: the source of a video, of which only its type is used here.
package ly.img.android.pesdk.backend.decoder

class VideoSource(val sourceType: SOURCE_TYPE) {
    enum class SOURCE_TYPE {
        EMPTY
    }
}
