/*
 * Shows the panel's api/sport.php page in a full-screen WebView with JavaScript and DOM storage
 * enabled and the screen kept awake. Page navigation goes through UrlOverrideWebViewClient, and
 * Back is handled by an ObserverHolder callback registered with this activity as its lifecycle
 * owner.
 */
package com.cydetec.app.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.catalog.CatalogCacheManager
import app.catalog.AppHelpers.hideSystemUi
import app.startup.FontScaleBaseActivity
import app.startup.ObserverHolder
import app.startup.UrlOverrideWebViewClient
import com.cydetec.app.R

class WebViewActivity : FontScaleBaseActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUi(this)
        setContentView(R.layout.activity_webview)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        webView = findViewById(R.id.sportsWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // The view is made non-focusable and non-clickable, so key focus does not move into the
        // page.
        webView.isFocusable = false
        webView.isFocusableInTouchMode = false
        webView.isClickable = false
        webView.webViewClient = UrlOverrideWebViewClient()
        webView.webChromeClient = WebChromeClient()
        
        // Trailing slashes are trimmed before one is added back, so a panel URL with or without a
        // final slash yields the same endpoint.
        val root = CatalogCacheManager.resolvePanelUrl(this).trimEnd('/')
        val url = (root + "/") + "api/sport.php"
        webView.loadUrl(url)
        onBackPressedDispatcher.addCallback(this, ObserverHolder(this, 2))
    }
}
