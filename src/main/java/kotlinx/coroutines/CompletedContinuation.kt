/*
 * Stores a continuation's final result together with its cancellation callbacks. The cause field
 * decides whether cancellation happened, and OooO0Oo hands each callback to the continuation.
 */
package kotlinx.coroutines

/**
 * Completed state of a cancellable continuation, holding its result and cancellation callbacks.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: OooOo00_2? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * True only when a cancel cause has been stored.
     */
    public fun OooO0OO(): Boolean = cancelCause != null

    /**
     * Passes cancelHandler first, then onCancellation, each with the same cause, and skips
     * whichever is null.
     */
    public fun OooO0Oo(cont: Oooo0_2<*>, cause: Throwable) {
        cancelHandler?.let { cont.OooOOO0(it, cause) }
        onCancellation?.let { cont.OooOOOO(it, cause) }
    }
}
