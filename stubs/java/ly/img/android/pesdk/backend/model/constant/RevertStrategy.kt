// Stand-in for the editor host: how a settings value is reverted; PRIMITIVE sets the saved value back.
package ly.img.android.pesdk.backend.model.constant

enum class RevertStrategy {
    PRIMITIVE
}
