/*
 * Binds organization search results from a cursor to list rows. Each row gets a view holder when
 * it is created. On every bind the row's data is copied into a Bundle tagged on the view, the
 * name, logo and follow button are filled in, and a new FollowClickListener is attached with that
 * row's values. The analytics flag and logo size are read once from remote config in the
 * constructor and shared by all binds. Logos are requested from a configured root URL with name,
 * size and format query parameters, and rows without a logo name get the placeholder drawable.
 */
package app.organization.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.fragment.app.FragmentActivity;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationSearchActivity;

import com.renlario.renlario.Utils;
import com.squareup.picasso.Picasso;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.core.content.ContextCompat;

public final class OrganizationCursorAdapter extends CursorAdapter {

    /**
     * Search activity, cast from the second constructor argument; FollowClickListener reads the
     * view mode, fragment manager, bound flag and service through this field.
     */
    public final OrganizationSearchActivity activity;
    public final Context context;
    public final Picasso imageLoader;

    public final SettingsStore config;

    public final Boolean analyticsEnabled;

    /**
     * Logo size in pixels sent in image requests; it stays at 500 when display metrics are null or
     * the computed size is out of range.
     */
    public int imageWidth = 500;
    public int imageHeight = 500;

    public OrganizationCursorAdapter(FragmentActivity context, FragmentActivity activity) {
        // Starts with no cursor; flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER, so the
        // adapter observes changes to the content of any cursor it is later given.
        super(context, null, 2);
        this.context = context;
        this.imageLoader = Picasso.get();
        this.config = new SettingsStore(context, FirebaseRemoteConfig.getInstance());
        this.analyticsEnabled = config.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            // Width and height both come from the same dimension resource, so logos are always
            // requested square.
            int baseWidth = (int) context.getResources().getDimension(R.dimen.icon_width_height);
            // The remote value "base_to_round_image" (default 20) is passed with the base size to
            // Utils.roundingUpBy.
            imageWidth = Utils.roundingUpBy(config.getLong("base_to_round_image", 20L), baseWidth);
            int baseHeight = (int) context.getResources().getDimension(R.dimen.icon_width_height);
            imageHeight = Utils.roundingUpBy(config.getLong("base_to_round_image", 20L), baseHeight);
            // Only sizes from 1 to 499 are kept; for example, a computed 520 by 520, or 0 by 60,
            // resets both sides to 500.
            if (imageWidth <= 0 || imageHeight <= 0 || imageWidth >= 500 || imageHeight >= 500) {
                imageWidth = 500;
                imageHeight = 500;
            }
        }
        // Throws ClassCastException if the given activity is not an OrganizationSearchActivity.
        this.activity = (OrganizationSearchActivity) activity;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // keep all the organization data in a bundle tagged on the view

        final Bundle args = new Bundle();
        // getColumnIndex returns -1 when a column is absent, so the cursor's projection has to
        // contain every column read in this method.
        args.putInt("organizationID", cursor.getInt(cursor.getColumnIndex("_id")));
        args.putInt("organizationServerID", cursor.getInt(cursor.getColumnIndex("server_organization_id")));
        args.putString("organizationName", cursor.getString(cursor.getColumnIndex("name")));
        args.putString("organizationImage", cursor.getString(cursor.getColumnIndex("logo_img_name")));
        args.putInt("organizationIsBeingFollowed", cursor.getInt(cursor.getColumnIndex("following_flg")));
        args.putInt("organizationAllowPrivate", cursor.getInt(cursor.getColumnIndex("allow_private_flg")));
        args.putInt("organizationHasPrivacyQuestion", cursor.getInt(cursor.getColumnIndex("allow_question_flg")));
        args.putString("organizationPrivacyQuestion", cursor.getString(cursor.getColumnIndex("question_privacy")));
        args.putInt("organizationIsParent", cursor.getInt(cursor.getColumnIndex("is_parent")));
        args.putInt("show_banner", cursor.getInt(cursor.getColumnIndex("show_banner_flg")));
        args.putInt("show_interstitial", cursor.getInt(cursor.getColumnIndex("show_interstitial_flg")));

        // Stored under a resource-id key, so it sits alongside the holder that newView put in the
        // view's plain tag.
        view.setTag(R.string.bundle_key, args);

        // List rows are reused, so every view field set below must be set again on each bind; this
        // is why both follow-button branches set text, colour and enabled state.
        final OrganizationViewHolder holder = (OrganizationViewHolder) view.getTag();

        holder.nameView.setText(cursor.getString(cursor.getColumnIndex("name")));

        final String orgImg = cursor.getString(cursor.getColumnIndex("logo_img_name"));
        if (orgImg != null && !orgImg.isEmpty()) {
            final String orgRoot = config.getString("logo_img_url", "https://app.example/images/logos");
            final String format = config.getString("property_images_format", "png");

            // Uri.Builder encodes each appended value, so logo names with spaces or symbols stay
            // valid inside the query string.
            Uri orgImage = Uri.parse(orgRoot).buildUpon()
                    .appendQueryParameter("name", orgImg)
                    .appendQueryParameter("width", String.valueOf(imageWidth))
                    .appendQueryParameter("height", String.valueOf(imageHeight))
                    .appendQueryParameter("format", format)
                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                    .build();
            Utils.loadImage(imageLoader, orgImage.toString(), R.drawable.absent, holder.logoView, analyticsEnabled);
        } else {
            Utils.loadImage(imageLoader, R.drawable.absent, holder.logoView);
        }

        // Followed rows show a disabled following button. Any other flag gives an enabled follow
        // button, which also clears a pending state that FollowClickListener left on a reused row.
        if (cursor.getInt(cursor.getColumnIndex("following_flg")) == 1) {
            holder.followButton.setText(activity.getResources().getText(R.string.follow_button_text_following));
            holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.following_text));
            holder.followButton.setEnabled(false);
        } else {
            holder.followButton.setEnabled(true);
            holder.followButton.setText(activity.getResources().getText(R.string.follow_button_text));
            holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.follow_text));
        }

        final long orgID = cursor.getInt(cursor.getColumnIndex("_id"));
        final long serverID = cursor.getInt(cursor.getColumnIndex("server_organization_id"));

        final int allowQuestion = cursor.getInt(cursor.getColumnIndex("allow_question_flg"));
        final String privacyQuestion = cursor.getString(cursor.getColumnIndex("question_privacy"));

        final int following = cursor.getInt(cursor.getColumnIndex("following_flg"));

        // A fresh listener on each bind makes sure a reused button never keeps the previous row's
        // ids and flags.
        holder.followButton.setOnClickListener(new FollowClickListener(this, following, allowQuestion, serverID, privacyQuestion, holder, context, orgID));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; the list adds it itself.
        View view = inflater.inflate(R.layout.organization_search_layout, parent, false);
        // Later binds of this reused view read the holder instead of repeating the findViewById
        // lookups.
        view.setTag(new OrganizationViewHolder(view));
        return view;
    }
}
