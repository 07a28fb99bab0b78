// Stand-in for the X5 web core (tbssdk), whose set-up reaches outside hosts: the error members this app reads.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
