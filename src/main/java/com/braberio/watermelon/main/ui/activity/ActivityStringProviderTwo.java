package com.braberio.watermelon.main.ui.activity;

import dagger.internal.Preconditions;

public final class ActivityStringProviderTwo
{
    /**
     * Checks the key for null on every call; nothing is cached here.
     */
    public static String resolve()
    {
        return Preconditions.checkNotNullFromProvides(StringKeys.key());
    }
}
