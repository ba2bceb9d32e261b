/*
 * Looks up the trim settings model through the context's state handler each time it is invoked,
 * for callers that expect a no-argument function.
 */
package ly.img.android.pesdk.ui.widgets

import kotlin.jvm.functions.Function0
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class TrimSettingsResolver(private val context: StateHandlerContext) : Function0<StateObservable> {
    override fun invoke(): StateObservable {
        return context.stateHandler.getStateModel(TrimSettings::class.java)
    }
}
