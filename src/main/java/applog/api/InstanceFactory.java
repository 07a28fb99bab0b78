/*
 * Makes a separately named AppLogger: a name that AppLogUtils.isBlank judges blank yields null
 * rather than an exception, so callers must check the result; any other name goes to
 * AccountCancelResultInjector.create.
 */
package applog.api;

import app.storage.AccountCancelResultInjector;
import app.storage.AppLogUtils;

public final class InstanceFactory {
    public static AppLogger newInstance(String appName) {
        return AppLogUtils.isBlank(appName) ? null : AccountCancelResultInjector.create(appName);
    }
}
