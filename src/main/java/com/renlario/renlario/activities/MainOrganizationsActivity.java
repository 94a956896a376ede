/*
 * Main screen that merges followed organizations, recommendations, categories and nearby search
 * results into one RecyclerView, and falls back to the local organizations content provider when
 * offline or when a request fails. onCreate registers broadcast receivers, builds the Google API
 * client and an empty adapter, and reads display and paging preferences. onStart connects the
 * client, onConnected may refresh the location, and onLocationReady picks a full "my
 * organizations" request, a recommendations-only request or the offline path. Every Retrofit reply
 * lands in onResponse, which picks a branch by substrings of the request URL, updates the shared
 * MainList fields and paging counters, rebuilds the adapter's list and, for "my" replies, writes
 * organizations and their messages to the content provider in one batch.
 */
package com.renlario.renlario.activities;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.AlertMessaje;
import com.renlario.renlario.models.Category;
import com.renlario.renlario.models.ConcatenatedMainListWithHeader;
import com.renlario.renlario.models.DecorationConfiguration;
import com.renlario.renlario.models.MainList;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserPreferences;
import com.renlario.renlario.views.customSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.renlario.renlario.Utils;


import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.LocationPermissionDialogListener;
import app.callbacks2.SearchLocationResultListener;
import app.callbacks2.NeverCancelledToken;
import app.callbacks2.MainSearchClickListener;
import app.callbacks2.OrganizationEventReceiver;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imagecallbacks.CallbackPicasso;

import app.organizations.MainListAdapter;
import app.organizations.PositionCallback;

import app.data.MessageContract;
import app.data.OrganizationContract;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.application.AppStateMonitor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.location.LocationServices;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import decorations.DividerDecoration;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBarDrawerToggle;

