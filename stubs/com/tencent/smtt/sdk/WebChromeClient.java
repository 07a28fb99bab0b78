// Stand-in for the X5 web core (tbssdk), whose set-up reaches outside hosts: its WebChromeClient is the system one.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
