package com.braberio.watermelon.main.ui.activity.message;

import decoding.StringDecoder;

import providers.ValueProvider;

public final class MessageStringProvider implements ValueProvider
{
    /**
     * Decodes the key on every call; nothing is cached here.
     */
    public static String resolve()
    {
        return StringDecoder.decode(MessageKeys.key());
    }
}
