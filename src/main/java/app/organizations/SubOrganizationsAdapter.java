/*
 * Abstract adapter over a list of organizations, built either from a parent organization followed
 * by its children or from every row of a database cursor. Both constructors read settings, derive
 * a bounded image size for logo URLs, and fill items. a returns the count, g inflates a row into
 * an OrganizationViewHolder2, and f binds one organization. f wires ActionClickListener2 to the
 * row and FollowClickListener2 to the follow button. updateItem replaces one entry and passes its
 * position to e.
 */
package app.organizations;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o1_2;
import androidx.recyclerview.widget.p0_2;

import com.renlario.renlario.R;
import com.renlario.renlario.models.Organization;

import java.util.ArrayList;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import compat.ColorResolver;
import config.RemoteConfig;
import kotlinx.coroutines.j2_2;
import state.ApplicationState;

public abstract class SubOrganizationsAdapter extends p0_2 {
    public final Context context;
    public final ApplicationState imageLoader;
    public final SettingsStore settings;
    public final Boolean analyticsEnabled;
    public final String activityName;
    /**
     * 500 is both the starting value and the fallback when the derived size falls outside 1 to
     * 499.
     */
    public int imageWidth = 500;
    public int imageHeight = 500;
    /**
     * Stays this empty list when the first constructor gets a null organization.
     */
    public ArrayList items = new ArrayList();

    public SubOrganizationsAdapter(Context context, Organization organization, ArrayList organizations) {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        this.context = context;
        this.imageLoader = ApplicationState.getInstance();
        SettingsStore settingsStore = new SettingsStore(context, remoteConfig);
        this.settings = settingsStore;
        this.analyticsEnabled = settingsStore.readBooleanOrDefault("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_ENABLED);
        this.activityName = "com.renlario.renlario.activities.SubOrganizationsActivity";
        if (context.getResources().getDisplayMetrics() != null) {
            this.imageWidth = j2_2.E(context, 65);
            this.imageHeight = j2_2.E(context, 65);
            this.imageWidth = j2_2.e0(settingsStore.readLongOrDefault("base_to_round_image", 20L).longValue(), this.imageWidth);
            this.imageHeight = j2_2.e0(settingsStore.readLongOrDefault("base_to_round_image", 20L).longValue(), this.imageHeight);
            // The size comes from 65 via E, then is adjusted by e0 with the base_to_round_image
            // setting (default 20). A result at or below 0, or at 500 and above, on either side
            // resets both sides to 500. For example, width 60 with height 520 becomes 500 by 500.
            if (this.imageWidth <= 0 || this.imageHeight <= 0 || this.imageWidth >= 500 || this.imageHeight >= 500) {
                this.imageWidth = 500;
                this.imageHeight = 500;
            }
        }
        // A null organization leaves items empty and ignores the list. Otherwise the parent sits
        // at index 0, followed by the children in their order.
        if (organization != null) {
            ArrayList newItems = new ArrayList();
            this.items = newItems;
            newItems.add(organization);
            if (organizations != null) {
                this.items.addAll(organizations);
            }
        }
    }

    @Override
    public final int a() {
        // Counts every entry, the parent included.
        return this.items.size();
    }

    @Override
    public final void f(o1_2 holder, int position) {
        OrganizationViewHolder2 organizationViewHolder2 = (OrganizationViewHolder2) holder;
        Organization organization = (Organization) this.items.get(position);
        // Stored on the holder so that ActionClickListener2 can find this organization when the
        // row is tapped.
        organizationViewHolder2.position = position;
        organizationViewHolder2.serverId = organization.getServerID();
        organizationViewHolder2.a.setOnClickListener(new ActionClickListener2(0, this, organizationViewHolder2));
        // Organizations with parent id 0 get the parent background. All others get the card
        // background, whether RSS or not.
        int colorRes = organization.getParentServerId() == 0 ? R.color.parent_background : organization.isRss() ? R.color.cardview_background : R.color.cardview_background;
        int color = ColorResolver.getColor(this.context, colorRes);
        RelativeLayout relativeLayout = organizationViewHolder2.layout;
        relativeLayout.setBackgroundColor(color);
        int color2 = ColorResolver.getColor(this.context, colorRes);
        ImageView imageView = organizationViewHolder2.imageView;
        imageView.setBackgroundColor(color2);
        organizationViewHolder2.nameView.setText(organization.getName());
        String imageName = organization.getImageName();
        ApplicationState applicationState = this.imageLoader;
        // A null or empty image name shows the absent placeholder. Otherwise the logo URL carries
        // the name, the bounded size, the format setting (default png) and the app id parameter.
        if (imageName == null || imageName.isEmpty()) {
            j2_2.T(applicationState, R.drawable.absent, imageView);
        } else {
            SettingsStore settingsStore = this.settings;
            String readStringOrDefault = settingsStore.readStringOrDefault("logo_img_url", "https://media.example/app/images/logos");
            String finalUrl = Uri.parse(readStringOrDefault).buildUpon().appendQueryParameter("name", imageName).appendQueryParameter("width", String.valueOf(this.imageWidth)).appendQueryParameter("height", String.valueOf(this.imageHeight)).appendQueryParameter("format", settingsStore.readStringOrDefault("property_images_format", "png")).appendQueryParameter("x-kon-appid", String.valueOf(1)).build().toString();
            Boolean bool = this.analyticsEnabled;
            j2_2.U(applicationState, finalUrl, R.drawable.absent, imageView, bool);
        }
        // activityName is set to a fixed string in both constructors and contains no "Search", so
        // this check never matches. The branch therefore depends only on the follow flag.
        boolean contains = this.activityName.contains("Search");
        TextView textView = organizationViewHolder2.latestMessageView;
        Button button = organizationViewHolder2.followButton;
        if (contains || !organization.isFollowingFlag()) {
            button.setVisibility(0);
            textView.setVisibility(8);
            // A followed organization reaches this point only when the Search check matches. The
            // button then shows the following state in gray and is disabled.
            if (organization.isFollowingFlag()) {
                button.setText(this.context.getResources().getText(R.string.follow_button_text_following));
                button.setTextColor(ColorResolver.getColor(this.context, R.color.gray));
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
                button.setText(this.context.getResources().getText(R.string.follow_button_text));
                button.setTextColor(ColorResolver.getColor(this.context, R.color.primary));
                // RSS organizations get their button hidden after it is set up, but the listener
                // below is still attached.
                if (organization.isRss()) {
                    button.setVisibility(8);
                }
            }
            long id = organization.getId();
            long serverID = organization.getServerID();
            int allowQuestionFlag = organization.allowQuestionFlag() ? 1 : 0;
            String questionPrivacy = organization.getQuestionPrivacy();
            int isFollowingFlag = organization.isFollowingFlag() ? 1 : 0;
            // The flags go in as 0 or 1. FollowClickListener2 uses the following flag as its type
            // and the question flag as its subtype.
            button.setOnClickListener(new FollowClickListener2(this, isFollowingFlag, allowQuestionFlag, serverID, questionPrivacy, organizationViewHolder2, id));
            return;
        }
        // Followed organizations show their last message instead of a follow button, hiding the
        // text when it is null or empty.
        String lastMessageText = organization.getLastMessageText();
        button.setVisibility(8);
        if (lastMessageText == null || lastMessageText.equals("")) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(lastMessageText);
        }
        // getUnreadMessages must hold a decimal integer string, or parseInt throws
        // NumberFormatException. A count of 0 or less hides the badge.
        int parseInt = Integer.parseInt(organization.getUnreadMessages());
        RelativeLayout relativeLayout2 = organizationViewHolder2.unreadMessagesLayout;
        if (parseInt <= 0) {
            relativeLayout2.setVisibility(8);
            return;
        }
        relativeLayout2.setVisibility(0);
        TextView textView2 = (TextView) relativeLayout2.findViewById(R.id.unread_messages);
        String.format("Unread messages: %d", Integer.valueOf(parseInt));
        // The badge shows only the number, for example "3".
        textView2.setText(String.valueOf(parseInt));
    }

