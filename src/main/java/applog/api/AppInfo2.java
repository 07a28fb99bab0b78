/*
 * Carries a set of app identity strings (name, version, channel, region, ids, url, path, tags,
 * token) built through the nested Builder: callers fill Builder fields by chained setters or by
 * direct assignment, then build() hands the Builder to the private constructor, which copies them
 * into a new AppInfo2. fromId is a second way in that passes the lookup to AppInfoProvider. Every
 * field on both classes is public and non-final, so a built instance can still be changed after
 * build().
 */
package applog.api;

import app.provider.AppInfoProvider;

public class AppInfo2 {
    /**
     * token has no getter and no Builder setter; it is filled only from Builder.token, which must
     * be assigned directly, and can be read only as this public field.
     */
    public   String token ;
    public   String appName ;
    public  String version ;
    public  String channel ;
    public  String region ;
    public  String uuid ;
    public  String deviceId ;
    public  String url ;
    public  String appId ;
    public  String[] tags ;

    public String path;

    /**
     * Copies each of the eleven Builder fields by reference; the tags array is not cloned, so the
     * built object and its Builder share one array, and a change to its elements shows through
     * both.
     */
    private AppInfo2(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.channel = builder.channel;
        this.tags = builder.tags;
        this.path = builder.path;
        this.version = builder.version;
        this.url = builder.url;
        this.uuid = builder.uuid;
        this.deviceId = builder.deviceId;
        this.region = builder.region;
        this.token = builder.token;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUrl() {
        return url;
    }

    public String getAppId() {
        return appId;
    }

    public String[] getTags() {
        return tags;
    }

    public String getPath() {
        return path;
    }


    /**
     * Returns whatever AppInfoProvider.fromId yields for the id, with no checks or defaults added
     * here.
     */
    public static AppInfo2 fromId(int accountId) {
        return AppInfoProvider.fromId(accountId);
    }

    public static class Builder {

        public String deviceId;
        public String url;
        public String appId;
        public String appName;
        public String channel;
        public String[] tags;
        public String path;
        public String version;
        /**
         * uuid, like token, has no setter method and is set only by assigning this field.
         */
        public String uuid;
        public String region;
        public String token;

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        /**
         * Each call makes a fresh AppInfo2 from the Builder's current values, so one Builder can
         * yield several instances, and setters called afterwards leave instances already built
         * unchanged, apart from the shared tags array.
         */
        public AppInfo2 build() {
            return new AppInfo2(this);
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setVersion(String appVersion) {
            this.version = appVersion;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }
    }
}
