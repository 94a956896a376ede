package loaders;

import android.webkit.WebView;

import com.renlario.renlario.activities.LegalInformationActivity;

import app.callbacks2.BaseLocationActivity;

/**
 * Posted with a delay after the bundled legal text is loaded (type 8): appends the app's version
 * code to the page through its appendText script.
 */
public final class DelayedWebLoader implements Runnable {
    public final int type;
    public final Object extra;
    public final Object payload;

    /**
     * The argument order is extra, payload, type, unlike the field order.
     */
    public DelayedWebLoader(Object extra, Object payload, int type) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Must run after the page has loaded, since appendText comes from the page's script. The
     * payload must be a WebView and the extra a LegalInformationActivity.
     */
    @Override
    public final void run() {
        ((WebView) this.payload).loadUrl("javascript:appendText('<b>Pelmora Version: " + BaseLocationActivity.getVersionCode(((LegalInformationActivity) this.extra).getApplicationContext()) + "</b>');");
    }
}
