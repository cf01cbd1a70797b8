/*
 * Shows a web page in an embedded WebView, with the title and address read from the intent. A
 * missing title leaves the title empty, and a missing address loads about:blank.
 */
package com.company.transport.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.bindTouchListener
import com.company.transport.R

/** Shows the page at the extra `webUrl` under the title `navTitle`. */
class WebActivity : AppCompatActivity(R.layout.activity_web) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tx_title).text = intent.getStringExtra("navTitle") ?: ""
        findViewById<View>(R.id.bn_back).bindTouchListener { finish() }
        val web = findViewById<WebView>(R.id.web_view)
        // With a WebViewClient set, links open inside this WebView rather than in an external
        // browser.
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("webUrl") ?: "about:blank")
    }
}
