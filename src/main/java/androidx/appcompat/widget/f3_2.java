/*
 * Opens the tapped organization's screen from the organization search grid. The Bundle the adapter
 * tags on each cell is copied key by key into the Intent's extras. The target is
 * SubOrganizationsActivity for a parent organization and OrganizationMessagesActivity otherwise.
 * The fragment starts the Intent.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.OrganizationSearchActivity;
import com.renlario.renlario.activities.SubOrganizationsActivity;

import app.callbacks2.ViewMode;
import app.organization.map.OrganizationSearchFragment;

/**
 * Click on a cell of the organization search grid (kind 2, the only one the app uses): opens the
 * organization's messages, or its sub-organizations when it is a parent, from the Bundle the
 * adapter tags each cell with. Taps are ignored while the search screen is editing.
 */
public final class f3_2 implements AdapterView.OnItemClickListener {
    public final OrganizationSearchFragment fragment;
    public final int kind;

    public f3_2(OrganizationSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host activity must be OrganizationSearchActivity, or this cast throws; while
        // viewState is EDITING the tap is dropped.
        if (((OrganizationSearchActivity) fragment.getActivity()).viewState != ViewMode.EDITING) {
            // A cell without this tag gives null here, and the first getInt then throws
            // NullPointerException.
            Bundle organizationData = (Bundle) view.getTag(R.string.bundle_key);
            Class organizationClass = OrganizationMessagesActivity.class;
            // getInt answers 0 for a missing key, so only an explicit 1 routes to
            // sub-organizations.
            if (organizationData.getInt("organizationIsParent") == 1) {
                organizationClass = SubOrganizationsActivity.class;
            }
            Intent intent = new Intent(fragment.getActivity(), organizationClass);
            intent.putExtra("organizationID", organizationData.getInt("organizationID"));
            intent.putExtra("organizationServerID", organizationData.getInt("organizationServerID"));
            intent.putExtra("organizationName", organizationData.getString("organizationName"));
            intent.putExtra("organizationImage", organizationData.getString("organizationImage"));
            intent.putExtra("organizationIsBeingFollowed", organizationData.getInt("organizationIsBeingFollowed"));
            intent.putExtra("organizationAllowPrivate", organizationData.getInt("organizationAllowPrivate"));
            intent.putExtra("organizationHasPrivacyQuestion", organizationData.getInt("organizationHasPrivacyQuestion"));
            intent.putExtra("organizationPrivacyQuestion", organizationData.getString("organizationPrivacyQuestion"));
            intent.putExtra("organizationIsParent", organizationData.getInt("organizationIsParent"));
            // Only these two extras have an explicit default of 0; missing keys above fall back to
            // Bundle's own 0 or null.
            intent.putExtra("show_banner", organizationData.getInt("show_banner", 0));
            intent.putExtra("show_interstitial", organizationData.getInt("show_interstitial", 0));
            // Class.toString gives "class " plus the full name, e.g. "class
            // app.organization.map.OrganizationSearchFragment".
            intent.putExtra("callingActivity", OrganizationSearchFragment.class.toString());
            fragment.startActivity(intent);
        }
    }
}
