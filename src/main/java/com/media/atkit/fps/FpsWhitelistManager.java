/*
 * Keeps a per-device frame-rate list fetched from three remote JSON arrays and cached in
 * SharedPreferences, so later lookups need no network. A caller must call init before
 * getFpsWhitelist, which either serves the merged cache or starts fetchFromServer. fetchFromServer
 * fires three parallel Volley requests whose callbacks all report to tryFinish, sharing one
 * counter and three result slots. Once all three have answered, mergeAndNotify merges the first
 * two lists (first source wins on a duplicate model), keeps the third list apart as high-refresh
 * data, and writes both through saveToCache. The synchronous lookups at the end read only those
 * cached strings.
 */
package com.media.atkit.fps;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class FpsWhitelistManager {
    /**
     * Lazily created by getInstance, so every caller shares the same queue, preferences and cache
     * keys.
     */
    private static FpsWhitelistManager instance;
    private RequestQueue requestQueue;
    private SharedPreferences preferences;
    /**
     * Serializes FpsConfig lists into the merged_fps_data and high_fps_data cache strings, which
     * parseFpsList reads back by the field names deviceModel and p_fps.
     */
    private Gson gson = new Gson();

    // pre_fps配置数据
    public static class FpsConfig {
        public String deviceModel;   // pre_fps使用deviceModel字段
        /**
         * Defaults to 60 when the remote entry has no p_fps key (see parseFpsJson).
         */
        public int p_fps;     // pre_fps使用p_fps字段

        public FpsConfig(String deviceModel, int p_fps) {
            this.deviceModel = deviceModel;
            this.p_fps = p_fps;
        }
    }

    // 获取pre_fps回调接口
    public interface FpsWhitelistCallback {
        void onSuccess(List<FpsConfig> configs);
        void onError(String error);
    }

    private FpsWhitelistManager() {}

    /**
     * Synchronized so two threads calling first at once cannot each build a separate instance.
     */
    public static synchronized FpsWhitelistManager getInstance() {
        if (instance == null) {
            instance = new FpsWhitelistManager();
        }
        return instance;
    }

    /**
     * Calling this again does nothing, because each field is set only while null. The queue is
     * built from the application context so it does not hold on to the caller's context.
     */
    public void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences("fps_whitelist_cache", Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取pre_fps、xpre_fps合并后的配置
     * @param callback 回调接口
     */
    public void getFpsWhitelist(FpsWhitelistCallback callback) {
        // Both fields are set only by init, so this guards every network and cache path below.
        if (requestQueue == null || preferences == null) {
            LogUtils.e("FpsWhitelistManager not initialized");
            if (callback != null) {
                callback.onError("FpsWhitelistManager not initialized");
            }
            return;
        }

        // 检查缓存是否在1天内
        long lastUpdateTime = preferences.getLong("last_update_time", 0);
        long currentTime = System.currentTimeMillis();
        long oneDayInMs = 24 * 60 * 60 * 1000; // 1天的毫秒数

        // With no stored timestamp the default 0 makes the difference huge, forcing a fetch.
        // Example: an update 23 hours ago gives 82,800,000 ms, which is under the 86,400,000 ms
        // limit, so the cache is used.
        if (currentTime - lastUpdateTime < oneDayInMs) {
            // 1天内，从缓存获取合并后的数据
            String mergedCachedData = preferences.getString("merged_fps_data", "");
            // An empty cache string, or a parse that throws, falls through to a server fetch even
            // inside the one-day window.
            if (!TextUtils.isEmpty(mergedCachedData)) {
                try {
                    List<FpsConfig> configs = parseFpsList(mergedCachedData);
                    if (callback != null) {
                        callback.onSuccess(configs);
                    }
                    LogUtils.d("使用缓存的FPS配置，共" + configs.size() + "条");
                    return;
                } catch (Exception e) {
                    LogUtils.e("解析缓存数据失败: " + e.getMessage());
                }
            }
        }

        // 缓存过期或不存在，从服务器获取所有数据
        fetchFromServer(callback);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Clearing removes last_update_time as well, so the next getFpsWhitelist call always goes
        // to the server.
        if (preferences != null) {
            preferences.edit().clear().apply();
            LogUtils.d("FPS配置缓存已清除");
        }
    }

    /**
     * 从服务器获取数据（pre_fps.json, xpre_fps.json, high_pre_fps.json）
     */
    private void fetchFromServer(FpsWhitelistCallback callback) {
        LogUtils.d("开始从服务器获取FPS配置");

        // 使用数组来在lambda中修改值
        final AtomicInteger completedRequests = new AtomicInteger(0);
        // One-element arrays act as mutable slots that the request lambdas can write to. A slot
        // stays null while its request is still pending or after it has failed.
        final String[] preResult = {null};  // pre_fps数据
        final String[] xpreResult = {null}; // xpre_fps数据
        final String[] highResult = {null}; // high_pre_fps数据
        final String[] errorResult = {null}; // 错误信息
        // Must equal the number of requests added below, or tryFinish would never reach its
        // completion branch.
        final int totalRequests = 3;

        // 请求pre_fps.json
        JsonArrayRequest preRequest = new JsonArrayRequest(Request.Method.GET, "https://sdk.fps-config.example/settings/Pre_set_fps/pre_fps.json", null,
                response -> {
                    preResult[0] = response.toString();
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                },
                error -> {
                    LogUtils.e("获取pre_fps.json失败: " + error.getMessage());
                    // Unlike the other two error handlers, this one overwrites errorResult without
                    // checking it. Example: if xpre fails first and pre fails next, the pre
                    // message is the one reported.
                    errorResult[0] = "获取pre_fps.json失败: " + error.getMessage();
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // 请求xpre_fps.json
        JsonArrayRequest xpreRequest = new JsonArrayRequest(Request.Method.GET, "https://sdk.fps-config.example/settings/Pre_set_fps/xpre_fps.json", null,
                response -> {
                    xpreResult[0] = response.toString();
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                },
                error -> {
                    LogUtils.e("获取xpre_fps.json失败: " + error.getMessage());
                    // Keeps the first stored message, so when several requests fail the callback
                    // reports one of them, not a concatenation.
                    if (errorResult[0] == null) {
                        errorResult[0] = "获取xpre_fps.json失败: " + error.getMessage();
                    }
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // 请求high_pre_fps.json
        JsonArrayRequest highRequest = new JsonArrayRequest(Request.Method.GET, "https://sdk.fps-config.example/settings/Pre_set_fps/high_pre_fps.json", null,
                response -> {
                    highResult[0] = response.toString();
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                },
                error -> {
                    LogUtils.e("获取high_pre_fps.json失败: " + error.getMessage());
                    if (errorResult[0] == null) {
                        errorResult[0] = "获取high_pre_fps.json失败: " + error.getMessage();
                    }
                    tryFinish(completedRequests, totalRequests, preResult, xpreResult, highResult, errorResult, callback);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // All three requests run in parallel and may finish in any order. The completion count,
        // not the order, decides when merging happens.
        requestQueue.add(preRequest);
        requestQueue.add(xpreRequest);
        requestQueue.add(highRequest);
    }

    private void tryFinish(AtomicInteger completedCount, int totalRequests,
                           String[] preResult, String[] xpreResult,
                           String[] highResult, String[] errorResult,
                           FpsWhitelistCallback callback) {
        // Each success or error callback increments the count exactly once, so only the third
        // reply sees completed == totalRequests and the outcome is delivered once.
        int completed = completedCount.incrementAndGet();
        if (completed == totalRequests) {
            // 所有请求都完成了
            if (preResult[0] != null || xpreResult[0] != null || highResult[0] != null) {
                // Merging goes ahead if at least one request succeeded. Example: only the high
                // list arrives, so the first two lists come from the stored raw copies, if any.
                mergeAndNotify(preResult[0], xpreResult[0], highResult[0], callback);
            } else {
                // 所有请求都失败了
                if (callback != null) {
                    // Reached only when all three requests failed. The generic text is used if no
                    // handler stored a message.
                    callback.onError(errorResult[0] != null ? errorResult[0] : "获取FPS配置失败");
                }
            }
        }
    }

    /**
     * 合并pre_fps、xpre_fps和high_pre_fps数据并通知回调
     */
    private void mergeAndNotify(String preData, String xpreData, String highData, FpsWhitelistCallback callback) {
        // Any exception while merging or notifying is turned into onError, so the caller always
        // gets exactly one of the two callbacks.
        try {
            List<FpsConfig> mergedConfigs = new ArrayList<>();
            // Holds the device models already added. This makes the first occurrence win both
            // inside a list and across the two lists.
            Set<String> deviceModels = new HashSet<>(); // 用于去重

            // 解析pre_fps数据
            String preSource = !TextUtils.isEmpty(preData) ? preData : preferences.getString("pre_fps_data", "");
            // When the fresh pre data is missing, the raw copy stored by an earlier run is used,
            // so one failed request does not empty the merged list.
            if (!TextUtils.isEmpty(preSource)) {
                List<FpsConfig> preConfigs = parseFpsJson(preSource);
                for (FpsConfig config : preConfigs) {
                    // The pre list is merged first, so its entries take priority. Example: pre has
                    // ModelA at 30 and xpre has ModelA at 45; the result keeps 30.
                    if (!deviceModels.contains(config.deviceModel)) {
                        mergedConfigs.add(config);
                        deviceModels.add(config.deviceModel);
                    }
                }
                LogUtils.d("解析pre_fps数据，获得" + preConfigs.size() + "条配置");
            }

            // 解析xpre_fps数据（去重）
            String xpreSource = !TextUtils.isEmpty(xpreData) ? xpreData : preferences.getString("xpre_fps_data", "");
            if (!TextUtils.isEmpty(xpreSource)) {
                List<FpsConfig> xpreConfigs = parseFpsJson(xpreSource);
                int duplicateCount = 0;
                for (FpsConfig config : xpreConfigs) {
                    if (!deviceModels.contains(config.deviceModel)) {
                        mergedConfigs.add(config);
                        deviceModels.add(config.deviceModel);
                    } else {
                        // Counted only for the log line below. The xpre entry is dropped.
                        duplicateCount++;
                    }
                }
                LogUtils.d("解析xpre_fps数据，获得" + xpreConfigs.size() + "条配置，去重" + duplicateCount + "条");
            }

            // 解析high_pre_fps数据（单独存储）
            List<FpsConfig> highConfigs = new ArrayList<>();
            // The high list has no stored fallback. When its request failed it stays empty here,
            // and null is passed to saveToCache so the existing high_fps_data entry is left as it
            // was.
            if (!TextUtils.isEmpty(highData)) {
                highConfigs = parseFpsJson(highData);
                LogUtils.d("解析high_fps数据，获得" + highConfigs.size() + "条高刷配置");
            }

            // 缓存数据
            saveToCache(preData, xpreData, mergedConfigs, highData != null ? highConfigs : null);

            // Only the merged list goes to the callback. The high list is reachable only through
            // isHighFpsDevice and getHighFpsForDevice.
            LogUtils.d("FPS配置获取完成，限帧" + mergedConfigs.size() + "条，高刷" + highConfigs.size() + "条");

            if (callback != null) {
                callback.onSuccess(mergedConfigs);
            }

        } catch (Exception e) {
            LogUtils.e("处理FPS数据失败: " + e.getMessage());
            if (callback != null) {
                callback.onError("处理FPS数据失败: " + e.getMessage());
            }
        }
    }

    /**
     * 解析FPS JSON数据为配置列表（pre_fps格式）
     */
    private List<FpsConfig> parseFpsJson(String jsonString) {
        // Lenient: a non-array root gives an empty list, non-object elements and entries without
        // deviceModel are skipped, and on a parse error the entries collected so far are returned.
        List<FpsConfig> configs = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            JsonElement root = parser.parse(jsonString);

            if (root.isJsonArray()) {
                JsonArray jsonArray = root.getAsJsonArray();

                for (JsonElement element : jsonArray) {
                    if (element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String deviceModel = "";
                        // Used when an entry has no p_fps key.
                        int p_fps = 60;

                        if (jsonObject.has("deviceModel")) {
                            deviceModel = jsonObject.get("deviceModel").getAsString();
                        }

                        if (jsonObject.has("p_fps")) {
                            p_fps = jsonObject.get("p_fps").getAsInt();
                        }

                        // A blank model cannot be matched and would collide in the dedup set, so
                        // it is dropped.
                        if (!TextUtils.isEmpty(deviceModel)) {
                            configs.add(new FpsConfig(deviceModel, p_fps));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("解析FPS数据JSON失败: " + e.getMessage());
        }
        return configs;
    }

    /**
     * 保存FPS配置到缓存
     */
    private void saveToCache(String preData, String xpreData, List<FpsConfig> mergedConfigs, List<FpsConfig> highConfigs) {
        try {
            // All puts go into one editor and one apply, so the raw copies, merged list, high list
            // and timestamp are written together.
            SharedPreferences.Editor editor = preferences.edit();

            // 保存原始数据
            if (!TextUtils.isEmpty(preData)) {
                // Raw copies are written only when present, so a failed request keeps the previous
                // raw copy. mergeAndNotify reads these keys back when a request fails.
                editor.putString("pre_fps_data", preData);
            }
            if (!TextUtils.isEmpty(xpreData)) {
                editor.putString("xpre_fps_data", xpreData);
            }

            // 保存合并后的数据（pre_fps + xpre_fps）
            editor.putString("merged_fps_data", gson.toJson(mergedConfigs));

            // 保存high_pre_fps数据
            if (highConfigs != null) {
                // With null, the high_fps_data key is not touched, keeping the previous high list.
                editor.putString("high_fps_data", gson.toJson(highConfigs));
            }

            // 保存更新时间
            if (!TextUtils.isEmpty(preData) && !TextUtils.isEmpty(xpreData) && highConfigs != null) {
                // The timestamp moves only after all three sources arrived. A partial success is
                // still cached, but the next getFpsWhitelist call fetches again.
                editor.putLong("last_update_time", System.currentTimeMillis());
            }

            editor.apply();
            LogUtils.d("FPS配置已缓存");
        } catch (Exception e) {
            LogUtils.e("缓存FPS数据失败: " + e.getMessage());
        }
    }

    /**
     * 解析FPS JSON数组字符串
     */
    private List<FpsConfig> parseFpsList(String jsonString) {
        // Strict, unlike parseFpsJson: every element must be an object with both keys. A single
        // bad element throws, is caught below, and the whole result becomes an empty list.
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(jsonString);

            if (element.isJsonArray()) {
                JsonArray jsonArray = element.getAsJsonArray();
                List<FpsConfig> configs = new ArrayList<>();

                for (JsonElement jsonElement : jsonArray) {
                    // getAsJsonObject throws for a non-object element, and a missing key makes get
                    // return null, so the next call throws too.
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    String deviceModel = jsonObject.get("deviceModel").getAsString();
                    int p_fps = jsonObject.get("p_fps").getAsInt();
                    configs.add(new FpsConfig(deviceModel, p_fps));
                }

                return configs;
            }
        } catch (Exception e) {
            LogUtils.e("解析缓存数据失败: " + e.getMessage());
        }

        return new ArrayList<>();
    }

    /**
     * 检查设备是否在FPS配置列表中（合并后的配置）
     * @param deviceModel 设备型号
     * @return 是否匹配
     */
    public boolean isDeviceMatched(String deviceModel) {
        // Reads only the cache, with no expiry check and no fetch, so it returns false until a
        // fetch has stored merged_fps_data.
        String cachedData = preferences.getString("merged_fps_data", "");
        if (!TextUtils.isEmpty(cachedData)) {
            try {
                List<FpsConfig> configs = parseFpsList(cachedData);
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("获取设备FPS配置失败: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 获取设备的目标FPS（从pre_fps和xpre_fps配置中）
     * @param deviceModel 设备型号
     * @return 目标FPS，如果未找到返回默认值60
     */
    public int getFpsForDevice(String deviceModel) {
        // The lookup is linear over the merged list, which holds at most one entry per model
        // because of the dedup in mergeAndNotify.
        String cachedData = preferences.getString("merged_fps_data", "");
        if (!TextUtils.isEmpty(cachedData)) {
            try {
                List<FpsConfig> configs = parseFpsList(cachedData);
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        return config.p_fps;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("获取设备FPS配置失败: " + e.getMessage());
            }
        }
        // The same 60 as the parseFpsJson default, so a model not in the list and a listed model
        // without p_fps both give 60.
        return 60; // 默认60
    }

    /**
     * 获取指定设备的配置
     * @param deviceModel 设备型号
     * @param callback 回调接口
     */
    public void getFpsConfigForDevice(String deviceModel, FpsWhitelistCallback callback) {
        // Goes through getFpsWhitelist, so it follows the same cache-or-fetch rules and may answer
        // asynchronously.
        getFpsWhitelist(new FpsWhitelistCallback() {
            @Override
            public void onSuccess(List<FpsConfig> configs) {
                List<FpsConfig> filteredConfigs = new ArrayList<>();
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        filteredConfigs.add(config);
                        // Stops at the first match, so the result has one element, or none when
                        // the model is absent. A missing model still gives onSuccess, not onError.
                        break;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(filteredConfigs);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 检查设备是否在高刷配置列表中
     * @param deviceModel 设备型号
     * @return 是否在高刷配置中
     */
    public boolean isHighFpsDevice(String deviceModel) {
        // Returns false without reading when init has not run or the model is empty.
        if (preferences == null || TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        String cachedData = preferences.getString("high_fps_data", "");
        if (!TextUtils.isEmpty(cachedData)) {
            try {
                List<FpsConfig> configs = parseFpsList(cachedData);
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("获取高刷设备配置失败: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * 获取设备的高刷模式FPS（从high_pre_fps配置中）
     * @param deviceModel 设备型号
     * @return 高刷模式FPS，如果未找到返回0
     */
    public int getHighFpsForDevice(String deviceModel) {
        // 0 means no high-refresh setting, both for unknown models and when init has not run. This
        // differs from the default 60 in getFpsForDevice.
        if (preferences == null || TextUtils.isEmpty(deviceModel)) {
            return 0;
        }
        String cachedData = preferences.getString("high_fps_data", "");
        if (!TextUtils.isEmpty(cachedData)) {
            try {
                List<FpsConfig> configs = parseFpsList(cachedData);
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        return config.p_fps;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("获取高刷设备FPS失败: " + e.getMessage());
            }
        }
        return 0;
    }
}
