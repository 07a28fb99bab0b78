/*
 * Holds a mutable integer count that starts at zero.
 */
package app.event

/**
 * 描述：计数器
 */
class Counter {
    var count: Int = 0
}
