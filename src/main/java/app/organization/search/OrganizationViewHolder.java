/*
 * Caches the name view, follow button and logo view of one search result row, so the adapter can
 * fill them on each bind without looking them up again.
 */
package app.organization.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.renlario.R;

public final class OrganizationViewHolder {
    public final TextView nameView;
    public final Button followButton;
    public final ImageView logoView;

    public OrganizationViewHolder(View view) {
        nameView = (TextView) view.findViewById(R.id.organization_name);
        TextView distanceView = (TextView) view.findViewById(R.id.distance_to_organization);
        followButton = (Button) view.findViewById(R.id.organization_follow);
        logoView = (ImageView) view.findViewById(R.id.organization_image);
    }
}
