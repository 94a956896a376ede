/*
 * Caches the views of one organization row (name, unread count, profile icon, description and
 * follow button), found once by id when the holder is created. rootView keeps the inflated row
 * itself, so binding code can reach both the whole row and its parts without further lookups.
 */
package app.organizations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;

public final class OrganizationViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView nameText;
    public final TextView unreadMessagesText;
    public final ImageView iconProfile;
    public final TextView descriptionText;
    public final Button followButton;

    public OrganizationViewHolder(View view) {
        super(view);
        rootView = view;

        nameText = view.findViewById(R.id.item_name);
        TextView iconText = view.findViewById(R.id.icon_text);
        unreadMessagesText = view.findViewById(R.id.unread_messages);
        iconProfile = view.findViewById(R.id.icon_profile);
        descriptionText = view.findViewById(R.id.item_description);
        followButton = view.findViewById(R.id.item_follow);
    }
}