public class MainOrganizationsActivity extends BaseLocationActivity implements Callback<SuperResponse>, NavigationView.OnNavigationItemSelectedListener, PositionCallback, SearchView.OnQueryTextListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public customSearchView searchView;
    public RecyclerView mainList;
    public MainListAdapter adapter;
    /**
     * Reset to 0 in onResponse and incremented once per organization written, so it ends as the
     * count of organizations in the last persisted batch and gives each row a 1-based "search_flg"
     * order.
     */
    public int organizationCounter = 0;
    /**
     * Adapter position handed to adapter.notifyItemChanged(...) when a follow response arrives; -1 until it is
     * set.
     */
    public int followPosition = -1;
    /**
     * Set in the search branch of onResponse: false once a page returns fewer rows than
     * maxSearchOrganizations, true when a full page arrives.
     */
    public boolean canLoadMoreSearch = true;
    /**
     * While true, onLocationReady sends the full "my organizations" request. A "my" reply sets it
     * to false, and enabling the location provider in onActivityResult sets it back to true.
     */
    public boolean needsMyOrganizationsRefresh = true;
    /**
     * Read from "refresh_recommendation_list" in onCreate and kept at true when that preference is
     * absent. It is only consulted when no full refresh is pending.
     */
    public boolean refreshRecommendations = true;
    /**
     * Filled from the "currentToken" intent extra before updateUserToken runs. The updateToken
     * branch of onResponse persists settings only when this field is non-empty.
     */
    public String pushToken = "";
    public FloatingActionButton positionFloatingButton;
    public FloatingActionButton alertFloatingButton;
    /**
     * Sections of the merged list, each built from a reply and possibly still null. onResponse
     * concatenates them in the order recommended, following, category, search.
     */
    public MainList recommendedList;
    public MainList followingList;
    public MainList categoryList;
    public MainList searchList;
    /**
     * Flag value passed to MainSearchClickListener and to the negative
     * LocationPermissionDialogListener.
     */
    public static final int DEFAULT_FLAG = 0x0;
    /**
     * These three switches come from preferences in onCreate, with defaults false, false and true.
     * They decide which sections are requested and built.
     */
    public boolean showOtherOrganizationsList;
    public boolean showRecommendationList;
    public boolean showCategoryList;
    /**
     * Page size sent with every search request and compared against the returned count to decide
     * whether another page exists. Defaults to 50 unless "max_search_organizations" is stored.
     */
    public int maxSearchOrganizations = 50;
    /**
     * Stays null unless "max_recommended_organizations" is stored, and is passed as is to the
     * recommendations request.
     */
    public Integer maxRecommendedOrganizations = null;
    /**
     * Next search page to request. It advances after a "my" reply that included search results and
     * after each full search page, and returns to 0 whenever location permission or the provider
     * becomes available.
     */
    public int searchPage = 0;
    /**
     * Created and registered in onCreate, then unregistered from both the local manager and the
     * context in onDestroy.
     */
    public OrganizationEventReceiver organizationsReceiver = null;

    /**
     * Order matters here: receivers and the API client must exist before onStart connects, and the
     * adapter must be attached before any reply assigns adapter.list.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.activity_main);
        organizationsReceiver = new OrganizationEventReceiver(this);
        // The four app-internal actions go through LocalBroadcastManager, all to the same receiver
        // instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(organizationsReceiver, new IntentFilter("followedOrganization"));
        LocalBroadcastManager.getInstance(this).registerReceiver(organizationsReceiver, new IntentFilter("unfollowedOrganization"));
        LocalBroadcastManager.getInstance(this).registerReceiver(organizationsReceiver, new IntentFilter("readMessage"));
        LocalBroadcastManager.getInstance(this).registerReceiver(organizationsReceiver, new IntentFilter("readAllMessage"));
        // The system provider-change broadcast is registered on the context itself, which is why
        // onDestroy calls both unregisterReceiver variants.
        registerReceiver(organizationsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), 4);
        synchronized (this) {
            // The activity is registered for both connection callbacks. The client is connected in
            // onStart and disconnected in onStop.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
        }
        /* showing the list of organization */
        mainList = (RecyclerView) findViewById(R.id.main_list);
        // Orientation 1 gives a vertical list that is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        mainList.setLayoutManager(layoutManager);
        // The adapter starts with a concatenated list that holds no sections, and
        // showOrganizationsFromDatabase or onResponse later replaces it wholesale.
        ConcatenatedMainListWithHeader concatenatedMainList = new ConcatenatedMainListWithHeader(0);
        adapter = new MainListAdapter(this, concatenatedMainList, this);
        mainList.setAdapter(adapter);
        DividerDecoration dividerItemDecoration = new DividerDecoration(getResources().getDrawable(R.drawable.horizontal_line), concatenatedMainList.getDecorationMargins());
        mainList.addItemDecoration(dividerItemDecoration);

        mainList.addOnScrollListener(new l_2(this, 1));
        /* end showing the list of organization */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle navToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(navToggle);
        // Sync the toggle indicator with the current state of the start drawer. The
        // accessibility text describes the action the toggle will perform: "close" while the
        // drawer is open, "open" while it is closed.
        navToggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // On a fresh instance categoryList is still null, so this call returns without touching
        // the menu. The category submenu is filled after a "my" reply.
        populateNavigationMenu(categoryList);
        showOtherOrganizationsList = preferences.getBoolean("show_other_organizations_list", Boolean.FALSE);
        showRecommendationList = preferences.getBoolean("show_recommendation_list", Boolean.FALSE);
        showCategoryList = preferences.getBoolean("show_category_list", Boolean.TRUE);
        // Math.toIntExact throws ArithmeticException if the stored long falls outside the int
        // range. With no stored value, the field keeps its default.
        Long max = preferences.getLong("max_recommended_organizations", null);
        if (max != null) maxRecommendedOrganizations = Math.toIntExact(max);
        max = preferences.getLong("max_search_organizations", null);
        if (max != null) maxSearchOrganizations = Math.toIntExact(max);
        Boolean aBooleanForRefreshRecommendations = preferences.getBoolean("refresh_recommendation_list", null);
        if (aBooleanForRefreshRecommendations != null)
            refreshRecommendations = aBooleanForRefreshRecommendations;
    }

    /**
     * Rebuilds the category submenu: group 1 is removed and recreated, and each category gets item
     * id equal to its list position. onNavigationItemSelected relies on that id as an index back
     * into categoryList. Null or empty lists leave the menu unchanged.
     */
    public final void populateNavigationMenu(MainList categoryList) {
        if (categoryList != null && !categoryList.isEmpty()) {
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            Menu menu = navigationView.getMenu();
            menu.removeGroup(1);
            SubMenu subMenu = menu.addSubMenu(1, 1, 1, categoryList.getTitle());
            for (int pos = 0; pos < categoryList.getSize(); pos++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                MainListItem item = categoryList.getItem(pos);
                MenuItem menuItem = subMenu.add(1, pos, pos, null);
                // With attachToRoot true, inflate returns the new LinearLayout root, so the text
                // and image views are found inside it.
                View actionView = inflater.inflate(R.layout.nav_item_main, new LinearLayout(this), true);
                TextView titleText = (TextView) actionView.findViewById(R.id.textCategoryView);
                ImageView imageView = (ImageView) actionView.findViewById(R.id.imageCategoryView);
                titleText.setText(item.getName());

                // The image URL carries the category image name, a square size (width and height
                // both derived from the same icon dimension through Utils.roundingUpBy with
                // baseToRoundImage), the image format for this device and an app id query
                // parameter.
                Uri.Builder uri = Uri.parse(preferences.getString("category_img_url", "https://media.example/app/images/categories")).buildUpon();
                uri.appendQueryParameter("name", item.getImageName());
                uri.appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))));
                uri.appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))));
                uri.appendQueryParameter("format", Utils.getImageFormat(appContext));
                uri.appendQueryParameter("x-kon-appid", String.valueOf(1));
                final String url = uri.build().toString();

                // A performance trace is created only when response analytics are enabled.
                // Otherwise trace stays null and CallbackPicasso receives enabled=false with a
                // null trace.
                final Boolean enabled = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
                Trace trace = null;
                if (enabled) {
                    FirebasePerformance.getInstance();
                    trace = new Trace("Get_Image", TransportManager.getInstance(), new Clock(), AppStateMonitor.getInstance(), GaugeManager.getInstance());
                    trace.start();
                    // Firebase Performance limits attribute values to 100 characters, so longer
                    // URLs are cut. A 140-character URL stores only characters 0 to 99.
                    if (url.length() > 100)
                        trace.putAttribute("url", url.substring(0, 100));
                    else trace.putAttribute("url", url);
                }
                // Picasso shows the "absent" drawable until the image loads, and CallbackPicasso
                // is told when loading ends so the trace can be finished.
                RequestCreator request = appState.load(url);
                request.placeholder(R.drawable.absent);
                request.into(imageView, new CallbackPicasso(3, enabled, trace));
                menuItem.setIcon(null);
                titleText.setText(item.getName());
                menuItem.setActionView(actionView);
            }
            // A failure while setting the version title is logged to Crashlytics and does not stop
            // the rest of the menu setup.
            try {
                menu.findItem(R.id.submenu_version).setTitle("Version: " + BaseLocationActivity.getVersionCode(appContext));
            } catch (Exception ex) {
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                crashLogger.recordException(ex);
            }
            subMenu.setGroupCheckable(0, true, true);
            navigationView.invalidate();
        }
    }

    /**
     * Offline fallback: every row of the organizations provider becomes an Organization in the
     * following section. A row that fails to convert is logged and skipped, and the category
     * section is always empty here.
     */
    public final void showOrganizationsFromDatabase() {
        ArrayList<MainListItem> organizationsList = new ArrayList<>();
        ArrayList<MainListItem> categoryList = new ArrayList<>();
        Cursor cursor = getContentResolver().query(OrganizationContract.organizationsUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    organizationsList.add(new Organization(cursor));
                } catch (Exception ex) {
                    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                    crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                    crashLogger.recordException(ex);
                }
            }
        }

        float paddingList = getResources().getDimension(R.dimen.padding_list_item);
        float leftPaddingWithText = getResources().getDimension(R.dimen.padding_left_item_text);
        // The divider inset is the sum of two dimensions truncated to int, so 16.0 + 56.5 gives
        // 72.
        int leftDecorationItemPadding = (int) (paddingList + leftPaddingWithText);
        // Section type numbers match onResponse: 1 following, 2 recommended, 3 search, 4 category.
        followingList = new MainList(getResources().getString(R.string.following_text), null, 1, organizationsList, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
        this.categoryList = new MainList(getResources().getString(R.string.category_text), null, 4, categoryList, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
        ConcatenatedMainListWithHeader mergedList = new ConcatenatedMainListWithHeader(0, followingList, this.categoryList);
        // The adapter's data is replaced wholesale, and adapter.notifyDataSetChanged() then triggers a full refresh.
        adapter.list = mergedList;
        adapter.notifyDataSetChanged();
        // Closes any progress dialog opened by a request that ended in this fallback.
        dismissProgress();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same screen is reported twice: once through the application's tracker and once
        // through Firebase Analytics.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.MainOrganizationsActivity");
        analytics.setCurrentScreen(this, "MainOrganizationsActivity", null);
    }

    @Override
    public final void onDestroy() {
        // Both registrations from onCreate are undone before the last-accessed update is
        // attempted.
        unregisterReceiver(organizationsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(organizationsReceiver);
        try {
            // The last-accessed call is made only when online, the service exists and the feature
            // preference is on. With a stored "last_accessed_date", it waits until that time plus
            // "save_last_accessed_frequency" seconds has passed; with a frequency of 3600, a date
            // one hour ago triggers it. With no stored date it always fires.
            if (Utils.isOnline(appContext)) {
                if (restfulService != null) {
                    if (preferences.getBoolean("property_enable_last_accessed_from_app")) {
                        if (preferences.getString("last_accessed_date", null) != null) {
                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                            long last_date = format.parse(preferences.getString("last_accessed_date")).getTime();
                            last_date += preferences.getLong("save_last_accessed_frequency") * 1000L;
                            Date next_date = new Date(last_date);
                            if (next_date.before(new Date())) {
                                restfulService.setLastAccessed();
                            }
                        } else {
                            restfulService.setLastAccessed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
            crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + e.getMessage());
            crashLogger.recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The view event records whether the device was online when the screen became visible.
        Bundle bundleString = new Bundle();
        bundleString.putString("content_type", "myorganizations");
        bundleString.putString("from_view", "MainOrganizationsActivity");
        bundleString.putBoolean("is_online", Utils.isOnline(appContext));
        logEvent(bundleString, "view_item");

        // onConnected or onConnectionFailed follows asynchronously. onStop disconnects.
        apiClient.connect();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The check avoids calling disconnect on a client that never connected.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // The location is refreshed only when none is known yet, nearby organizations are shown
        // and permission is already held. Errors are logged rather than thrown.
        if (m_Location == null && showOtherOrganizationsList) {
            try {
                if (hasLocationPermission()) updateLocation(false);
            } catch (Exception ex) {
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                crashLogger.recordException(ex);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {

    }

    /**
     * Chooses one of three paths: a full refresh when needsMyOrganizationsRefresh is set, a
     * recommendations-only request when refreshRecommendations is set, or, offline, a toast plus
     * the database fallback. Online with neither flag set, only the position button is shown. The
     * progress dialog opened here is closed by onResponse or onFailure.
     */
    @Override
    public final void onLocationReady() {
        if (Utils.isOnline(appContext)) {
            positionFloatingButton = (FloatingActionButton) findViewById(R.id.fabPosition);
            positionFloatingButton.setOnClickListener(new MainSearchClickListener(this, DEFAULT_FLAG));
            positionFloatingButton.show();
            if (needsMyOrganizationsRefresh) {
                // Coordinates stay 0.0 unless the nearby list is enabled and a location can be
                // obtained.
                Float latitude = 0.0f;
                Float longitude = 0.0f;
                showProgress(this, getString(R.string.search_dialog));
                if (showOtherOrganizationsList) {
                    if (updateLocation(false)) {
                        latitude = (float) m_Location.getLatitude();
                        longitude = (float) m_Location.getLongitude();
                    }
                }
                Bundle bundleString = new Bundle();
                bundleString.putString("content_type", "organizations");
                bundleString.putString("from_view", "MainOrganizationsActivity");
                bundleString.putBoolean("is_online", true);
                logEvent(bundleString, "select_content");
                RestfulService service = restfulService;
                String path = SettingsStore.getString("my_organizations_path", PreferenceKeys.DEFAULT_PATHS.get("my_organizations_path"));
                String serviceUrl = SettingsStore.getString("my_organizations_url", PreferenceKeys.DEFAULT_URLS.get("my_organizations_url"));
                // The base URL is switched only when a non-empty configured URL differs from the
                // current one. The recommendation and token requests use the same rule.
                if (!serviceUrl.equals("") && !serviceUrl.equals(RestfulService.baseUrl)) {
                    service.updateBaseUrl(serviceUrl);
                }
                // The reply is routed in onResponse by substrings of the request URL, so the
                // configured path decides which branch handles it.
                service.restClient.getMyOrganizationsSR(path, showRecommendationList, showCategoryList, showOtherOrganizationsList, latitude, longitude, searchPage, maxSearchOrganizations, false).enqueue(this);
            } else {
                if (refreshRecommendations) {
                    Float latitude = 0.0f;
                    Float longitude = 0.0f;
                    // Unlike the full refresh, this path tries for coordinates whether or not the
                    // nearby list is enabled.
                    if (updateLocation(false)) {
                        latitude = (float) m_Location.getLatitude();
                        longitude = (float) m_Location.getLongitude();
                    }
                    showProgress(this, getString(R.string.search_dialog));
                    Bundle bundleString = new Bundle();
                    bundleString.putString("content_type", "organizationsRecommended");
                    bundleString.putString("from_view", "MainOrganizationsActivity");
                    bundleString.putBoolean("is_online", true);
                    logEvent(bundleString, "select_content");
                    RestfulService service = restfulService;
                    String path = SettingsStore.getString("my_recommended_path", PreferenceKeys.DEFAULT_PATHS.get("my_recommended_path"));
                    String serviceUrl = SettingsStore.getString("my_recommended_url", PreferenceKeys.DEFAULT_URLS.get("my_recommended_url"));
                    if (!serviceUrl.equals("") && !serviceUrl.equals(RestfulService.baseUrl)) {
                        service.updateBaseUrl(serviceUrl);
                    }
                    service.restClient.getMyRecommendedSR(path, latitude, longitude, maxRecommendedOrganizations, false).enqueue(this);
                }
            }
        } else {
            Bundle bundleString = new Bundle();
            bundleString.putString("content_type", "organizations");
            bundleString.putString("from_view", "MainOrganizationsActivity");
            bundleString.putBoolean("is_online", false);
            logEvent(bundleString, "select_content");
            Toast.makeText(getApplicationContext(), getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
            showOrganizationsFromDatabase();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Three outcomes: ask for fine location with request code 1 (handled in
     * onRequestPermissionsResult), open location settings with request code 2 (handled in
     * onActivityResult), or search nearby right away.
     */
    public final void requestLocationPermission() {
        Bundle bundleString = new Bundle();
        bundleString.putString("from_view", "MainOrganizationsActivity");
        logEvent(bundleString, "button_permissions_clicked");
        int permissionCheck = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else if (!this.isLocationProviderEnabled()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 2);
        } else {
            searchNearbyOrganizations();
        }
    }

    /**
     * Runs only when the nearby list is enabled; otherwise the progress dialog just opened is
     * closed again. The short-circuit reads an existing location before trying updateLocation, and
     * without one the search goes out with 0.0 coordinates.
     */
    public final void searchNearbyOrganizations() {
        showProgress(appContext, getString(R.string.search_dialog));
        Float latitude = 0.0f;
        Float longitude = 0.0f;
        if (showOtherOrganizationsList) {
            if (m_Location != null || updateLocation(false)) {
                latitude = (float) m_Location.getLatitude();
                longitude = (float) m_Location.getLongitude();
            }
            // An empty query requests the page in searchPage with maxSearchOrganizations rows. The
            // reply comes back to this activity's onResponse.
            restfulService.findOrganizations("", latitude, longitude, searchPage, maxSearchOrganizations, 0, this);
        } else {
            dismissProgress();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the location-settings screen. If the provider is now on, paging
        // restarts and the next onLocationReady does a full refresh.
        if (requestCode == 2) {
            if (isLocationProviderEnabled()) {
                Bundle bundleString = new Bundle();
                bundleString.putString("from_view", "MainOrganizationsActivity");
                bundleString.putBoolean("location_enable", true);
                logEvent(bundleString, "location_enabled");
                searchPage = 0;
                searchList = null;
                needsMyOrganizationsRefresh = true;
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            String[] ids = resultCode == RESULT_OK
                    ? data.getStringArrayExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS") : null;
            Bundle bundleString = new Bundle();
            bundleString.putString("from_view", "MainOrganizationsActivity");
            bundleString.putString("ids", ids.toString());
            logEvent(bundleString, "invite_app");
        }
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search action's view is cast to customSearchView and shown expanded with an empty
        // query, and this activity receives its query events.
        searchView = (customSearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        searchView.setQuery("", false);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty submit means "search near me". Without permission it asks with request code 2, or
     * shows a GPS toast when a rationale should be shown. With permission it asks for a single
     * current location, provided showGpsDialogIfDisabled returns true. Any other text opens the
     * search screen. Returning false lets the SearchView run its default submit handling too.
     */
    @Override
    public final boolean onQueryTextSubmit(String newText) {
        searchView.clearFocus();
        if (newText.equals("")) {
            if (!this.hasLocationPermission()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                } else
                    Toast.makeText(appContext, R.string.gps_error, Toast.LENGTH_LONG).show();
            } else {
                if (this.showGpsDialogIfDisabled()) {
                    // The success and failure listeners share a class and differ only by their
                    // flag, 1 for success and 0 for failure.
                    fusedLocationClient.getCurrentLocation(100, new NeverCancelledToken(1))
                            .addOnSuccessListener(new SearchLocationResultListener(this, 1))
                            .addOnFailureListener(new SearchLocationResultListener(this, 0));
                }
            }
        } else {
            openSearchActivity(searchView.getQuery().toString(), (Category) null);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Items in R.id.defaultGroup are fixed drawer entries. Every other item is taken as a category
     * whose item id is its position in categoryList, as set by populateNavigationMenu.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainOrganizationsActivity activity = this;
        int itemId = menuItem.getItemId();
        if (menuItem.getGroupId() == R.id.defaultGroup) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
            if (menuItem.getItemId() != R.id.submenu_settings) {
                if (menuItem.getItemId() != R.id.action_invite) {
                    // Contact and report share one mail flow that differs only in subject. SENDTO
                    // with a mailto URI is tried first, then a plain-text SEND, and if neither
                    // resolves nothing is started.
                    if (menuItem.getItemId() == R.id.submenu_contact || menuItem.getItemId() == R.id.submenu_report) {
                        String subject = activity.getString(R.string.email_contract_header);
                        if (menuItem.getItemId() == R.id.submenu_report) {
                            subject = activity.getString(R.string.email_report_header);
                        }
                        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", activity.getString(R.string.app_email), null));
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.app_email)});
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.chooser_title)));
                        } else {
                            Intent sendIntent = new Intent("android.intent.action.SEND").setType("text/plain");
                            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(R.string.app_email)});
                            sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
                            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.chooser_title)));
                            }
                        }
                    } else if (menuItem.getItemId() == R.id.submenu_legal) {
                        Intent legalIntent = new Intent(activity.getBaseContext(), LegalInformationActivity.class);
                        activity.startActivity(legalIntent);
                    }
                } else {
                    Uri imageUri = Uri.parse("android.resource://com.renlario.renlario/2131231162");
                    // The invitation carries a title, message, deep link, iOS client id and a
                    // bundled image. Its result returns to onActivityResult with request code 3.
                    AppInviteInvitation.IntentBuilder inviteBuilder = new AppInviteInvitation.IntentBuilder(activity.getString(R.string.title_action_invite));
                    String message = activity.getString(R.string.message_action_invite);
                    inviteBuilder.setMessage(message);
                    Uri deepLink = Uri.parse(activity.getString(R.string.deep_link_action_invite));
                    inviteBuilder.setDeepLink(deepLink);
                    inviteBuilder.setOtherPlatformsTargetApplication(AppInviteInvitation.IntentBuilder.PlatformMode.PROJECT_PLATFORM_IOS, activity.getString(R.string.ios_app_client_id));
                    inviteBuilder.setCustomImage(imageUri);
                    activity.startActivityForResult(inviteBuilder.build(), 3);
                }
            } else {
                Intent settingsIntent = new Intent(activity.getBaseContext(), ConfigurationActivity.class);
                activity.startActivity(settingsIntent);
            }
            return true;
        }
        // getItem assumes the id is a valid position. The category then opens the search screen
        // with an empty query, and the drawer closes afterwards.
        Category category = (Category) activity.categoryList.getItem(itemId);
        activity.openSearchActivity("", category);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", category.getServerID());
        bundle.putString("item_name", category.getName());
        bundle.putString("item_category", category.getName());
        bundle.putString("from_element", "main_drawer");
        activity.logEvent(bundle, "open_categoy");
        return true;
    }

    /**
     * Starts the search screen with the reset flag always set. Category id and name are added only
     * when a category is given, and the search text only when present. The search event is logged
     * first and any progress dialog is closed.
     */
    public final void openSearchActivity(String searchText, Category category) {
        Intent intent = new Intent(getBaseContext(), OrganizationSearchActivity.class);
        intent.putExtra("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", true);
        Bundle bundleString = new Bundle();
        if (category != null) {
            intent.putExtra("categoryID", category.getServerID());
            intent.putExtra("categoryName", category.getName());
        }
        if (searchText != null && searchText != "")
            intent.putExtra("searchText", searchText);
        bundleString.putString("from_view", "MainOrganizationsActivity");
        bundleString.putString("content", searchText);
        if (category != null) {
            bundleString.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, String.valueOf(category.getServerID()));
        }
        logEvent(bundleString, "search");
        dismissProgress();
        startActivity(intent);
    }

    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        // A null body (for example on a non-2xx status) skips all list handling and only closes
        // the progress dialog before the success event is logged.
        SuperResponse superResponse = response.body();
        String url = call.request().url().toString();
        if (superResponse != null) {
            // The four lists are stored on the application object under these field names and then
            // copied. Each must be non-null, since the ArrayList copy constructor throws on null.
            app.pendingEvents = superResponse.getListMyOrganizations();
            app.loadedEvents = superResponse.getListSearchOrganizations();
            app.favorites = superResponse.getListRecomendOrganizations();
            app.cachedOrganizations = superResponse.getListCategories();
            ArrayList myOrganizationsFromExternalServer = new ArrayList<>(app.pendingEvents);
            ArrayList recommendOrganizations = new ArrayList<>(app.favorites);
            ArrayList searchOrganizations = new ArrayList<>(app.loadedEvents);
            ArrayList categoryList = new ArrayList<>(app.cachedOrganizations);
            // Same truncated inset as in showOrganizationsFromDatabase, shared by every section
            // built below.
            float paddingList = getResources().getDimension(R.dimen.padding_list_item);
            float leftPaddingWithText = getResources().getDimension(R.dimen.padding_left_item_text);
            int leftDecorationItemPadding = (int) (paddingList + leftPaddingWithText);
            // Branches test the full request URL in order and the first match wins. "myRecommend"
            // must come before "my" because every URL containing it also contains "my", and a URL
            // containing both "my" and "follow" is taken by the "my" branch.
            if (url.contains("myRecommend")) {
                // The recommended section is replaced only when it is enabled and non-empty;
                // otherwise the previous recommendedList stays.
                if (showRecommendationList && !recommendOrganizations.isEmpty())
                    recommendedList = new MainList(getResources().getString(R.string.recommend_text), null, 2, recommendOrganizations, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));

            } else if (url.contains("my")) {
                // A full reply replaces every enabled section. Because it already included the
                // first search page, searchPage advances. needsMyOrganizationsRefresh becomes
                // false, so later onLocationReady calls only refresh recommendations.
                followingList = new MainList(getResources().getString(R.string.following_text), null, 1, myOrganizationsFromExternalServer, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
                if (showRecommendationList)
                    recommendedList = new MainList(getResources().getString(R.string.recommend_text), null, 2, recommendOrganizations, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
                if (showOtherOrganizationsList) {
                    searchPage++;
                    searchList = new MainList(getResources().getString(R.string.search_text_2), getString(R.string.search_text_1), 3, searchOrganizations, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
                }
                if (showCategoryList)
                    this.categoryList = new MainList(getResources().getString(R.string.category_text), null, 4, categoryList, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
                needsMyOrganizationsRefresh = false;
                try {
                    // A follow request carried in the launching intent is consumed once: the extra
                    // is removed before the call so later replies do not follow again, and only
                    // positive server ids are sent. Messages per organization default to 30.
                    if (getIntent().hasExtra("followOrganization")) {
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            int serverOrganizationID = bundle.getInt("followOrganization");
                            getIntent().removeExtra("followOrganization");
                            if (serverOrganizationID > 0) {
                                long maxMessagesToRequest = preferences.getLong("max_messages_to_request", 30L);
                                restfulService.followOrganizationWithCallback(serverOrganizationID, maxMessagesToRequest, this);
                                getIntent().removeExtra("followOrganization");
                                Bundle bundleString = new Bundle();
                                bundleString.putInt(FirebaseAnalytics.Param.ITEM_ID, serverOrganizationID);
                                bundleString.putString("from_element", "invite_app");
                                logEvent(bundleString, "follow_organization");
                            }

                        }
                    }
                    // The push token is sent only when the flag is true and the token non-empty.
                    // Only "sendTokenPush" is removed, so "currentToken" stays in the intent. The
                    // reply returns through the updateToken branch.
                    if (getIntent().hasExtra("sendTokenPush") && getIntent().hasExtra("currentToken")) {
                        Bundle bundle = getIntent().getExtras();
                        this.pushToken = bundle.getString("currentToken");
                        boolean sendTokenPush = bundle.getBoolean("sendTokenPush");
                        if (sendTokenPush && pushToken.length() > 0) {
                            getIntent().removeExtra("sendTokenPush");
                            updateUserToken(pushToken);
                            Bundle bundleString = new Bundle();
                            bundleString.putString("from_element", "MainOrganizationsActivity");
                            logEvent(bundleString, "sendTokenPush");
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                    crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                    crashLogger.recordException(ex);
                }
            } else if (url.contains("follow")) {
                getIntent().removeExtra("followOrganization");
                if (followingList != null && !myOrganizationsFromExternalServer.isEmpty()) {
                    Organization followedOrganization = (Organization) myOrganizationsFromExternalServer.get(0);
                    followedOrganization.setFollowingFlag(true);
                    followingList.add(0, followedOrganization);
                    adapter.notifyItemChanged(followPosition);
                    if (recommendedList != null) {
                        recommendedList.removebyServerID(followedOrganization.getServerID());
                    }
                }
            } else if (url.contains("search")) {
                // Search pages are appended to an existing section or start a new one. With a page
                // size of 50, a page of 50 keeps paging open and advances searchPage, while a page
                // of 37 ends paging.
                if (showOtherOrganizationsList) {
                    if (searchList != null) {
                        searchList.add(new MainList(getResources().getString(R.string.search_text_2), getString(R.string.search_text_1), 3, searchOrganizations, new DecorationConfiguration(false, false, true, leftDecorationItemPadding)));
                    } else
                        searchList = new MainList(getResources().getString(R.string.search_text_2), getString(R.string.search_text_1), 3, searchOrganizations, new DecorationConfiguration(false, false, true, leftDecorationItemPadding));
                    if (searchOrganizations.size() < maxSearchOrganizations) {
                        canLoadMoreSearch = false;
                    } else {
                        canLoadMoreSearch = true;
                        searchPage++;
                    }
                }
            } else if (url.contains("updateToken")) {
                if (!pushToken.equals("")) {
                    UserPreferences userInfo = superResponse.getLoadUserInfoResponse();
                    SharedPreferences.Editor preferencesEditor = SettingsStore.preferences().edit();
                    if (userInfo != null)
                        preferencesEditor.putBoolean("notification_preference", userInfo.isNotificationFlag());
                    else preferencesEditor.putBoolean("notification_preference", true);
                    preferencesEditor.putString("registration_id_push", this.pushToken).apply();
                    preferencesEditor.putInt("appVersion", BaseLocationActivity.getVersionCode(appContext)).apply();
                    preferencesEditor.remove("tokenPushSaved").apply();
                    preferencesEditor.putLong("onServerExpirationTimeMs", System.currentTimeMillis() + 604800000L).commit();
                }
                return;
            }
            // Sections are merged in the order recommended, following, category, search. An empty
            // result shows the clickable empty view and returns, so nothing is persisted and no
            // alert or success event follows.
            ConcatenatedMainListWithHeader mergedList = new ConcatenatedMainListWithHeader(0, recommendedList, followingList, this.categoryList, searchList);
            if (mergedList.getSize() == 0) {
                View emptyView = findViewById(R.id.layoutimage);
                emptyView.setOnClickListener(new MainSearchClickListener(this, 1));
                emptyView.setVisibility(View.VISIBLE);
                dismissProgress();
                return;
            } else {
                findViewById(R.id.layoutimage).setVisibility(View.GONE);
            }
            // Only full "my" replies rebuild the category submenu, the same condition that gates
            // the database write below.
            if (!url.contains("myRecommend") && url.contains("my")) {
                populateNavigationMenu(this.categoryList);
            }
            adapter.list = mergedList;
            adapter.notifyDataSetChanged();
            dismissProgress();
            organizationCounter = 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
            ArrayList<Message> messageList = new ArrayList<>();
            // Get handle to content resolver for communicating with the ContentProvider
            ContentResolver contentResolver = getContentResolver();
            // Only full "my" replies fill this list, in the order followed, recommended, search.
            // Every other branch leaves it empty, so the batch has no operations. With 3 followed,
            // 2 recommended and 4 search rows, search_flg runs 1 to 3, 4 to 5 and 6 to 9.
            // Categories are never persisted here.
            ArrayList allOrganizations = new ArrayList<>();
            if (!url.contains("myRecommend") && url.contains("my")) {
                allOrganizations.addAll(myOrganizationsFromExternalServer);
                allOrganizations.addAll(recommendOrganizations);
                allOrganizations.addAll(searchOrganizations);
            }
            String[] inSelectionArgs = new String[allOrganizations.size()];
            for (int order = 0; order < allOrganizations.size(); order++) {
                organizationCounter++;
                Organization theOrg = (Organization) allOrganizations.get(order);
                inSelectionArgs[order] = "" + theOrg.getServerID();
                // Locale.US keeps the formatted digits ASCII whatever the device locale, and UTC
                // makes the 'Z' offset print as +0000. Creation and modification dates must be
                // non-null, while connection_date is written only when present.
                SimpleDateFormat simpleDateFormatInternal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                simpleDateFormatInternal.setTimeZone(TimeZone.getTimeZone("UTC"));
                ContentValues organizationValues = new ContentValues();
                // Then set the data fields of interest.
                organizationValues.put("search_flg", organizationCounter);
                organizationValues.put("name", theOrg.getName());
                organizationValues.put("logo_img_name", theOrg.getLogoName());
                organizationValues.put("show_banner_flg", theOrg.getShowBannerFlag());
                organizationValues.put("show_interstitial_flg", theOrg.getShowInterstitialFlag());
                organizationValues.put("description", theOrg.getDescription());
                organizationValues.put("address", theOrg.getAddress());
                organizationValues.put("email", theOrg.getEmail());
                organizationValues.put("allow_private_flg", theOrg.allowPrivateFlag());
                organizationValues.put("allow_question_flg", theOrg.allowQuestionFlag());
                organizationValues.put("question_privacy", theOrg.getQuestionPrivacy());
                organizationValues.put("latitude", theOrg.getLatitude());
                organizationValues.put("longitude", theOrg.getLongitude());
                organizationValues.put("visible_flg", theOrg.isVisibleFlag());
                organizationValues.put("sync_operation", "OK");
                organizationValues.put("following_flg", theOrg.isFollowingFlag());
                organizationValues.put("web", theOrg.getWeb());
                organizationValues.put("opening_hours", theOrg.getOpeningHours());
                organizationValues.put("phone", theOrg.getPhone());
                organizationValues.put("is_parent", theOrg.getHasChildrenFlag());
                organizationValues.put("children_no", theOrg.getNumChildren());
                organizationValues.put("parent_id", theOrg.getParentServerId());
                organizationValues.put("creation_date", simpleDateFormatInternal.format(theOrg.getCreationDate()));
                organizationValues.put("modification_date", simpleDateFormatInternal.format(theOrg.getModificationDate()));
                if (theOrg.getConnectionDate() != null) {
                    organizationValues.put("connection_date", simpleDateFormatInternal.format(theOrg.getConnectionDate()));
                }
                organizationValues.put("is_favorite", theOrg.isFavoriteFlag());
                organizationValues.put("cover_img_name", theOrg.getCoverName());
                organizationValues.put("server_organization_id", theOrg.getServerID());
                // Each organization becomes one insert operation on the bulk insert-or-update URI,
                // followed in the batch by one insert per message on the message URI carrying
                // server_organization_fk, so an organization's operation always precedes its
                // messages.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                        OrganizationContract.bulkInsertOrUpdateUri);
                builder.withValues(organizationValues);
                contentProviderOperations.add(builder.build());
                List<Message> messages = theOrg.getLstMessages();
                if (messages != null && !messages.isEmpty()) {
                    for (int positionInMessages = 0; positionInMessages < messages.size(); positionInMessages++) {
                        ContentValues messageValues = new ContentValues();
                        Message theMessage = messages.get(positionInMessages);
                        SimpleDateFormat simpleDateFormatMessage = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                        simpleDateFormatMessage.setTimeZone(TimeZone.getTimeZone("UTC"));
                        ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                        // Then set the data fields of interest.
                        messageValues.put("title", theMessage.getTitle());
                        // start_date must be present. end_date is written as an explicit null when
                        // the message has none.
                        messageValues.put("start_date", simpleDateFormatMessage.format(theMessage.getStartDate()));
                        if (theMessage.getEndDate() != null) {
                            messageValues.put("end_date", simpleDateFormatMessage.format(theMessage.getEndDate()));
                        } else {
                            messageValues.putNull("end_date");
                        }
                        messageValues.put("server_message_id", theMessage.getServerID());
                        messageValues.put("server_organization_fk", theOrg.getServerID());
                        builderMessage.withValues(messageValues);
                        contentProviderOperations.add(builderMessage.build());
                    }
                }
            }
            try {
                // The batch targets this authority. A failure is only logged: the screen has
                // already been updated, so only the offline fallback data is affected.
                contentResolver.applyBatch("com.renlario.renlario", contentProviderOperations);
            } catch (RemoteException | OperationApplicationException ex) {
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                crashLogger.recordException(ex);
            } catch (Exception ex) {
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                crashLogger.recordException(ex);
            }
            try {
                // An alert is shown only when the preference is on, the reply carries one and its
                // type is 1. The floating button and the immediate dialog are controlled
                // separately, and a null Boolean counts as false.
                if (preferences.getBoolean("show_alert_message", Boolean.FALSE) && superResponse.getAlertMessaje() != null) {
                    if (superResponse.getAlertMessaje().getTypeALert() == 1) {
                        if (superResponse.getAlertMessaje().getShowFloatingButton() != null && superResponse.getAlertMessaje().getShowFloatingButton())
                            showAlertFloatingButton(superResponse.getAlertMessaje());
                        if (superResponse.getAlertMessaje().getShowNowAlert() != null && superResponse.getAlertMessaje().getShowNowAlert())
                            showAlertMessage(this, superResponse.getAlertMessaje());
                    }

                }
            } catch (Exception ex) {
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                crashLogger.log("com.renlario.renlario.activities.MainOrganizationsActivity: " + ex.getMessage());
                crashLogger.recordException(ex);
            }
        } else
            dismissProgress();
        // The success event is logged for every reply except the token and empty-list early
        // returns.
        Bundle bundleString = new Bundle();
        bundleString.putString("content_type", "organizations");
        bundleString.putString("from_view", "MainOrganizationsActivity");
        logEvent(bundleString, "success_requet");
    }

    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable t) {
        // The fallback fills the list from the content provider and closes the progress dialog, so
        // a failed request still shows previously stored organizations.
        showOrganizationsFromDatabase();
        dismissProgress();
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.MainOrganizationsActivity: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
        t.toString();
        Bundle bundleString = new Bundle();
        bundleString.putString("content_type", "organizations");
        bundleString.putString("from_view", "com.renlario.renlario.activities.MainOrganizationsActivity");
        logEvent(bundleString, "failure_request");
    }

    /**
     * Request code 1 comes from requestLocationPermission and code 2 from an empty search submit.
     * On grant, paging restarts; with the provider on, a nearby search runs only while
     * serviceBound is true, and with the provider off, location settings open with code 2. On
     * denial, only code 2 shows the explanation dialog. super is called last for every code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                searchPage = 0;
                searchList = null;
                if (this.isLocationProviderEnabled()) {
                    if (serviceBound) {
                        searchNearbyOrganizations();

                        Bundle bundleString = new Bundle();
                        bundleString.putString("from_view", "MainOrganizationsActivity");
                        bundleString.putBoolean("location_enable", true);
                        logEvent(bundleString, "location_permissions_granted");
                    }
                } else {
                    Bundle bundleString = new Bundle();
                    bundleString.putString("from_view", "MainOrganizationsActivity");
                    bundleString.putBoolean("location_enable", false);
                    logEvent(bundleString, "location_permissions_granted");
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 2);
                }
            } else {
                Bundle bundleString = new Bundle();
                bundleString.putString("from_view", "MainOrganizationsActivity");
                logEvent(bundleString, "location_permissions_denied");
                if (requestCode == 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    builder.setMessage(R.string.location_permission_text);
                    builder.setTitle(R.string.location_permission);
                    builder.setPositiveButton(R.string.accept_button_text, new LocationPermissionDialogListener(this, 1));
                    builder.setNegativeButton(R.string.cancel, new LocationPermissionDialogListener(this, DEFAULT_FLAG));
                    builder.show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void showAlertFloatingButton(final AlertMessaje alertMessaje) {
        // Returns when there is nothing to show. The message itself must be non-null for the
        // isEmpty check.
        if (alertMessaje == null || alertMessaje.getMessage().isEmpty())
            return;
        alertFloatingButton = (FloatingActionButton) findViewById(R.id.fabAlert);
        alertFloatingButton.setOnClickListener(new androidx.appcompat.widget.c_2(5, this, alertMessaje));
        // The slide-in and the fade to full opacity both last 1500 ms and run together.
        Animation animSlide = AnimationUtils.loadAnimation(alertFloatingButton.getContext(),
                R.anim.slide_from_right);
        animSlide.setDuration(1500);
        alertFloatingButton.animate()
                .alpha(1f)
                .setDuration(1500);
        alertFloatingButton.startAnimation(animSlide);
    }

    /**
     * Builds the user profile from stored settings: birth year defaults to the current year,
     * notifications to true, and sex may be null. m_Location is read right after getLastLocation,
     * and when it is still null the stored coordinates are used, defaulting to 0. The parameter
     * shadows the pushToken field, and onResponse checks the field, not this argument, before
     * persisting.
     */
    public final void updateUserToken(String pushToken) {
        UserPreferences userPreferences = new UserPreferences();
        userPreferences.setBirthDate(SettingsStore.preferences().getInt("year_preference", Calendar.getInstance().get(Calendar.YEAR)));
        userPreferences.setNotificationFlag(SettingsStore.preferences().getBoolean("notification_preference", true));
        userPreferences.setSex(SettingsStore.preferences().getString("genre_preference", null));
        userPreferences.setTokenPush(pushToken);
        userPreferences.setAppVersion(String.valueOf(BaseLocationActivity.getVersionCode(appContext)));
        getLastLocation();
        if (m_Location == null) {
            userPreferences.setLastLatitude((double) SettingsStore.preferences().getFloat("latitude", 0f));
            userPreferences.setLastLongitude((double) SettingsStore.preferences().getFloat("longitude", 0f));
        } else {
            userPreferences.setLastLatitude(m_Location.getLatitude());
            userPreferences.setLastLongitude(m_Location.getLongitude());
        }
        RestfulService service = restfulService;
        // Same base-URL switching rule as the other requests. The reply is handled by the
        // updateToken branch of onResponse.
        String path = SettingsStore.getString("update_token_path", PreferenceKeys.DEFAULT_PATHS.get("update_token_path"));
        String serviceUrl = SettingsStore.getString("update_token_url", PreferenceKeys.DEFAULT_URLS.get("update_token_url"));
        if (!serviceUrl.equals("") && !serviceUrl.equals(RestfulService.baseUrl)) {
            service.updateBaseUrl(serviceUrl);
        }
        service.restClient.updateTokenSR(path, userPreferences).enqueue(this);
    }
}
