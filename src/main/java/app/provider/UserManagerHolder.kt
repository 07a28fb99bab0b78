/*
 * Every read returns the UserStore object itself, giving callers one access point to it.
 */
package app.provider

import app.settings.UserStore

object UserManagerHolder {
    val userManager: UserStore
        get() {
            return UserStore
        }
}
