/*
 * Tests that the event dispatcher delivers each module event on the thread that the listener's
 * accessor lists it under. A hand-written accessor maps event names to callbacks that record the
 * event with "@main" or "@worker", depending on the looper they run on. It is placed in the static
 * accessor map before the editor and listeners are created. Synchronous events are recorded at
 * once, and main-thread events only after the main looper is idled. Worker events arrive on
 * another thread and are awaited with waitFor.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import ly.img.android.events.`$EventAccessorMap`
import ly.img.android.events.`$EventCall_UiConfigAudioComposition`
import ly.img.android.events.`$EventCall_UiConfigAudioComposition_CONFIG_DIRTY`
import ly.img.android.events.`$EventCall_UiStateAudio_`
import ly.img.android.events.`$EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED`
import ly.img.android.pesdk.backend.model.EventCall
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDeliveryTest {

    class Listener {
        /**
         * A copy-on-write list, because the worker thread appends while the test thread reads.
         */
        val calls = CopyOnWriteArrayList<String>()

        fun called(event: String) {
            // Only the main thread's own looper equals the main looper, so any other thread
            // records "@worker".
            calls += event + if (Looper.myLooper() == Looper.getMainLooper()) "@main" else "@worker"
        }
    }

    /** An accessor as the generator writes one, taking the module's four events. */
    class ListenerAccessor : `$EventSet`(),
        `$EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED`.Synchrony<Listener>,
        `$EventCall_UiStateAudio_`.Synchrony<Listener>,
        `$EventCall_UiConfigAudioComposition_CONFIG_DIRTY`.MainThread<Listener>,
        `$EventCall_UiConfigAudioComposition`.WorkerThread<Listener> {

        /**
         * The synchronous names include the trim config-dirty constant, which the second test
         * relies on.
         */
        override fun getSynchronyEventNames() = arrayOf(UiStateAudio.Event.SELECTED_CATEGORY_CHANGED, IMGLYEvents.UiStateAudio_, IMGLYEvents.UiConfigTrim_CONFIG_DIRTY)
        override fun getMainThreadEventNames() = arrayOf(UiConfigAudio.Event.CONFIG_DIRTY)
        override fun getWorkerThreadEventNames() = arrayOf(IMGLYEvents.UiConfigAudioComposition)

        override fun `$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED`(obj: Listener) = obj.called("category")
        override fun `$callEvent_UiStateAudio_`(obj: Listener) = obj.called("state")
        override fun `$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD`(obj: Listener) = obj.called("dirty")
        override fun `$callEvent_UiConfigAudioComposition_WORKER_THREAD`(obj: Listener) = obj.called("config")
    }

    @Test
    fun eachListenerTakesEachEventOnTheThreadItsAccessorNames() {
        `$EventAccessorMap`.classAccessorsMap[Listener::class.java] = ListenerAccessor::class.java
        val stateHandler = editor()
        val listeners = listOf(Listener(), Listener())
        listeners.forEach { stateHandler.registerListener(it) }

        // the same category twice: each assignment is an event
        stateHandler[UiStateAudio::class].selectedCategory = 0
        stateHandler[UiStateAudio::class].selectedCategory = 0
        stateHandler.dispatch(IMGLYEvents.UiStateAudio_)
        // Dispatched from a joined background thread, the main-thread event is not delivered until
        // the idle below, so only three calls exist at the check that follows.
        Thread { stateHandler.dispatch(UiConfigAudio.Event.CONFIG_DIRTY) }.apply { start() }.join()
        listeners.forEach { assertEquals(listOf("category@main", "category@main", "state@main"), it.calls) }
        idle()
        stateHandler.dispatch(IMGLYEvents.UiConfigAudioComposition)
        // The worker event arrives off the main thread, so the test waits until each listener has
        // all five calls.
        waitFor { listeners.all { it.calls.size == 5 } }

        listeners.forEach { assertEquals(listOf("category@main", "category@main", "state@main", "dirty@main", "config@worker"), it.calls) }
    }

    @Test
    fun aListenerOfTheTrimConfigConstantTakesTheTrimConfigEvent() {
        `$EventAccessorMap`.classAccessorsMap[Listener::class.java] = ListenerAccessor::class.java
        // video_trim's dispatcher, which registers under its config's "class.event" name
        ImglyEventDispatcher.eventInterfaces["UiConfigTrim.CONFIG_DIRTY"] = object : EventCall {
            override fun call(listeners: EventSetInterface) = EventCall.forEach(listeners) { (it as Listener).called("trim") }
            override fun callInMainThread(listeners: EventSetInterface) = Unit
            override fun callOnWorkerThread(listeners: EventSetInterface) = Unit
        }
        val stateHandler = editor()
        val listener = Listener()
        stateHandler.registerListener(listener)

        stateHandler.dispatch("UiConfigTrim.CONFIG_DIRTY")

        assertEquals(listOf("trim@main"), listener.calls)
    }
}
