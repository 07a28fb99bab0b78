/*
 * Builds an X5 WebView in code, adds it to the binding's container and loads the web_url argument
 * set by newInstance. Page JavaScript reaches the app through the bridge named android. Each
 * bridge call is posted to the WebView's thread and forwarded to the listener set by setListener.
 * Back presses step through page history while there is any, and the WebView is paused, resumed
 * and destroyed along with the fragment's view.
 */
package com.braberio.watermelon.main.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.braberio.watermelon.core.res.databinding.FragmentWebBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 网页：在 X5 WebView 中打开 web_url，页面内的跳转留在本页，返回键先后退网页历史
 */
class WebFragment : Hilt_WebFragment<FragmentWebBinding>() {

    companion object {
        /**
         * The URL goes into the arguments bundle, which survives recreation, and initView reads it
         * from there.
         */
        fun newInstance(url: String, webFrom: Int = -1): WebFragment =
            WebFragment().apply { arguments = bundleOf("web_url" to url, "web_from" to webFrom) }
    }

    /** What the page asks of the app through the "android" JavaScript object. */
    interface WebListener {
        fun onCancel()
        fun onInfo(info: String)
        fun onExecute()
    }

    private var webView: WebView? = null
    private var listener: WebListener? = null

    /**
     * Only one listener is held, so a later call replaces it. Bridge calls made while none is set
     * are dropped.
     */
    fun setListener(listener: WebListener) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val web = WebView(requireContext())
        web.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        web.webViewClient = WebViewClient()
        // Exposes PageBridge to page scripts as window.android. Scripts can call it because
        // JavaScript is enabled above.
        web.addJavascriptInterface(PageBridge(), "android")
        binding.webContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.webContainer.addView(web)
        webView = web

        // Tied to viewLifecycleOwner so it goes away with the WebView. It returns true after
        // stepping back in history and false when there is nothing to go back to.
        addBackPressCallback(viewLifecycleOwner) {
            if (web.canGoBack()) {
                web.goBack()
                true
            } else {
                false
            }
        }
        // A missing or empty URL leaves the WebView blank.
        arguments?.getString("web_url")?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(it) }
    }

    // Called by the page on a JavaScript thread, so each call is handed to the main thread.
    private inner class PageBridge {
        @JavascriptInterface
        fun cancel() = post { it.onCancel() }

        @JavascriptInterface
        fun onMessage(message: String) = post { it.onInfo(message) }

        @JavascriptInterface
        fun execute() = post { it.onExecute() }

        private fun post(call: (WebListener) -> Unit) {
            // A call arriving after onDestroyView has cleared webView is dropped, and so is one
            // that finds no listener when it runs.
            webView?.post { listener?.let(call) }
        }
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * The WebView is removed from the container before it is destroyed. Clearing the field makes
     * later bridge posts and pause or resume calls do nothing.
     */
    override fun onDestroyView() {
        webView?.let {
            binding.webContainer.removeView(it)
            it.stopLoading()
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
