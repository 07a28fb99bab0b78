package handlers;

import callbacks.ResponseCallback;

/**
 * The WeChat response handler of one WXEntryActivity; it lets go of the activity on destroy.
 */
public class WXResponseHandler implements ResponseHandler {
    private ResponseCallback callback;

    public WXResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
