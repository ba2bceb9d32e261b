// Stand-in for the editor host: what can reach the StateHandler of its editor, and the models it resolves.
package ly.img.android.pesdk.backend.model.state.manager

interface StateHandlerContext {
    val stateHandler: StateHandler
}

/**
 * The model [T] of this context's handler, resolved on first use through the resolver generated
 * beside the caller: `<caller's package>.<T>Resolver`.
 */
inline fun <reified T : StateObservable> StateHandlerContext.stateHandlerResolve(): Lazy<T> {
    val resolverName = javaClass.name.substringBeforeLast('.') + "." + T::class.java.simpleName + "Resolver"
    @Suppress("UNCHECKED_CAST")
    val resolver = Class.forName(resolverName)
        .getConstructor(StateHandlerContext::class.java)
        .newInstance(this) as () -> StateObservable
    return lazy { resolver() as T }
}
