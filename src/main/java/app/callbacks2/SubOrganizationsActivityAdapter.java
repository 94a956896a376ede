/*
 * Sub-organizations adapter that keeps a reference to its activity and records which constructor
 * built it. Mode 0 marks the cursor-based constructor, and mode 1 marks the one built from an
 * organization and a searchable list. Everything else passes straight to the parent adapter.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;

import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Organization;

import java.util.ArrayList;

public final class SubOrganizationsActivityAdapter extends app.organizations.SubOrganizationsAdapter
{
    /**
     * Set only by the constructors and never read within this class.
     */
    public final int mode;
    public final SubOrganizationsActivity activity;

    public SubOrganizationsActivityAdapter(SubOrganizationsActivity activity, Context context, Cursor cursor)
    {
        super(context, cursor);
        this.mode = 0;
        this.activity = activity;
    }

    public SubOrganizationsActivityAdapter(SubOrganizationsActivity activity, Context context, Organization subOrganizations, ArrayList searchableArrayList)
    {
        super(context, subOrganizations, searchableArrayList);
        this.mode = 1;
        this.activity = activity;

    }

}
