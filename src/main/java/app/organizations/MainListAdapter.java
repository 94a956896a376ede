/*
 * Binds a concatenated main list into a RecyclerView. View type 0 is a section header, and types 1
 * to 4 are organization rows that share one layout. Each row type sets the same follow button,
 * description, unread badge and padding differently, so each bind path resets what it hides
 * because holders are reused between types. Header rows choose between two titles from location
 * permission and provider state. Row clicks and follow taps go to OrganizationClickListener and
 * FollowClickListener, along with the adapter, position and item.
 */
package app.organizations;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.models.ConcatenatedMainListWithHeader;
import com.renlario.renlario.models.MainList;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Organization;

import java.util.List;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import androidx.core.content.ContextCompat;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlario.renlario.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

public final class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Supplies view types, headers, items and the count. The adapter queries it by absolute
     * position on every call.
     */
    public ConcatenatedMainListWithHeader list;
    public final PositionCallback listener;
    public final SettingsStore settings;
    /**
     * Read once at construction from remote config, then passed to image loading for every logo.
     */
    public final Boolean analyticsEnabled;
    public int iconWidth = 0;
    public int iconHeight = 0;

    public MainListAdapter(Context context, ConcatenatedMainListWithHeader list, PositionCallback listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        settings = new SettingsStore(context, remoteConfig);
        analyticsEnabled = settings.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);

        // Both sizes come from the same dimension, so icons are square. They feed the width and
        // height query parameters of the image URLs.
        iconWidth = (int) context.getResources().getDimension(R.dimen.icon_width_height);
        iconHeight = (int) context.getResources().getDimension(R.dimen.icon_width_height);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a header and types 1 to 4 are rows. The type picks both the inflated layout
        // and the bind branch that runs.
        return list.getViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.main_list_header, parent, false));
            case 1:
            case 2:
            case 3:
            case 4:
                return new OrganizationViewHolder(LayoutInflater.from(context).inflate(R.layout.main_list_item, parent, false));
        }
        // Any view type outside 0 to 4 produces a null holder.
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0: {
                HeaderViewHolder header = (HeaderViewHolder) holder;

                MainList mainList = list.getList(position);

                // With no alternative title, the plain title is shown and the button is hidden at
                // the end of this case.
                if (mainList.getAlternativeTitle() == null)
                    header.headerText.setText(mainList.getTitle());
                else {
                    boolean gpsEnabled = false;
                    // The alternative title is used only when fine location is granted and either
                    // the GPS or the network provider is enabled. One enabled provider is enough
                    // to stop the loop.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = locationManager.getAllProviders();
                        for (String provider : providers) {
                            if (provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER))
                                if (locationManager.isProviderEnabled(provider)) {
                                    gpsEnabled = true;
                                    break;
                                }
                        }
                    } else {
                        // Without the permission, gpsEnabled stays false, so the branch below also
                        // runs and replaces this code-0 listener with a code-1 one.
                        header.headerText.setText(mainList.getTitle());
                        header.headerButton.setVisibility(View.VISIBLE);
                        header.headerButton.setOnClickListener(new ActionClickListener(this, 0));
                    }

                    if (gpsEnabled)
                        header.headerText.setText(mainList.getAlternativeTitle());
                    else {
                        header.headerText.setText(mainList.getTitle());
                        header.headerButton.setVisibility(View.VISIBLE);
                        header.headerButton.setOnClickListener(new ActionClickListener(this, 1));
                        // Returns early so that the hide at the end of the case does not undo the
                        // button just shown.
                        return;
                    }
                }
                // Reached when there is no alternative title, or when a location provider is
                // enabled.
                header.headerButton.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.topMargin = 2; //margin must be specified in pixels (or check out the other methods for setting integer dimensions)
                holder.itemView.setLayoutParams(params);
            }
            // falls through: these rows are bound like the other item rows
            case 1:
            case 3:
            case 4: {
                final OrganizationViewHolder orgHolder = (OrganizationViewHolder) holder;
                MainListItem item = list.getItem(position);
                orgHolder.nameText.setText(item.getName());
                String tempUrl;
                // Category rows (type 4) build their image URL on the category base URL; every
                // other row type uses the logo base URL. Both are read from shared preferences,
                // with a fixed fallback.
                if (viewType == 4) {
                    tempUrl = context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("category_img_url", "https://media.example/app/images/categories");
                } else {
                    tempUrl = context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("logo_img_url", "https://media.example/app/images/logos");
                }

                final String logo_image_url = tempUrl;

                // A null or empty image name shows the absent placeholder. Otherwise the URL
                // carries the name, the rounded icon width and height, the device image format and
                // the app id parameter.
                if (item.getImageName() != null && !item.getImageName().isEmpty()) {

                    String finalUrl = Uri.parse(logo_image_url).buildUpon()
                            .appendQueryParameter("name", item.getImageName())
                            .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(20.0F, iconWidth)))
                            .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(20.0F, iconHeight)))
                            .appendQueryParameter("format", Utils.getImageFormat(context))
                            .appendQueryParameter("x-kon-appid", String.valueOf(1))
                            .build()
                            .toString();
                    Utils.loadImage(Picasso.get(), finalUrl, R.drawable.absent, orgHolder.iconProfile, analyticsEnabled);
                } else {
                    Utils.loadImage(Picasso.get(), R.drawable.absent, orgHolder.iconProfile);
                }

                // The click listener captures the position, item and view type as they are at this
                // bind.
                orgHolder.rootView.setOnClickListener(new OrganizationClickListener(this, position, item, viewType));

                if (viewType == 2) {
                    // Analytics fire only when the context is MainOrganizationsActivity. They fire
                    // on every bind, so a recommended row that scrolls back into view is logged
                    // again.
                    if (context.getClass().getName().contains("com.renlario.renlario.activities.MainOrganizationsActivity")) {
                        // Type-2 items must be Organization instances, or this cast throws
                        // ClassCastException.
                        Organization organization = (Organization) item;
                        organization.getRecommendedOrganizationsID();
                        organization.getGeoRecommendedOrganizationID();
                        MainOrganizationsActivity mainOrganizationsActivity = (MainOrganizationsActivity) context;
                        Bundle bundle = new Bundle();
                        bundle.putInt("item_id", organization.getServerID());
                        bundle.putString("item_name", organization.getName());
                        bundle.putString("item_category", organization.getName());
                        bundle.putInt("recommended_organizations_id", organization.getRecommendedOrganizationsID());
                        bundle.putInt("geo_recommended_organization_id", organization.getGeoRecommendedOrganizationID());
                        bundle.putInt("index", position);
                        bundle.putInt("item_position", position);
                        bundle.putString("from_element", "main_list");
                        mainOrganizationsActivity.logEvent(bundle, "show_recommended_organization");
                        // A second event describes the organization's last message, using its
                        // message id and text in place of the organization's id and name.
                        Bundle msgBundle = new Bundle();
                        msgBundle.putInt("item_id", organization.getLastMessageID());
                        msgBundle.putString("item_name", organization.getLastMessageText());
                        msgBundle.putString("item_category", organization.getLastMessageText());
                        msgBundle.putInt("recommended_organizations_id", organization.getRecommendedOrganizationsID());
                        msgBundle.putInt("geo_recommended_organization_id", organization.getGeoRecommendedOrganizationID());
                        msgBundle.putInt("index", position);
                        msgBundle.putString("from_element", "main_list");
                        mainOrganizationsActivity.logEvent(msgBundle, "show_recommended_message");

                    }

                    // Recommended rows never show a follow button. Its listener and text are
                    // cleared because the holder may last have been bound as type 3.
                    orgHolder.followButton.setOnClickListener(null);
                    orgHolder.followButton.setEnabled(false);
                    orgHolder.followButton.setText(null);
                    orgHolder.followButton.setVisibility(View.GONE);
                    if (item.getLastMessageText() != null && !item.getLastMessageText().isEmpty()) {
                        orgHolder.descriptionText.setVisibility(View.VISIBLE);
                        orgHolder.descriptionText.setText(item.getLastMessageText());
                    } else
                        orgHolder.descriptionText.setVisibility(View.GONE);

                    if (settings != null) {
                        final String PROPERTY_RECOMMENDATION_LIST_COLOR = "property_recommendation_list_color";
                        // The background color comes from settings with a fixed default. An empty
                        // string leaves the background untouched.
                        final String COLOR = settings.getString(PROPERTY_RECOMMENDATION_LIST_COLOR, "#FF9121");
                        if (!COLOR.equals("")) {
                            try {
                                // parseColor throws IllegalArgumentException for an unrecognised
                                // string. The message is logged, the exception is recorded in
                                // Crashlytics, and the background is left as it was.
                                int colorInt = Color.parseColor(COLOR);
                                orgHolder.itemView.setBackgroundColor(colorInt);
                            } catch (Exception e) {
                                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                                crashLogger.log("nf.j: " + e.getMessage());
                                crashLogger.recordException(e);
                            }
                        }
                    }
                }

                if (viewType == 3) {
                    // Follow is offered only for items not yet followed. Otherwise the button is
                    // hidden, disabled and cleared.
                    if (!item.isFollowingFlag()) {
                        orgHolder.followButton.setVisibility(View.VISIBLE);
                        orgHolder.followButton.setText(R.string.follow_button_text);
                        orgHolder.followButton.setOnClickListener(new FollowClickListener(this, position, item));
                        orgHolder.followButton.setEnabled(true);
                    } else {
                        orgHolder.followButton.setVisibility(View.GONE);
                        orgHolder.followButton.setOnClickListener(null);
                        orgHolder.followButton.setEnabled(false);
                        orgHolder.followButton.setText(null);
                    }
                    orgHolder.descriptionText.setVisibility(View.GONE);
                }

                // Types 2 and 3 get extra bottom padding. Types 1 and 4 instead hide and clear the
                // follow button and show the item description.
                if (viewType == 2 || viewType == 3) {
                    orgHolder.rootView.setPadding(orgHolder.rootView.getPaddingLeft(), orgHolder.rootView.getPaddingTop(), orgHolder.rootView.getPaddingRight(),
                            (int) context.getResources().getDimension(R.dimen.padding_bottom_list_item_follow));
                } else {
                    orgHolder.followButton.setVisibility(View.GONE);
                    orgHolder.followButton.setOnClickListener(null);
                    orgHolder.followButton.setEnabled(false);
                    orgHolder.followButton.setText(null);

                    orgHolder.descriptionText.setVisibility(View.VISIBLE);
                    orgHolder.descriptionText.setText(item.getDescription());
                }

                if (viewType == 1) {
                    // The badge shows only for a non-null count other than the string "0". The
                    // last message text then replaces the description.
                    if (item.getUnreadMessages() != null && !item.getUnreadMessages().equals("0")) {
                        View unreadMessages = (RelativeLayout) orgHolder.unreadMessagesText.getParent();
                        orgHolder.unreadMessagesText.setText(item.getUnreadMessages());
                        unreadMessages.setVisibility(View.VISIBLE);
                        orgHolder.descriptionText.setText(item.getLastMessageText());
                    } else {
                        View unreadMessages = (RelativeLayout) orgHolder.unreadMessagesText.getParent();
                        unreadMessages.setVisibility(View.GONE);
                    }

                    // Type-1 items must be Organization instances. The first message's title is
                    // written back into the model as its last message text, overriding any text
                    // set above. With no messages, the description is hidden.
                    Organization organization = (Organization) item;
                    if (organization.getLstMessages() != null && !organization.getLstMessages().isEmpty()) {
                        organization.setLastMessageText(organization.getLstMessages().get(0).getTitle());
                        orgHolder.descriptionText.setVisibility(View.VISIBLE);
                        orgHolder.descriptionText.setText(item.getLastMessageText());
                    } else {
                        orgHolder.descriptionText.setVisibility(View.GONE);
                    }
                } else {
                    // Every row type except 1 hides the container of the unread badge.
                    View unreadMessages = (RelativeLayout) orgHolder.unreadMessagesText.getParent();
                    unreadMessages.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes entirely from the concatenated list, headers included in whatever it
        // reports.
        return list.getSize();
    }
}
