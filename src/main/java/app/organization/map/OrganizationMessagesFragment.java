/*
 * Shows one organization's messages in a grid whose column count follows the screen width, with a
 * text view that takes the grid's place while there are no messages. Messages come either from a
 * list given to a constructor or, when the fragment starts with hasMessages false, from a cursor
 * loader over the local messages table for the organization's server id. onLoadFinished fills or
 * builds the adapter and then asks the hosting activity to refresh, and appendMessages adds
 * further messages later. Organization details come from the activity's bundle or the saved state,
 * and openMessageDetail copies them into the intent for a message's detail screen. Most steps
 * catch any exception and report it to Crashlytics instead of failing.
 */
package app.organization.map;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.data.MessageContract;
import app.organizations.MessageListener;
import app.ui.decoration.ListStateListener;
import com.renlario.renlario.views.GridDividerDecoration;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.models.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Fragment to display the adapted messages from a given organization.
 *
 */
public class OrganizationMessagesFragment extends MessagesHostFragment implements
        LoaderManager.LoaderCallbacks, ListStateListener, MessageListener {

    /**
     * Stands in for the grid when there are no messages. It is looked up in onViewCreated, so it
     * stays null until the view exists.
     */
    public TextView emptyView;
    /**
     * A message count equal to this counts as empty when the view is first set up.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Organization details taken from the activity in onCreate, or from the saved state when there
     * is one. onCreateLoader and openMessageDetail read their keys from it.
     */
    public Bundle arguments;

    public RecyclerView recyclerView;
    public Context context;
    /**
     * Grid column count: 2 until onViewCreated derives it from the screen width.
     * MessageSpanSizeLookup returns it as the span of the full-width row.
     */
    public int spanCount = 2;

    /**
     * FALSE means messages still have to be loaded from the database, which onStart starts.
     */
    public Boolean hasMessages = Boolean.TRUE;
    /**
     * Set in onViewCreated by comparing the message count with the activity's maxMessages, and set
     * to TRUE whenever appendMessages gets a non-empty list.
     */
    public Boolean isFullPage = Boolean.TRUE;
    /**
     * Null until a constructor, onViewCreated or onLoadFinished creates it. getMessageCount treats
     * null as zero messages.
     */
    public MessagesAdapter adapter;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. It leaves
     * adapter null, so onViewCreated builds an empty one and clears hasMessages.
     */
    public OrganizationMessagesFragment() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an OrganizationMessagesActivity, or this cast throws.
        arguments = ((OrganizationMessagesActivity) getActivity()).organizationData;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // After recreation the saved bundle replaces the activity's data. It holds the same
        // organization keys, copied in onSaveInstanceState, plus the two visibility flags.
        if (savedInstanceState != null) {
            arguments = savedInstanceState;
        }

        return inflater.inflate(R.layout.fragment_all_messages, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies all organization keys so they survive recreation, then records which of the two
        // views was visible.
        outState.putAll(arguments);
        // The flags are written only the first time. After a restore, arguments already holds them
        // and putAll has just copied the old values. Both views must be non-null here, which
        // onViewCreated ensures once a context is available.
        if (!arguments.containsKey("messageTextViewVisibility")) {
            outState.putBoolean("messageTextViewVisibility",
                    (emptyView.getVisibility() == View.VISIBLE));
            outState.putBoolean("recyclerViewVisibility",
                    (recyclerView.getVisibility() == View.VISIBLE));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Loader 4 runs only when no messages were supplied. Its callbacks are onCreateLoader and
        // onLoadFinished below.
        if (!hasMessages) {
            LoaderManager.getInstance(this).initLoader(4,
                    null, this);
        }
    }
    
    /**
     * Sets up the message grid and its empty state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Falls back to the activity when no constructor supplied a context.
            if (context == null) {
                context = getActivity();
            }
            // With no adapter yet, as after the no-argument constructor, an empty adapter with
            // span 1 is made. hasMessages is cleared, so onStart will then start the database
            // loader.
            if (adapter == null && context != null) {
                hasMessages = Boolean.FALSE;
                adapter = new MessagesAdapter(this, context, null, this,
                        1);
            }
            if (context != null) {
                recyclerView = getView().findViewById(R.id.my_recycler_view);
                recyclerView.setVerticalScrollBarEnabled(false);
                recyclerView.addItemDecoration(new GridDividerDecoration(getActivity()));

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Worked example: 1080 px at density 2.625 is about 411 dp, and 411 / 220
                // truncates to 1, which the next step raises to 2. 1600 px at density 2 gives 800
                // dp and 3 columns.
                float screenWidthInDp = displayMetrics.widthPixels / displayMetrics.density;
                int minWidthMessageItemWithSpacing = 220;
                int spanCount = (int) (screenWidthInDp / minWidthMessageItemWithSpacing);
                this.spanCount = spanCount;
                // at least two columns
                this.spanCount = this.spanCount < 2 ? 2 : this.spanCount;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, this.spanCount);
                // The lookup makes position 0 span all spanCount columns and every other position
                // one column.
                gridLayoutManager.setSpanSizeLookup(new MessageSpanSizeLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);

                emptyView = getView().findViewById(R.id.no_messages_text);
                // A count of zero hides the grid behind the no-messages text. Otherwise the grid
                // is shown and gets a scroll listener.
                if (this.getMessageCount() == DEFAULT_STATE) {
                    emptyView.setText(R.string.no_messages_text);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    l_2 listener = new l_2(this, 2);
                    recyclerView.addOnScrollListener(listener);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                
                try {
                    // Example: with maxMessages 20 and 7 items, isFullPage becomes FALSE. A
                    // failing cast or field access is only logged and leaves the previous value.
                    isFullPage = this.getMessageCount() < ((OrganizationMessagesActivity) getActivity()).maxMessages ? Boolean.FALSE : Boolean.TRUE;
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                
                // Makes the same visibility decision again using count > 0, which agrees with the
                // branch above.
                this.updateEmptyState();
            }
        } catch (Exception ex) {
            // Any failure here, such as getView() returning null, is logged and leaves the grid
            // partly set up.
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object cursor) {
        // The cursor comes from the query built in onCreateLoader.
        Cursor responseCursor = (Cursor) cursor;
        try {

            // An empty cursor leaves the adapter as it is, but the activity is still asked to
            // refresh below.
            if (responseCursor.getCount() != 0) {


                if (adapter != null) {
                    // With an adapter present, the cursor rows go straight to it.
                    adapter.loadFromCursor(responseCursor);
                } else {
                    // Without an adapter, each row becomes a Message read by column name, and a
                    // new adapter with span 2 is built from the list.
                    List<Message> result = new ArrayList<>();

                    try {

                        if (responseCursor.getCount() > 0) {
                            responseCursor.moveToFirst();
                            while (!responseCursor.isAfterLast()) {
                                Message message = new Message();
                                message.setServerID(
                                        responseCursor.getInt(
                                                responseCursor.getColumnIndex(
                                                        "server_message_id")));

                                // read_flg is stored as an integer, and only the value 1 counts as
                                // read.
                                boolean readFlg = responseCursor.getInt(
                                        responseCursor.getColumnIndex(
                                                "read_flg")) == 1;

                                message.setReadFlag(readFlg);
                                message.setDescription(
                                        responseCursor.getString(
                                                responseCursor.getColumnIndex(
                                                        "description")));

                                message.setTitle(
                                        responseCursor.getString(
                                                responseCursor.getColumnIndex(
                                                        "title")));

                                final String imageName = responseCursor.getString(
                                        responseCursor.getColumnIndex(
                                                "image_name"));
                                // A null or empty image name leaves the message without one.
                                if (imageName != null && !imageName.isEmpty()) {
                                    message.setImageName(imageName);
                                }

                                //Parse ENDDATE
                                try {
                                    // The pattern expects a timestamp with milliseconds and a
                                    // numeric zone offset. A string that does not parse is
                                    // printed, and the message is kept without an end date.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                                    String endDate = responseCursor.getString(
                                            responseCursor.getColumnIndex(
                                                    "end_date"));

                                    if (endDate != null && !endDate.isEmpty()) {
                                        message.setEndDate(format.parse(endDate));
                                    }
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }

                                result.add(message);
                                responseCursor.moveToNext();
                            }
                        }
                    } catch (Exception ex) {
                        // A failure partway through the cursor keeps the messages read so far, and
                        // the adapter is still built from them.
                        FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                    adapter = new MessagesAdapter(this, context, result, this,
                            2);
                }
            }

            ((OrganizationMessagesActivity) host).refreshMessagesView(this);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Adds the given messages to the adapter's list and redraws. A non-empty batch marks the page
     * full. A null list or adapter throws, and that is only logged.
     */
    public final void appendMessages(List l) {
        try {
            if (l.size() > 0) {
                isFullPage = Boolean.TRUE;
            }

            adapter.mMessages.addAll(l);
            adapter.notifyDataSetChanged();

            this.notifyAdapter();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Returns the adapter's item count, or 0 when there is no adapter or the count throws.
     */
    public final int getMessageCount() {
        try {
            if (adapter != null) {
                return adapter.getItemCount();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return 0;
    }

    /**
     * Delegates to the adapter's markAllRead. A null adapter is logged rather than thrown.
     */
    public final void refreshMessages() {
        try {
            this.adapter.markAllRead();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Notify the underlying adapter.
     */
    public final void notifyAdapter() {
        try {
            this.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Starts the detail screen for one message. It passes the organization fields from arguments
     * plus the message id, the message's list position and a first_read flag.
     */
    public final void openMessageDetail(int itemID,
                                        int messagePos,
                                        boolean isReadAlready) {

        // context may be the activity or the application context, depending on which path set it.
        Intent msgIntent = new Intent(context, MessageDetailActivity.class);
        msgIntent.putExtra("organizationID", arguments.getInt("organizationID"));
        msgIntent.putExtra("organizationServerID", arguments.getInt("organizationServerID"));
        msgIntent.putExtra("organizationName", arguments.getString("organizationName"));
        msgIntent.putExtra("organizationImage", arguments.getString("organizationImage"));
        msgIntent.putExtra("organizationIsBeingFollowed", arguments.getInt("organizationIsBeingFollowed"));
        msgIntent.putExtra("organizationAllowPrivate", arguments.getInt("organizationAllowPrivate"));
        msgIntent.putExtra("organizationHasPrivacyQuestion", arguments.getInt("organizationHasPrivacyQuestion"));

        msgIntent.putExtra("messageID", itemID);
        msgIntent.putExtra("messagePosition", messagePos);
        // first_read is true only when isReadAlready is false.
        msgIntent.putExtra("first_read", !isReadAlready);
        // Both flags default to 0 when arguments lacks them.
        msgIntent.putExtra("show_banner", arguments.getInt("show_banner", 0));
        msgIntent.putExtra("show_interstitial", arguments.getInt("show_interstitial", 0));

        // Recommendation extras go along only when isRecommended is present and true, and each id
        // only when its own key exists.
        if (arguments.containsKey("isRecommended")) {
            if (arguments.getBoolean("isRecommended")) {
                msgIntent.putExtra("isRecommended", arguments.getBoolean("isRecommended"));

                if (arguments.containsKey("recommendationMessageID")) {
                    msgIntent.putExtra("recommendationMessageID", arguments.getInt("recommendationMessageID"));
                }

                if (arguments.containsKey("recommendedOrganizationsID")) {
                    msgIntent.putExtra("recommendedOrganizationsID", arguments.getInt("recommendedOrganizationsID"));
                }

                if (arguments.containsKey("getRecommendedOrganizationsID")) {
                    msgIntent.putExtra("getRecommendedOrganizationsID", arguments.getInt("getRecommendedOrganizationsID"));
                }
            }
        }

        // NEW_TASK is required when starting from a non-activity context such as the application
        // context. Combined with MULTIPLE_TASK, it makes each launch open a new task.
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(msgIntent);

    }

    /**
     * Update the empty state for the message list.
     */
    public final void updateEmptyState() {
        // Does nothing until a context exists. Otherwise both views must already have been looked
        // up by onViewCreated.
        try {
            if (context != null) {
                if (getMessageCount() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    emptyView.setText("");
                } else {
                    // requireContext throws when the fragment is detached. That exception is
                    // caught and logged below.
                    emptyView.setText(requireContext().getString(R.string.no_messages_text));
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // safely take organization to local variable
        try {
            // getInt returns 0 when the key is absent, so the query would then match server
            // organization 0.
            int serverID = arguments.getInt("organizationServerID");
            // Bound in order to the three placeholders: the organization's server id, visible_flg
            // 1, and the sync operation to exclude.
            final String[] whereArgs = {Integer.toString(serverID), "1", "DELETE"};

            try {
                // Falls back to the application context when no context has been set yet.
                if (this.context == null && getActivity() != null) {
                    this.context = getActivity().getApplicationContext();
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            // Keeps visible rows of this organization unless they are pending deletion. For
            // example, a row whose sync_operation is NULL becomes 'OK' through ifnull, compares
            // unequal to 'DELETE', and is kept.
            return new CursorLoader(context,
                    MessageContract.messagesUri,
                    null,
                    "server_organization_fk = ? AND visible_flg = ?  AND ifnull(sync_operation, 'OK')  != ? ",
                    whereArgs,
                    null);

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("qf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // Reached only after an exception, in which case the loader manager gets a null loader.
        return null;
    }

    /**
     * Creates the fragment with an empty adapter using span 1. Passing hasMessages FALSE makes
     * onStart load from the database.
     */
    public OrganizationMessagesFragment(Context context,
                                         Boolean hasMessages) {
        super();
        // empty message
        this.hasMessages = hasMessages;
        this.context = context;
        adapter = new MessagesAdapter(this, this.context, null, this,
                1);
    }

    /**
     * Creates the fragment around a supplied list with span 0. With hasMessages TRUE, no loader
     * runs.
     */
    public OrganizationMessagesFragment(List messages,
                                         Context context,
                                         Boolean hasMessages) {
        super();
        this.hasMessages = hasMessages;
        this.context = context;
        adapter = new MessagesAdapter(this, this.context, messages, this,
                0);
    }

}
