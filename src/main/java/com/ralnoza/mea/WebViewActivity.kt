/*
 * Opens a web page named by an intent extra, with the title from a second extra and a back button
 * that finishes the screen. The base context is wrapped by LocaleUtils before anything else runs.
 */
package com.ralnoza.mea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.utils.LocaleUtils

/**
 * Shows a web page (terms, policies, tickets, external links) under a title bar.
 */
class WebViewActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before attachment so that this screen's resources come from the
        // context LocaleUtils returns.
        super.attachBaseContext(LocaleUtils.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.back_btn).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // With a client set, links the page follows load inside this WebView instead of being
        // handed to another app.
        webView.webViewClient = WebViewClient()
        // With no url extra, nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context?, url: String, title: String?) {
            // A null context starts nothing, and no error is raised.
            context?.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
