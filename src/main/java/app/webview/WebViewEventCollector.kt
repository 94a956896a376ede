/*
 * Sends each event of the controller's shared flow to a TaggedFlowCollector for one WebView, never
 * returning normally.
 */
package app.webview

import android.webkit.WebView

import app.ui.flow.TaggedFlowCollector

class WebViewEventCollector(private val controller: WebViewController, private val view: WebView) {
    suspend fun collect(): Nothing {
        controller.events.collect(TaggedFlowCollector(view, 3))
    }
}
