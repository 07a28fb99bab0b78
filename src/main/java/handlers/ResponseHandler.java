package handlers;

/**
 * Holds the receiver of SDK responses for as long as it lives.
 */
public interface ResponseHandler {
    void onDestroy();
}
