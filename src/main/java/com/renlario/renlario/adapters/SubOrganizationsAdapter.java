package com.renlario.renlario.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.views.QuestionDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter to display the sub organization data in the sub organization layout
 * of the sub organization activity.
 *
 */
public abstract class SubOrganizationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SubOrganizationsAdapter.class.getCanonicalName();

    // Width and height of organizations logo in the native page user interface
    private int width = 500;
    private int height = 500;

    abstract public void itemClicked(int organizationID, int position);

    protected List<Organization> organizationList = new ArrayList<>();

    private Picasso picasso;
    private android.content.Context myContext;
    private final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    private String callerActivity;
    private SettingsStore cA;
    private Boolean withAnalytics;

    public static class OrganizationViewHolder extends RecyclerView.ViewHolder {
        public TextView
                title,
                organizationLatestMessage;
        public RelativeLayout unreadMessages;
        public Button follow;
        public ImageView image;
        public int serverID, position;
        public RelativeLayout relativeLayoutView;

        public OrganizationViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.organization_name);
            organizationLatestMessage = v.findViewById(R.id.organization_latest_message);
            follow = v.findViewById(R.id.organization_follow);
            image = v.findViewById(R.id.organization_image);
            relativeLayoutView = v.findViewById(R.id.organization_layout);
            unreadMessages = v.findViewById(R.id.unread_messages_layout);
        }
    }

    /**
     * Creates the organization list from all organizations in the cursor.
     *
     * @param context   Application context
     * @param organizationCursor    Cursor containing all organizations.
     * @param callerActivity    Name of the activity using this Adapter.
     */
    public SubOrganizationsAdapter(android.content.Context context, Cursor organizationCursor, String callerActivity) {
        myContext = context;
	    this.picasso = Picasso.get();
        this.cA = new SettingsStore(context, mFirebaseRemoteConfig);
        withAnalytics = cA.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        this.callerActivity = callerActivity;
        if (this.myContext.getResources().getDisplayMetrics() != null ) {
            width = Utils.dpToPxX(myContext, 64);
            height = Utils.dpToPxX(myContext, 64);
            width = Utils.roundingUpBy(20, width);
            height = Utils.roundingUpBy(20, height);
            // Fall back to the default size when the rounded size is out of range.
            if (width <= 0 || height <= 0 || width >= 500 || height >= 500) {
                width = 500;
                height = 500;
            }
        }
        if (organizationCursor != null && organizationCursor.moveToFirst()) {
            this.organizationList = new ArrayList<>();
            refreshList(organizationCursor);
        } else {
            this.organizationList = new ArrayList<>();
        }
    }

    /**
     * Creates an organization list on base of an organization with its sub organizations.
     *  @param context The context of the current activity
     * @param parentOrganization The parent organization
     * @param organizations The sub organizations
     * @param callerActivity    Name of the activity using this Adapter.
     */
    public SubOrganizationsAdapter(android.content.Context context, Organization parentOrganization, List<Organization> organizations, String callerActivity) {
        myContext = context;
	    picasso = Picasso.get();
        this.cA = new SettingsStore(context, mFirebaseRemoteConfig);
        withAnalytics = cA.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        this.callerActivity = callerActivity;
        if (this.myContext.getResources().getDisplayMetrics() != null ) {
            width = Utils.dpToPxX(myContext, 65);
            height = Utils.dpToPxX(myContext, 65);
            width = Utils.roundingUpBy(20, width);
            height = Utils.roundingUpBy(20, height);
            // Fall back to the default size when the rounded size is out of range.
            if (width <= 0 || height <= 0 || width >= 500 || height >= 500) {
                width = 500;
                height = 500;
            }
        }
        if (parentOrganization != null) {
            organizationList.add(parentOrganization);
            if (organizations != null) {
                organizationList.addAll(organizations);
            }
        } else {
            this.organizationList = new ArrayList<>();
        }
    }

    /**
     * Creates an organization list from the given organizations.
     * @param context The context of the current activity
     * @param organizations The sub organizations
     * @param callerActivity    Name of the activity using this Adapter.
     */
    public SubOrganizationsAdapter(android.content.Context context, List<Organization> organizations, String callerActivity) {
        myContext = context;
	    picasso = Picasso.get();
        this.cA = new SettingsStore(context, mFirebaseRemoteConfig);
        withAnalytics = cA.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        this.callerActivity = callerActivity;
        if (this.myContext.getResources().getDisplayMetrics() != null ) {
            width = Utils.dpToPxX(myContext, 65);
            height = Utils.dpToPxX(myContext, 65);
            width = Utils.roundingUpBy(20, width);
            height = Utils.roundingUpBy(20, height);
            // Fall back to the default size when the rounded size is out of range.
            if (width <= 0 || height <= 0 || width >= 500 || height >= 500) {
                width = 500;
                height = 500;
            }
        }
        if (organizations != null) {
            this.organizationList = organizations;
        } else {
            this.organizationList = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sub_organization_layout, viewGroup, false);
        return new OrganizationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((OrganizationViewHolder) holder, position);
    }

    public void onBindViewHolder(final OrganizationViewHolder holder, int position) {
        final Organization organization = organizationList.get(position);

        holder.position = position;

        holder.serverID = organization.getServerID();
        holder.itemView.setOnClickListener(view -> itemClicked(holder.serverID, holder.position));

        if (organization.getParentServerId() == 0){
            // Set a special background color for the parent Organization item
            holder.relativeLayoutView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.parent_background));
            holder.image.setBackgroundColor(ContextCompat.getColor(myContext, R.color.parent_background));
        } else if (organization.isRss()) {
            holder.relativeLayoutView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
            holder.image.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
        } else {
            holder.relativeLayoutView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
            holder.image.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
        }

        holder.title.setText(organization.getName());

        String mImageId = organization.getImageName();
        if (mImageId != null && !mImageId.isEmpty()) {
            String mImagesUrl = cA.getString("logo_img_url", "https://app.example/images/logos");
            String mImageFormat = cA.getString("property_images_format", "png");

            String mImageUrl = Uri.parse(mImagesUrl).buildUpon()
                    .appendQueryParameter("name", mImageId)
                    .appendQueryParameter("width", String.valueOf(width))
                    .appendQueryParameter("height", String.valueOf(height))
                    .appendQueryParameter("format", mImageFormat)
                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                    .build().toString();

            Utils.loadImage(picasso, mImageUrl, R.drawable.absent, holder.image, withAnalytics);
        } else {
            Utils.loadImage(picasso, R.drawable.absent, holder.image);
        }

        if( callerActivity.contains("Search") || (!organization.isFollowingFlag())) {

            holder.follow.setVisibility(View.VISIBLE);
            holder.organizationLatestMessage.setVisibility(View.GONE);

            if (organization.isFollowingFlag()){
                holder.follow.setText(myContext.getResources().getText(R.string.follow_button_text_following));
                holder.follow.setTextColor(ContextCompat.getColor(myContext, R.color.gray));
                holder.follow.setEnabled(false);
            } else {
                holder.follow.setEnabled(true);
                holder.follow.setText(myContext.getResources().getText(R.string.follow_button_text));
                holder.follow.setTextColor(ContextCompat.getColor(myContext, R.color.primary));

                /**
                 * Some organizations have RSS feeds which cannot be followed. Hide follow button.
                 */
                if (organization.isRss()) {
                    holder.follow.setVisibility(View.GONE);
                }
            }

            final long myId = organization.getId();
            final long myServerId = organization.getServerID();
            final int allowQuestion = organization.allowQuestionFlag() ? 1 : 0;
            final String question = organization.getQuestionPrivacy();
            final int following = organization.isFollowingFlag() ? 1 : 0;

            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( Utils.isOnline(myContext) ) {
                        if (following == 0) {
                            if (allowQuestion == 1) {
                                // Show question first, followOrganisation in REST interface
                                QuestionDialog qd = new QuestionDialog();
                                Bundle bundle = new Bundle();
                                bundle.putLong("organizationServerId", myServerId);
                                bundle.putString("question", question);
                                qd.setArguments(bundle);
                                qd.show(((SubOrganizationsActivity)myContext).getSupportFragmentManager(), "Question");
                            } else {
                                if (((SubOrganizationsActivity)myContext).serviceBound) {
                                    // Update UI
                                    holder.follow.setText(myContext.getString(R.string.follow_button_text_pending));
                                    holder.follow.setTextColor(ContextCompat.getColor(myContext, R.color.gray));
                                    holder.follow.setEnabled(false);

                                    // Set maximum number of messages to download
                                    SettingsStore configurationApp = new SettingsStore(myContext, FirebaseRemoteConfig.getInstance());
                                    int messages = configurationApp.getLong("max_messages_to_request", 30L).intValue();

                                    // Do the network request
                                    ((SubOrganizationsActivity)myContext).restfulService.followOrganization(myId, myServerId, messages);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(myContext, myContext.getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else {

            if (organization.isFollowingFlag()) {
                holder.follow.setVisibility(View.GONE);
                String latestMessageText = organization.getLastMessageText();

                if(latestMessageText!= null && !latestMessageText.equals("")){
                    holder.organizationLatestMessage.setVisibility(View.VISIBLE);
                    holder.organizationLatestMessage.setText(latestMessageText);
                }else{
                    holder.organizationLatestMessage.setVisibility(View.GONE);
                }

                int unread = Integer.parseInt(organization.getUnreadMessages());
                if (unread > 0) {
                    holder.unreadMessages.setVisibility(View.VISIBLE);
                    TextView unreadMessages = holder.unreadMessages.findViewById(R.id.unread_messages);
                    Log.d(TAG, String.format("Unread messages: %d", unread));
                    unreadMessages.setText(String.valueOf(unread));
                } else {
                    holder.unreadMessages.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount " + organizationList.size());
        return organizationList.size();
    }

    private void resetView(OrganizationViewHolder holder) {
        Log.d(TAG, "resetView");
        holder.organizationLatestMessage.setVisibility(View.GONE);
        holder.follow.setVisibility(View.GONE);
        holder.image.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
        holder.relativeLayoutView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.cardview_background));
    }

    public void refreshList(Cursor cursor){
        Log.d(TAG, "refreshList");
        if (cursor != null && cursor.getCount() > 0) {
            // Move to the first position.
            cursor.moveToFirst();

            // Loop through all organizations in the cursor.
            while (!cursor.isAfterLast()) {
                Organization organization = new Organization(cursor);
                this.organizationList.add(organization);
                cursor.moveToNext();
            }
        }
    }

    public void changeOrganization(Organization organization, int position) {
        if (this.organizationList != null && this.organizationList.size() > position) {
            this.organizationList.set(position, organization);
        }
        notifyItemChanged(position);
    }
}
