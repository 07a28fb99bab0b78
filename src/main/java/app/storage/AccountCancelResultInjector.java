package app.storage;

import applog.api.AppLog;
import applog.api.AppLogger;

/**
 * AppLog实例登记：新建实例、查重 appId、为实例生成名字。
 */
public final class AccountCancelResultInjector {

    /**
     * Every AppLogInstance registers itself in AppLogInstance.INSTANCES when constructed.
     */
    public static AppLogger create(String appName) {
        return new AppLogInstance();
    }

    /**
     * True when an instance already took this app id in its init.
     */
    public static boolean hasAppId(String appId) {
        for (AppLogInstance instance : AppLogInstance.Companion.getINSTANCES()) {
            if (appId.equals(instance.getAppId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default instance keeps the plain name; any other instance adds its app id, so two
     * instances never share a database.
     */
    public static String buildName(AppLogInstance instance, String name) {
        return instance == AppLog.getInstance() ? name : name + "_" + instance.getAppId();
    }
}
