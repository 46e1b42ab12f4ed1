package com.ralranix.agri.auth.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.auth.ui.WabChromeClient
import app.auth.ui.WabWebViewClient
import app.resources5.R
import app.resources5.ViewIds
import com.ralranix.agri.base.BaseActivity

/**
 * Shows a web page (agreement, privacy policy) with its title in the top bar.
 */
class WabActivity : BaseActivity() {

    private val viewCache = HashMap<Int, View?>()

    override fun getLayoutId(): Int = R.layout.auth_activity_wab

    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun initViews(savedInstanceState: Bundle?) {
        val webView = findViewCached(ViewIds.web) as WebView
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WabChromeClient(this)
        webView.webViewClient = WabWebViewClient(this)
        findViewCached(ViewIds.topBar_back)?.setOnClickListener { finish() }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, WabActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
