package com.braberio.watermelon.main.ui.activity.message;

import dagger.internal.Preconditions;

public final class MessageStringProvider
{
    /**
     * Checks the key for null on every call; nothing is cached here.
     */
    public static String resolve()
    {
        return Preconditions.checkNotNullFromProvides(MessageKeys.key());
    }
}
