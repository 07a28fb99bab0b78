/*
 * Implements the AppLogger entry point for one app id. init validates the config, then builds
 * DeviceManager, DataStore and the tracker in that order, handing the tracker the preInitQueue.
 * The event, URI and header methods first check whether dataStore or tracker exists; if not, they
 * return an empty value or queue the input. Each constructed instance increments the shared
 * counter and adds itself to INSTANCES, whether or not init later succeeds. Calls made before init
 * either get defaults ("" or null) or land in preInitQueue.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.bits.BitUtils
import app.http.NetworkTransport
import app.logger.DebugEvents
import app.logger.EventReporter
import app.logger.LogDispatcher
import app.logger.Logger
import app.logger.LoggerBase
import app.network.NetworkAdapter
import applog.api.AppLogger
import applog.api.Consumer
import applog.api.DeviceProvider
import applog.api.EventSink
import applog.api.LegacyMarker
import applog.api.SdkConfig
import com.bytedance.applog.simulate.SimulateLaunchActivity
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * AppLog 实例：负责初始化、事件上报、header 管理，并协调 DataStore/DeviceManager/tracker。
 */
class AppLogInstance : AppLogger {

    /**
     * 检查 dataStore 是否存在
     * @param methodName 调用的方法名，用于错误日志
     * @return true 如果未初始化
     */
    fun checkDataStoreReady(methodName: String): Boolean {
        // Returns true (and logs) when init has not yet created the DataStore, so callers use a
        // true result to bail out with a default.
        return Utils.isNullWithLog(dataStore, "Call $methodName before please initialize first")
    }

    /**
     * initState becomes 1 only at the end of a successful init, so a rejected config leaves this
     * false.
     */
    override fun isInitialized(): Boolean = initState == 1

    override fun getSessionId(): String = appId

    /**
     * enabled参数: 加密开关
     */
    override fun setDebug(enabled: Boolean) {
        // The flag is stored even before init, but the debug notification needs appId, which init
        // sets only after all validation passes.
        encryptEnabled = enabled
        if (Utils.isNotEmpty(appId)) {
            DebugEvents.post("update_config", object : EventReporter.PayloadProvider {
                override fun build(): Any {
                    val v = JSONObject()
                    val c = JSONObject()
                    try {
                        v.put("appId", appId)
                        c.put("接口加密开关", enabled)
                        v.put("config", c)
                    } catch (e: Throwable) {
                    }
                    return v
                }
            })
        }
    }

    override fun isEnabled(): Boolean = started

    /**
     * Null until init creates the tracker; deviceId2 returns "" in the same situation.
     */
    override fun getDeviceId(): String? = tracker?.let { it.OooO00o_27.OooO00o_6 }

    override fun init(context: Context, config: SdkConfig) {
        // Locks on the class rather than the instance, so init calls on different instances also
        // run one at a time.
        synchronized(AppLogInstance::class.java) {
            val startMs = SystemClock.elapsedRealtime()
            // Each rejection logs and returns before any field is touched: an empty app id, an
            // empty channel, or an app id already known to AccountCancelResultInjector.
            if (Utils.isEmpty(config.getAppId())) {
                Log.e("AppLog", "Init failed. App id must not be empty!")
                return
            } else if (Utils.isEmpty(config.getChannel())) {
                Log.e("AppLog", "Channel must not be empty!")
                return
            } else if (AccountCancelResultInjector.hasAppId(config.getAppId())) {
                Log.e("AppLog", "The app id: " + config.getAppId() + " has initialized already")
                return
            } else {
                logger.setAppId(config.getAppId())
                appId = config.getAppId()
                application = context.applicationContext as Application
                if (config.isLogEnable()) {
                    config.getLogger()
                    LogDispatcher.registerSink(appId, InstanceLogSink(this))
                }

                logger.logNoLevelB("AppLog init begin...")

                // The default setting is switched on only when all three checks find no setting
                // supplied.
                if (!config.hasCustomSetting()
                    && !SettingChecks.hasSetting(config)
                    && config.getCustomSetting() == null
                ) {
                    config.setDefaultSetting(true)
                }
                // Runs while deviceManager is still null on a first init, so initConfig is null
                // there and the passed config's switch is checked here before the reflective lookup.
                if (config.isSecHelperEnabled()) {
                    initAppLogSecHelper(context)
                }
                // A missing database name is replaced with one built from this instance and
                // "applog_stats".
                if (TextUtils.isEmpty(config.getDbName())) {
                    config.setDbName(
                        AccountCancelResultInjector.buildName(
                            this,
                            "applog_stats"
                        )
                    )
                }
                // Order matters: DataStore takes the DeviceManager, syncUserIdAndAbVersion
                // dereferences both with !!, and the tracker takes all three plus preInitQueue.
                deviceManager = DeviceManager(this, application!!, config)
                dataStore = DataStore(this, application!!, deviceManager!!)
                syncUserIdAndAbVersion()
                tracker = com.bytedance.bdtracker.OooO0O0_2(
                    this,
                    deviceManager,
                    dataStore,
                    preInitQueue
                )

                DebugEvents.post("init_begin", SettingChangeEvent(this, config))
                this.environment = AppEnvironment.of(
                    application!!
                )
                networkAdapter = NetworkAdapter(this)
                if (BitUtils.isFlagSet(config.getFlags())) {
                    OptionalFeature.enable()
                }

                // Marked initialized only after every component exists, so isInitialized never
                // reports true while deviceManager, dataStore or tracker is still null.
                initState = 1
                // With auto-start off, started stays false until start() is called.
                started = config.isAutoStart()
                DebugEvents.postAppId("init_end", appId)
                logger.logNoLevelB("AppLog init end")


                if (Utils.areEqual(
                        SimulateLaunchActivity.OooO00o_5,
                        this.appId
                    )
                ) {
                    SimulateStarter.start(this)
                }

                // Runs after initState, started and the debug events are set, as the last step
                // before timing.
                deviceManager!!.finishInit()


                // 耗时采集
                MonitorUtils.recordDuration(
                    monitor,
                    "sdk_init",
                    null,
                    startMs
                )

            }
        }
    }

