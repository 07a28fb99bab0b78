package app.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import applog.api.AppInfo2;

/**
 * AppInfo2 kept per account id. fromId returns null for an id never registered.
 */
public final class AppInfoProvider {

    private static final Map<Integer, AppInfo2> infos = new ConcurrentHashMap<>();

    public static void register(int accountId, AppInfo2 info) {
        infos.put(accountId, info);
    }

    public static AppInfo2 fromId(int accountId) {
        return infos.get(accountId);
    }
}
