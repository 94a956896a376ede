/*
 * Robolectric tests that open the app's main screen, search for "lakeside" and check the
 * organization search screen. Each test polls with waitFor until the UI, the MessageServer and the
 * organizations content provider reach the expected state. The tests cover following a result,
 * switching to the map, searching after the activity is recreated, following under a Persian
 * default locale, and a follow response in which one organization fails to save. The helpers
 * searchFromMainScreen, rowNamed and followingFlag are shared by all tests, and AppHost.reset runs
 * after each one.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.findText;
import static com.renlario.renlario.AppHost.nextStarted;
import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;

import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;
import com.renlario.renlario.models.SuperResponse;

import java.util.Locale;
import java.util.concurrent.Callable;

import app.net.FollowOrganizationsCallback;

import app.data.OrganizationContract;
import app.organization.map.OrganizationMapFragment;
import app.organization.map.OrganizationSearchFragment;
import retrofit2.Response;
import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class OrganizationSearchActivityTest {

    /**
     * JUnit runs this after every test, even one that failed, so AppHost.reset always runs before
     * the next test opens the main screen.
     */
    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void followButtonOnAResultFollowsTheOrganization() throws Exception {
        final OrganizationSearchActivity search = searchFromMainScreen("lakeside");
        final GridView grid = search.findViewById(R.id.search_organization_view);
        final View row = rowNamed(grid, "Lakeside Rowing Club");
        final Button follow = row.findViewById(R.id.organization_follow);
        // Before the click, the Rowing Club row's button must still show the plain follow text.
        assertEquals(search.getString(R.string.follow_button_text), follow.getText().toString());

        follow.performClick();

        // Reads the authorization code saved in the app's default preferences file, falling back
        // to "" if none was saved, so the server's follow record can be checked for that code.
        final String code = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("authorizationCode", "");
        // Polls until three things hold: the server records id 100 as followed, the local row has
        // following_flg 1, and the button text has switched. The row is looked up again on each
        // poll instead of reusing the earlier view.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Button button = rowNamed(grid, "Lakeside Rowing Club").findViewById(R.id.organization_follow);
                return MessageServer.isFollowing(code, 100) && followingFlag(100) == 1
                        && search.getString(R.string.follow_button_text_following).equals(button.getText().toString());
            }
        });
        // Once followed, the button is disabled, and the other result (id 101) was not followed
        // along with it.
        assertFalse(((Button) rowNamed(grid, "Lakeside Rowing Club").findViewById(R.id.organization_follow)).isEnabled());
        assertFalse(MessageServer.isFollowing(code, 101));
    }

    @Test
    public void mapButtonAfterASearchShowsAMarkerPerResult() throws Exception {
        final OrganizationSearchActivity search = searchFromMainScreen("lakeside");
        // Takes the count from the adapter rather than from getChildCount, so results that are not
        // laid out as child views are counted too.
        final int results = ((GridView) search.findViewById(R.id.search_organization_view)).getAdapter().getCount();

        // performClick returns true only when a click listener handled the click, so this also
        // proves the toggle is wired.
        assertTrue(search.findViewById(R.id.action_toggle).performClick());

        // Two search results must give a map fragment whose mapWrapper holds exactly two markers.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.currentFragment instanceof OrganizationMapFragment
                        && ((OrganizationMapFragment) search.currentFragment).mapWrapper != null
                        && ((OrganizationMapFragment) search.currentFragment).mapWrapper.markers.size() == results;
            }
        });
    }

    @Test
    public void searchAfterRecreatingWithAnEmptyOpenSearchFieldRuns() throws Exception {
        final MainOrganizationsActivity main = AppHost.openMainScreen();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return findText(main.findViewById(R.id.nav_view), "Education") != null;
            }
        });
        // The "Education" text view may not be clickable itself, so the loop climbs its parents to
        // the first view that has a click listener.
        View education = findText(main.findViewById(R.id.nav_view), "Education");
        while (!education.hasOnClickListeners()) education = (View) education.getParent();
        education.performClick();
        // nextStarted supplies the intent the click started, and setup() takes the search activity
        // through create, start and resume.
        ActivityController<OrganizationSearchActivity> controller =
                Robolectric.buildActivity(OrganizationSearchActivity.class, nextStarted(OrganizationSearchActivity.class)).setup();
        // The search field is left expanded with no query, then the activity is recreated, and the
        // query is submitted on the new instance.
        controller.get().searchMenuItem.expandActionView();

        final OrganizationSearchActivity search = controller.recreate().get();
        search.searchView.setQuery("lakeside", true);

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = search.findViewById(R.id.search_organization_view);
                return grid != null && findText(grid, "Lakeside Rowing Club") != null;
            }
        });
    }

    @Test
    public void followWithAPersianDeviceLocaleStoresDatesTheDatabaseReads() throws Exception {
        final OrganizationSearchActivity search = searchFromMainScreen("lakeside");
        final GridView grid = search.findViewById(R.id.search_organization_view);
        // The previous default locale is saved here and restored in finally, so a failing wait
        // cannot leave Persian as the default for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            rowNamed(grid, "Lakeside Rowing Club").findViewById(R.id.organization_follow).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return followingFlag(100) == 1;
                }
            });
        } finally {
            Locale.setDefault(before);
        }
        // SQLite's datetime() returns NULL for text it cannot parse. A non-null value therefore
        // shows that the first 23 characters of the stored connection_date are in a form the
        // database reads.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContentUris.withAppendedId(OrganizationContract.organizationsUri, 100),
                new String[]{"datetime(substr(connection_date, 1, 23)) AS connected"}, "server_organization_id = ?", new String[]{"100"}, null)) {
            assertTrue(c.moveToFirst());
            assertNotNull(c.getString(0));
        }
    }

    @Test
    public void anOrganizationThatFailsToSaveDoesNotStopTheNextOneFromBeingFollowed() throws Exception {
        final OrganizationSearchActivity search = searchFromMainScreen("lakeside");
        // Both are stored from the search, so the answer's Rowing Club without its email fails the update.
        SuperResponse answer = new Gson().fromJson("{\"listMyOrganizations\": ["
                + "{\"serverID\": 100, \"name\": \"Lakeside Rowing Club\", \"hasChildrenFlag\": false},"
                + "{\"serverID\": 101, \"name\": \"Lakeside Choir\", \"email\": \"choir@lakeside.example\", \"hasChildrenFlag\": false}]}",
                SuperResponse.class);

        // Calls the callback directly with a successful response and no Call object, without going
        // through the network.
        new FollowOrganizationsCallback(search.restfulService).onResponse(null, Response.success(answer));

        // The Rowing Club row stays at 0 while the Choir row becomes 1. This shows the failed
        // update did not stop the loop, and the 0 (not -1) shows the row exists.
        assertEquals(0, followingFlag(100));
        assertEquals(1, followingFlag(101));
    }

    /** From the app's start: the main screen's search field opens the search screen with the text. */
    private static OrganizationSearchActivity searchFromMainScreen(String text) throws Exception {
        // The main screen's searchView becomes available only after setup, so the test waits for
        // it before submitting the query.
        final MainOrganizationsActivity main = AppHost.openMainScreen();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.searchView != null;
            }
        });
        main.searchView.setQuery(text, true);
        // Builds the search activity from the intent the submitted query started.
        final OrganizationSearchActivity search = Robolectric.buildActivity(OrganizationSearchActivity.class, nextStarted(OrganizationSearchActivity.class)).setup().get();
        // Waits for at least two laid-out rows, because the tests look up both Lakeside results by
        // name.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = search.findViewById(R.id.search_organization_view);
                return search.currentFragment instanceof OrganizationSearchFragment
                        && grid != null && grid.getChildCount() >= 2;
            }
        });
        return search;
    }

    /**
     * Scans only the child views the grid has laid out, matching the organization_name text
     * exactly.
     */
    private static View rowNamed(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.organization_name)).getText().toString())) return row;
        }
        // Throws an AssertionError rather than returning null, so a missing row fails the test
        // with its name.
        throw new AssertionError("no row " + name);
    }

    /**
     * Queries the provider by the id appended to the URI and also filters on
     * server_organization_id. The cursor is closed by try-with-resources.
     */
    private static int followingFlag(int serverId) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContentUris.withAppendedId(OrganizationContract.organizationsUri, serverId),
                new String[]{"following_flg"}, "server_organization_id = ?", new String[]{String.valueOf(serverId)}, null)) {
            // Returns -1 when no row matches, which keeps a missing row apart from an unfollowed
            // row (0).
            return c.moveToFirst() ? c.getInt(c.getColumnIndex("following_flg")) : -1;
        }
    }
}
