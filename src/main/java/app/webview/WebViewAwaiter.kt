package app.webview

import android.webkit.WebView

import androidx.compose.runtime.MutableState

class WebViewAwaiter(
    private val controller: WebViewController,
    private val webViewState: MutableState<WebView?>
) {

    /**
     * Handles the controller's events for the current [WebView], if one is set.
     */
    suspend fun await() {
        // Returns at once with no WebView; otherwise suspends until cancelled.
        webViewState.value?.let { controller.attachWebView(it) }
    }
}
