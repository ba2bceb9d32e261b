// Stand-in for the editor host: a model that a StateHandler creates once and binds to itself.
package ly.img.android.pesdk.backend.model.state.manager

abstract class StateObservable {
    /** The handler that created this model. */
    @Volatile
    var stateHandler: StateHandler? = null
        internal set
}
