/*
 * Checks SubOrganizationsActivity, which lists a parent organization's children, and the screens
 * reached from it, with AppHost running the app against its test server. Each test opens the main
 * screen, taps the followed parent and keeps the SubOrganizationsActivity intent this starts, so
 * the list can be built more than once. Other screens are built from the next intent the app
 * started, and checks poll with waitFor because data arrives asynchronously. The tests cover
 * following a child, its unread badge and layout, message and RSS title bars leading to an
 * organization's detail, and dropping a stored child the server no longer lists.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.nextStarted;
import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.data.OrganizationContract;

@RunWith(RobolectricTestRunner.class)
public class SubOrganizationsActivityTest {

    @After
    public void tearDown() {
        // Resets AppHost and the remote-config defaults, because rssTitleBarOpensDetail turns
        // allow_rss on.
        AppHost.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void parentListsChildrenFollowsOneAndMessageTitleBarOpensDetail() throws Exception {
        Intent parentIntent = openParentFromMainScreen();
        // Each screen is built from its own copy of the parent intent, so the kept original can be
        // reused below.
        Activity children = open(SubOrganizationsActivity.class, new Intent(parentIntent));
        waitFor(() -> text(children, "Riverside Library") != null && text(children, "Riverside Sports Centre") != null);

        // Taps follow on the library row; the button turning GONE shows that the follow took
        // effect.
        row(children, "Riverside Library").findViewById(R.id.organization_follow).performClick();
        waitFor(() -> row(children, "Riverside Library").findViewById(R.id.organization_follow).getVisibility() == View.GONE);

        // Back on the parent's list the server answers the child followed, with its unread badge.
        Activity again = open(SubOrganizationsActivity.class, new Intent(parentIntent));
        // Waits for the row and for its unread badge, which the server's answer fills in.
        waitFor(() -> text(again, "Riverside Library") != null
                && row(again, "Riverside Library").findViewById(R.id.unread_messages_layout).getVisibility() == View.VISIBLE);
        View libraryRow = row(again, "Riverside Library");
        View name = libraryRow.findViewById(R.id.organization_name);
        View badge = libraryRow.findViewById(R.id.unread_messages_layout);
        assertEquals("1", ((TextView) badge.findViewById(R.id.unread_messages)).getText().toString());
        // The name must be laid out with a width, and its container must end left of the badge, so
        // the two don't overlap.
        assertTrue(name.getWidth() > 0 && ((View) name.getParent()).getRight() <= badge.getLeft());

        // Library row, then its messages, then one message, whose title bar opens the library's
        // detail.
        clickRow(text(again, "Riverside Library"));
        Activity messages = open(OrganizationMessagesActivity.class, null);
        waitFor(() -> text(messages, "New books this month") != null);
        clickRow(text(messages, "New books this month"));
        AppCompatActivity message = (AppCompatActivity) open(MessageDetailActivity.class, null);
        message.getSupportActionBar().getCustomView().performClick();

        Activity detail = open(OrganizationDetailActivity.class, null);
        // Waits on the phone number, since the detail's fields are filled in after loading.
        waitFor(() -> "+34 910 000 002".contentEquals(((TextView) detail.findViewById(R.id.organization_phone)).getText()));
        assertEquals("12 Book Lane, Riverside", ((TextView) detail.findViewById(R.id.organization_address)).getText().toString());
        assertEquals("https://townhall.example/library", ((TextView) detail.findViewById(R.id.organization_web)).getText().toString());
    }

    @Test
    public void rssTitleBarOpensDetail() throws Exception {
        // The RSS child is listed only with allow_rss on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("allow_rss", true));
        Activity children = open(SubOrganizationsActivity.class, new Intent(openParentFromMainScreen()));
        waitFor(() -> text(children, "Town hall news") != null);
        clickRow(text(children, "Town hall news"));

        OrganizationRSSActivity rss = (OrganizationRSSActivity) open(OrganizationRSSActivity.class, null);
        // The feed's HTML reaches the WebView through loadDataWithBaseURL, so the last call's data
        // must contain a feed item's title.
        waitFor(() -> shadowOf(rss.rssWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rss.rssWebView).getLastLoadDataWithBaseURL().data.contains("New bus line to the station"));
        rss.getSupportActionBar().getCustomView().performClick();

        Activity detail = open(OrganizationDetailActivity.class, null);
        waitFor(() -> "+34 910 000 001".contentEquals(((TextView) detail.findViewById(R.id.organization_phone)).getText()));
        assertEquals("https://townhall.example", ((TextView) detail.findViewById(R.id.organization_web)).getText().toString());
        // On this organization's detail the follow button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.follow_button_view).getVisibility());
    }

    @Test
    public void childTheServerNoLongerListsIsDropped() throws Exception {
        Intent parentIntent = openParentFromMainScreen();
        // A child stored earlier that the server no longer lists; the RSS child is skipped (allow_rss is off).
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Stored through the upsert URI as a non-parent row under parent_id 1, with server id 999.
        ContentValues stale = new ContentValues();
        stale.put("server_organization_id", 999);
        stale.put("name", "Riverside Old Market");
        stale.put("email", "market@townhall.example");
        stale.put("parent_id", 1);
        stale.put("is_parent", false);
        stale.put("is_favorite", false);
        stale.put("creation_date", "2023-01-01T00:00:00.000+0000");
        stale.put("modification_date", "2023-01-01T00:00:00.000+0000");
        resolver.insert(OrganizationContract.bulkInsertOrUpdateUri, stale);
        // Names the row both by the path segment and by the selection, and is true once the row is
        // gone.
        Callable<Boolean> gone = () -> {
            try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "999"),
                    null, "server_organization_id = 999", null, null)) {
                return c.getCount() == 0;
            }
        };
        // The row exists before the children screen loads, so the final wait shows that the
        // screen's load removed it.
        assertFalse(gone.call());

        Activity children = open(SubOrganizationsActivity.class, new Intent(parentIntent));
        waitFor(() -> text(children, "Riverside Library") != null);
        waitFor(gone);
    }

    /** From the app's start, taps the followed parent on the main screen; returns the intent it starts. */
    private static Intent openParentFromMainScreen() throws Exception {
        Activity main = AppHost.openMainScreen();
        waitFor(() -> text(main, "Riverside Town Hall") != null);
        clickRow(text(main, "Riverside Town Hall"));
        // Returns the SubOrganizationsActivity intent the tap started, so tests can rebuild that
        // screen from it.
        return nextStarted(SubOrganizationsActivity.class);
    }

    /** Builds the screen from the given intent, or from the next one the app started. */
    private static Activity open(Class<? extends Activity> cls, Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume until it is visible, so its
        // views can be searched at once.
        return Robolectric.buildActivity(cls, intent != null ? intent : nextStarted(cls)).setup().get();
    }

    private static TextView text(Activity activity, String text) {
        return AppHost.findText(activity.getWindow().getDecorView(), text);
    }

    private static View row(Activity activity, String name) {
        // The loop below climbs from the name's text to its enclosing organization_layout row; a
        // name that is not shown gives a null view and fails there.
        View view = text(activity, name);
        while (view.getId() != R.id.organization_layout) view = (View) view.getParent();
        return view;
    }

    /**
     * Clicks the nearest ancestor that handles clicks, since rows put the listener on a container
     * rather than on the text.
     */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        assertNotNull(view);
        view.performClick();
    }
}
