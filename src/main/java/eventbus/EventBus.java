/*
 * Holds event bus settings in package-level fields, with the logger and platform falling back to
 * Android components when unset.
 */
package eventbus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Configuration for the event bus: logger, platform, flags and executor.
 */
public class EventBus {

    Platform platform;
    Logger logger;
    boolean sendNoSubscriberEvent;
    boolean sendSubscriberEvent = true;
    List<meta.Subscription>  subscriptions;
   boolean eventInheritance;
   boolean throwSubscriberException;

    EventBus(){
    }

    Logger getLogger() {
        // While logger is null, each call creates a logger through the factory and nothing is
        // stored.
        return logger != null ? logger : Logger.LoggerFactory.create();
    }

    Platform getPlatform() {
        if (platform != null) {
            return platform;
        } else if (androidsupport.AndroidComponents.isAndroid()) {
            return androidsupport.AndroidComponents.getInstance().platform;
        } else {
            // Null when no platform is set and the code is not on Android, so callers must handle
            // null.
            return null;
        }
    }
    boolean logNoSubscriberMessages = true;

    boolean logSubscriberExceptions = true;
    boolean sendSubscriberExceptionEvent = true;
    boolean strictMethodVerification = true;

    /**
     * Static, so one cached thread pool is shared by every instance.
     */
    private static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    /**
     * Starts as the shared pool; assigning another executor affects only this instance.
     */
    ExecutorService  executorService = defaultExecutor;
}
