package app.webview

import android.webkit.WebView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import app.ui.snapshot.SnapshotReader
import app.ui.state.StateCollector

class WebViewStateCollector(private val webViewState: MutableState<WebView?>, private val source: WebViewSource) {

    // Does nothing while no WebView is set; otherwise collects the source's snapshot values.
    suspend fun collect() {
        // Checked only once, so a WebView set after this call starts is never collected.
        webViewState.value ?: return

        snapshotFlow(SnapshotReader(source, 8)).collect(StateCollector(webViewState, 2))
    }
}
