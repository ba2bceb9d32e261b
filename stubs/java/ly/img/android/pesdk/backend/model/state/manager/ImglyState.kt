// Stand-in for the editor host: a state model that tells the listeners of its handler of its changes.
package ly.img.android.pesdk.backend.model.state.manager

open class ImglyState : StateObservable() {

    /** Sends [event] to the listeners registered with this model's handler. */
    protected fun dispatchEvent(event: String) {
        stateHandler?.dispatch(event)
    }
}
