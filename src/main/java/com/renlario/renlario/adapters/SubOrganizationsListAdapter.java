package com.renlario.renlario.adapters;

import android.content.Context;
import android.database.Cursor;

import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Organization;

import java.util.List;

/**
 * The sub-organization list of SubOrganizationsActivity: a tapped row opens that organization.
 */
public class SubOrganizationsListAdapter extends SubOrganizationsAdapter {

    /**
     * The activity's name is spelled out as a string, so renaming or moving
     * SubOrganizationsActivity doesn't update it.
     */
    private static final String CALLER_ACTIVITY = "com.renlario.renlario.activities.SubOrganizationsActivity";

    private final SubOrganizationsActivity activity;

    /**
     * Rows from the cursor of stored sub-organizations.
     */
    public SubOrganizationsListAdapter(SubOrganizationsActivity activity, Context context, Cursor organizationCursor) {
        super(context, organizationCursor, CALLER_ACTIVITY);
        this.activity = activity;
    }

    /**
     * The parent organization first, then its sub-organizations from the server.
     */
    public SubOrganizationsListAdapter(SubOrganizationsActivity activity, Context context, Organization parentOrganization, List<Organization> organizations) {
        super(context, parentOrganization, organizations, CALLER_ACTIVITY);
        this.activity = activity;
    }

    @Override
    public void itemClicked(int organizationID, int position) {
        // organizationID is not used; the row is looked up by position in organizationList.
        SubOrganizationsActivity.openOrganization(activity, organizationList.get(position));
    }
}