    @Synchronized
    fun addListener(sink: EventSink?) {
        // The hub is created lazily on the first listener; the method is synchronized so two first
        // calls cannot each create one.
        if (eventListenerHub == null) {
            eventListenerHub = ToastUtil()
        }
        if (eventListenerHub != null) {
            eventListenerHub!!.add(sink)
        }
    }

    val isInitialized2: Boolean get() = this.initialized

    /**
     * 查询 tracker 是否存在
     * @param str 调用的方法名，用于错误日志
     * @return true 如果 tracker 未初始化
     */
    fun checkTrackerReady(str: String): Boolean =
        Utils.isNullWithLog(tracker, "Call $str before please initialize first")

    fun flush() {
        // Without a tracker the call is logged and ignored, so no timing is recorded.
        if (checkTrackerReady("flush"))
            return
        val startMs = SystemClock.elapsedRealtime()
        // 实际执行
        tracker!!.OooO0o(null, true)
        // 耗时采集
        MonitorUtils.recordDuration(monitor, "api_usage", "flush", startMs)
    }

    fun syncUserIdAndAbVersion() {
        val holder = userIdHolder
        // Runs only when a user id has been set and Utils.valueEquals reports it different from
        // DeviceManager's current one; the extra user data is then cleared.
        val userId = holder.isSet && !Utils.valueEquals(holder, deviceManager!!.currentUserId())
        if (userId) {
            val version = externalAbVersionHolder
            // If an external AB version is also held, both are written together; otherwise only
            // the user id is written.
            if (version.isSet) {
                dataStore!!.setUserIdAndAbVersion(userIdHolder.value, version.value)
            } else {
                dataStore!!.setUserId(userIdHolder.value)
            }
            dataStore!!.setUserExtra("")
        }
    }

    val abSdkVersion: String?
        get() = if (checkDataStoreReady("getAbSdkVersion")) "" else this.dataStore!!.getAbSdkVersion()

    val deviceProvider: DeviceProvider?
        get() = null

    val did: String?
        get() = if (checkDataStoreReady("getDid")) {
            ""
        } else {
            dataStore!!.getDid()
        }

    val userProvider: UserProvider?
        get() = null

    val header: JSONObject?
        get() {
            if (checkDataStoreReady("getHeader")) return null
            // Unlike the string getters, returns null before init.
            return this.dataStore!!.getHeader()
        }

    val httpClientProvider: LegacyMarker?
        get() = null

    val abTestManager: NetworkTransport?
        get() {
            // Lookup order: the cached instance, then the config's NetworkTransport (not cached),
            // then a DefaultNetworkTransport built from headerProvider.
            if (cachedAbTestManager != null) {
                return cachedAbTestManager
            }
            if (this.initConfig != null && initConfig!!.getNetworkTransport() != null) {
                return initConfig!!.getNetworkTransport()
            }

            // Double-checked creation: the volatile field is read again under the lock so two
            // threads cannot both build a default.
            synchronized(this) {
                if (cachedAbTestManager == null) {
                    cachedAbTestManager = DefaultNetworkTransport(headerProvider)
                }
            }
            return cachedAbTestManager
        }

