/*
 * Counts down from total to 0, emitting one value per second, inside the given scope; the returned
 * Job can be cancelled to stop it. The timing runs on Dispatchers.IO. onStart, onTick and onFinish
 * run downstream of flowOn, so they use the scope's dispatcher, and onFinish also fires on
 * cancellation.
 */
package com.braberio.watermelon.core.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 倒计时协程封装
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {

    fun countDownFlow(total: Int) = flow {
        // The delay follows each value, so onFinish comes about one second after the 0 tick. A
        // negative total emits nothing and finishes at once.
        for (i in total downTo 0) { // total=5 → 5→0
            emit(i)
            delay(1000L)
        }
    }

    return countDownFlow(total)
        .flowOn(Dispatchers.IO)
        .onStart {
            onStart?.invoke()
        }
        .onCompletion {
            onFinish?.invoke()
        }
        .onEach {
            onTick.invoke(it)
        }
        .launchIn(scope)
}
