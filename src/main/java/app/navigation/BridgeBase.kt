/*
 * Base whose execute, cancel and onMessage each throw NullPointerException unless overridden.
 */
package app.navigation

open class Bridge {

    open fun execute() {
        throw NullPointerException()
    }

    open fun cancel() {
        throw NullPointerException()
    }

    open fun onMessage(message: String) {
        throw NullPointerException()
    }
}
