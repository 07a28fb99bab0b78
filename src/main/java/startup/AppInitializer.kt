package startup

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Start-up work that must run before any screen opens: the router that every page change and
 * service lookup goes through.
 */
object AppInitializer {
    @JvmStatic fun init(application: Application) {
        ARouter.init(application)
    }
}
