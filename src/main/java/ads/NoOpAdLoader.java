package ads;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbfp;
import com.google.android.gms.internal.ads.zzbfs;
import com.google.android.gms.internal.ads.zzbfv;
import com.google.android.gms.internal.ads.zzbfy;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzbgf;
import com.google.android.gms.internal.ads.zzbkr;
import com.google.android.gms.internal.ads.zzbla;

/**
 * Ad loader builder that silently discards every option and listener except the ad listener, which
 * setAdListener keeps in a public field. buildAdLoader hands the builder itself to
 * AdLoaderBuilderImpl. Callers that set native options, sizes or click listeners here get no
 * effect from them.
 */
public final class NoOpAdLoader extends AdLoaderBuilderBase { // NoOpAdLoader inherits from AdLoaderBuilderBase

    /**
     * Null until setAdListener is called, and each later call replaces the earlier value.
     */
    public AdListener _listener;

    @Override
    public final AdLoader buildAdLoader() {
        // Each call creates a new loader, and every loader built this way receives the same
        // builder instance.
        AdLoaderBuilderImpl adLoader = new AdLoaderBuilderImpl(this);
        return adLoader;
    }

    @Override
    public final void setNativeAdOptions(zzbfp options) {
        // No op
    }

    @Override
    public final void setNativeAdListener(zzbfs listener) {
        // No op
    }

    @Override
    public final void setContentAdListener(String key, zzbfy contentAdListener, zzbfv unifiedNativeAdListener) {
        // No op
    }

    @Override
    public final void setAdListenerForApp(zzbla listener) {
        // No op
    }

    @Override
    public final void setAdLoaderOptions(zzbgc options, zzq something) {
        // No op
    }

    @Override
    public final void setAdSizeListener(zzbgf listener) {
        // No op
    }

    @Override
    public final void setAdListener(AdListener listener) {
        // There is no null check, so passing null clears the stored listener.
        this._listener = listener;
    }

    @Override
    public final void setAdManagerOptions(AdManagerAdViewOptions options) {
        // No op
    }

    @Override
    public final void setOnCustomClickListener(zzbkr listener) {
        // No op
    }

    @Override
    public final void setOnCustomTemplateListener(zzbef listener) {
        // No op
    }

    @Override
    public final void setPublisherOptions(PublisherAdViewOptions options) {
        // No op
    }

    /**
     * Like every setter here except setAdListener, the argument is ignored.
     */
    @Override
    public final void setAdRequestListener(AdRequestListener listener) {
        // No op
    }


}
