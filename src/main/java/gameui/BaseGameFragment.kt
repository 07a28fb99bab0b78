/*
 * A game fragment base that owns a handler and a single-thread scheduler for its whole life. It
 * resets the game rectangle and mouse-move state to zeros each time the view is bound.
 */
package gameui

import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.base.utils.BaseHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

abstract class BaseGameFragment<DB : ViewBinding> : BaseBindingFragment<DB>() {

    private val handler = object : BaseHandler() {}
    /**
     * There is one worker thread per fragment. onDestroy stops it.
     */
    private var scheduler: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    private fun shutdownScheduler() {
        // shutdownNow interrupts a running task and drops queued ones; setting the field to null
        // makes later uses find no scheduler.
        scheduler?.shutdownNow()
        scheduler = null
    }

    private var maxLength = 256
    lateinit var mouseMoveEvent: MouseMoveEvent
    lateinit var gameRect: GameRect
    private var scale = 1.0f

    override fun onBindingCreated() {
        gameRect = GameRect(0, 0, 0, 0)
        mouseMoveEvent = MouseMoveEvent(0f, 0f, 0f, 0f, 0f, 0f)
    }

    override fun onDestroy() {
        super.onDestroy()
        shutdownScheduler()
    }

}
