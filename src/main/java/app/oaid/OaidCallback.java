/*
 * Receives the result of OaidProvider.requestOaid, and each path of that method calls onFailure.
 */
package app.oaid;

/**
 * OAID 获取结果
 */
public interface OaidCallback {
    void onSuccess(String oaid);

    void onFailure(Exception e);
}
