package webclients;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlario.renlario.activities.LegalInformationActivity;

/**
 * Web view client of the legal text (kind 1): a tapped link opens in the browser, so the legal
 * text stays on screen.
 */
public final class LegalWebViewClient extends WebViewClient {
    public final LegalInformationActivity activity;
    public final int kind;

    public LegalWebViewClient(LegalInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true keeps the web view from loading the URL itself. Every tapped link goes to
        // an ACTION_VIEW intent instead.
        return true;
    }
}
