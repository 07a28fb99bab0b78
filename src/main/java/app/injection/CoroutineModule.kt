package app.injection

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineModule {
    /**
     * The IO dispatcher the repositories run their flows on.
     */
    fun provideCoroutineScope(): CoroutineDispatcher = Dispatchers.IO
}
