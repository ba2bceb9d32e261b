/*
 * Returns the audio overlay settings model from the context's state handler on each call, so
 * callers can hold the lookup as a no-argument function.
 */
package ly.img.android.pesdk.ui.widgets

import kotlin.jvm.functions.Function0
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class AudioOverlaySettingsResolver(private val context: StateHandlerContext) : Function0<StateObservable> {
    override fun invoke(): StateObservable {
        return context.stateHandler.getStateModel(AudioOverlaySettings::class.java)
    }
}