    fun <T> getHeaderValue(key: String?, defaultValue: T?, type: Class<T>?): T? {
        // Returns null, not defaultValue, when the DataStore does not exist yet.
        if (checkDataStoreReady("getHeaderValue")) {
            return null
        }
        val res: T? = this.dataStore!!.getHeaderValue(
            key, defaultValue, type
        )
        return res
    }

    val initConfig: SdkConfig?
        get() = deviceManager?.config

    val monitor: SdkMonitor?
        get() = if (checkTrackerReady("getMonitor")) {
            null
        } else {
            this.tracker!!.OooO00o_29
        }

    val ssid: String?
        get() = if (checkDataStoreReady("getSsid")) "" else this.dataStore!!.getSsid()

    val deviceId2: String?
        get() {
            val bdTracker = this.tracker
            return if (bdTracker != null) bdTracker.OooOO0o() else ""
        }

    val userUniqueId: String?
        get() = if (checkDataStoreReady("getUserUniqueID")) "" else this.dataStore!!.getUserUniqueId()

    /**
     * 检查类名哈希是否在 excludedClassHashes 中
     */
    fun isExcludedClass(cls: Class<*>?): Boolean {
        // Classes without a canonical name (anonymous or local classes) yield null and are never
        // excluded.
        if (cls == null) return false
        val name: String? = cls.canonicalName
        if (TextUtils.isEmpty(name)) {
            return false
        }
        // Only the hash of the canonical name is stored and compared, never the name itself.
        return excludedClassHashes.contains(name!!.hashCode())
    }

    /**
     * 通过反射初始化 AppLogSecHelper
     */
    fun initAppLogSecHelper(context: Context) {
        // 如果通过配置禁用则跳过初始化
        if (initConfig != null && !initConfig!!.isSecHelperEnabled()) {
            return
        }
        val secHelperClass: Class<*>? =
            Utils.findClass("com.bytedance.applog.metasec.AppLogSecHelper")
        if (secHelperClass == null) {
            // 构建中未包含 AppLogSecHelper
            logger.logNoLevelD("No AppLogSecHelper class, and will not init")
            return
        }
        try {
            val method = secHelperClass.getDeclaredMethod(
                "init",
                AppLogger::class.java,
                Context::class.java
            )
            method.isAccessible = true
            // The static init(AppLogger, Context) is invoked with a null receiver; any failure,
            // including a missing method, is logged and not rethrown.
            method.invoke(null as Any?, this as AppLogger, context)
        } catch (th: Throwable) {
            logger.logNoLevelThrowableB("Initialize AppLogSecHelper failed", th)
        }
    }

    val isTrackerRunning: Boolean get() = this.tracker?.OooOOOO() == true

    val isConfigReady: Boolean get() = this.initConfig?.isReady() == true


    public fun startSimulator(visualizedParams: String?) {
        if (this.checkTrackerReady("startSimulator"))
            return

        val bdTracker = this.tracker
        // 关闭上次连接
        val obj = bdTracker!!.OooO00o_14
        if (obj != null)
            obj.closed = true

        // 获取 DomSender 类并做一些初始化操作
        val obj2: Class<*>? =
            Utils.findClass("com.bytedance.applog.picker.DomSender")
        if (obj2 != null) {
            try {
                // 保存 DOM 发送界面
                bdTracker.OooO00o_14 = obj2.getConstructor(
                    com.bytedance.bdtracker.OooO0O0_2::class.java,
                    String::class.java
                ).newInstance(
                    bdTracker,
                    visualizedParams
                ) as SimulatorSender
                // 发送
                bdTracker.OooO00o.sendMessage(
                    bdTracker.OooO00o.obtainMessage(
                        9,
                        bdTracker.OooO00o_14
                    )
                )
            } catch (th: Throwable) {
                bdTracker.OooO00o_21.logger.logNoLevelThrowableB(
                    "Start simulator failed.",
                    th
                )
            }
        }
    }

    public fun handleUris(par: Array<String>?) {
        if (par != null && par.isNotEmpty()) {
            for (param in par) {
            }

            // Before init the URIs are queued; afterwards any pending message 4 is dropped first,
            // so only the latest array waits on the handler.
            if (this.tracker == null) {
                preInitQueue.addUris(par)
            } else {
                val bdTracker = this.tracker
                val handler = bdTracker!!.OooO0O0_5
                handler.removeMessages(4)
                bdTracker.OooO0O0_5.obtainMessage(4, par).sendToTarget()
            }
        }
    }

