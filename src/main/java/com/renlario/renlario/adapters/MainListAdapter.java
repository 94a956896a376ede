/*
 * Renders a RecyclerView list of section headers and entries from a
 * ConcatenatedMainListWithHeader, which supplies the size, the view type of each position and the
 * header or entry behind it. RecyclerView asks getItemViewType for each position,
 * onCreateViewHolder inflates a header or entry layout for that type, and onBindViewHolder sends
 * the holder to the header or entry binder. The binders load entry images with Picasso and pass
 * header, entry and follow-button taps to the MainListAdapterListener given at construction.
 * Whether image loads carry analytics is read once in the constructor from remote-config-backed
 * settings.
 */
package com.renlario.renlario.adapters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.renlario.renlario.models.ConcatenatedMainListWithHeader;
import com.renlario.renlario.models.MainList;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Organization;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * View types used here are 0 for headers, 2 for entries with a follow button, 1 for entries with
 * an unread badge and last-message line, and 3 for entries whose images come from the category
 * image URL.
 */
public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "com.renlario.renlario.adapters.MainListAdapter";

    /**
     * Callbacks raised from bound views; each receives the adapter position captured when the row
     * was bound, not its current position.
     */
    public interface MainListAdapterListener {
        void onItemClicked(int position, MainListItem mainListItem, int itemViewType);

        void onButtonFollowClicked(int position, MainListItem mainListItem);

        void onButtonLocationPermissionClicked();
    }

    /**
     * Backing data for every position lookup; replaced only through updateList.
     */
    private ConcatenatedMainListWithHeader list;
    private final Context context;
    private final MainListAdapterListener listener;
    private final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    private SettingsStore cA;
    /**
     * Read once in the constructor and passed to every image load, so a later settings change
     * takes effect only in a new adapter.
     */
    private Boolean withAnalytics;

    public MainListAdapter(Context context, ConcatenatedMainListWithHeader list, MainListAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.cA = new SettingsStore(context, mFirebaseRemoteConfig);
        // Uses PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT when the settings store has no value for
        // the key.
        withAnalytics = cA.getBoolean("property_enable_response_analytics",
                PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
    }

    /**
     * Swaps the list reference only and calls no notify method, so RecyclerView redraws the new
     * data only after the caller signals a change.
     */
    public void updateList(ConcatenatedMainListWithHeader list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what onCreateViewHolder and onBindViewHolder switch on, so it
        // must be one of 0 to 3.
        return this.list.getViewType(position);
    }

    private void applyClickEvents(ItemViewHolder holder, final int viewType) {
    }

    private void applyProfilePicture(ItemViewHolder holder) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Types 1, 2 and 3 share the entry layout; only type 2 builds its holder with the follow
        // flag set to true.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.main_list_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 1:
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.main_list_item, parent, false);
                holder = new ItemViewHolder(view, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.main_list_item, parent, false);
                holder = new ItemViewHolder(view, true);
                break;
            // Any other type yields a null holder.
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are cast to HeaderViewHolder and the rest to ItemViewHolder, matching the
        // holders created for each type.
        switch (holder.getItemViewType()) {
            case 0:
                onBindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case 1:
            case 2:
            case 3:
                onBindItemViewHolder((ItemViewHolder) holder, holder.getItemViewType(), position);
                break;
        }
    }

    /**
     * Each branch sets both the text and the button visibility, because a recycled holder may
     * still show the state from another header.
     */
    private void onBindHeaderViewHolder(HeaderViewHolder holder, final int position) {
        MainList mainList = this.list.getList(position);
        // With no alternative title the header stays plain: it shows the title and hides the
        // permission button.
        if (mainList.getAlternativeTitle() == null) {
            holder.headerText.setText(mainList.getTitle());
            holder.buttonPermission.setVisibility(View.GONE);
        } else {
            // The alternative title is shown only with location permission and an enabled GPS or network provider
            boolean isLocationProviderEnabled = false;
            // Provider checks run only once fine-location permission is granted; without it the
            // title is shown along with a button that asks the listener to request permission.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = locationManager.getAllProviders();
                for (String provider : providers) {
                    // Only GPS and network providers count. For example, a device with permission
                    // and only network enabled still gets the alternative title.
                    if ((provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER))
                            && locationManager.isProviderEnabled(provider)) {
                        isLocationProviderEnabled = true;
                        break;
                    }
                }
            } else {
                holder.headerText.setText(mainList.getTitle());
                holder.buttonPermission.setVisibility(View.VISIBLE);
                holder.buttonPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onButtonLocationPermissionClicked();
                    }
                });
            }


            // Only with permission and an enabled provider is the alternative title shown and the
            // button hidden; otherwise the title and button show, so the user can grant permission
            // or enable a provider.
            if (isLocationProviderEnabled) {
                holder.headerText.setText(mainList.getAlternativeTitle());
                holder.buttonPermission.setVisibility(View.GONE);
            } else {
                holder.headerText.setText(mainList.getTitle());
                holder.buttonPermission.setVisibility(View.VISIBLE);
                holder.buttonPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onButtonLocationPermissionClicked();
                    }
                });
            }
        }
    }

    /**
     * Binds an entry. Every visibility is set on each call so that recycled holders do not keep
     * badges, buttons or descriptions from earlier rows.
     */
    private void onBindItemViewHolder(ItemViewHolder holder, final int viewType, final int position) {
        final MainListItem item = list.getItem(position);

        holder.nameText.setText(item.getName());

        // Category images (type 3) and organization logos (other entry types) come from different
        // base URLs.
        String imagesUrl = Utils.getOrganizationsLogoImageURL(context);
        if (viewType == 3) {
            imagesUrl = Utils.getCategoriesImageURL(context);
        }

        // A null or empty image name falls back to the local placeholder drawable instead of
        // requesting a URL.
        if (item.getImageName() != null && !item.getImageName().isEmpty()) {
            // Asks the server for a 64dp square converted to pixels by Utils.dpToPxX, in the
            // format from Utils.getImageFormat, with the image name and a fixed app id of 1 as
            // query parameters.
            String mImageUrl = Uri.parse(imagesUrl).buildUpon()
                    .appendQueryParameter("name", item.getImageName())
                    .appendQueryParameter("width", String.valueOf(Utils.dpToPxX(context, 64)))
                    .appendQueryParameter("height", String.valueOf(Utils.dpToPxX(context, 64)))
                    .appendQueryParameter("format", Utils.getImageFormat(context))
                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                    .build().toString();
            Utils.loadImage(Picasso.get(), mImageUrl, R.drawable.absent, holder.iconProfile, withAnalytics);
        } else {
            Utils.loadImage(Picasso.get(), R.drawable.absent, holder.iconProfile);
        }
        // The listener is handed the type and item captured in this bind, so taps report the row
        // as it was bound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(position, item, viewType);
            }
        });

        // Follow rows show the button only while the item is not followed. A followed item gets
        // its click handler cleared and the button hidden.
        if (viewType == 2) {
            if (!item.isFollowingFlag()) {
                holder.buttonFollow.setVisibility(View.VISIBLE);
                holder.buttonFollow.setText(R.string.follow_button_text);
                holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onButtonFollowClicked(position, item);
                    }
                });
                holder.buttonFollow.setEnabled(true);
            } else {
                holder.buttonFollow.setOnClickListener(null);
                holder.buttonFollow.setEnabled(true);
                holder.buttonFollow.setText(R.string.follow_button_text_following);
                holder.buttonFollow.setVisibility(View.GONE);
            }
            // Follow rows hide the description and switch to a dedicated bottom padding, keeping
            // the view's current left, top and right padding.
            holder.descriptionText.setVisibility(View.GONE);
            int paddingLeft = holder.mView.getPaddingLeft();
            int paddingTop = holder.mView.getPaddingTop();
            int paddingRight = holder.mView.getPaddingRight();
            int paddingBottom = (int) context.getResources().getDimension(R.dimen.padding_bottom_list_item_follow);
            holder.mView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            // Non-follow rows hide the button and start with the item description, which type 1
            // may overwrite below.
            holder.buttonFollow.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(item.getDescription());
        }


        // The unread count is shown in the badge's parent RelativeLayout, so visibility is toggled
        // on that parent rather than on the text view.
        if (viewType == 1) {
            // The count is a string: null or "0" hides the badge, while "3" shows "3" and puts the
            // last message text in the description.
            if (item.getUnreadMessages() == null || item.getUnreadMessages().equals("0")) {
                RelativeLayout rl = (RelativeLayout) holder.unreadText.getParent();
                rl.setVisibility(View.GONE);
            } else {
                RelativeLayout rl = (RelativeLayout) holder.unreadText.getParent();
                holder.unreadText.setText(item.getUnreadMessages());
                rl.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(item.getLastMessageText());
            }

            // Type 1 positions must hold Organization instances; any other MainListItem subtype
            // throws ClassCastException here.
            Organization organization = (Organization) item;

            // When messages exist, the first message's title is written back into the model as its
            // last message text and shown. Otherwise the description is hidden, even if the badge
            // is visible.
            if (organization.getLstMessages() != null && !organization.getLstMessages().isEmpty()) {
                organization.setLastMessageText(organization.getLstMessages().get(0).getTitle());
                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(item.getLastMessageText());
            } else {
                holder.descriptionText.setVisibility(View.GONE);
            }
        } else {
            // Types 2 and 3 never show the unread badge.
            RelativeLayout rl = (RelativeLayout) holder.unreadText.getParent();
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Count includes header rows as well as entries, as reported by the concatenated list.
        return this.list.getSize();
    }

    /**
     * Holds the header text and the permission button, which onBindHeaderViewHolder shows or
     * hides.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView headerText;
        public final Button buttonPermission;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
            headerText = view.findViewById(R.id.header_text);
            buttonPermission = view.findViewById(R.id.header_button);
        }
    }

    /**
     * Caches every view of the shared entry layout, so all entry types bind through the same
     * lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView nameText;
        public final TextView iconText;
        public final TextView unreadText;
        public final ImageView iconProfile;
        public final TextView descriptionText;
        public final Button buttonFollow;
        public final boolean showFollowButton;

        public ItemViewHolder(View view, boolean showFollowButton) {
            super(view);
            mView = view;
            nameText = view.findViewById(R.id.item_name);
            iconText = view.findViewById(R.id.icon_text);
            unreadText = view.findViewById(R.id.unread_messages);
            iconProfile = view.findViewById(R.id.icon_profile);
            descriptionText = view.findViewById(R.id.item_description);
            buttonFollow = view.findViewById(R.id.item_follow);
            this.showFollowButton = showFollowButton;
        }
    }
}
