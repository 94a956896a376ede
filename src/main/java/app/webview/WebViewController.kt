package app.webview

import android.webkit.WebView

import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Holds a shared flow of events that is collected for a [WebView] on the main thread,
 * plus two boolean states.
 */
class WebViewController(
    coroutineScope: CoroutineScope
) {
    private val loading = mutableStateOf(false)

    private val _visible = mutableStateOf(false)

    /**
     * With default settings there is no replay or buffer, so events emitted while nothing collects
     * are dropped.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * Collects [events] for the given [WebView] on the main dispatcher; never returns normally.
     */
    suspend fun attachWebView(webView: WebView): Nothing {
        // WebView must only be used on the main thread.
        withContext(Dispatchers.Main) {
            WebViewEventCollector(this@WebViewController, webView).collect()
        }
    }
}