    fun onEvent(key: String?, value: Bundle?, i: Int) {
        // An empty or null Bundle yields null params. The object is assigned before the loop, so
        // if a value fails to convert, the keys copied so far are still sent.
        var jSONObject: JSONObject? = null
        if (value != null) {
            try {
                if (!value.isEmpty) {
                    val jSONObject2 = JSONObject()
                    jSONObject = jSONObject2
                    for (str in value.keySet()) {
                        jSONObject2.put(str, value.get(str))
                    }
                }
            } catch (th: Throwable) {
                logger.logNoLevelThrowableB("Parse event params failed", th)
            }
        }
        sendEvent(key, jSONObject, i)
    }

    fun sendEvent(str: String?, jSONObject: JSONObject?, i: Int) {
        // Empty or null names are logged and dropped; nothing is queued or measured.
        if (TextUtils.isEmpty(str)) {
            logger.logNoLevel("event name is empty")
            return
        }
        logger.logTaggedNoLevelD(
            listOf("customEvent", "eventV3"),
            "event:{} type:{} params:{} ",
            str,
            i,
            jSONObject?.toString()
        )
        val startMs = SystemClock.elapsedRealtime()

        ParamLogger.logEvent(logger, str, jSONObject)

        // 创建事件
        val event = com.bytedance.bdtracker.OooO00o_2(
            this.appId,
            str,
            false,
            jSONObject?.toString(),
            i
        )

        this.dispatchEvent(event)


        //性能监控
        val monitor = this.monitor
        // Read after dispatch, so the duration covers building and dispatching; for example
        // startMs 1000 and 1003 now gives 3 ms.
        val did = deviceId2
        val startTimeMs = SystemClock.elapsedRealtime()
        val stat = ApiCallMetric()
        stat.name = "onEventV3"
        stat.duration = startTimeMs - startMs                  // 耗时（ms）
        if (monitor != null) {
            (monitor as MonitorImpl).record(stat)
        }

        if (monitor != null) {
            // The count metric uses the device id as its dimension, or "" if null; deviceId2
            // already gives "" when there is no tracker.
            val dimension: String = if (did == null) "" else did
            val dim = CountMetric(0L, dimension, 1L)
            (monitor as MonitorImpl).record(dim)
        }
    }

    fun dispatchEvent(event: BaseEvent?) {
        if (event == null) return
        // appId is overwritten with this instance's id, even for events built elsewhere.
        event.appId = appId
        // Before init the event waits in preInitQueue, which init passes to the tracker; in both
        // cases the debug event is posted.
        if (tracker == null) {
            preInitQueue.addEvent(event)
        } else {
            tracker!!.OooO0o0(event)
        }

        DebugEvents.postEvent("event_receive", event)
    }

    fun removeListener(sink: EventSink?) {
        val hub = eventListenerHub
        if (hub != null) {
            hub.remove(sink)
        }
    }

    fun isSimSerialAvailable(): Boolean {
        // False when the DataStore does not exist yet.
        return dataStore?.canReportPhoneDetail() == true
    }

    /**
     * @param param true: 禁止采集详细手机信息
     *              false：关闭禁止采集
     */
    public fun setForbidReportPhoneDetailInfo(param: Boolean) {
        if (checkDataStoreReady("setForbidReportPhoneDetailInfo")) {
            return
        }
        val forbidden = param
        val store: DataStore = this.dataStore!!
        store.forbidPhoneDetail = forbidden
        // When reporting is now disallowed, the stored SIM serial header is overwritten with null;
        // re-enabling does not restore it here.
        if (!store.canReportPhoneDetail()) {
            store.putHeader("sim_serial_number", null as String?)
        }
        DebugEvents.post("update_config", object : EventReporter.PayloadProvider {
            override fun build(): Any {
                val v = JSONObject()
                val c = JSONObject()
                try {
                    v.put("appId", appId)
                    c.put("禁止采集详细信息开关", forbidden)
                    v.put("config", c)
                } catch (e: Throwable) {
                }
                return v
            }
        })
    }

    fun setExternalAbVersion(abVersion: String?) {
        if (checkDataStoreReady("setExternalAbVersion")) {
            return
        }
        this.dataStore!!.setExternalAbVersion(abVersion)
    }

    fun setHeaderInfo(key: String?, value: Any?) {
        if (checkDataStoreReady("setHeaderInfo")) {
            return
        }
        // Empty keys are ignored, but a null value is passed through in a one-entry map.
        if (TextUtils.isEmpty(key)) {
            return
        }
        val v = HashMap<String, Any?>()
        v.put(key!!, value)
        ParamLogger.logHeaders(logger, v)
        val dataStore = this.dataStore
        if (dataStore != null) {
            dataStore.putHeaders(v)
        }
    }

