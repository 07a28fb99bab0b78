package app.storage

/**
 * A value with a flag telling whether it was ever set, so a set null differs from no value.
 */
class ValueHolder<T> {
    var isSet: Boolean = false
        private set

    var value: T? = null
        set(v) {
            field = v
            isSet = true
        }
}
