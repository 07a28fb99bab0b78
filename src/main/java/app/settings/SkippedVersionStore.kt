/*
 * Keeps the set of version names to skip, reading an empty set when none is stored.
 */
package app.settings

import com.tencent.mmkv.MMKV

object SkippedVersionStore {
    fun getSkipVersions(): Set<String> {
        return MMKV.defaultMMKV().getStringSet("skipVersion", mutableSetOf()) ?: mutableSetOf()
    }

    fun addSkipVersion(skipVersionName: String) {
        val kv = MMKV.defaultMMKV()
        // Read-modify-write: adding a name that is already present leaves the set unchanged, and
        // with a null set nothing is added.
        val skipVersions = kv.getStringSet("skipVersion", mutableSetOf())
        skipVersions?.add(skipVersionName)
        kv.putStringSet("skipVersion", skipVersions)
    }
}
