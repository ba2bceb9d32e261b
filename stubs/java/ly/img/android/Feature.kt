// Stand-in for the editor host: the licensed features of the editor.
package ly.img.android

enum class Feature {
    AUDIO,
    TRIM
}
