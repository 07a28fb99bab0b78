package com.braberio.watermelon.main.ui.activity;

import decoding.StringDecoder;

import providers.ValueProvider;

public final class ActivityStringProviderTwo implements ValueProvider
{
    /**
     * Decodes the key on every call; nothing is cached here.
     */
    public static String resolve()
    {
        return StringDecoder.decode(StringKeys.key());
    }
}
