package com.renlario.renlario.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.squareup.picasso.Picasso;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

/**
 * Grid cells of the organization search results, one per cursor row: logo and name. Each cell
 * carries a Bundle of its row under R.string.bundle_key, which the grid's click listener reads to
 * open the organization.
 */
public class OrganizationSearchCursorAdapter extends CursorAdapter {

    private final Activity activity;
    private final Boolean withAnalytics;
    /**
     * Logo size requested from the server; 500 is the fallback and the upper bound.
     */
    private int width = 500;
    private int height = 500;
    private Location location;

    public OrganizationSearchCursorAdapter(Context context, Cursor cursor, int flags, Activity activity) {
        super(context, cursor, flags);
        this.activity = activity;
        this.withAnalytics = SettingsStore.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        width = Utils.roundingUpBy(20, Utils.dpToPxX(context, 64));
        height = width;
        if (width <= 0 || width >= 500) {
            width = 500;
            height = 500;
        }
    }

    /**
     * The device location the results are shown for; the cells are redrawn.
     */
    public void setLocation(Location location) {
        this.location = location;
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.organization_search_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A snapshot of the row, since the cursor moves on to other rows.
        Bundle organizationData = new Bundle();
        organizationData.putInt("organizationID", cursor.getInt(cursor.getColumnIndex("_id")));
        organizationData.putInt("organizationServerID", cursor.getInt(cursor.getColumnIndex("server_organization_id")));
        organizationData.putString("organizationName", cursor.getString(cursor.getColumnIndex("name")));
        organizationData.putString("organizationImage", cursor.getString(cursor.getColumnIndex("logo_img_name")));
        organizationData.putInt("organizationIsBeingFollowed", cursor.getInt(cursor.getColumnIndex("following_flg")));
        organizationData.putInt("organizationAllowPrivate", cursor.getInt(cursor.getColumnIndex("allow_private_flg")));
        organizationData.putInt("organizationHasPrivacyQuestion", cursor.getInt(cursor.getColumnIndex("allow_question_flg")));
        organizationData.putString("organizationPrivacyQuestion", cursor.getString(cursor.getColumnIndex("question_privacy")));
        organizationData.putInt("organizationIsParent", cursor.getInt(cursor.getColumnIndex("is_parent")));
        organizationData.putInt("show_banner", cursor.getInt(cursor.getColumnIndex("show_banner_flg")));
        organizationData.putInt("show_interstitial", cursor.getInt(cursor.getColumnIndex("show_interstitial_flg")));
        view.setTag(R.string.bundle_key, organizationData);

        TextView nameView = view.findViewById(R.id.organization_name);
        nameView.setText(organizationData.getString("organizationName"));

        ImageView logoView = view.findViewById(R.id.organization_image);
        String imageName = organizationData.getString("organizationImage");
        if (imageName != null && !imageName.isEmpty()) {
            String imageUrl = Uri.parse(Utils.getOrganizationsLogoImageURL(context)).buildUpon()
                    .appendQueryParameter("name", imageName)
                    .appendQueryParameter("width", String.valueOf(width))
                    .appendQueryParameter("height", String.valueOf(height))
                    .appendQueryParameter("format", Utils.getImageFormat(context))
                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                    .build().toString();
            Utils.loadImage(Picasso.get(), imageUrl, R.drawable.absent, logoView, withAnalytics);
        } else {
            Utils.loadImage(Picasso.get(), R.drawable.absent, logoView);
        }
    }
}
