package com.renlario.renlario.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.function.BooleanSupplier;

import app.data.DatabaseHelper;
import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class SubOrganizationsActivityTest {

    @After
    public void tearDown() {
        MessageServer.stop();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    @Test
    public void parentListsChildrenFollowsOneAndMessageTitleBarOpensDetail() throws Exception {
        Intent parentIntent = openParentFromMainScreen();
        Activity children = open(SubOrganizationsActivity.class, new Intent(parentIntent));
        waitFor(() -> text(children, "Riverside Library") != null && text(children, "Riverside Sports Centre") != null);

        row(children, "Riverside Library").findViewById(R.id.organization_follow).performClick();
        waitFor(() -> row(children, "Riverside Library").findViewById(R.id.organization_follow).getVisibility() == View.GONE);

        // Back on the parent's list the server answers the child followed, with its unread badge.
        Activity again = open(SubOrganizationsActivity.class, new Intent(parentIntent));
        waitFor(() -> text(again, "Riverside Library") != null
                && row(again, "Riverside Library").findViewById(R.id.unread_messages_layout).getVisibility() == View.VISIBLE);
        View libraryRow = row(again, "Riverside Library");
        View name = libraryRow.findViewById(R.id.organization_name);
        View badge = libraryRow.findViewById(R.id.unread_messages_layout);
        assertEquals("1", ((TextView) badge.findViewById(R.id.unread_messages)).getText().toString());
        assertTrue(name.getWidth() > 0 && ((View) name.getParent()).getRight() <= badge.getLeft());

        clickRow(text(again, "Riverside Library"));
        Activity messages = open(OrganizationMessagesActivity.class, null);
        waitFor(() -> text(messages, "New books this month") != null);
        clickRow(text(messages, "New books this month"));
        AppCompatActivity message = (AppCompatActivity) open(MessageDetailActivity.class, null);
        message.getSupportActionBar().getCustomView().performClick();

        Activity detail = open(OrganizationDetailActivity.class, null);
        waitFor(() -> "+34 910 000 002".contentEquals(((TextView) detail.findViewById(R.id.organization_phone)).getText()));
        assertEquals("12 Book Lane, Riverside", ((TextView) detail.findViewById(R.id.organization_address)).getText().toString());
        assertEquals("https://townhall.example/library", ((TextView) detail.findViewById(R.id.organization_web)).getText().toString());
    }

    @Test
    public void rssTitleBarOpensDetail() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("allow_rss", true));
        Activity children = open(SubOrganizationsActivity.class, new Intent(openParentFromMainScreen()));
        waitFor(() -> text(children, "Town hall news") != null);
        clickRow(text(children, "Town hall news"));

        OrganizationRSSActivity rss = (OrganizationRSSActivity) open(OrganizationRSSActivity.class, null);
        waitFor(() -> shadowOf(rss.rssWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rss.rssWebView).getLastLoadDataWithBaseURL().data.contains("New bus line to the station"));
        rss.getSupportActionBar().getCustomView().performClick();

        Activity detail = open(OrganizationDetailActivity.class, null);
        waitFor(() -> "+34 910 000 001".contentEquals(((TextView) detail.findViewById(R.id.organization_phone)).getText()));
        assertEquals("https://townhall.example", ((TextView) detail.findViewById(R.id.organization_web)).getText().toString());
    }

    /** From the app's start, taps the followed parent on the main screen; returns the intent it starts. */
    private static Intent openParentFromMainScreen() throws Exception {
        MessageServer.start(0);
        AppHost.pointSettingsAt(MessageServer.baseUrl());
        Intent next = AppHost.launch(20000);
        Activity main = Robolectric.buildActivity(MainOrganizationsActivity.class, next).setup().get();
        waitFor(() -> text(main, "Riverside Town Hall") != null);
        clickRow(text(main, "Riverside Town Hall"));
        Intent parent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubOrganizationsActivity.class.getName(), parent.getComponent().getClassName());
        return parent;
    }

    /** Builds the screen from the given intent, or from the next one the app started. */
    private static Activity open(Class<? extends Activity> cls, Intent intent) throws Exception {
        if (intent == null) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(Activity activity, String name) {
        View view = text(activity, name);
        while (view.getId() != R.id.organization_layout) view = (View) view.getParent();
        return view;
    }

    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        assertNotNull(view);
        view.performClick();
    }
}
