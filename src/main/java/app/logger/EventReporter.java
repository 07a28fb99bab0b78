package app.logger;

/**
 * 调试事件的上报内容
 */
public final class EventReporter {

    /**
     * Builds the payload only when it is reported, so an unread event costs nothing.
     */
    public interface PayloadProvider {
        Object build();
    }
}
