/*
 * Plays a YouTube page in a WebView inside the app. start passes the URL as an extra. onViewReady
 * wires the back button, turns on JavaScript and loads that URL.
 */
package net.fenvizo.favorapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import net.fenvizo.favorapp.R
import net.fenvizo.favorapp.base.BaseActivity

/**
 * Plays a YouTube video: its page in a web view.
 */
class YoutubePlayerActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_youtube_player
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        super.onViewReady(savedInstanceState, intent)
        findViewById<android.view.View>(androidx.camera.view.R.id.back).setOnClickListener { finish() }
        val web = findViewById<WebView>(R.id.youtubeWebView)
        // JavaScript is turned on because the player page needs it to play.
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps navigation inside this view instead of handing it to a
        // browser.
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, YoutubePlayerActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }
}
