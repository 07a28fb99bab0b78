/*
 * Maps a DDL failure reason to a message. A null reason gets a default, and "success" is reported
 * as empty response data.
 */
package app.storage

object DdlErrorMapper : (String?) -> String {
    override fun invoke(reason: String?): String {
        if (reason == null) return "DDL failed"
        return when (reason) {
            "success" -> "DDL response data empty"
            else -> reason
        }
    }
}
