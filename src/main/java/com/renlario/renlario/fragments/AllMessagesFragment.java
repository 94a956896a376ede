/*
 * Shows one organization's messages in a grid whose first item spans the full row, and opens a
 * detail screen when a message is tapped. Messages arrive in one of two ways: the host
 * OrganizationMessagesActivity pushes lists through refreshList/addList, or, when the fragment is
 * built as offline, onStart starts a CursorLoader over the local messages provider. The
 * organization Bundle taken from the activity in onCreate supplies the loader's organization id
 * and the extras for the detail screen, and it is copied into saved state. Scrolling near the end
 * asks the activity to fetch more; the searchToScrool flag stops a second request until new items
 * arrive or the activity resets it. When a cursor load finishes, the host is notified through the
 * listener the base class sets in onAttach.
 */
package com.renlario.renlario.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.Utility;
import com.renlario.renlario.Utils;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.adapters.AllMessagesOrganizationAdapter;
import app.data.MessageContract;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.views.GridDividerDecoration;
import com.renlario.renlario.views.MessagesLoaded;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllMessagesFragment extends MessagesFragmentBase implements LoaderManager.LoaderCallbacks<Cursor>,MessagesLoaded, AllMessagesOrganizationAdapter.MessagesListAdapterListener {
    public static final String TAG = "com.renlario.renlario.fragments.AllMessagesFragment";
    /**
     * Created by the two argument-taking constructors; it stays null after the no-arg constructor
     * until onLoadFinished builds one from a non-empty cursor.
     */
    private AllMessagesOrganizationAdapter adapterMessages;

    /**
     * Id of the single cursor loader this fragment registers with its LoaderManager in onStart.
     */
    private static final int LOADER_ID = 4;
    private RecyclerView recyclerView;
    /**
     * Organization data read from the host activity in onCreate, or replaced by saved state in
     * onCreateView; openMessage and onCreateLoader both read keys from it, so it must be set
     * before either runs.
     */
    private Bundle information;
    private Context mContext;
    private TextView messageTextView;
    /**
     * When false, onStart loads messages from the local provider instead of waiting for lists from
     * the activity.
     */
    private Boolean isOnline = true;

    /**
     * Gate for infinite scroll: a fetch is requested only while this is true, and it is cleared
     * right before each request.
     */
    private Boolean searchToScrool = true;
    /**
     * Defaults to 2 until onViewCreated computes it; the span lookup reads the field, so the first
     * item always spans the current column count.
     */
    private int noOfColumns = 2;

    /**
     * Leaves mContext and the adapter null, so onViewCreated skips all view setup and the offline
     * loader falls back to the application context.
     */
    public AllMessagesFragment() {

    }

    /**
     * Seeds the adapter with an initial list; a tap opens the message and then marks it read.
     */
    public AllMessagesFragment(List<Message> messages, Context con, Boolean online) {

        mContext = con;
        isOnline = online;
        adapterMessages = new AllMessagesOrganizationAdapter(mContext, messages, this) {
            @Override
            public void messageClicked(int messageServerID, int position) {
                // isReadMessage is evaluated before markReadMessage runs, so the detail screen's
                // first_read flag reflects the state before this tap.
                openMessage(messageServerID, position, isReadMessage(position));
                markReadMessage(position);
            }
        };
    }
    /**
     * Same click behaviour as the list constructor, but the adapter starts without data until
     * refreshList, addList or a cursor load fills it.
     */
    public AllMessagesFragment(Context con, Boolean online) {
        mContext = con;
        isOnline = online;
        adapterMessages = new AllMessagesOrganizationAdapter(mContext, null, this) {
            @Override
            public void messageClicked(int messageServerID, int position) {
                Log.d(TAG, " messageClicked messageID :" + String.valueOf(messageServerID)+ " position: "+String.valueOf(position));
                openMessage(messageServerID, position, isReadMessage(position));
                markReadMessage(position);
            }
        };
    }

    /**
     * Builds the detail intent from the organization Bundle plus the tapped message; first_read is
     * the inverse of isread, and the banner and interstitial flags default to 0 when the Bundle
     * lacks them.
     */
    public void openMessage(int messageServerID, int position, boolean isread) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);

        intent.putExtra("organizationID", information.getInt("organizationID"));
        intent.putExtra("organizationServerID", information.getInt("organizationServerID"));
        intent.putExtra("organizationName", information.getString("organizationName"));
        intent.putExtra("organizationImage", information.getString("organizationImage"));
        intent.putExtra("organizationIsBeingFollowed",information.getInt("organizationIsBeingFollowed"));
        intent.putExtra("organizationAllowPrivate",information.getInt("organizationAllowPrivate"));
        intent.putExtra("organizationHasPrivacyQuestion",information.getInt("organizationHasPrivacyQuestion"));
        intent.putExtra("messageID", messageServerID);
        intent.putExtra("messagePosition", position);
        intent.putExtra("first_read", !isread);
        intent.putExtra("show_banner", information.getInt("show_banner",0));
        intent.putExtra("show_interstitial", information.getInt("show_interstitial",0));
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-Activity context, and
        // combined with MULTIPLE_TASK each tap starts the detail screen in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        mContext.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The organization data must be read here, before onCreateView and any click; the cast
        // requires the host to be an OrganizationMessagesActivity.
        getParentInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved state holds every organization key, because onSaveInstanceState copies information
        // into it, so it can stand in for the activity's Bundle.
        if (savedInstanceState != null) {
            information = savedInstanceState;
        }
        return inflater.inflate(R.layout.fragment_all_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // mContext is null only after the no-arg constructor; then no views are wired and the
            // list stays unbound.
            if (mContext != null) {
                recyclerView = (RecyclerView) getView().findViewById(R.id.my_recycler_view);
                recyclerView.setVerticalScrollBarEnabled(false);
                recyclerView.addItemDecoration(new GridDividerDecoration(getActivity()));

                // Column count comes from Utility for the current screen; the adapter's first item
                // is then given a full row.
                noOfColumns = Utility.calculateNoOfColumns(mContext);
                GridLayoutManager manager = new GridLayoutManager(mContext,
                        noOfColumns);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With 3 columns, position 0 takes all 3 spans and each later item takes
                        // 1, so positions 1–3 share the second row.
                        return position == 0 ? noOfColumns : 1;
                    }
                });
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapterMessages);
                messageTextView = (TextView) getView().findViewById(R.id.no_messages_text);
                // The scroll listener is attached only when items exist at view creation; a list
                // that starts empty never triggers fetchMessages from scrolling.
                if (getNoMessages() == 0) {
                    messageTextView.setText(R.string.no_messages_text);
                    messageTextView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {

                    messageTextView.setVisibility(View.GONE);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if(searchToScrool && Utils.isOnline(mContext))
                            {
                                // GridLayoutManager extends LinearLayoutManager, so this cast
                                // succeeds for the manager set above.
                                LinearLayoutManager manager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                                int totalItemCount = manager.getItemCount();
                                // Fetches when the last visible position is within 5 of the end,
                                // e.g. 20 items with position 15 visible gives 15 + 5 >= 20.
                                boolean loadMore = manager.findLastVisibleItemPosition() + 5 >= totalItemCount;

                                if (totalItemCount > 0 && loadMore && searchToScrool)
                                {
                                    // Cleared before the request so further scroll events do
                                    // nothing until refreshList/addList deliver items or
                                    // setSearchToScrool re-enables it.
                                    searchToScrool = false;
                                    ((OrganizationMessagesActivity) getActivity()).fetchMessages();
                                }
                            }

                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);
                }

                try{
                    // Fewer items than the activity's maxMessages page size means there is no
                    // further page, e.g. 12 items with maxMessages 20 turns scrolling fetches off;
                    // if the cast fails, the flag keeps its previous value.
                    if (getNoMessages() < ((OrganizationMessagesActivity)getActivity()).maxMessages) {
                       searchToScrool = false;
                    }
                    else{
                        searchToScrool = true;
                    }
                }
                catch (Exception e){
                    FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, "Error: ", e);
                }


                if(savedInstanceState == null)
                    restore(information);
                else
                    restore(savedInstanceState);
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }

    }
    /**
     * Chooses between the list and the empty-state text from the adapter's current item count,
     * guarded by mContext like onViewCreated.
     */
    public void restore(Bundle savedState) {
        try {
            if (mContext != null) {
                if (getNoMessages() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    messageTextView.setVisibility(View.GONE);
                    messageTextView.setText("");
                } else {
                    messageTextView.setText(getString(R.string.no_messages_text));
                    messageTextView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    /**
     * Returns 0 when the adapter is null or its count throws, so callers treat both as an empty
     * list.
     */
    private int getNoMessages() {
        try {
            if (adapterMessages != null)
                return adapterMessages.getItemCount();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
        return 0;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only offline instances query the local provider; online instances rely on the activity
        // pushing lists.
        if (!isOnline)
            getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Copies the organization keys so onCreateView can rebuild information; the visibility
        // flags are written only when information lacks them, so once information is itself a
        // restored bundle holding them they are not refreshed.
        savedInstanceState.putAll(information);
        if (!information.containsKey("messageTextViewVisibility")) {
            savedInstanceState.putBoolean("messageTextViewVisibility",
                    messageTextView.getVisibility() == View.VISIBLE);
            savedInstanceState.putBoolean("recyclerViewVisibility",
                    recyclerView.getVisibility() == View.VISIBLE);
        }
        super.onSaveInstanceState(savedInstanceState);
    }



    public void getParentInfo(){
        // Depends on the host being OrganizationMessagesActivity and on its organizationData
        // already being set.
        information = ((OrganizationMessagesActivity)this.getActivity()).organizationData;
    }

    /**
     * A non-empty list re-enables scrolling fetches, while an empty one leaves the flag as it was;
     * unlike addList, a failure here is not caught.
     */
    public void refreshList(List<Message> items) {
        if(items.size()>0)
            searchToScrool = true;
        adapterMessages.refreshList(items);
        notifyDataSetChanged();
    }
    /**
     * Appends to the adapter's list rather than replacing it; a null list or adapter failure is
     * logged and the list is left unchanged.
     */
    public void addList(List<Message> items) {

        try{

            if (items.size()>0)
                searchToScrool = true;

                adapterMessages.addList(items);
                notifyDataSetChanged();

        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    /**
     * Lets the activity turn scrolling fetches on or off, for example after a failed or final
     * page.
     */
    public void setSearchToScrool(boolean value) {
        searchToScrool = value;
    }

    /**
     * Adapter failures here and in the next two wrappers are logged to Crashlytics instead of
     * being thrown to the caller.
     */
    public void markReadMessage(int position){
        try {
            adapterMessages.markReadMessage(position);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }
    public void markAllMessagesRead(){
        try {
            adapterMessages.markAllMessagesRead();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }
    /**
     * Forces a full rebind, which refreshList and addList rely on after changing the adapter's
     * data.
     */
    public void notifyDataSetChanged(){
        try {
            adapterMessages.notifyDataSetChanged();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        try {


            // A null projection returns all columns and a null sortOrder leaves ordering to the
            // provider.
            String[] projection = null;
            // ifnull maps a NULL sync_operation to 'OK', so rows never synced still match; a bare
            // NULL != 'DELETE' would evaluate to NULL and drop them.
            String selection = "server_organization_fk = ? AND visible_flg = ?  AND ifnull(sync_operation, 'OK')  != ? ";
            String[] selectionArgs = new String[]{Integer.toString(information.getInt("organizationServerID")), "1", "DELETE"};
            String sortOrder = null;
            try {
                // Fragments built with the no-arg constructor have no mContext, so the application
                // context is used for the loader.
                if (mContext == null && getActivity() != null)
                    mContext = getActivity().getApplicationContext();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ", e);
            }

            return new CursorLoader(mContext, MessageContract.messagesUri, projection, selection,
                    selectionArgs, sortOrder);
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
        // A null loader is returned only if building the query throws, e.g. when information is
        // still null.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            // An empty cursor leaves the adapter untouched, but the host is still notified below.
            if(cursor.getCount()!= 0){
                if (adapterMessages != null) {
                    adapterMessages.refreshList(cursor);
                } else {
                    // Without an adapter, messages are built by hand from each cursor row before a
                    // new adapter is created.
                    List<Message> listData = new ArrayList<>();
                    if (cursor != null) {
                        try {
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {

                                    Message message = new Message();
                                    message.setServerID(cursor.getInt(cursor.getColumnIndex("server_message_id")));
                                    // read_flg stores 1 for read and any other value for unread.
                                    message.setReadFlag(cursor.getInt(cursor.getColumnIndex("read_flg")) == 1);
                                    message.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                                    message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                                    //Only set the image if not null
                                    String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                                    if (imageName != null && !imageName.isEmpty())
                                        message.setImageName(imageName);
                                    //Format the dates
                                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                                    String dateString = null;
                                    try {
                                        dateString = cursor.getString(cursor.getColumnIndex("end_date"));
                                        if (dateString != null && !dateString.isEmpty()){
                                            Date date = sdf.parse(dateString);
                                            message.setEndDate(date);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    listData.add(message);
                                    cursor.moveToNext();
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.e(TAG, "Exception", e);
                        }
                    }


                    // Gives the new adapter the same click behaviour as the constructors: open the
                    // message, then mark it read.
                    adapterMessages = new AllMessagesOrganizationAdapter(mContext, listData, this) {
                        @Override
                        public void messageClicked(int messageServerID, int position) {
                            openMessage(messageServerID, position, isReadMessage(position));
                            markReadMessage(position);
                        }
                    };
                }
            }
            // Passes this fragment, as a MessagesLoaded, to the host listener bound in onAttach; a
            // null cursor makes getCount throw before this call, and the exception is only logged.
            onFragmentCursorLoadedFinishListener.OnFragmentCursorLoadedFinish(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
    /**
     * Shows the list when the adapter has items and the empty-state text otherwise; it is skipped
     * when mContext is null, since the views were never bound.
     */
    @Override
    public void messagesLoaded() {
        try {

            if (mContext != null) {
                if ( adapterMessages!=null && adapterMessages.getItemCount() != 0) {
                    messageTextView.setVisibility(View.GONE);
                    messageTextView.setText("");
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    messageTextView.setVisibility(View.VISIBLE);
                    messageTextView.setText(R.string.no_messages_text);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Only logs the position; opening and marking read happen in the adapter's messageClicked
        // overrides.
        Log.d(TAG, "onItemClicked position: "+ String.valueOf(position));
    }

}
