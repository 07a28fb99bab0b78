/*
 * Carries the settings an AppLog instance is initialized with. appId and channel are fixed by the
 * constructor, and every other field keeps its default until a setter runs. isReady checks only
 * the two fixed values. hasCustomSetting gives the same answer as SettingChecks.hasSetting, since
 * both treat an empty JSONObject as no setting.
 */
package applog.api;

import org.json.JSONObject;

import app.http.NetworkTransport;
import app.logger.Logger;

/**
 * AppLog的初始化配置
 */
public class SdkConfig {

    /**
     * Final, so an instance's app id and channel cannot change after construction.
     * DeviceManager.finishInit copies them into the header as aid and channel.
     */
    private final String appId;
    private final String channel;
    private String appName;
    private String dbName;
    private int mode;
    /**
     * Starts true, unlike most booleans here, so encryption stays on unless setEncrypt(false) is
     * called.
     */
    private boolean encrypt = true;
    private boolean autoTrack;
    private boolean enableAbTest;
    private boolean enableRangers;
    private boolean enableLaunch;
    private boolean enableSpan;
    /**
     * Defaults to true, like encrypt and autoStart; every other boolean field defaults to false.
     */
    private boolean enableNetwork = true;
    private boolean enableBackground;
    private boolean enableDebugMode;
    private boolean defaultSetting;
    /**
     * Starts true and is read by SettingChangeEvent into the init debug payload.
     */
    private boolean autoStart = true;
    private boolean logEnable;
    private boolean secHelperEnabled;
    private int flags;
    private Logger logger;
    private JSONObject customSetting;
    private NetworkTransport networkTransport;

    /**
     * Neither argument is checked here; isReady later reports whether both are non-empty.
     */
    public SdkConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getDbName() { return dbName; }
    public void setDbName(String dbName) { this.dbName = dbName; }
    public void setMode(int mode) { this.mode = mode; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setAutoTrack(boolean autoTrack) { this.autoTrack = autoTrack; }
    public void setEnableAbTest(boolean enableAbTest) { this.enableAbTest = enableAbTest; }
    public void setEnableRangers(boolean enableRangers) { this.enableRangers = enableRangers; }
    public void setEnableLaunch(boolean enableLaunch) { this.enableLaunch = enableLaunch; }
    public void setEnableSpan(boolean enableSpan) { this.enableSpan = enableSpan; }
    public void setEnableNetwork(boolean enableNetwork) { this.enableNetwork = enableNetwork; }
    public void setEnableBackground(boolean enableBackground) { this.enableBackground = enableBackground; }
    public void setEnableDebugMode(boolean enableDebugMode) { this.enableDebugMode = enableDebugMode; }
    public void setDefaultSetting(boolean defaultSetting) { this.defaultSetting = defaultSetting; }
    public boolean isAutoStart() { return autoStart; }
    public boolean isLogEnable() { return logEnable; }
    public Logger getLogger() { return logger; }
    public boolean isSecHelperEnabled() { return secHelperEnabled; }
    public int getFlags() { return flags; }
    public NetworkTransport getNetworkTransport() { return networkTransport; }

    /**
     * A custom setting object was given and is not empty.
     */
    public boolean hasCustomSetting() {
        return customSetting != null && customSetting.length() > 0;
    }

    /**
     * Returns the stored object itself, which may be null or empty; hasCustomSetting covers both
     * cases.
     */
    public JSONObject getCustomSetting() {
        return customSetting;
    }

    /**
     * Ready once it names both an app id and a channel.
     */
    public boolean isReady() {
        // For example, ("123", "") is not ready, and a null for either value also gives false,
        // without a NullPointerException.
        return appId != null && !appId.isEmpty() && channel != null && !channel.isEmpty();
    }
}
