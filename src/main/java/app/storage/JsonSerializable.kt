package app.storage

import org.json.JSONObject

/**
 * 可与 JSONObject 互转的对象。实现类需要一个以 JSONObject 为参数的构造函数。
 */
interface JsonSerializable {
    fun toJson(): JSONObject

    companion object {
        /**
         * Throws a reflection exception when clazz has no public constructor taking one
         * JSONObject.
         */
        fun <T : JsonSerializable> fromJson(json: JSONObject, clazz: Class<T>): T =
            clazz.getConstructor(JSONObject::class.java).newInstance(json)
    }
}
