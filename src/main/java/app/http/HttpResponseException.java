/*
 * Checked exception carrying the HTTP response code with the message, readable through
 * getResponseCode or the public field.
 */
package app.http;

/**
 * @brief HTTP响应异常
 */
public class HttpResponseException extends Exception {

    public int mResponseCode;

    public HttpResponseException(int responseCode, String message) {
        super(message);
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
