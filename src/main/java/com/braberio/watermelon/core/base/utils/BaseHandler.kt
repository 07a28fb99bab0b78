package com.braberio.watermelon.core.base.utils

import android.os.Handler
import android.os.Looper

/**
 * A Handler on the main looper; subclasses override handleMessage as needed.
 */
abstract class BaseHandler : Handler(Looper.getMainLooper())
