/*
 * Caches the title, image, end-date label and parent layout of one message row, found once by id
 * in message_layout. MessageListAdapter rewrites messageServerId and position on each bind, so
 * they describe the message currently shown rather than the one first bound.
 */
package app.organizations;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView endDateView;
    public final RelativeLayout parentLayout;
    public int messageServerId;
    public int position;

    public MessageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.message_title);
        imageView = itemView.findViewById(R.id.message_image);
        endDateView = itemView.findViewById(R.id.message_end_date);
        parentLayout = itemView.findViewById(R.id.message_parent_layout);
    }
}
