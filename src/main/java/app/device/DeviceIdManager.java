/*
 * Holds one shared device identifier and decides how it is obtained. init stores the appId and,
 * when it starts with the douyinPrefix value, configures AppLog through initDouyinSdk; otherwise
 * it creates a PayApiClient. deviceId is then filled asynchronously by one of three callbacks: a
 * successful OAID lookup, a UUID kept in MMKV when that lookup fails, or the first AppLog payload.
 * That third callback exists only if registerDouyinCallback runs after init. Every callback also
 * copies the value into AppConfig.INSTANCE, and getDeviceId returns an empty string until one has
 * fired.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

import applog.api.AppLog;
import applog.api.Consumer;
import applog.api.SdkConfig;

import app.channel.AppChannelReader;
import app.navigation.AppConfig;

import app.oaid.OaidCallback;
import app.oaid.OaidProvider;
import app.oaid.OaidSdkInitializer;

/**
 * @brief 设备ID管理器
 */
public class DeviceIdManager {

    /**
     * Volatile so the double-checked lock in getInstance never publishes a partly built instance
     * to another thread.
     */
    static volatile DeviceIdManager instance;

    private final String douyinPrefix = "douyin_";
    private final String kuaishouPrefix = "kuaishou_";

    private boolean douyinEnabled = false;
    private boolean kuaishouEnabled = false;

    private String appId = "";
    private String channel = "";
    private String deviceId = "";

    private int oaidStatus = 0;

    public PayApiClient fallbackIdProvider;

    private DeviceIdManager() {
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the UUID stored under device_uuid in the default MMKV and creates and saves one only
     * when none is stored, so the fallback id stays the same across launches. MMKV must already be
     * initialized.
     */
    private String loadOrCreateUuid() {
        MMKV mmkv = MMKV.defaultMMKV();

        String uuid = mmkv.decodeString("device_uuid", "");

        if (!TextUtils.isEmpty(uuid)) {
            Log.i("DeviceID", "UUID from MMKV: " + uuid);
            return uuid;
        }

        // Dashes are stripped, leaving 32 lowercase hex characters.
        uuid = UUID.randomUUID().toString().replace("-", "");
        mmkv.encode("device_uuid", uuid);

        Log.i("DeviceID", "UUID generated & saved: " + uuid);
        return uuid;
    }

    private void initDouyinSdk(Context context, String appId) {
        this.channel = AppChannelReader.getChannel(context);

        SdkConfig config = new SdkConfig("519175", appId);
        config.setMode(0);
        config.setEncrypt(false);
        config.setAutoTrack(true);
        config.setEnableAbTest(false);
        config.setEnableRangers(false);
        config.setEnableLaunch(true);
        config.setEnableSpan(false);
        config.setEnableNetwork(false);
        config.setEnableBackground(false);
        config.setEnableDebugMode(false);

        AppLog.setDebug(true);
        AppLog.init(context, config);
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Prefers the channel read during initDouyinSdk; when that is empty, as on the non-prefixed
     * path, it falls back to the appId.
     */
    public String getDeviceKey() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        return appId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * appId must be non-null, since startsWith is called on it.
     */
    public void init(Context context, String appId) {
        this.appId = appId;

        if (appId.startsWith(douyinPrefix)) {
            this.douyinEnabled = true;
            initDouyinSdk(context, appId);
        } else {
            this.fallbackIdProvider = new PayApiClient();
        }
    }

    public void fetchOaid(Context context) {
        // The context must be an Application instance, otherwise this cast throws
        // ClassCastException.
        OaidSdkInitializer.init((Application) context);
        OaidProvider.requestOaid(context, new OaidCallback() {
            @Override
            public void onSuccess(String value) {
                deviceId = value;
                AppConfig.INSTANCE.setDeviceId(deviceId);
                Log.i("DeviceID", "OAID supported:" + getDeviceId());
            }

            @Override
            public void onFailure(Exception e) {
                deviceId = loadOrCreateUuid();
                AppConfig.INSTANCE.setDeviceId(deviceId);
                Log.i("DeviceID", "OAID getUUIDFromMMKV:" + getDeviceId());
            }
        });
    }

    public boolean isOaidSupported() {
        return this.oaidStatus == 1;
    }

    public void registerDouyinCallback() {
        if (douyinEnabled) {
            AppLog.start();
            AppLog.addListener(new Consumer() {
                @Override
                public void accept(Consumer.Payload payload) {
                    deviceId = payload.text;
                    AppConfig.INSTANCE.setDeviceId(deviceId);
                    // Removes itself after the first payload, so later payloads do not overwrite
                    // the id.
                    AppLog.removeListener(this);
                }
            });
        }
    }
}
