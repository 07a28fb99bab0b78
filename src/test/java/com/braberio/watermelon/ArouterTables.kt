package com.braberio.watermelon

import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * On a device ARouter finds its generated route tables by scanning the APK's dex files (or the
 * arouter-register plugin registers them at build time). Robolectric runs no dex, so the tests do
 * what that plugin does: register every generated table, then let ARouter finish its init.
 */
object ArouterTables {
    private var installed = false

    fun install() {
        // ARouter keeps the context of the first Application it saw; each Robolectric test has its own.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        if (installed) return
        installed = true
        val center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
        val register = center.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        val dir = File(javaClass.classLoader!!.getResource("com/alibaba/android/arouter/routes")!!.toURI())
        dir.list()!!.filter { Regex("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class").matches(it) }
            .forEach { register.invoke(null, "com.alibaba.android.arouter.routes." + it.removeSuffix(".class")) }
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }
}
