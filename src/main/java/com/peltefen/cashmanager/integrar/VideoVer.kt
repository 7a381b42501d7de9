/*
 * Shows one media link full screen in a WebView, with the caller setting the companion field
 * linkVideo before starting the activity. onCreate dereferences that field with !!, so it must be
 * non-null by then. Image links, or any launch with imagerPegar set, load the URL directly. Every
 * other link is wrapped in an HTML5 video page that script starts playing once loading finishes.
 * The system bars are hidden whenever the window regains focus and shown again briefly after each
 * touch.
 */
package com.peltefen.cashmanager.integrar

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.peltefen.cashmanager.R

class VideoVer : AppCompatActivity() {

    private var html_file: String? = null
    private var webviw: WebView? = null

    /**
     * Hiding the bars again on each focus gain covers returns from dialogs or other apps, after
     * which the bars are visible again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting imagerPegar here limits its effect to a single launch, so the next launch
        // falls back to the extension checks unless it is set again.
        imagerPegar = null
        webviw!!.loadUrl("")

    }
    private fun hideSystemUI() {
        // The non-sticky immersive flag keeps the bars hidden until the user swipes, and the
        // LAYOUT flags let content sit under the bar areas so nothing shifts when they toggle.
        window.decorView.systemUiVisibility =(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
    }

    private fun showSystemUI() {
        // This keeps the same LAYOUT flags but drops the hide flags, so the bars appear over the
        // content without resizing it.
        window.decorView.systemUiVisibility =(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    @SuppressLint("SetJavaScriptEnabled", "WrongThread")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_ver)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        html_file =
                "<video controls autoplay loop  style='width:100%' id='video'><source type='video/mp4' src='${TextUtils.htmlEncode(linkVideo ?: "")}'></video>"


        val htmlPage = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'></head><body onload='myFunction()'>$html_file</body></html>"
        webviw = findViewById(R.id.mywebvideo)

        webviw!!.webChromeClient = WebChromeClient()

        webviw!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This calls play() again after load, for the case where the autoplay attribute
                // alone does not start the video.
                webviw!!.loadUrl("javascript:(function() { document.getElementById('video').play(); })()")
            }
            // On a load error the WebView stops, steps back if it can, and then shows the bundled
            // offline page from assets.
            override fun onReceivedError(webView: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                try {
                    webView.stopLoading()
                } catch (e: Exception) {
                }
                if (webView.canGoBack()) {
                    webView.goBack()
                }
                webView.loadUrl("file:///android_asset/internetoff.html")

                super.onReceivedError(webView, errorCode, description, failingUrl)
            }

        }
        val webSettings = webviw!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.minimumFontSize = 12
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.savePassword = true

        webSettings.setAppCacheEnabled(true)
        webSettings.setAppCachePath(this.cacheDir.path)
        webSettings.saveFormData = true

        webSettings.databaseEnabled = true

        webSettings.loadWithOverviewMode = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Cached copies are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        webviw!!.isScrollbarFadingEnabled = false
        webviw!!.isVerticalScrollBarEnabled = false
        webviw!!.isHorizontalScrollBarEnabled = false
        webviw!!.isVerticalScrollBarEnabled = false
        webviw!!.isHorizontalScrollBarEnabled = false
        webviw!!.settings.displayZoomControls = false
        // The listener ignores the URL the WebView passes in and hands linkVideo to any app that
        // handles ACTION_VIEW.
        webviw!!.setDownloadListener { _, _, _, _, _ ->
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(linkVideo)
            startActivity(i)
        }
        // contains is case-sensitive and matches anywhere, so "a/b.jpg" loads directly, "a/b.JPG"
        // and "clip.mp4" get the video page, and "x.png.mp4" loads directly.
        if (imagerPegar != null){
            webviw!!.loadUrl(linkVideo!!)
        }else if (linkVideo!!.contains(".png")) {
            webviw!!.loadUrl(linkVideo!!)
        } else if (linkVideo!!.contains(".jpeg")) {
            webviw!!.loadUrl(linkVideo!!)
        } else if (linkVideo!!.contains(".gif")) {
            webviw!!.loadUrl(linkVideo!!)
        } else if (linkVideo!!.contains(".jpg")) {
            webviw!!.loadUrl(linkVideo!!)
        } else {
            // Passing null as the encoding means the data is read as plain text, not base64.
            webviw!!.loadData(htmlPage, "text/html; charset='utf-8'", null)
        }

    }

    /**
     * Each touch shows the bars and posts another re-hide 5 seconds later, and none is cancelled,
     * so the bars hide 5 seconds after the first touch even if touches continue.
     */
    override fun onUserInteraction() {
        showSystemUI()

        // hide the system bars again after 5 seconds
        Handler().postDelayed({ hideSystemUI() }, 5000)

        super.onUserInteraction()
    }

    companion object {
        @JvmField var linkVideo: String? = null
        var imagerPegar: String? = null
    }
}
