package app.storage;

import android.os.SystemClock;
import app.logger.Logger;

/**
 * Duration aggregator for a specific event. Stores the start time and accumulated amount of
 * time.
 */
public class DurationEvent
{
    /**
     * Optional logger.
     */
    public final Logger logger;

    /**
     * Name used for debugging and logging purposes only.
     */
    public final String name;

    /**
     * Event start time, or -1 if not started.
     */
    public long startedAt = -1;

    /**
     * Accumulated amount of time between starts and pauses.
     */
    public long accumulated = 0;

    /**
     * Constructor.
     * @param logger logger
     * @param name the name
     */
    public DurationEvent(Logger logger, String name)
    {
        this.logger = logger;
        this.name = name;
    }

    /**
     * Performs a pause and adds the time difference to the accumulated value.
     * @param pauseAt the current time which can be a (realtime OR elapsed time).
     *                NOTE: If pauseAt <= 0 or start time is invalid, nothing is executed.
     */
    public void pause(long pauseAt)
    {
        // Check if start time was set.
        if (pauseAt > 0 && startedAt > 0)
        {
            if (logger != null)
            {
                logger.logLevel(4, "[DurationEvent:{}] Pause at:{}", name, pauseAt);
            }

            // Aggregate accumulated amount of time.
            if (pauseAt <= startedAt)
            {
                // A pause time not after the start would add zero or negative time, so the
                // device's elapsed time since boot is used in its place.
                pauseAt = SystemClock.elapsedRealtime();
            }
            accumulated += Math.max(0, pauseAt - startedAt);
            // Marks the event as not started, so a repeated pause without a new start adds
            // nothing.
            startedAt = -1;
        }
    }

    /**
     * Set the start time.
     * @param time the current time (realtime OR elapsed time)
     */
    public void start(long time)
    {
        // Replaces any running start without adding its time; a time of 0 or less makes later
        // pauses do nothing.
        startedAt = time;
        if (logger != null)
        {
            logger.logLevel(4, "[DurationEvent:{}] Start at:{}", name, time);
        }
    }
}
