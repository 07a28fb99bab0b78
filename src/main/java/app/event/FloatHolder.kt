/*
 * Mutable box holding a single float value that starts at zero.
 */
package app.event

class FloatHolder {
    var value = 0f
}
