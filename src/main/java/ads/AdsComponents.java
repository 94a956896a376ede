/*
 * Holds eight untyped slots, alpha through theta, and each constructor fills them for a different
 * purpose. Uses include calendar styling values read from the theme, provider graphs built over
 * several modules, plain argument bundles for ads and checkout, and self-referencing component
 * holders. Code that reads a slot must know which constructor built the instance before casting
 * it, and slots a constructor leaves alone stay null. The static sendNoAdsFallback helper reports
 * a fallback event through the shared objects in AdsGlobals.INSTANCE, and AdsGlobals builds its
 * own instance with the seven-argument ads constructor.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbgq;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzbzx;
import com.renlario.renlario.R;
import com.stripe.android.model.StripeIntent;

import app.dispatch2.DispatchHandler;
import startup.ProviderFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import flow.FlowState;

/**
 * Each field's meaning depends entirely on the constructor used. Casting a slot filled by a
 * different constructor throws ClassCastException at the point of use.
 */
public final class AdsComponents {
    public Object alpha;
    public Object eta;
    public Object beta;
    public Object gamma;
    public Object delta;
    public Object epsilon;
    public Object zeta;
    public Object theta;

    /**
     * The argument is ignored and every slot stays null.
     */
    public AdsComponents(int factoryKey) {}

