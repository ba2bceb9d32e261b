// Stand-in for the editor host: a model that holds settings of the edit, as against the editor's state.
package ly.img.android.pesdk.backend.model.state.manager

abstract class Settings<T : Settings<T>> : ImglyState()
