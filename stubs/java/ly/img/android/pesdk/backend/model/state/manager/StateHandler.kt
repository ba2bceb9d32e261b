// Stand-in for the editor host: the models of one editor, each created once, and its event dispatcher.
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import java.util.WeakHashMap
import kotlin.reflect.KClass
import ly.img.android.pesdk.ui.audio_composition.IMGLYEvents

class StateHandler(val context: Context) : SettingsHolderInterface {

    private val models = HashMap<Class<*>, StateObservable>()

    /** The dispatcher of the module loaded into this editor. */
    private val events = IMGLYEvents(this)

    init {
        synchronized(handlers) { handlers[context] = this }
        appContext = context.applicationContext
        events.init(this)
    }

    operator fun <T : StateObservable> get(type: KClass<T>): T = getStateModel(type.java)

    fun <T : StateObservable> getStateModel(type: Class<T>): T = synchronized(models) {
        type.cast(models.getOrPut(type) {
            type.getDeclaredConstructor().newInstance().also { it.stateHandler = this }
        })
    }

    fun <T : Settings<*>> getSettingsModel(type: Class<T>): T = getStateModel(type)

    /** From now on [listener] takes the events its accessor names. */
    fun registerListener(listener: Any) = events.register(listener)

    fun unregisterListener(listener: Any) = events.unregister(listener)

    fun dispatch(event: String) = events.dispatch(event)

    companion object {
        private val handlers = WeakHashMap<Context, StateHandler>()

        /** The application, whose resources the decoders read. */
        lateinit var appContext: Context
            private set

        /** The handler created for [context], or for a context it wraps. */
        @JvmStatic
        fun findInViewContext(context: Context): StateHandler {
            var current: Context? = context
            while (current != null) {
                synchronized(handlers) { handlers[current] }?.let { return it }
                current = (current as? ContextWrapper)?.baseContext
            }
            throw IllegalStateException("No StateHandler was created for $context")
        }
    }
}
