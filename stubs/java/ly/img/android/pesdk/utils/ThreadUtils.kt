// Stand-in for the editor host: the main thread and the worker threads of the editor.
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val workers = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    private val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()

    abstract class MainThreadRunnable : Runnable

    /** A job for a worker thread; asking for it while it is pending runs it once, not twice. */
    abstract class ReplaceThreadRunnable(val name: String) : Runnable {
        private var pending = false
        private var running = false

        operator fun invoke() = synchronized(this) {
            pending = true
            if (!running) {
                running = true
                workers.execute(::runPending)
            }
        }

        private fun runPending() {
            Thread.currentThread().name = name
            while (synchronized(this) { pending.also { pending = false; running = it } }) {
                run()
            }
        }
    }

    /** Runs [runnable] now on the main thread, or posts it there from any other. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread) runnable.run() else mainHandler.post(runnable)
    }

    @JvmStatic
    fun runOnWorkerThread(runnable: Runnable) = workers.execute(runnable)

    /** The result of [block], run on the main thread while the calling thread waits. */
    fun <T> syncWithMainThread(block: () -> T): T {
        if (isMainThread) return block()
        return FutureTask(block).also { mainHandler.post(it) }.get()
    }
}
