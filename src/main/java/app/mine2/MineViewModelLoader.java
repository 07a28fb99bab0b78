package app.mine2;

import decoder.StringDecoder;

import provider.ValueProvider;

/**
 * 通过 StringDecoder 处理 MineFragmentViewModel 的类名
 */
public final class MineViewModelLoader implements ValueProvider {
    /**
     * Decodes again on every call; nothing is cached, so each call repeats the decode of the
     * className value.
     */
    public static String viewModelName() {
        return StringDecoder.decode(MineViewModelName.className());
    }
}
