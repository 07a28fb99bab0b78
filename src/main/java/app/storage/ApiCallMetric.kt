package app.storage

/**
 * How long one API call took, in milliseconds.
 */
class ApiCallMetric {
    var name: String? = null
    var duration: Long = 0
}
