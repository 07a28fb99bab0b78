/*
 * Every read returns the TokenStore object itself, giving callers one access point to it.
 */
package app.provider

import app.settings.TokenStore

object TokenManagerHolder {
    val tokenManager: TokenStore
        get() {
            return TokenStore
        }
}