    @Override
    public final o1_2 g(RecyclerView recyclerView, int viewType) {
        // Every view type inflates the same row layout. The recycler view supplies layout
        // parameters, but the row is not attached to it here.
        return new OrganizationViewHolder2(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.sub_organization_layout, recyclerView, false));
    }

    public final void updateItem(Organization organization, int position) {
        ArrayList currentItems = this.items;
        // An out-of-range position leaves items unchanged, but e is still called with that
        // position.
        if (currentItems != null && currentItems.size() > position) {
            this.items.set(position, organization);
        }
        e(position);
    }

    public SubOrganizationsAdapter(Context context, Cursor cursor) {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        this.context = context;
        this.imageLoader = ApplicationState.getInstance();
        SettingsStore settingsStore = new SettingsStore(context, remoteConfig);
        this.settings = settingsStore;
        this.analyticsEnabled = settingsStore.readBooleanOrDefault("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_ENABLED);
        this.activityName = "com.renlario.renlario.activities.SubOrganizationsActivity";
        if (context.getResources().getDisplayMetrics() != null) {
            int dimension = (int) context.getResources().getDimension(R.dimen.icon_width_height);
            this.imageWidth = j2_2.E(context, dimension);
            this.imageHeight = j2_2.E(context, dimension);
            this.imageWidth = j2_2.e0(settingsStore.readLongOrDefault("base_to_round_image", 20L).longValue(), this.imageWidth);
            this.imageHeight = j2_2.e0(settingsStore.readLongOrDefault("base_to_round_image", 20L).longValue(), this.imageHeight);
            if (this.imageWidth <= 0 || this.imageHeight <= 0 || this.imageWidth >= 500 || this.imageHeight >= 500) {
                this.imageWidth = 500;
                this.imageHeight = 500;
            }
        }
        // A null cursor, or one with no rows, yields an empty list. Otherwise each row from the
        // first to the last becomes an Organization, and the cursor ends after the last row.
        if (cursor == null || !cursor.moveToFirst()) {
            this.items = new ArrayList();
            return;
        }
        this.items = new ArrayList();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                boolean isAfterLast = cursor.isAfterLast();
                ArrayList cursorItems = this.items;
                if (!isAfterLast) {
                    // Organization reads the cursor's current row, so it must be built before
                    // moveToNext advances it.
                    cursorItems.add(new Organization(cursor));
                    cursor.moveToNext();
                } else {
                    return;
                }
            }
        }
    }
}
