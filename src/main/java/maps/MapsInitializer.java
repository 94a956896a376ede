/*
 * Gathers several static helpers: remote maps bootstrapping, default switch colors for a
 * compose-style UI, Descriptor-to-array and Descriptor-to-set conversions, and JSON token parsing,
 * plus abstract methods from ConfirmParamsFactory and ByteSink. The maps path runs initialize,
 * then loadCreator, then getRemoteContext. getRemoteContext caches the module Context in
 * appContext, and loadCreator caches the CreatorProxy in creator after sending it the module's
 * Resources. initialize uses that creator once to install the camera factory and icon delegate and
 * then records the renderer. These static fields are shared by all callers and only ever set, not
 * cleared, so after the first pass caches a value later calls reuse it.
 */
package maps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v_2;

import availability.ServicesChecker;
import availability.ServicesInfo;
import availability.ServicesUnavailableException;

import checks.KotlinChecks;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzi;
import com.stripe.android.model.BankAccount;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmStripeIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

import confirmation.ConfirmOptions;
import contentalpha.ContentAlphas;
import descriptors.Descriptor;
import dynamic.RemoteObjectWrapper;
import graphics.UiColor;
import helpers.ActionBarHelper;
import mapinternal.CameraFactoryDelegate;
import mapinternal.CreatorProxy;
import markers.IconFactory;
import modules.RemoteModule;
import parsers.BankAccountParser;
import payments.ConfirmParamsFactory;
import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import serialinternal.NamedDescriptor;
import slots.SlotMarkers;
import support.ByteSink;
import support.IndexedAction;
import theme.ControlColors;
import theme.ThemeColors;
import theme.ThemeLocals;
import tokens.TokenTypeCodes;
import util.StateUtils;
import validation.Validator;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class MapsInitializer implements ConfirmParamsFactory, ByteSink {
    /**
     * Set only by getRemoteContext; once set it is returned without loading again, even when it
     * came from the fallback path.
     */
    public static Context appContext;
    /**
     * Set by loadCreator before its resources call, so a failure of that call still leaves the
     * creator cached.
     */
    public static CreatorProxy creator;
    public static final IndexedAction LOCK = new IndexedAction(14);
    /**
     * Set by initialize after the camera factory and icon delegate are installed; once true,
     * initialize returns 0 at once.
     */
    public static boolean initialized = false;
    /**
     * Shared result of toArray2 for null or empty lists, so callers may receive the same instance.
     */
    public static final Descriptor[] EMPTY_ARRAY = new Descriptor[0];
    /**
     * Stays LEGACY unless initialize's remote query returns 2.
     */
    public static RendererType renderer = RendererType.LEGACY;

    /**
     * Each defaultsMask bit replaces one color with a theme default. Bit 1 takes checkedColor from
     * accentColor, bit 2 takes uncheckedColor as contentColor at alpha 0.6, and bit 4 takes
     * markColor from surfaceColor. Bits 8 and 16 have no caller argument; without them, the
     * disabled and disabled-checked colors are 0L. For example, mask 3 takes checked and unchecked
     * from the theme, keeps the caller's markColor and leaves both disabled colors at 0L.
     */
    public static ControlColors defaultSwitchColors(long checkedColor, long uncheckedColor, long markColor, ComposeContext composer, int defaultsMask) {
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        // Opens the outer group that the second endGroup closes; the two starts and two ends must
        // stay paired.
        composerImpl.startReplaceGroup(469524104);
        if ((defaultsMask & 1) != 0) {
            checkedColor = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).accentColor();
        }
        if ((defaultsMask & 2) != 0) {
            uncheckedColor = UiColor.withAlpha(((ThemeColors) composerImpl.consume(ThemeLocals.colors)).contentColor(), 0.6f);
        }
        if ((defaultsMask & 4) != 0) {
            markColor = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).surfaceColor();
        }
        long noColor = 0L;
        long disabledColor;
        if ((defaultsMask & 8) != 0) {
            disabledColor = UiColor.withAlpha(((ThemeColors) composerImpl.consume(ThemeLocals.colors)).contentColor(), ContentAlphas.disabled(composerImpl, 6));
        } else {
            disabledColor = 0L;
        }
        // Uses checkedColor after bit 1 may already have replaced it with the accent color.
        long disabledCheckedColor = (defaultsMask & 16) != 0 ? UiColor.withAlpha(checkedColor, ContentAlphas.disabled(composerImpl, 6)) : noColor;
        Object[] objArr = {new UiColor(checkedColor), new UiColor(uncheckedColor), new UiColor(markColor), new UiColor(disabledColor), new UiColor(disabledCheckedColor)};
        composerImpl.startReplaceGroup(-568225417);
        boolean changed = false;
        // The non-short-circuit |= makes changed() run for all five colors on every pass.
        for (int i = 0; i < 5; i++) {
            changed |= composerImpl.changed(objArr[i]);
        }
        Object o = composerImpl.rememberedValue();
        // A new ControlColors is built and remembered only when a color changed or the slot still
        // holds SlotMarkers.EMPTY; otherwise the stored instance is reused.
        if (changed || o == SlotMarkers.EMPTY) {
            // Several slots get a color at alpha 0 next to the full color, and the last four
            // arguments repeat checked, unchecked, disabled and disabled-checked.
            ControlColors colors = new ControlColors(markColor, UiColor.withAlpha(markColor, 0.0f), checkedColor, UiColor.withAlpha(checkedColor, 0.0f), disabledColor, UiColor.withAlpha(disabledColor, 0.0f), disabledCheckedColor, checkedColor, uncheckedColor, disabledColor, disabledCheckedColor);
            composerImpl.updateRememberedValue(colors);
            o = colors;
        }
        composerImpl.endGroup(false);
        ControlColors cl = (ControlColors) o;
        composerImpl.endGroup(false);
        return cl;
    }

    /**
     * Returns EMPTY_ARRAY for null or empty input; otherwise toArray fills a new Descriptor array,
     * so an element that is not a Descriptor fails with ArrayStoreException.
     */
    public static final Descriptor[] toArray2(List list) {
        Collection collection = list;
        if (collection == null || collection.isEmpty()) {
            list = null;
        }
        if (list != null) {
            Descriptor[] descriptors = (Descriptor[]) collection.toArray(new Descriptor[0]);
            if (descriptors != null) {
                return descriptors;
            }
        }
        return EMPTY_ARRAY;
    }

    /**
     * A NamedDescriptor's own names() set is returned directly. Any other descriptor gets a new
     * HashSet holding elementName(i) for each index, so repeated names collapse; for example,
     * names a, b, a give a two-element set.
     */
    public static final Set toSet(Descriptor descriptor) {
        KotlinChecks.checkNotNullParameter(descriptor, "<this>");
        if (descriptor instanceof NamedDescriptor) {
            return ((NamedDescriptor) descriptor).names();
        }
        HashSet hashSet = new HashSet(descriptor.elementCount());
        int size = descriptor.elementCount();
        for (int i = 0; i < size; i++) {
            hashSet.add(descriptor.elementName(i));
        }
        return hashSet;
    }

    /**
     * Returns 0 on success or when already initialized, and returns the
     * ServicesUnavailableException code when services are missing. A RemoteException from the
     * camera-factory or icon-delegate steps is rethrown as a v_2. A null context throws
     * NullPointerException before the initialized check.
     */
    public static synchronized int initialize(Activity context) {
        synchronized (MapsInitializer.class) {
            if (context == null) {
                throw new NullPointerException("Context is null");
            }
            String preferredRendererName = "null";
            StringBuilder sb = new StringBuilder("preferredRenderer: ");
            sb.append(preferredRendererName);
            if (initialized) {
                return 0;
            }
            try {
                CreatorProxy creator2 = loadCreator(context);
                try {
                    CameraFactoryDelegate cameraFactory = creator2.newCameraFactory();
                    // The factory passes Validator.checkNotNull before being stored on
                    // Validator.cameraFactory.
                    Validator.checkNotNull(cameraFactory);
                    Validator.cameraFactory = cameraFactory;
                    // Remote call 5 returns a binder that zzh.zzb turns into the icon delegate,
                    // which is installed only if IconFactory.delegate is still unset.
                    Parcel parcel = creator2.zzH(5, creator2.zza());
                    zzi asInterface = zzh.zzb(parcel.readStrongBinder());
                    parcel.recycle();
                    if (IconFactory.delegate == null) {
                        Validator.requireNonNull(asInterface, "delegate must not be null");
                        IconFactory.delegate = asInterface;
                    }
                    // Marked initialized before the renderer query, so a RemoteException in the
                    // block below is ignored without undoing initialization.
                    initialized = true;
                    try {
                        Parcel parcel2 = creator2.zzH(9, creator2.zza());
                        int readInt = parcel2.readInt();
                        parcel2.recycle();
                        // Any reply other than 2 leaves renderer unchanged.
                        if (readInt == 2) {
                            renderer = RendererType.LATEST;
                        }
                        // Remote call 10 receives the Activity wrapped in a RemoteObjectWrapper,
                        // followed by int 0.
                        RemoteObjectWrapper wrapper = new RemoteObjectWrapper(context);
                        Parcel parcel3 = creator2.zza();
                        zzc.zzg(parcel3, wrapper);
                        parcel3.writeInt(0);
                        creator2.zzc(10, parcel3);
                    } catch (RemoteException ignored) {
                    }
                    StringBuilder sb2 = new StringBuilder("loadedRenderer: ");
                    sb2.append(renderer);
                    return 0;
                } catch (RemoteException e) {
                    throw new v_2(e, 2);
                }
            } catch (ServicesUnavailableException e) {
                return e.errorCode;
            }
        }
    }

    public abstract ConfirmStripeIntentParams confirmParamsFor(PaymentMethod paymentMethod);

    public abstract ConfirmStripeIntentParams confirmParamsForCreate(PaymentMethodCreateParams paymentMethodCreateParams, ConfirmOptions options);

    public abstract Map getOptions();

    public abstract void writeRaw(int i, byte[] bArr, int i2) throws IOException;

    /**
     * Returns null unless id, created and a recognised type are all present, and a card or
     * bank-account token also needs its nested object. The created value is seconds since the
     * epoch; for example, 1000 becomes Date(1000000).
     */
    public static Token parseToken(JSONObject jsonTokenObject) {
        String id = Validator.optStringOrNull("id", jsonTokenObject);
        Token token = null;
        Long created;
        if (!jsonTokenObject.has("created")) {
            created = null;
        } else {
            // optLong runs only when the key exists, so a missing created stays null rather than
            // becoming 0.
            created = jsonTokenObject.optLong("created");
        }
        String type = Validator.optStringOrNull("type", jsonTokenObject);
        // Scans the candidates from StateUtils.valuesOf(6) for the first whose TokenTypeCodes code
        // equals type; tokenType stays 0 when none matches.
        int[] tokenTypes = StateUtils.valuesOf(6);
        int tokenType = 0;
        for (int candidate : tokenTypes) {
            if (KotlinChecks.areEqual(TokenTypeCodes.codeOf(candidate), type)) {
                tokenType = candidate;
                break;
            }
        }
        if (tokenType != 0 && id != null && created != null) {
            // Both flags are false when the key is absent or its value cannot be read as a
            // boolean.
            boolean used = jsonTokenObject.has("used") && jsonTokenObject.optBoolean("used", false);
            boolean livemode = jsonTokenObject.has("livemode") && jsonTokenObject.optBoolean("livemode", false);
            Date date = new Date(TimeUnit.SECONDS.toMillis(created.longValue()));
            int ordinal = StateUtils.ordinalOf(tokenType);
            // Ordinal 0 yields a Token with type 1 and the parsed card; a missing "card" object
            // leaves token null.
            if (ordinal == 0) {
                JSONObject cardJson = jsonTokenObject.optJSONObject("card");
                if (cardJson != null) {
                    Card card = ActionBarHelper.parseCard(cardJson);
                    token = new Token(id, 1, date, livemode, used, null, card, 32);
                }
            } else if (ordinal == 1) {
                JSONObject bankAccountJson = jsonTokenObject.optJSONObject("bank_account");
                if (bankAccountJson != null) {
                    BankAccount account = BankAccountParser.parse(bankAccountJson);
                    token = new Token(id, 2, date, livemode, used, account, null, 64);
                }
            } else {
                // Every other type gets a Token carrying tokenType itself, with neither card nor
                // account.
                token = new Token(id, tokenType, date, livemode, used, null, null, 96);
            }
        }
        return token;
    }

    /**
     * Loads the named remote module once with RemoteModule.DEFAULT_STRATEGY and caches its
     * moduleContext in appContext. Any exception falls back to ServicesChecker.getServicesContext,
     * whose result is cached the same way.
     */
    public static Context getRemoteContext(Activity context) {
        Context context2 = appContext;
        if (context2 == null) {
            context.getApplicationContext();
            try {
                context2 = RemoteModule.load(context, RemoteModule.DEFAULT_STRATEGY, "com.google.android.gms.maps_dynamite").moduleContext;
            } catch (Exception e) {
                // Fall back to the Play services package context
                int version = ServicesInfo.apkVersion;
                context2 = ServicesChecker.getServicesContext(context);
            }
            appContext = context2;
        }
        return context2;
    }

    /**
     * Returns the cached creator when present. Otherwise checkAvailable(context, 13400000) must
     * return 0, and any other code is thrown as a ServicesUnavailableException. After that check,
     * CreatorImpl is loaded through the remote context's class loader.
     */
    public static CreatorProxy loadCreator(Activity context) throws ServicesUnavailableException {
        Validator.checkNotNull(context);
        String preferredRendererName = "null";
        StringBuilder sb = new StringBuilder("preferredRenderer: ");
        sb.append(preferredRendererName);
        CreatorProxy creatorProxy = creator;
        if (creatorProxy == null) {
            int i = ServicesInfo.apkVersion;
            int c = ServicesChecker.checkAvailable(context, 13400000);
            if (c != 0) {
                throw new ServicesUnavailableException(c);
            }
            try {
                ClassLoader classLoader = getRemoteContext(context).getClassLoader();
                Validator.checkNotNull(classLoader);
                Class<?> cls = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl");
                try {
                    // newInstance uses the no-argument constructor; failure to find, instantiate
                    // or access the class becomes an IllegalStateException naming it.
                    Object newInstance = cls.newInstance();
                    IBinder iBinder = (IBinder) newInstance;
                    if (iBinder == null) {
                        creatorProxy = null;
                    } else {
                        // An implementation in the same process, found by queryLocalInterface, is
                        // used directly; any other binder is wrapped in a new CreatorProxy.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
                        if (queryLocalInterface instanceof CreatorProxy) {
                            creatorProxy = (CreatorProxy) queryLocalInterface;
                        } else {
                            creatorProxy = new CreatorProxy(iBinder);
                        }
                    }
                    // Cached before call 6, so if that call throws, later calls return this
                    // creator without resending resources.
                    creator = creatorProxy;
                    try {
                        // Remote call 6 gets the remote context's Resources in a wrapper plus int
                        // 12451000, and the creator is returned only after the call succeeds.
                        Context remoteContext = getRemoteContext(context);
                        Resources resources = remoteContext.getResources();
                        RemoteObjectWrapper wrapper = new RemoteObjectWrapper(resources);
                        Parcel parcel = creatorProxy.zza();
                        zzc.zzg(parcel, wrapper);
                        parcel.writeInt(12451000);
                        creatorProxy.zzc(6, parcel);
                        return creator;
                    } catch (RemoteException e) {
                        throw new v_2(e, 2);
                    }
                } catch (InstantiationException e) {
                    throw new IllegalStateException("Unable to instantiate the dynamic class ".concat(cls.getName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Unable to call the default constructor of ".concat(cls.getName()));
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl");
            }
        }
        return creatorProxy;
    }
}
