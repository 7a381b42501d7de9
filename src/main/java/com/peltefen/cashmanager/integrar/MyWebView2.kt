package com.peltefen.cashmanager.integrar

import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.webkit.WebView
import com.peltefen.cashmanager.R

/**
 * The page view of a post (R.id.webrstapp), where FeedsAdapter opens a video link that is neither
 * YouTube nor an uploaded video.
 */
class MyWebView2 {

    /**
     * Binds the shared webrstapp to this view, so later loads elsewhere reach the page shown in
     * this post.
     */
    fun runWebView(context: Context, view: View) {
        webrstapp = view.findViewById(R.id.webrstapp)
        webrstapp!!.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps followed links inside this view instead of a browser.
        webrstapp!!.webViewClient = WebViewClient()
        webrstapp!!.settings.javaScriptEnabled = true
        webrstapp!!.settings.domStorageEnabled = true
    }

    companion object {
        var webrstapp: WebView? = null
    }
}