    /**
     * Builds a Bundle with action "no_ads_fallback" and the caller's flow name, then passes it to
     * zzbzk.zzn along with the zza value of the shared zzbzx and the "gmob-apps" tag.
     */
    public static void sendNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        // The first access to INSTANCE runs AdsGlobals' initializer, which itself constructs an
        // AdsComponents through the seven-argument constructor.
        AdsGlobals inst = AdsGlobals.INSTANCE;
        zzbzk vh = inst.util;
        zzbzx settings = inst.versionInfo;
        vh.zzn(context, settings.zza, "gmob-apps", bundle, true);
    }

    /**
     * Resolves materialCalendarStyle from the context theme and reads the styled attributes at it.
     * Slots alpha, eta, beta, gamma, delta, epsilon and zeta receive s_2.b results for the
     * resource ids at indexes 3, 1, 2, 4, 8, 7 and 9, with 0 passed when an index is absent. Theta
     * receives a Paint.
     */
    public AdsComponents(Context context) {
        int attr = attrs.AttributeResolver.resolve(context,
                com.google.android.material.datepicker.l_2.class.getCanonicalName(), R.attr.materialCalendarStyle).data;
        TypedArray tintAttrs = context.obtainStyledAttributes(attr, styleable.Styleables.CALENDAR);
        this.alpha = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(3, 0));
        this.eta = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(1, 0));
        this.beta = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(2, 0));
        this.gamma = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(4, 0));
        // Index 6 is read as a color state list and is used only to colour theta's Paint.
        ColorStateList selector = resources.ResourceUtils.getColorStateList(context, tintAttrs, 6);
        this.delta = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(8, 0));
        this.epsilon = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(7, 0));
        this.zeta = androidx.appcompat.widget.s_2.b(context, tintAttrs.getResourceId(9, 0));
        Paint pe = new Paint();
        this.theta = pe;
        // getDefaultColor gives the colour used when no state-specific entry matches.
        pe.setColor(selector.getDefaultColor());
        // The TypedArray must not be read after recycle, so this stays after every read above.
        tintAttrs.recycle();
    }

    /**
     * Alpha points back to this instance. Beta and gamma are scoped wrappers around module
     * providers 0 and 2, and delta is an unscoped module provider 1. Epsilon, zeta, eta and theta
     * are scoped SwitchingFactory instances over the same three providers with selectors 2, 3, 0
     * and 1.
     */
    public AdsComponents(appmodule.AppModule bdModule) {
        this.alpha = this;
        appmodule.ModuleProvider dagger = new appmodule.ModuleProvider(bdModule, 0);
        this.beta = scope.ScopedProvider.of(dagger);
        Provider other = scope.ScopedProvider.of(new appmodule.ModuleProvider(bdModule, 2));
        this.gamma = other;
        Object dag2 = new appmodule.ModuleProvider(bdModule, 1);
        this.delta = dag2;
        // These values are read back from the fields, so beta, gamma and delta must be assigned
        // first. Moving these lines earlier would hand null providers to the factories.
        Provider dg3 = (Provider) this.beta;
        Provider dg4 = (Provider) this.gamma;
        Provider dg5 = (Provider) this.delta;
        this.epsilon = scope.ScopedProvider.of(new factory.SwitchingFactory(dg3, dg4, dg5, 2));
        Provider dg6 = (Provider) this.beta;
        Provider dg7 = (Provider) this.gamma;
        Provider dg8 = (Provider) this.delta;
        this.zeta = scope.ScopedProvider.of(new factory.SwitchingFactory(dg6, dg7, dg8, 3));
        Provider dg9 = (Provider) this.beta;
        Provider dgA = (Provider) this.gamma;
        Provider dgB = (Provider) this.delta;
        this.eta = scope.ScopedProvider.of(new factory.SwitchingFactory(dg9, dgA, dgB, 0));
        Provider dgC = (Provider) this.beta;
        Provider dgD = (Provider) this.gamma;
        Provider dgE = (Provider) this.delta;
        this.theta = scope.ScopedProvider.of(new factory.SwitchingFactory(dgC, dgD, dgE, 1));
    }

    /**
     * The argument is ignored and every slot stays null.
     */
    public AdsComponents(Object value) {}

    /**
     * Values are stored as given, so the gamma list is held by reference and later changes to it
     * by the caller are visible here.
     */
    public AdsComponents(String alpha, String beta, ArrayList gamma, String delta, String epsilon, String zeta, String eta, DispatchHandler theta) {
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.zeta = zeta;
        this.eta = eta;
        this.theta = theta;
    }

    /**
     * Gamma refers back to this instance. Zeta is binding 1 over the application instance, and eta
     * is binding 0 layered on zeta, forming the chain application to zeta to eta. Theta lazily
     * wraps the entry module's factory.
     */
    public AdsComponents(entry.EntryModule entryModule, platform.PlatformModule platformModule, Application application) {
        this.gamma = this;
        this.alpha = application;
        this.beta = platformModule;
        this.delta = new appmodule.ComponentProvider(this, 4);
        di.InstanceProvider appInstance = di.InstanceProvider.of(application);
        this.epsilon = appInstance;
        bindings.BindingProvider binding = new bindings.BindingProvider(platformModule, appInstance, 1);
        this.zeta = binding;
        this.eta = new bindings.BindingProvider(platformModule, binding, 0);
        Object actual = di.LazyProvider.of(modules.ModuleFactories.create(entryModule));
        this.theta = actual;
    }

    /**
     * Fills seven slots, and theta is left null. AdsGlobals passes AdRequestOptions(1) as beta and
     * AdRequestOptions(0) as gamma.
     */
    public AdsComponents(AdsRequestFactory alpha, AdRequestOptions beta, AdRequestOptions gamma, zzbgq delta, zzbvz epsilon, zzbrq zeta, zzbgr eta) {
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.zeta = zeta;
        this.eta = eta;
    }

    /**
     * The seven DataProviders get selectors 1, 3, 2, 6, 4, 0 and 5 in slot order alpha to eta.
     * ProviderFactory receives them in slot order, not selector order. For example, zeta holds
     * selector 0 yet is the sixth argument.
     */
    public AdsComponents(data.DataModule module) {
        data.DataProvider alphaProvider = new data.DataProvider(module, 1);
        this.alpha = alphaProvider;
        data.DataProvider betaProvider = new data.DataProvider(module, 3);
        this.beta = betaProvider;
        data.DataProvider gammaProvider = new data.DataProvider(module, 2);
        this.gamma = gammaProvider;
        data.DataProvider deltaProvider = new data.DataProvider(module, 6);
        this.delta = deltaProvider;
        data.DataProvider epsilonProvider = new data.DataProvider(module, 4);
        this.epsilon = epsilonProvider;
        data.DataProvider zetaProvider = new data.DataProvider(module, 0);
        this.zeta = zetaProvider;
        data.DataProvider etaProvider = new data.DataProvider(module, 5);
        this.eta = etaProvider;
        ProviderFactory pf = new ProviderFactory(alphaProvider, betaProvider, gammaProvider, deltaProvider, epsilonProvider, zetaProvider, etaProvider, 0);
        this.theta = di.LazyProvider.of(pf);
    }

    /**
     * Parameter order differs from slot order: the first argument lands in eta and the last in
     * beta, so callers must follow the parameter list. Theta refers back to this instance.
     */
    public AdsComponents(checkout.CheckoutSession eta, FlowState alpha, Map delta, Map epsilon, Set zeta, StripeIntent gamma, String beta) {
        this.theta = this;
        this.eta = eta;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.zeta = zeta;
    }

    /**
     * Delta refers back to this instance, and gamma holds the component. Epsilon is a
     * RemoteConfigCache built from six of the component's providers with selector 12, and zeta
     * exposes it wrapped in a CacheWrapper. Eta is a ComponentFactory over nine of the component's
     * members, and theta exposes it through a FactoryAdapter.
     */
    public AdsComponents(checkout.CheckoutComponent component, checkout.CheckoutArgs args, androidx.lifecycle.j1_2 owner) {
        this.delta = this;
        this.gamma = component;
        this.alpha = args;
        this.beta = owner;
        di.InstanceProvider instanceProvider = component.instance;
        Provider baseProvider = component.baseProvider;
        Provider scopeProvider = component.scopeProvider;
        Provider clientProvider = component.clientProvider;
        core.CoreProvider coreProvider = component.coreProvider;
        Provider configProvider = component.configProvider;
        remoteconfig.RemoteConfigCache cache = new remoteconfig.RemoteConfigCache(instanceProvider, baseProvider, scopeProvider, clientProvider, coreProvider, configProvider, 12);
        this.epsilon = cache;
        di.InstanceProvider cacheInstance = di.InstanceProvider.of(new wrappers.CacheWrapper(cache));
        this.zeta = cacheInstance;
        // Gamma was set to component above, so this cast always succeeds and reads the same
        // object.
        checkout.CheckoutComponent source = (checkout.CheckoutComponent) this.gamma;
        di.InstanceProvider sourceInstance = source.instance;
        checkout.CheckoutModule module = source.module;
        Provider sourceConfig = source.configProvider;
        features.FeatureProvider featureProvider = source.featureProvider;
        features.FeatureProvider extraFeatureProvider = source.extraFeatureProvider;
        Provider sourceBase = source.baseProvider;
        Provider sourceScope = source.scopeProvider;
        core.CoreProvider sourceCore = source.coreProvider;
        events.EventProvider eventProvider = source.eventProvider;
        assembly.ComponentFactory componentFactory = new assembly.ComponentFactory(sourceInstance, module, sourceConfig, featureProvider, extraFeatureProvider, sourceBase, sourceScope, sourceCore, eventProvider);
        this.eta = componentFactory;
        Object adapter = new adapters.FactoryAdapter(componentFactory);
        Object adapterInstance = di.InstanceProvider.of(adapter);
        this.theta = adapterInstance;
    }
}
