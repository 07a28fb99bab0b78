package callbacks;

/**
 * Marks the activity that receives the WeChat SDK's responses.
 */
public interface ResponseCallback {
}
