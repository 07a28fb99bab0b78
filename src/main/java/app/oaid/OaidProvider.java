package app.oaid;

import android.content.Context;

/**
 * OAID 获取。The vendor OAID services (MSA and the phone makers' ones) are not part of this build,
 * so every request ends in onFailure and callers fall back to their own id.
 */
public final class OaidProvider {

    public static void requestOaid(Context context, OaidCallback callback) {
        if (OaidSdkInitializer.application == null) {
            callback.onFailure(new IllegalStateException("OaidSdkInitializer.init was not called"));
            return;
        }
        callback.onFailure(new UnsupportedOperationException("No OAID provider in this build"));
    }
}
