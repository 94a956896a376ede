/*
 * Holds the views of one sub-organization row, each looked up once by id from the inflated layout.
 * It also carries the position and server id that SubOrganizationsAdapter.f writes on each bind.
 * ActionClickListener2 reads position to find the tapped organization, and FollowClickListener2
 * changes followButton while a follow request is pending.
 */
package app.organizations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.o1_2;

import com.renlario.renlario.R;

public final class OrganizationViewHolder2 extends o1_2 {
    public final TextView nameView;
    public final TextView latestMessageView;
    public final Button followButton;
    public final ImageView imageView;
    public final RelativeLayout layout;
    public final RelativeLayout unreadMessagesLayout;
    /**
     * Mutable because the holder is rebound to different items. It is valid only as of the last
     * bind.
     */
    public int position;
    public int serverId;

    public OrganizationViewHolder2(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.organization_name);
        this.latestMessageView = (TextView) view.findViewById(R.id.organization_latest_message);
        this.followButton = (Button) view.findViewById(R.id.organization_follow);
        this.imageView = (ImageView) view.findViewById(R.id.organization_image);
        this.layout = (RelativeLayout) view.findViewById(R.id.organization_layout);
        this.unreadMessagesLayout = (RelativeLayout) view.findViewById(R.id.unread_messages_layout);
    }
}
