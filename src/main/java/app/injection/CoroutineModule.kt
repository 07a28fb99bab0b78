package app.injection

import kotlinx.coroutines.o000O0O0_2

object CoroutineModule {
    /**
     * Keeps no scope itself; every call goes back to the factory.
     */
    fun coroutineScope() = o000O0O0_2.OooO0O0()
}
