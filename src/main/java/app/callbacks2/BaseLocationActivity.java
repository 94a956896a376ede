/*
 * Base activity for location-aware screens; it is abstract, so it is only used through subclasses.
 * onCreate sets up analytics, remote config, crash-log user id and the fused location client.
 * onStart either sends a signed-in user to legal acceptance or binds RestfulService, and onStop
 * unbinds it and closes any progress dialog. The last position is held in the static m_Location,
 * shared by every instance, and mirrored as float latitude and longitude in a private
 * SharedPreferences file. updateLocation refreshes that cache from providers, the fused client or
 * the stored values, and the other helpers build permission checks, GPS prompts, progress dialogs
 * and server-described alert dialogs.
 */
package app.callbacks2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.LegalInformationActivity;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.AlertMessaje;

import app.settings.SettingsStore;
import app.callbacks.TaskCallbackDispatcher;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import connection.ServiceConnectionListener;
import com.squareup.picasso.Picasso;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.location.LocationServices;
import listeners.PreferenceSuccessListener;
import choices.ItemClickListener;
import watchers.TextWatcherListener;
import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;

public abstract class BaseLocationActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Shared by all instances; onCreate replaces the default of 20 with the stored
     * "base_to_round_image" value, so it keeps 20 only when nothing is stored.
     */
    public static Long baseToRoundImage = 20L;
    public final FirebaseRemoteConfig remoteConfig;
    public Context appContext;
    public FirebaseAnalytics analytics;
    public RestfulService restfulService;
    public boolean serviceBound;
    public SettingsStore preferences;
    public ProgressDialog m_Dialog;
    public Picasso appState;
    public com.google.android.gms.common.api.GoogleApiClient apiClient;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Static, so every activity sees the position written by any other. updateLocation resets it
     * to (0,0) when no usable fix exists, so callers treat a zero coordinate as "no location".
     */
    public static Location m_Location;
    public MyApplication app;
    public final ServiceConnectionListener serviceConnection;

    /**
     * appContext stays null until onCreate runs, so hasLocationPermission,
     * isLocationProviderEnabled and showAlertMessage must not be called before then.
     */
    public BaseLocationActivity() {
        this.appContext = null;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.serviceConnection = new ServiceConnectionListener(this, 2);
    }

    /**
     * A NameNotFoundException is logged to Crashlytics and rethrown unchecked, so callers get
     * either the version code or a RuntimeException, never a default value.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            String pkgName = context.getPackageName();
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException("Error al obtener versión: " + e);
        }
        return packageInfo.versionCode;
    }

    /**
     * Safe to call repeatedly or with no dialog; anything thrown while dismissing, for example
     * after the window is gone, is only logged.
     */
    public final void dismissProgress() {
        try {
            if (m_Dialog != null && m_Dialog.isShowing()) {
                m_Dialog.dismiss();
                m_Dialog.cancel();
            }
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns true without showing anything when GPS or network location is on. Otherwise it shows
     * the prompt and returns false; this is cast to MainOrganizationsActivity, so only that
     * subclass can reach the dialog branch.
     */
    public final boolean showGpsDialogIfDisabled() {
        if (isLocationProviderEnabled()) return true;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(R.string.gps_disabled);
        MainOrganizationsActivity activity = (MainOrganizationsActivity) this;
        // Listener kind 1 handles the settings button and kind 0 handles cancel.
        builder.setPositiveButton(R.string.open_location_settings, new GpsDialogListener(activity, 1));
        builder.setNegativeButton(R.string.cancel, new GpsDialogListener(activity, 0));
        builder.show();
        return false;
    }

    public final String getAuthorizationCode() {
        String authorizationCode = SettingsStore.getString("authorizationCode", null);
        return authorizationCode;
    }

    /**
     * Built only when the static cache is empty. With nothing stored, both reads default to 0F, so
     * the result is a location at (0,0) rather than null.
     */
    public final Location getLastLocation() {
        try {
            if (m_Location == null) {
                SharedPreferences sharedPreferences = this.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);
                Float latitude = sharedPreferences.getFloat("latitude", 0F);
                Float longitude = sharedPreferences.getFloat("longitude", 0F);
                m_Location = new Location("renlarioProvider");
                m_Location.setLatitude(latitude);
                m_Location.setLongitude(longitude);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
        }
        return m_Location;
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse permission counts.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == 0;
    }

    /**
     * Only the GPS and network providers count; the loop stops at the first enabled one. If the
     * LocationManager is unavailable, the result is false.
     */
    public final boolean isLocationProviderEnabled() {
        boolean providerEnabled = false;
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers;
        if (locationManager != null) {
            providers = locationManager.getAllProviders();
            for (String provider : providers) {
                if (provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    if (locationManager.isProviderEnabled(provider)) {
                        providerEnabled = true;
                        break;
                    }
                }
            }
        }
        return providerEnabled;
    }

    /**
     * The message text wins over choices: choices are used only when the message is null or empty.
     * Choice type 1 is a plain list, 2 a multi-choice list, and 3 a single-choice list with item 0
     * preselected. Nothing is shown when the alert or its title is null.
     */
    public final void showAlertMessage(BaseLocationActivity baseLocationActivity, final AlertMessaje alertMessage) {
        if (alertMessage != null && alertMessage.getTitle() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            if (alertMessage.getTitle() != null && !alertMessage.getTitle().equals("")) {
                builder.setTitle(alertMessage.getTitle());
            }
            if (alertMessage.getMessage() != null && !alertMessage.getMessage().equals("")) {
                builder.setMessage(alertMessage.getMessage());
            } else if (alertMessage.getChoices() != null && alertMessage.getChoices().size() > 0) {
                if (alertMessage.getTypeChoice() == 1) {
                    builder.setItems(alertMessage.getChoices().toArray(new CharSequence[alertMessage.getChoices().size()]), new ItemClickListener(1, this, alertMessage));
                } else if (alertMessage.getTypeChoice() == 2) {
                    // The list starts empty, so every box begins unchecked; the same list is
                    // handed to MultiChoiceListener to collect the user's picks.
                    List<Integer> mSelectedItemsIds = new ArrayList<>();
                    CharSequence[] items = alertMessage.getChoices().toArray(new CharSequence[alertMessage.getChoices().size()]);
                    boolean checkedItems[] = new boolean[items.length];
                    for (int i=0; i < items.length; i++) {
                        if (mSelectedItemsIds.contains(i)) {
                            checkedItems[i] = true;
                        } else {
                            checkedItems[i] = false;
                        }
                    }
                    builder.setMultiChoiceItems(items, checkedItems, new MultiChoiceListener(mSelectedItemsIds, alertMessage));
                } else if (alertMessage.getTypeChoice() == 3) {
                    CharSequence[] items = alertMessage.getChoices().toArray(new CharSequence[alertMessage.getChoices().size()]);
                    builder.setSingleChoiceItems(items, 0, new AlertChoiceListener(this, items, alertMessage));
                }
            }

            if(alertMessage.getWithEditMessage() != null && alertMessage.getWithEditMessage()){
                EditText editText = new EditText(appContext);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.GRAY);
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3);
                LinearLayout.LayoutParams textFieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textFieldParams.setMargins(6, 12, 6, 6);
                editText.setPadding(10, 10, 10, 10);
                editText.setLayoutParams(textFieldParams);
                editText.setBackground(shape);
                // Defaults to 1000 characters; a null, zero or negative configured length keeps
                // that default.
                Integer maxLength = 1000;
                if(alertMessage.getEditMessageMaxLength() != null && alertMessage.getEditMessageMaxLength() > 0){
                    maxLength = alertMessage.getEditMessageMaxLength();
                }
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
                if(alertMessage.getEditMessageHint() != null && !alertMessage.getEditMessageHint().equals("")){
                    editText.setHint(alertMessage.getEditMessageHint());
                }
                editText.setCursorVisible(true);
                editText.addTextChangedListener(new TextWatcherListener(this,alertMessage));
                builder.setView(editText);
            }
            if(alertMessage.getPositiveButton() != null && !alertMessage.getPositiveButton().equals("")){
                // Each button's listener gets an index: 0 for positive, 1 for negative, 2 for
                // neutral. A button is added only when its label is non-empty.
                builder.setPositiveButton(alertMessage.getPositiveButton(), new AlertChoiceListener(this, alertMessage,baseLocationActivity,0));
            }
            if(alertMessage.getNegativeButton() != null && !alertMessage.getNegativeButton().equals("")){
                builder.setNegativeButton(alertMessage.getNegativeButton(), new AlertChoiceListener(this, alertMessage,baseLocationActivity,1));
            }
            if(alertMessage.getNeutralButton() != null && !alertMessage.getNeutralButton().equals("")){
                builder.setNeutralButton(alertMessage.getNeutralButton(), new AlertChoiceListener(this, alertMessage,baseLocationActivity,2));
            }
            builder.create().show();
        }
    }

    public final void logEvent(Bundle bundle, String eventName) {
        this.analytics.logEvent(eventName, bundle);
    }

    public final boolean hasUnacceptedLegalInfo() {
        Boolean confirm_legal_information = preferences.getBoolean("confirm_legal_information");
        String lastVersionLegal = preferences.getString("last_version_legal_info");
        String currentVersionLegal = SettingsStore.getString("current_version_legal_info_accepted", "");
        return confirm_legal_information && !lastVersionLegal.equals("") && !currentVersionLegal.equals(lastVersionLegal);
    }

    /**
     * Does nothing while m_Location is null. apply() writes in the background, and the float cast
     * keeps roughly seven significant digits, so 40.4167754 is stored as about 40.41678.
     */
    public final void saveLastLocation() {
        SharedPreferences sharedPreferences = null;
        SharedPreferences.Editor edit = null;
        if (m_Location != null) {
            sharedPreferences = this.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);
            edit = sharedPreferences.edit();
            edit.putFloat("latitude", (float) m_Location.getLatitude()).putFloat("longitude", (float) m_Location.getLongitude()).apply();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onLocationReady() {

    }

    /**
     * blocked=true without permission only requests it. blocked=true with permission asks the
     * fused client for a current fix asynchronously, and that result is not part of this return.
     * blocked=false with permission takes the most accurate last-known provider fix, falling back
     * to an async fused lookup. Then any usable fix is persisted, or a missing or zero fix is
     * replaced by the stored coordinates. Returns true only when both coordinates are non-zero;
     * otherwise m_Location is reset to (0,0).
     */
    public final boolean updateLocation(boolean blocked) {
        try {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = null;
            int hasLocation = 0;
            SharedPreferences sharedPreferences = this.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);
            if (blocked && !this.hasLocationPermission()) {
                ActivityCompat.requestPermissions(BaseLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                    hasLocation = 1;
                } else {
                    // Without any location permission, the cache is reset to (0,0) so no stale fix
                    // from another screen is reused.
                    m_Location = new Location("renlarioProvider");
                    m_Location.setLatitude(0);
                    m_Location.setLongitude(0);
                }
                if (!blocked) {
                    if (hasLocation != 0) {
                        providers = locationManager.getAllProviders();
                        // Cleared so the loop's first provider always seeds the comparison.
                        m_Location = null;
                        for (String provider : providers) {
                            // Keeps the provider fix with the smallest accuracy radius. This is
                            // only reached while m_Location is null or holds a fix from an
                            // earlier provider.
                            if (m_Location == null || (locationManager.getLastKnownLocation(provider) != null && locationManager.getLastKnownLocation(provider).getAccuracy() < m_Location.getAccuracy())) {
                                m_Location = locationManager.getLastKnownLocation(provider);
                            }
                        }
                    }
                    if (m_Location == null && hasLocation != 0) {
                        if (fusedLocationClient != null) {
                            // Runs only when no provider had a last-known fix;
                            // PreferenceSuccessListener receives the prefs so the async result can
                            // be handled outside this call.
                            fusedLocationClient.getLastLocation().addOnSuccessListener(BaseLocationActivity.this, new PreferenceSuccessListener(sharedPreferences, 23));
                        }
                    }
                } else if (hasLocation != 0) {
                    fusedLocationClient.getCurrentLocation(100, new NeverCancelledToken(2)).addOnSuccessListener(new LocationResultListener(this, 2));
                }
            }
            // A zero latitude or longitude counts as no fix. For example, with no fix and stored
            // (40.4, -3.7), m_Location becomes that stored point and the method returns true.
            if (m_Location == null || m_Location.getLatitude() == 0 || m_Location.getLongitude() == 0) {
                if (sharedPreferences.contains("latitude") && sharedPreferences.contains("latitude")) {
                    Float latitude = sharedPreferences.getFloat("latitude", 0F);
                    Float longitude = sharedPreferences.getFloat("longitude", 0F);
                    m_Location = new Location("renlarioProvider");
                    m_Location.setLatitude(latitude);
                    m_Location.setLongitude(longitude);
                }
            } else {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putFloat("latitude", (float) m_Location.getLatitude()).putFloat("longitude", (float) m_Location.getLongitude()).apply();
            }
            if (m_Location != null && m_Location.getLatitude() != 0 && m_Location.getLongitude() != 0) return true;
            m_Location = new Location("renlarioProvider");
            m_Location.setLatitude(0);
            m_Location.setLongitude(0);
            return false;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.getMessage();
            m_Location = new Location("renlarioProvider");
            m_Location.setLatitude(0);
            m_Location.setLongitude(0);
            return false;
        }
    }

    public final void showProgress(Context context, String message) {
        try {
            // Skipped while the activity is finishing, since showing a dialog on a closing window
            // can throw; m_Dialog keeps pointing at the previous dialog in that case.
            if(!this.isFinishing()) {
                m_Dialog = ProgressDialog.show(context, "", message);
            }
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 9001, success binds RestfulService unless it is already bound, and any
        // other result closes the screen.
        if (requestCode == 9001) {
            if (resultCode == RESULT_OK){
                Intent intent = new Intent(BaseLocationActivity.this, RestfulService.class);
                if (!serviceBound) bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the permission, provider and dialog helpers all read appContext.
        appContext = getApplicationContext();
        MyApplication renlarioApplication = (MyApplication)getApplication();
        appState = MyApplication.appGraph;
        renlarioApplication.getTracker();
        analytics = FirebaseAnalytics.getInstance(this);
        preferences = new SettingsStore(appContext,remoteConfig);

        // Use the authorization code as the crash logger's user id
        FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
        String authorizationCode = getAuthorizationCode();
        UserMetadata userMetadata = crashLogger.core.controller.userMetadata;
        // The authorization code is sanitized with a 1024-character limit before being compared
        // with the current id.
        String sanitizedId = KeysMap.sanitizeString(authorizationCode, 1024);
        AtomicMarkableReference userIdReference = (AtomicMarkableReference) userMetadata.userId;
        updateUserId: {
            // The compare-and-set happens under the reference's lock, so the id is replaced and
            // marked only when it differs; an unchanged id breaks out and skips the serialization
            // task.
            synchronized (userIdReference) {
                String currentId = (String) ((AtomicMarkableReference) userMetadata.userId).getReference();
                if (sanitizedId == null ? currentId == null : sanitizedId.equals(currentId)) {
                    break updateUserId;
                }
                ((AtomicMarkableReference) userMetadata.userId).set(sanitizedId, true);
            }
            userMetadata.worker.submit(userMetadata::serializeUserDataIfNeeded);
        }

        // The minimum fetch interval comes from stored preferences, defaulting to 1800 seconds (30
        // minutes), and the same value is passed to the fetch.
        Long cacheTimeResult = preferences.getLong("cache_expiration_time", 1800L);
        try {
            FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            configSettingsBuilder.setMinimumFetchIntervalInSeconds(cacheTimeResult);
            FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();
            this.remoteConfig.setConfigSettingsAsync(configSettings);
            // The previously fetched values are activated before the new fetch. On a successful
            // fetch the chain runs TaskCallbackDispatcher(21), then LocationResultListener kind 1,
            // and a failure goes to kind 0.
            this.remoteConfig.activate();
            this.remoteConfig.fetchHandler.fetch(cacheTimeResult)
                    .onSuccessTask(FirebaseExecutors.directExecutor(), new TaskCallbackDispatcher(21))
                    .addOnSuccessListener(new LocationResultListener(this, 1))
                    .addOnFailureListener(new LocationResultListener(this, 0));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        baseToRoundImage = preferences.getLong("base_to_round_image", baseToRoundImage);
        try {
            // This setting can be overridden by onStart, which sets collection from the remote
            // "perf_disable" flag.
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(preferences.getBoolean("property_enable_firebase_performance"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.e: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        this.app = MyApplication.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        if(this.remoteConfig.getBoolean("perf_disable")){
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }else{
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        }

        // Only a signed-in user with unaccepted legal terms is redirected, and never from
        // LegalInformationActivity itself, which is matched by simple class name to avoid a loop.
        // The service is not bound on that path.
        if (getAuthorizationCode() != null && hasUnacceptedLegalInfo() && !"LegalInformationActivity".equals(this.getClass().getSimpleName())) {
            Intent intent = new Intent(getBaseContext(), LegalInformationActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, RestfulService.class);
            if (!serviceBound) {
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // serviceBound is cleared here so that the next onStart binds again.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        dismissProgress();
    }
}
