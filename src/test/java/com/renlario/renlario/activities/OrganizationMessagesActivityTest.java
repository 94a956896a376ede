/*
 * Covers the organization messages screen, reached by tapping a row of the main list, and the
 * screens it opens. It tests paged loading, the message detail with its link and PDF attachment,
 * and the follow question with empty, valid and rejected answers. It also tests recreation while
 * the server is down. The helpers chain: tapInMain waits for the named row and clicks it, next
 * drains the started-activity queue for the wanted intent, open builds and sets up that activity,
 * and answer fills in and confirms the Question dialog fragment. Remote Config defaults set by a
 * test are cleared in tearDown, along with the server and database.
 */
package com.renlario.renlario.activities;

import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;
import com.renlario.renlario.models.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.organization.map.OrganizationMessagesFragment;
import app.organizations.MessageViewHolder;
import app.organizations.OrganizationViewHolder;
import server.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class OrganizationMessagesActivityTest {

    @After
    public void tearDown() {
        AppHost.reset();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void pagesMessagesAndOpensLinkAndPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A page size of 2 is set before startup, so the five messages arrive in pages of 2, 2 and
        // 1.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("max_messages_to_request", 2));
        MainOrganizationsActivity main = AppHost.openMainScreen();
        OrganizationMessagesActivity screen = openFromMain(app, main, "Riverside Neighbours Association");

        // Five messages at two a page: each row once.
        OrganizationMessagesFragment fragment = (OrganizationMessagesFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The test waits for pageNumber to reach 3, after the three page loads.
        waitFor(() -> screen.pageNumber == 3);
        assertEquals(5, fragment.adapter.getItemCount());
        // Five distinct server IDs show that no page was appended twice, which an item count alone
        // would not catch if one page replaced another.
        assertEquals(5, fragment.adapter.mMessages.stream().map(Message::getServerID).distinct().count());

        RecyclerView list = fragment.recyclerView;
        // The row must be scrolled into view before RecyclerView creates its view holder.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        MessageViewHolder row = (MessageViewHolder) list.findViewHolderForAdapterPosition(1);
        // Position 1 holds message 12001 in the order the server returns.
        assertEquals(12001, row.messageServerId);
        row.itemView.performClick();
        MessageDetailActivity detail = open(app, MessageDetailActivity.class);
        WebView webView = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The detail HTML keeps the link as an anchor with its href, so it stays tappable.
        assertTrue(html, html.contains("<a href=\"https://neighbours.example/minutes\""));

        // A PDF viewer is installed; the attachment is downloaded and handed to it by content URI.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewActivity");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        // Tapping the attachment opens PDFImageViewActivity, which must save the file and then
        // start the viewer.
        detail.findViewById(R.id.message_image).performClick();
        open(app, PDFImageViewActivity.class);
        // null asks next for the first implicit intent, the ACTION_VIEW meant for the registered
        // viewer.
        Intent view = next(app, null);
        Uri uri = view.getData();
        // The file is shared through a content URI of the app's provider authority, not a file
        // URI.
        assertEquals("content", uri.getScheme());
        assertEquals("com.renlario.renlario.provider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith("/minutes_2024.pdf"));
        File download = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "minutes_2024.pdf");
        // The first four bytes, read as ISO-8859-1, must be the PDF header, proving the downloaded
        // file itself was saved in the app's downloads folder.
        assertEquals("%PDF", new String(Files.readAllBytes(download.toPath()), 0, 4, "ISO-8859-1"));
    }

    @Test
    public void privacyQuestionAskedFromMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is set before the app starts, so the screens below read it from the start.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_recommendation_list", true));
        MainOrganizationsActivity main = AppHost.openMainScreen();
        OrganizationMessagesActivity screen = openFromMain(app, main, "Northfield School");

        // A message's organization detail asks the same question.
        OrganizationMessagesFragment fragment = (OrganizationMessagesFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailActivity message = open(app, MessageDetailActivity.class);
        // As the loading dialog makes the user do, tap only once the read answer is shown.
        waitFor(() -> shadowOf((WebView) message.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        message.getSupportActionBar().getCustomView().performClick();
        OrganizationDetailActivity detail = open(app, OrganizationDetailActivity.class);
        // Likewise Follow is tapped only once the detail's loading dialog has gone.
        waitFor(() -> !detail.m_Dialog.isShowing());
        detail.findViewById(R.id.follow_button).performClick();
        // The Follow tap on the organization detail shows a plain dialog whose message view holds
        // the question.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Which class is your child in?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Back on the messages screen, the Follow button opens the question as a DialogFragment
        // tagged Question.
        screen.findViewById(R.id.follow_button).performClick();
        // An empty answer is refused, and the latest dialog shows empty_answer_text.
        answer(screen, "");
        assertEquals(app.getString(R.string.empty_answer_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        screen.findViewById(R.id.follow_button).performClick();
        answer(screen, "3B");
        String code = app.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("authorizationCode", "");
        // waitFor idles until the server's stored answer for this code and id 4 reads 3B.
        waitFor(() -> "3B".equals(MessageServer.answerOf(code, 4)));
    }

    @Test
    public void rejectedAnswerShowsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_recommendation_list", true));
        MainOrganizationsActivity main = AppHost.openMainScreen();
        OrganizationMessagesActivity screen = openFromMain(app, main, "Northfield School");
        // Follow is tapped once the messages have loaded and the loading dialog has gone.
        waitFor(() -> screen.pageNumber == 1);

        // The server restarts with fresh state, so it no longer knows this install's code.
        MessageServer.start(Uri.parse(MessageServer.baseUrl()).getPort());
        screen.findViewById(R.id.follow_button).performClick();
        answer(screen, "3B");
        // The server rejects the unknown code, and the app shows answer_error_text in a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.answer_error_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void recreatedScreenStillShowsItsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tapInMain(AppHost.openMainScreen(), "Riverside Neighbours Association");
        ActivityController<OrganizationMessagesActivity> controller = Robolectric.buildActivity(
                OrganizationMessagesActivity.class, next(app, OrganizationMessagesActivity.class)).setup();
        // pageNumber 1 marks the first page as loaded before the server goes away.
        waitFor(() -> controller.get().pageNumber == 1);

        // Rotated while the server is unreachable: only the fragment manager's rebuilt fragment
        // can show the stored messages.
        MessageServer.stop();
        // recreate destroys and rebuilds the activity as a configuration change would, letting the
        // fragment manager restore its fragments.
        controller.recreate();
        OrganizationMessagesFragment restored = (OrganizationMessagesFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The rebuilt fragment must have its adapter, and a first row must then appear with no
        // server to refill it.
        assertNotNull("restored fragment has no adapter", restored.adapter);
        waitFor(() -> restored.recyclerView.findViewHolderForAdapterPosition(0) != null);
    }

    /** Clicks the main list's row of the named organization and opens the screen it starts. */
    private static OrganizationMessagesActivity openFromMain(Application app, MainOrganizationsActivity main, String name) throws Exception {
        tapInMain(main, name);
        return open(app, OrganizationMessagesActivity.class);
    }

    /** Clicks the main list's row of the named organization. */
    private static void tapInMain(MainOrganizationsActivity main, String name) throws Exception {
        // A one-element array lets the lambda record the row, since a lambda can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor(() -> {
            // Only attached child views are searched, so the named row must be on screen; if
            // several match, the last one found is clicked.
            for (int i = 0; i < main.mainList.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = main.mainList.getChildViewHolder(main.mainList.getChildAt(i));
                if (holder instanceof OrganizationViewHolder && ((OrganizationViewHolder) holder).nameText.getText().toString().equals(name)) {
                    row[0] = ((OrganizationViewHolder) holder).rootView;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    private static void answer(OrganizationMessagesActivity screen, String text) throws Exception {
        // The fragment is added first and its dialog shown later, so each is awaited in turn.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Question") != null);
        DialogFragment question = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Question");
        waitFor(() -> question.getDialog() != null && question.getDialog().isShowing());
        AlertDialog dialog = (AlertDialog) question.getDialog();
        ((EditText) dialog.findViewById(R.id.answer)).setText(text);
        // The positive button submits, and the idle afterwards runs whatever the click posted to
        // the main looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Application app, Class<T> cls) throws Exception {
        // Waits for the started intent naming cls, then builds the activity and runs it through
        // setup.
        return Robolectric.buildActivity(cls, next(app, cls)).setup().get();
    }

    /** The next started intent for cls (an implicit one when cls is null), idling while none came. */
    private static Intent next(Application app, Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the queue while searching, so intents ahead of the match are discarded and
            // never seen by a later call.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                // A null cls matches only implicit intents (no component); otherwise the
                // component's class name must equal cls.
                if (cls == null ? i.getComponent() == null
                        : i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Set by the lambda before waitFor returns, and waitFor fails the test on timeout, so null
        // is never returned.
        return found[0];
    }
}
