package app.storage

/**
 * A count under a dimension, for example the events sent per device id.
 */
class CountMetric(val value: Long, val dimension: String, val count: Long)
