package app.storage

import android.app.Application
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

/**
 * 通用本地缓存存储类
 * 使用 SharedPreferences 保存对象或字符串
 * 支持TTL（Time-To-Live）过期机制
 */
class CacheStore(applicationContext: Application, spName: String) {

    /**
     * Nullable, so every read and write uses ?. and does nothing while this is null.
     */
    var preferences: SharedPreferences? = null

    init {
        preferences = SharedPrefsUtil.getSharedPreferences(applicationContext, spName, 0)
    }

    /**
     * 获取字符串
     * @param key 缓存key
     * @return 对应的字符串值，如果不存在、解析失败或已过期返回null
     */
    fun getString(key: String): String? {
        // runCatching is inline, so `return null` returns from getString itself. Malformed stored
        // JSON yields null instead of throwing.
        return runCatching {
            val jsonString = preferences?.getString(key, null) ?: return null
            val json = JSONObject(jsonString)
            // 检查是否过期
            if (isExpired(json)) {
                // 过期，清理并返回null
                preferences?.edit()?.remove(key)?.apply()
                return null
            }
            // optString gives "" when "data" is absent.
            json.optString("data")
        }.getOrNull()
    }

    /**
     * 获取对象缓存
     * 从SharedPreferences读取JSON字符串并解析为对象
     * @param key 缓存key
     * @return 解析后的对象，如果不存在、解析失败或已过期返回null
     */
    fun <T : JsonSerializable> getObject(key: String, clazz: Class<T>): T? {
        // Returns null for a missing key, an expired entry or bad JSON, and also when fromJson
        // throws.
        return runCatching {
            val jsonString = preferences?.getString(key, null) ?: return null
            val json = JSONObject(jsonString)
            // 检查是否过期
            if (isExpired(json)) {
                // 过期，清理并返回null
                preferences?.edit()?.remove(key)?.apply()
                return null
            }
            // 使用 JsonSerializable.fromJson 解析
            JsonSerializable.fromJson(json, clazz)
        }.getOrNull()
    }

    /**
     * 保存字符串（支持过期时间，单位为毫秒）
     * 自动将字符串包装成JSON对象，包含过期时间戳信息
     * @param key 缓存key
     * @param value 要保存的字符串值
     * @param ttl 过期时间（毫秒），超过此时间后缓存失效。-1 表示永不过期
     */
    @Throws(JSONException::class)
    fun putString(key: String, value: String?, ttl: Long) {
        val json = JSONObject().apply {
            put("data", value)
            // For example, ttl = 60000 at now = 1000000 stores 1060000. ttl = 0 is already expired
            // on read because isExpired uses >=.
            put("expire_ts", if (ttl != -1L) System.currentTimeMillis() + ttl else -1L)
        }
        preferences?.edit()?.putString(key, json.toString())?.apply()
    }

    /**
     * 保存对象缓存（支持过期时间，单位为毫秒）
     * 使用 JsonSerializable.toJson() 方法转换为 JSONObject 并保存
     * @param key 缓存key
     * @param data 要保存的对象
     * @param ttl 过期时间（毫秒），超过此时间后缓存失效。-1 表示永不过期
     */
    @Throws(JSONException::class)
    fun putObject(key: String, data: JsonSerializable, ttl: Long) {
        // 使用 JsonSerializable.toJson() 转换为 JSONObject
        val json = data.toJson()
        // 添加过期时间戳
        json.put("expire_ts", if (ttl != -1L) System.currentTimeMillis() + ttl else -1L)
        // 保存到 SharedPreferences
        preferences?.edit()?.putString(key, json.toString())?.apply()
    }

    /**
     * 检查JSONObject中的缓存是否已过期
     * @param json 包含expire_ts字段的JSONObject
     * @return 如果已过期返回true，否则返回false
     */
    private fun isExpired(json: JSONObject): Boolean {
        // optLong gives 0 for a missing or non-numeric field, so such entries count as expired.
        val expireTs = json.optLong("expire_ts")
        // expire_ts 为 -1 表示永不过期
        if (expireTs == -1L) return false
        // expire_ts 小于等于 0（包括字段不存在）视为已过期
        if (expireTs <= 0L) return true
        // 检查是否已过期
        return System.currentTimeMillis() >= expireTs
    }
}
