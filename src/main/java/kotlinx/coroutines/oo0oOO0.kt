/*
 * JvmName compiles these top-level functions into a class named oo0oOO0, so Java callers see them
 * as its static methods. They keep no state and return exactly what o00O returns.
 */
@file:JvmName("oo0oOO0")

package kotlinx.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.OooOO0O_2

// Static entry points that forward to o00O.

fun OooO00o(job: o00O0OO0_2?): o0OO00O_2 = o00O.OooO00o(job)

fun OooO0O0(job: o00O0OO0_2?, mask: Int, marker: Any?): o0OO00O_2 = o00O.OooO0O0(job, mask, marker)

fun OooO0OO(context: OooOO0O_2, cause: CancellationException?) {
    o00O.OooO0OO(context, cause)
}

/**
 * Mask and marker go through unchanged, with no checks here.
 */
fun OooO0Oo(context: OooOO0O_2, cause: CancellationException?, mask: Int, marker: Any?) {
    o00O.OooO0Oo(context, cause, mask, marker)
}

fun OooO0o(context: OooOO0O_2) {
    o00O.OooO0o(context)
}

fun OooO0o0(job: o00O0OO0_2, handle: o000O_2): o000O_2 = o00O.OooO0o0(job, handle)

fun OooO0oO(job: o00O0OO0_2) {
    o00O.OooO0oO(job)
}

/**
 * The context is forwarded as given, and the result comes straight from o00O.
 */
fun OooO0oo(context: OooOO0O_2): o00O0OO0_2 = o00O.OooO0oo(context)
