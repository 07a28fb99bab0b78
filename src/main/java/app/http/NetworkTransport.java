package app.http;

import java.util.Map;

import org.json.JSONObject;

/**
 * @brief Network传输接口
 */
public interface NetworkTransport {
    /**
     * 执行Network请求
     *
     * @param method 请求方法
     * @param url 请求地址
     * @param payload 请求数据（JSON）
     * @param headers HTTP头信息
     * @param retryCount 重试次数
     * @param encrypted 是否加密
     * @param timeoutMs 超时时间（毫秒）
     * @return 响应字节数据
     * @throws HttpResponseException 请求失败时抛出
     */
    byte[] request(byte method, String url, JSONObject payload, Map<String, String> headers, byte retryCount, boolean encrypted, int timeoutMs) throws HttpResponseException;
}
