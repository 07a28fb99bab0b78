/*
 * Persists the access token, the refresh token and the expiry. clearToken writes back the same
 * empty and zero values the getters return by default, so a cleared store reads like one that was
 * never set.
 */
package app.settings

import com.tencent.mmkv.MMKV

object TokenStore {
    fun clearToken() {
        tokenInfo = ""
        refreshTokenInfo = ""
        tokenExpiresIn = 0
    }

    var tokenInfo: String?
        get() = MMKV.defaultMMKV().decodeString("http_token_info", "")
        set(value) {
            MMKV.defaultMMKV().encode("http_token_info", value)
        }

    var refreshTokenInfo: String?
        get() = MMKV.defaultMMKV().decodeString("http_refresh_token_info", "")
        set(value) {
            MMKV.defaultMMKV().encode("http_refresh_token_info", value)
        }

    var tokenExpiresIn: Long
        get() = MMKV.defaultMMKV().decodeLong("http_token_expiresIn", 0L)
        set(value) {
            MMKV.defaultMMKV().encode("http_token_expiresIn", value)
        }
}
