package app.organization.search;

import android.view.View;
import android.widget.TextView;

import app.organization.map.OrganizationSearchFragment;

import com.renlario.renlario.activities.OrganizationSearchActivity;

/**
 * Click on the search error text: clears it and submits the query again. Kind 1 is the only
 * variant the search screen uses.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final OrganizationSearchFragment fragment;
    public final TextView messageView;
    /**
     * Fixed when the listener is made, so a retry repeats that search even if the box text has
     * changed since.
     */
    public final String query;
    public final int kind;

    public ReloadClickListener(OrganizationSearchFragment fragment, TextView messageView, String query, int kind) {
        this.fragment = fragment;
        this.messageView = messageView;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Cleared before resubmitting, so an error shown by the new search is not wiped
        // afterwards.
        messageView.setText("");
        // The host activity must be OrganizationSearchActivity, as for the fragment itself.
        ((OrganizationSearchActivity) fragment.getActivity()).onQueryTextSubmit(query);
    }
}
