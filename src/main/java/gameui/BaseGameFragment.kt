package gameui

import OoooOo0.o000000O_2
import com.braberio.watermelon.core.base.utils.BaseHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

abstract class BaseGameFragment<DB : o000000O_2> : BaseBindingFragment<DB>() {

    private val handler = object : BaseHandler() {}
    /**
     * There is one worker thread per fragment. o0ooOOo stops it.
     */
    private var scheduler: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    private fun shutdownScheduler() {
        scheduler?.shutdownNow()
        // After nulling, repeated calls do nothing.
        scheduler = null
    }

    private var maxLength = 256
    lateinit var mouseMoveEvent: MouseMoveEvent
    lateinit var gameRect: GameRect
    private var scale = 1.0f

    override fun onBindingCreated() {
        // Both fields are lateinit, so reading them before this hook runs throws.
        gameRect = GameRect(0, 0, 0, 0)
        mouseMoveEvent = MouseMoveEvent(0f, 0f, 0f, 0f, 0f, 0f)
    }

    override fun o0ooOOo() {
        super.o0ooOOo()
        shutdownScheduler()
    }

}
