// Stand-in for the X5 web core (tbssdk), whose set-up reaches outside hosts: the request members this app reads.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
