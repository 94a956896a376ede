/*
 * Holds the header text and button of a list header row, looked up once by id so binding code can
 * fill them directly. rootView keeps the inflated row itself.
 */
package app.organizations;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView headerText;
    public final Button headerButton;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;

        headerText = itemView.findViewById(R.id.header_text);
        headerButton = itemView.findViewById(R.id.header_button);
    }
}
