/*
 * Searches for organizations by text, category and device location, stores the results in the
 * app's content provider and shows them in either a list fragment or a map fragment. A submitted
 * query goes through performSearch, which sends it to restfulService with this activity as the
 * Retrofit callback. onResponse writes each page of rows with its result position, sets
 * refreshAfterSearch and notifies the "search" URI, so the cursor loader built in onCreateLoader
 * delivers fresh data to onLoadFinished and then to currentFragment. stateBundle holds the flags
 * these steps share; onSaveInstanceState copies it into saved state and onCreate rebuilds it after
 * recreation, so UI state and the reset-search flag survive. A GoogleApiClient for location is
 * built in onCreate, connected in onStart and disconnected in onStop.
 */
package com.renlario.renlario.activities;

import android.Manifest;
import android.app.SearchManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.views.customSearchView;

import androidx.loader.app.LoaderManager;

import androidx.appcompat.app.ActionBar;

import location.LastLocationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.renlario.renlario.Utils;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.OrganizationSearchClickListener;
import app.callbacks2.ViewMode;

import app.data.OrganizationContract;

import app.organization.map.OrganizationSearchFragment;
import app.organization.map.OrganizationMapFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganizationSearchActivity extends BaseLocationActivity implements Callback<SuperResponse>, LoaderManager.LoaderCallbacks, SearchView.OnQueryTextListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Canonical class name, used as the prefix of every Crashlytics log line, as the screen-view
	 * name and as the from_view analytics parameter.
	 */
	public final String logTag = OrganizationSearchActivity.class.getCanonicalName();

	/**
	 * Set to EDITING when a query is submitted and back to VIEWING when results load or the
	 * request fails; every change is mirrored into stateBundle under "viewState".
	 */
	public ViewMode viewState = ViewMode.VIEWING;
	/**
	 * Whenever a method finds this is not an OrganizationSearchFragment, it casts it to
	 * OrganizationMapFragment, so it must hold one of those two types.
	 */
	public Fragment currentFragment;
	/**
	 * Next page to request: reset to 0 on each submit and advanced once per response with a body.
	 * A response that arrives while it is 0 first clears the previous results.
	 */
	public int pageIndex = 0;
	/**
	 * Read from the "max_organizations_to_request" preference (default 250). It is sent as the
	 * page size, and a reply shorter than it marks the last page.
	 */
	public int pageSize = 0;
	public String query = "";
	public int categoryId = 0;
	/**
	 * Number of organizations in the most recent page only, not the running total; switching to
	 * the map is allowed only while it is above zero.
	 */
	public int resultCount = 0;
	/**
	 * Created lazily the first time a connection error is shown, reused after that, and cancelled
	 * in onStop.
	 */
	public Toast connectionErrorToast = null;
	/**
	 * Shared state between callbacks and across recreation. Keys: viewState, refreshAfterSearch,
	 * the reset-search flag, query, searchIsFocused, searchIsExpanded and submitAfterRecovery.
	 */
	public Bundle stateBundle;
	/**
	 * When true, onLocationReady runs a single search and onCreateLoader wipes stale rows; the
	 * flag is cleared and written back to stateBundle once the search has been sent or when the
	 * device is offline.
	 */
	public boolean resetSearchOnStart;
	public MenuItem searchMenuItem;
	public customSearchView searchView;

	/**
	 * Traverses down from {@code view} to see if there is a focused descendant.
	 *
	 * @param view the view to check for focus
	 * @return true if there is a focused descendant, false if not
	 */
	public static boolean hasFocusedChild(View view) {
		// Depth-first search that stops at the first focused view, so a focused text field inside
		// the search view makes the whole view count as focused.
		if (view.isFocused()) {
			return true;
		}

		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int childCount = viewGroup.getChildCount();

			for (int index = 0; index < childCount; index++) {
				View childView = viewGroup.getChildAt(index);

				if (hasFocusedChild(childView)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Searches only if the device is online, a reset was requested and the service is bound. If
	 * the service is not bound yet, the flag stays set so a later call can still run the search.
	 * If the device is offline, the flag is cleared and only the list fragment shows the error
	 * state.
	 */
	@Override
	public final void onLocationReady() {
		if (Utils.isOnline(appContext)) {

			if (resetSearchOnStart) {
				if (serviceBound) {
					try {
						// A failure here is logged and the search still runs, because
						// performSearch asks for the location again and falls back to 0,0.
						updateLocation(true);
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
						FirebaseCrashlytics.getInstance().recordException(e);
						e.printStackTrace();
					}
					performSearch();
					resetSearchOnStart = false; //prevent extra service request after first change
					// Written back under the same key that onCreate reads, so a recreated activity
					// does not repeat the start-up search.
					stateBundle.putBoolean("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", resetSearchOnStart);
				}
			}
		} else {
			resetSearchOnStart = false;
			stateBundle.putBoolean("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", resetSearchOnStart);
			if (currentFragment instanceof OrganizationSearchFragment) {
				Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
				((OrganizationSearchFragment) currentFragment).showResultState(getString(R.string.connection_error), query, true, true);
			}
		}
	}

	/**
	 * An empty query needs the device position, so when the location provider is off it shows a
	 * settings dialog instead of searching. A text query is searched even without location.
	 */
	public final void performSearch() {
		// If GPS is off (and just in case) we can show a dialog that will redirect users to settings screen
		if (!isLocationProviderEnabled() && query.equals("")) {
			androidx.appcompat.app.AlertDialog.Builder locationsDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(OrganizationSearchActivity.this, R.style.AlertDialogTheme);
			locationsDialogBuilder.setMessage(R.string.gps_disabled);
			locationsDialogBuilder.setPositiveButton(R.string.open_location_settings, new OrganizationSearchClickListener(this, 1));
			locationsDialogBuilder.setNegativeButton(R.string.cancel, new OrganizationSearchClickListener(this, 0));
			locationsDialogBuilder.show();
		} else {
			if (Utils.isOnline(appContext)) {
				// Stays 0,0 when updateLocation(true) returns false, so the request is still sent
				// without a position.
				Float latitude = 0.0F;
				Float longitude = 0.0F;

				if (updateLocation(true)) {
					latitude = (float) m_Location.getLatitude();
					longitude = (float) m_Location.getLongitude();
				}

				String tempQuery = query;

				MyApplication.getInstance().sendEvent("search", tempQuery, latitude + " : " + longitude);

				// If the service is not bound, no request is sent and no progress dialog is shown;
				// nothing in this method retries.
				if (serviceBound) {
					showProgress(this, getString(R.string.search_dialog));
					restfulService.findOrganizations(tempQuery, latitude, longitude, pageIndex, pageSize, categoryId, this);
				}

			} else {
				Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Handles only request code 1. A single granted result makes it check fine or coarse location
	 * again, then ask the fused client for the last known location; one LastLocationListener type
	 * handles both success and failure.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case 1: {
				if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						try {
							// The client is created once and reused on later grants.
							if (fusedLocationClient == null) {
								fusedLocationClient = LocationServices.getFusedLocationProviderClient(OrganizationSearchActivity.this);
							}

							fusedLocationClient.getLastLocation()
									.addOnSuccessListener(new LastLocationListener())
									.addOnFailureListener(new LastLocationListener());

						} catch (Exception e) {
							FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
							FirebaseCrashlytics.getInstance().recordException(e);
							e.printStackTrace();
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Runs two operations in order in one batch. First it deletes unfollowed rows, except children
	 * of an organization that is both followed and a parent. Then it sets search_flg to 0 on
	 * followed rows, so they keep no position from the previous search. Example: an unfollowed row
	 * whose parent_id points to a followed row with is_parent = 1 survives the delete.
	 */
	public final void clearStaleSearchResults() {
		ArrayList<ContentProviderOperation> ops = new ArrayList<>();

		// Do not delete following organizations and children of followed parents
		ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(OrganizationContract.bulkInsertOrUpdateUri);
		builder.withSelection("following_flg = ? AND (parent_id IS NULL OR parent_id NOT IN (SELECT server_organization_id FROM Organizations WHERE following_flg = 1 AND is_parent = 1))", new String[]{"0"});
		ops.add(builder.build());

		ContentValues values = new ContentValues();
		values.put("search_flg", 0);

		// update all following_flg=1
		builder = ContentProviderOperation.newUpdate(OrganizationContract.bulkInsertOrUpdateUri);
		builder.withSelection("following_flg = ?", new String[]{"1"});
		builder.withValues(values);
		ops.add(builder.build());

		try {
			// The authority string must match the provider behind OrganizationContract; on failure
			// the exception is only printed and the old rows stay.
			getContentResolver().applyBatch("com.renlario.renlario", ops);
		} catch (RemoteException | OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any submit clears the category filter, hides the category title and restarts paging at page
	 * 0. When submitAfterRecovery is set by menu restoration, the network search is skipped,
	 * because the provider already holds the rows. Returning true marks the query as handled, so
	 * SearchView does not run its default search action.
	 */
	@Override
	public final boolean onQueryTextSubmit(String search) {
		if (categoryId != 0) {
			categoryId = 0;
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		pageIndex = 0;
		//No changes to data so no need to open a new search
		if (!stateBundle.getBoolean("submitAfterRecovery")) {
			viewState = ViewMode.EDITING;
			stateBundle.putSerializable("viewState", viewState);

			query = search;
			if (Utils.isOnline(appContext)) {
				performSearch();
			} else { //show something like error here
				if (currentFragment instanceof OrganizationSearchFragment) {
					Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
					((OrganizationSearchFragment) currentFragment).showResultState(getString(R.string.connection_error), search, true, true);
				} else if (currentFragment instanceof OrganizationMapFragment) {
					Toast.makeText(this, getString(R.string.connection_error) + "\n\n" + getString(R.string.search_again), Toast.LENGTH_LONG).show();
				}
			}
			// Focus is cleared only after a real submit, not after a restored one.
			searchView.clearFocus();
		}
		// Always cleared, so only the one submit fired during restoration is skipped.
		stateBundle.putBoolean("submitAfterRecovery", false);
		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Do nothing
		TextUtils.isEmpty(newText);
		// Typing never starts a search; only onQueryTextSubmit does.
		return true;
	}

	@Override
	public final void onConnectionSuspended(int i) {
		// Reconnects right away after a suspension; the connect in onStart covers later starts.
		apiClient.connect();
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		int errorCode = result.getErrorCode();
	}

	/**
	 * Refreshes the location once the client connects, but only if permission is held; any
	 * exception is logged and ignored.
	 */
	@Override
	public final void onConnected(Bundle connectionHint) {
		try {
			if (hasLocationPermission()) {
				updateLocation(false);
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * The id is not checked, so every loader id gets the same loader. On a reset start it runs the
	 * same cleanup as clearStaleSearchResults, logging failures to Crashlytics. It returns a
	 * CursorLoader on the "search" path with no projection, selection or sort order, so the
	 * provider decides which rows and in what order. onResponse notifies this same URI after it
	 * writes rows.
	 */
	@Override
	public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
		// If a new search, remove stale results from Database
		if (resetSearchOnStart) {
			ArrayList<ContentProviderOperation> ops = new ArrayList<>();

			// Do not delete following organizations and children of followed parents
			Uri organizationsTableUri = OrganizationContract.bulkInsertOrUpdateUri;
			ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(organizationsTableUri);
			builder.withSelection("following_flg = ? AND (parent_id IS NULL OR parent_id NOT IN (SELECT server_organization_id FROM Organizations WHERE following_flg = 1 AND is_parent = 1))", new String[]{"0"});
			ops.add(builder.build());

			ContentValues values = new ContentValues();
			values.put("search_flg", 0);

			// update all following_flg=1
			builder = ContentProviderOperation.newUpdate(organizationsTableUri);
			builder.withSelection("following_flg = ?", new String[]{"1"});
			builder.withValues(values);
			ops.add(builder.build());

			try {
				getContentResolver().applyBatch("com.renlario.renlario", ops);
			} catch (RemoteException | OperationApplicationException e) {
				FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
				FirebaseCrashlytics.getInstance().recordException(e);
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		return new androidx.loader.content.CursorLoader(
				OrganizationSearchActivity.this,
				Uri.withAppendedPath(OrganizationContract.organizationsUri, "search"),
				null,
				null,
				null,
				null);
	}

	@Override
	public final void onLoadFinished(androidx.loader.content.Loader loader, Object dataObject) {
		// Cursor deliveries are ignored until a response has set refreshAfterSearch. A fresh start
		// sets it false, while a recreation restores the saved value, so a rotation after a search
		// shows the reloaded cursor again.
		Cursor cursor = (Cursor) dataObject;

		if (stateBundle.getBoolean("refreshAfterSearch")) {
			if (currentFragment instanceof OrganizationSearchFragment) {
				// A non-empty cursor clears the message and goes into the adapter. An empty one
				// leaves the adapter as it is and calls showResultState with the third flag set.
				if (cursor.getCount() > 0) {
					((OrganizationSearchFragment) currentFragment).showResultState("", query, false, false);
					((OrganizationSearchFragment) currentFragment).adapter.swapCursor(cursor);
				} else {
					((OrganizationSearchFragment) currentFragment).showResultState("", query, true, false);
				}
			} else {
				((OrganizationMapFragment) currentFragment).loadOrganizations(cursor, appContext);
			}

			// Loaded results end the editing state started by onQueryTextSubmit.
			viewState = ViewMode.VIEWING;
			stateBundle.putSerializable("viewState", viewState);
		}
	}

	/**
	 * The loader is dropping its cursor, so each fragment is given null in its place.
	 */
	@Override
	public final void onLoaderReset(androidx.loader.content.Loader loader) {
		if (currentFragment instanceof OrganizationSearchFragment) {
			((OrganizationSearchFragment) currentFragment).adapter.swapCursor(null);
		} else
			((OrganizationMapFragment) currentFragment).loadOrganizations(null, appContext);
	}

	/**
	 * The order matters: appContext, layout, page size, then intent extras, then state, before the
	 * reset flag, title and API client are read or built from them.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = this;

		setContentView(R.layout.activity_organization_search);
		// The preference is stored as a long and narrowed to int here.
		pageSize = preferences.getLong("max_organizations_to_request", 250L).intValue();

		if (getIntent() != null && getIntent().getExtras() != null) {
			categoryId = getIntent().getExtras().getInt("categoryID", 0);
			query = getIntent().getExtras().getString("searchText", "");
		} else {
			query = "";
			categoryId = 0;
		}

		// Recreation copies only selected keys into a fresh bundle, so submitAfterRecovery starts
		// false. The search view's text comes back under "query", separate from the query field,
		// which is taken from the intent again above.
		if (savedInstanceState != null) {
			// Reattaches the fragment that onSaveInstanceState stored under "mContent" instead of
			// creating a new one.
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");

			stateBundle = new Bundle();
			stateBundle.putSerializable("viewState", savedInstanceState.getSerializable("viewState"));
			stateBundle.putBoolean("refreshAfterSearch", savedInstanceState.getBoolean("refreshAfterSearch"));
			stateBundle.putBoolean("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", savedInstanceState.getBoolean("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH"));

			viewState = (ViewMode) savedInstanceState.getSerializable("viewState");
			if (savedInstanceState.containsKey("query")) {
				stateBundle.putString("query", savedInstanceState.getString("query"));
			}

			stateBundle.putBoolean("searchIsFocused", savedInstanceState.getBoolean("searchIsFocused"));
			stateBundle.putBoolean("searchIsExpanded", savedInstanceState.getBoolean("searchIsExpanded"));
		} else {
			// On first start the list fragment is always shown first.
			currentFragment = new OrganizationSearchFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.search_result_fragment, currentFragment);
            transaction.commit();

			if (getIntent() != null && getIntent().getExtras() != null) {
				// The extras bundle becomes the state bundle, so whatever the caller put in it,
				// including the reset-search flag, is carried into saved state.
				stateBundle = getIntent().getExtras();
				stateBundle.putBoolean("refreshAfterSearch", false);
			} else {
				stateBundle = new Bundle();
			}
		}

		if (stateBundle != null) {
			// The reset flag comes either from restored state or from the caller's extras.
			resetSearchOnStart = stateBundle.getBoolean("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH");
		}

		ActionBar appBar = getSupportActionBar();
		if (appBar != null) {
			// A category title is shown only for a non-zero categoryID. Example: categoryID 5 with
			// categoryName "Food" sets the title "Food" and shows it. That categoryId can only
			// come from extras, so getExtras is non-null here.
			boolean hasCategory = false;
			if (categoryId != 0) {
				appBar.setTitle(getIntent().getExtras().getString("categoryName", ""));
				hasCategory = true;
			}

			appBar.setDisplayShowTitleEnabled(hasCategory);
		}

		synchronized (this) {
			// This activity receives both connection callbacks; the client only gets connected in
			// onStart.
			GoogleApiClient.Builder mGoogleApiClientBuilder = new GoogleApiClient.Builder(this);

			mGoogleApiClientBuilder.addConnectionCallbacks(this);
			mGoogleApiClientBuilder.addOnConnectionFailedListener(this);
			mGoogleApiClientBuilder.addApi(LocationServices.API);
			apiClient = mGoogleApiClientBuilder.build();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
		apiClient.connect();
	}

	@Override
	public final void onStop() {
		super.onStop();

		if (connectionErrorToast != null) {
			connectionErrorToast.cancel();
		}

		// Disconnects only a connected client, so a stop before the connection completes does
		// nothing.
		if (apiClient.isConnected()) apiClient.disconnect();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reports the screen view to both analytics paths on each resume.
		MyApplication.getInstance().sendScreenView(logTag);
		analytics.setCurrentScreen(this, "OrganizationMessagesActivity", null);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onRestart() {
		super.onRestart();
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		// Reads the search view only once the menu has built it, recording its text, whether any
		// child holds focus, and whether the action view is expanded. It merges all of stateBundle
		// into the saved bundle, then stores the current fragment under "mContent", which onCreate
		// reads back.
		if (savedInstanceState != null) {
			if (searchView != null) {
				stateBundle.putString("query", searchView.getQuery() != null ? searchView.getQuery().toString() : "");
				stateBundle.putBoolean("searchIsFocused", hasFocusedChild(searchView));
				stateBundle.putBoolean("searchIsExpanded", searchMenuItem.isActionViewExpanded());
			}

			savedInstanceState.putAll(stateBundle);

			getSupportFragmentManager().putFragment(savedInstanceState, "mContent", currentFragment);
			super.onSaveInstanceState(savedInstanceState);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_organization_search, menu);

		searchMenuItem = menu.findItem(R.id.search);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// The action view must be a customSearchView, because the cast fails for any other view
		// type.
		searchView = (customSearchView) searchMenuItem.getActionView();
		searchView.setOnQueryTextListener(this);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);

		try {
			Display maxWidthDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point maxWidthSize = new Point();
			maxWidthDisplay.getSize(maxWidthSize);
			// Width is the screen width minus 135 dp converted by Utils.dpToPxX. Example: if that
			// conversion gives 405 px on a 1080 px wide screen, both the maximum and minimum width
			// become 675 px.
			searchView.setMaxWidth(maxWidthSize.x - Utils.dpToPxX(this, 135));
			Display minWidthDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point minWidthSize = new Point();
			minWidthDisplay.getSize(minWidthSize);
			searchView.setMinimumWidth(minWidthSize.x - Utils.dpToPxX(this, 135));
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		// dynamic switch menu item icon and name depending on fragment that is loaded
		if (currentFragment != null) {
			MenuItem searchToggleItem = menu.findItem(R.id.action_toggle);

			// The toggle shows the view you would switch to: a map icon while the list is showing,
			// a list icon while the map is showing.
			if (currentFragment instanceof OrganizationSearchFragment) {
				searchToggleItem.setIcon(R.drawable.ic_map);
				searchToggleItem.setTitle(getString(R.string.action_map));
			} else {
				searchToggleItem.setIcon(R.drawable.ic_action_list);
				searchToggleItem.setTitle(getString(R.string.action_list));
			}
		}

		// Restores the expanded search view. submitAfterRecovery is set just before restoring
		// the text fires a submit, which clears it; an empty text fires none and leaves it unset.
		if (stateBundle.getBoolean("searchIsExpanded")) {
			searchMenuItem.expandActionView();

			if (stateBundle.containsKey("query") && !stateBundle.getString("query").isEmpty()) {
				stateBundle.putBoolean("submitAfterRecovery", true);
				searchView.setQuery(stateBundle.getString("query"), true);
			}

			// Focus is restored after the query is set, so the saved focus state wins over any
			// focus change the submit caused.
			if (stateBundle.getBoolean("searchIsFocused")) {
				searchView.requestFocus();
			} else {
				searchView.clearFocus();
			}
		}

		// The query is the caller's searchText. Submitting it through the search view goes through
		// onQueryTextSubmit, which resets categoryId to 0 and hides the category title. Example:
		// extras with categoryID 5 and searchText "x" end with no category filter.
		if (!"".equals(query)) {
            searchMenuItem.expandActionView();
            searchView.clearFocus();
            searchView.setQuery(query, true);
        }

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Dismisses any progress dialog before finishing, so it does not outlive the
				// activity.
				dismissProgress();

				finish();
				return true;
			case R.id.action_toggle:
				// Switching either way re-initialises loader 2 with this activity as its callback so
				// the new fragment receives the cursor.
				if (currentFragment instanceof OrganizationMapFragment) {
					OrganizationSearchFragment searchFragment = new OrganizationSearchFragment();
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					item.setIcon(R.drawable.ic_map);
                    transaction.replace(R.id.search_result_fragment, searchFragment);
                    transaction.commit();
					currentFragment = searchFragment;

					// Offline only adds a toast; the switch still happens, because the fragment
					// reads its rows from the local provider.
					if (!Utils.isOnline(appContext)) {
						if (connectionErrorToast == null) {
							connectionErrorToast = Toast.makeText(OrganizationSearchActivity.this,
									getString(R.string.connection_error) + "\n\n" + getString(R.string.search_again),
									Toast.LENGTH_LONG);
						}
						connectionErrorToast.show();
					}

					try {
						LoaderManager.getInstance(this).restartLoader(2, null, OrganizationSearchActivity.this);
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				} else {
					if (resultCount > 0) {
						OrganizationMapFragment mapFragment = new OrganizationMapFragment();
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.search_result_fragment, mapFragment);
						item.setIcon(R.drawable.ic_action_list);
                        transaction.commit();
						currentFragment = mapFragment;

						if (!Utils.isOnline(appContext)) {
							if (connectionErrorToast == null) {
								connectionErrorToast = Toast.makeText(OrganizationSearchActivity.this,
										getString(R.string.connection_error) + "\n\n" + getString(R.string.search_again),
										Toast.LENGTH_LONG);
							}
							connectionErrorToast.show();
						}

						try {
							// The map fragment is attached first, so it asks for its map before the
							// cursor arrives.
							getSupportFragmentManager().executePendingTransactions();
							LoaderManager.getInstance(this).restartLoader(2, null, OrganizationSearchActivity.this);
						} catch (Exception e) {
							FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
							FirebaseCrashlytics.getInstance().recordException(e);
						}
					} else {
						// Example: if the last page returned 0 organizations, the list stays and
						// only this toast appears.
						Toast noResultsMapToggleToast = Toast.makeText(OrganizationSearchActivity.this, getString(R.string.search_no_result_text), Toast.LENGTH_LONG);
						noResultsMapToggleToast.show();
					}
				}

				// The toggle case falls through to super, which supplies the return value.
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
		// Any exception in here, including one thrown on purpose for a null body, is logged to
		// Crashlytics and otherwise swallowed.
		try {
			if (response.body() != null) {
				List<Organization> foundOrganizations = response.body().getListSearchOrganizations();
				dismissProgress();
				ArrayList<ContentProviderOperation> ops = new ArrayList<>();
				ContentResolver resolver = getContentResolver();

				// The first page replaces the previous search; later pages add to it.
				if (pageIndex == 0) {
					clearStaleSearchResults();
				}

				// Advanced before numbering the rows, so positions start after this page's index.
				// Example: with pageSize 250, the first page gets pageIndex 1 and rows 251, 252,
				// ..., and the second page starts at 501. Positions stay above 0 and grow across
				// pages, apart from the zeroed followed rows.
				pageIndex++;

				if (foundOrganizations != null) {
					resultCount = foundOrganizations.size();

					Organization organization;
					ContentProviderOperation.Builder opBuilder;
					ContentValues values;

					int currentReturned = (pageIndex * pageSize) + 1;

					// Dates are written in UTC with milliseconds and a numeric offset. Locale.US
					// keeps the digits ASCII. A null creation or modification date makes format
					// throw, and the whole page is dropped before the batch runs.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
					formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

					for (int j = 0, jSize = foundOrganizations.size(); j < jSize; j++) {
						organization = foundOrganizations.get(j);

						values = new ContentValues();

						values.put("server_organization_id", organization.getServerID());
						values.put("name", organization.getName());
						values.put("description", organization.getDescription());
						values.put("address", organization.getAddress());
						values.put("email", organization.getEmail());
						values.put("search_flg", currentReturned++); //order by search result
						values.put("allow_private_flg", organization.allowPrivateFlag());
						values.put("allow_question_flg", organization.allowQuestionFlag());
						values.put("question_privacy", organization.getQuestionPrivacy());
						values.put("latitude", organization.getLatitude());
						values.put("longitude", organization.getLongitude());
						values.put("visible_flg", organization.isVisibleFlag());
						values.put("logo_img_name", organization.getLogoName());
						values.put("following_flg", organization.isFollowingFlag());
						values.put("distance", organization.getDistance());
						values.put("visible_flg", organization.isVisibleFlag());
						values.put("web", organization.getWeb());
						values.put("opening_hours", organization.getOpeningHours());
						values.put("phone", organization.getPhone());
						values.put("is_parent", organization.getHasChildrenFlag());
						values.put("children_no", organization.getNumChildren());
						values.put("is_favorite", organization.isFavoriteFlag());
						values.put("cover_img_name", organization.getCoverName());
						values.put("creation_date", formatter.format(organization.getCreationDate()));
						values.put("modification_date", formatter.format(organization.getModificationDate()));
						values.put("connection_date", organization.getConnectionDate() == null ? null : formatter.format(organization.getConnectionDate()));

						opBuilder = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
						opBuilder.withValues(values);
						ops.add(opBuilder.build());
					}

					try {
						// All inserts go in one batch; a failure is only printed, and the fragment
						// is still told to refresh below.
						resolver.applyBatch("com.renlario.renlario", ops);
					} catch (RemoteException | OperationApplicationException e) {
						e.printStackTrace();
					}

					// A page shorter than pageSize is the last one: the list fragment's loading
					// flag goes false, or the map stops following the user. Example: with pageSize
					// 250, a reply of 120 ends paging and a reply of 250 sets loading true.
					if (foundOrganizations.size() < pageSize) {
						if (currentFragment instanceof OrganizationSearchFragment) {
							((OrganizationSearchFragment) currentFragment).loading = false;
						} else if (currentFragment instanceof OrganizationMapFragment) {
							((OrganizationMapFragment) currentFragment).followUser = false;
						}
					} else {
						if (currentFragment instanceof OrganizationSearchFragment) {
							((OrganizationSearchFragment) currentFragment).loading = true;
						}
					}

					// Order matters: the flag must be set before the notify so that onLoadFinished
					// accepts the reloaded cursor.
					stateBundle.putBoolean("refreshAfterSearch", true);
					resolver.notifyChange(Uri.withAppendedPath(OrganizationContract.organizationsUri, "search"), null);
				} else {
					// A body without a list inserts nothing and leaves refreshAfterSearch alone.
					// On page 0 the old results were still cleared, and pageIndex still advanced.
					if (currentFragment instanceof OrganizationSearchFragment) {
						((OrganizationSearchFragment) currentFragment).loading = false;
					}
				}
			} else {
				dismissProgress();
				// The URL and response go into the exception message so the Crashlytics log shows
				// which request came back empty.
				String url = call.request().url().toString();
				throw new Exception("ERROR " + OrganizationSearchActivity.this.logTag
						+ " onResponse url: " + url + " response.body() is null. " + response);
			}
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().log(logTag + ": " + e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	@Override
	public final void onFailure(Call<SuperResponse> call, Throwable t) {
		// Any failure returns to VIEWING, so a later load or restoration does not stay in the
		// editing state.
		viewState = ViewMode.VIEWING;
		stateBundle.putSerializable("viewState", viewState);

		// The error state appears only if the progress dialog was still showing, and only in the
		// list fragment.
		if (m_Dialog != null && m_Dialog.isShowing()) {
			m_Dialog.dismiss();

			if (currentFragment instanceof OrganizationSearchFragment) {
				((OrganizationSearchFragment) currentFragment).showResultState(getString(R.string.connection_error), query, true, true);
			}
		}

		String url = call.request().url().toString();
		FirebaseCrashlytics.getInstance().log(logTag + ": " + t.getMessage() + " url: " + url);
		FirebaseCrashlytics.getInstance().recordException(t);

		// Reports each failed request as a "failure_request" analytics event, tagged with the
		// content type and this screen's tag.
		Bundle params = new Bundle();
		params.putString("content_type", "organizations");
		params.putString("from_view", logTag);
		logEvent(params, "failure_request");
	}
}