    fun setRangersEventVerifyEnable(param: Boolean, str: String?) {
        if (this.checkTrackerReady("setRangersEventVerifyEnable")) return
        val bdTracker = this.tracker
        if (bdTracker == null) {
            return
        }
        // 通过 tracker 的 handler 发送开关与参数
        val handler = bdTracker.OooO00o
        // Any pending message 15 is removed first, so only the latest switch and parameter pair is
        // delivered.
        handler.removeMessages(15)
        val handler2 = bdTracker.OooO00o
        val objArr = arrayOfNulls<Any>(2)
        objArr[0] = param
        objArr[1] = str
        handler2.obtainMessage(15, objArr).sendToTarget()
    }


    override fun start() {
        if (this.checkTrackerReady("start"))
            return

        // Only the first call after a non-auto-start init acts; started is set before the tracker
        // call, and the tracker is only invoked if its own OooO0O0_4 flag is false.
        if (!started) {
            started = true
            val bdTracker = tracker!!
            if (!bdTracker.OooO0O0_4) {
                bdTracker.OooOOo0()
            }
        }
    }

    override fun addListener(listener: Consumer) {
        // Consumer listeners go into the shared ConsumerRegistry, not the per-instance hub used by
        // the EventSink overloads.
        ConsumerRegistry.add(listener)
    }

    override fun removeListener(listener: Consumer) {
        ConsumerRegistry.remove(listener)
    }

    override fun toString(): String {
        // The id shown is the shared counter's value at call time, not a value fixed when this
        // instance was built.
        return "AppLogInstance{id:" + sInstanceId.get() + ";appId:" + this.appId + "}@" + hashCode()
    }

    companion object {
        /**
         * Copy-on-write, so other threads can iterate the list while new instances add themselves.
         */
        val INSTANCES: MutableList<AppLogInstance> = CopyOnWriteArrayList()
        val sInstanceId: AtomicInteger = AtomicInteger(0)
    }

    @Volatile
    var tracker: com.bytedance.bdtracker.OooO0O0_2? = null

    @Volatile
    var instanceState: InstanceState? = null

    @Volatile
    var deviceManager: DeviceManager? = null

    @Volatile
    var dataStore: DataStore? = null

    @Volatile
    var environment: AppEnvironment? = null

    var eventListenerHub: ToastUtil? = null

    @Volatile
    var networkAdapter: NetworkAdapter? = null

    /** 缓存的 A/B 测试管理器，首次使用时创建默认实现 */
    @Volatile
    var cachedAbTestManager: NetworkTransport? = null

    val jsonCache: ConcurrentHashMap<String, JSONObject> = ConcurrentHashMap()
    val sessionTracker: SessionTracker = SessionTracker()

    val eventBuffer: EventBuffer = EventBuffer()
    val uriConfig: UriConfig = UriConfig()

    /** 初始化前事件队列 */
    val preInitQueue: PreInitQueue = PreInitQueue()

    val excludedClassHashes: MutableSet<Int> = HashSet()

    val registeredNames: MutableSet<String> = HashSet()
    val registeredClasses: MutableSet<Class<*>> = HashSet()
    val pluginsByName: MutableMap<String, DurationEvent> = ConcurrentHashMap()

    /**
     * 0 before init, 1 after a successful init; no other value is assigned here.
     */
    var initState: Int = 0

    /**
     * Empty until init passes validation; setDebug uses the empty value to skip its notification.
     */
    var appId: String = ""

    @Volatile
    var application: Application? = null

    @Volatile
    var started: Boolean = false

    @Volatile
    var sendEnabled: Boolean = false

    /** 加密开关，默认 true */
    @Volatile
    var encryptEnabled: Boolean = true

    var startTime: Long = 0

    @Volatile
    var initialized: Boolean = false

    /**
     * Read by syncUserIdAndAbVersion, which writes the id to the DataStore only when it is set.
     */
    val userIdHolder: ValueHolder<String> = ValueHolder<String>()

    val externalAbVersionHolder: ValueHolder<String> = ValueHolder<String>()

    val logger: Logger
    val sessionCallback: SessionCallback
    val headerProvider: HeaderProvider

    /**
     * Runs at construction, before init, so INSTANCES also contains instances whose init was
     * rejected.
     */
    init {
        sInstanceId.incrementAndGet()
        logger = LoggerBase()
        // The callback and provider get this instance; logger is assigned just before, and the
        // fields declared above are already initialized.
        sessionCallback = SessionCallback(this)
        headerProvider = HeaderProvider(this)
        INSTANCES.add(this)
    }
}
