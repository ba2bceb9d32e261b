/*
 * Checks that each resolver, built on a StateHandlerContext, returns the very instance its handler
 * holds for that model class.
 */
package ly.img.android.pesdk.ui.audio_composition

import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.ui.widgets.AudioOverlaySettingsResolver
import ly.img.android.pesdk.ui.widgets.TrimSettingsResolver
import ly.img.android.pesdk.ui.widgets.VideoStateResolver
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResolversTest {

    @Test
    fun resolversReturnTheModelsOfTheContextsHandler() {
        // The handler is created once when this object is built, so the lookups below and the
        // resolvers all see the same handler.
        val context = object : StateHandlerContext {
            override val stateHandler: StateHandler = editor()
        }
        val handler = context.stateHandler
        // The comparison is by identity, so a resolver that returned an equal but different model
        // would fail.
        assertSame(handler[AudioOverlaySettings::class], AudioOverlaySettingsResolver(context)())
        assertSame(handler[TrimSettings::class], TrimSettingsResolver(context)())
        assertSame(handler[VideoState::class], VideoStateResolver(context)())
    }
}
