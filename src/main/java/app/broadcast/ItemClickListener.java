/*
 * Sends list item clicks to one of two places, chosen by type. Type 0 forwards the click to an
 * alert's item listener, together with the dialog held by a ScrollHelper. Any other type treats
 * the target as a popup: the popup selects the item, performs the click if a listener is set, and
 * is dismissed.
 */
package app.broadcast;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object payload;
    public final int type;
    public final Object target;

    public ItemClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                AlertParams alertParams = (AlertParams) obj;
                // The listener gets the ScrollHelper's dialog and the clicked position. In
                // single-choice mode the dialog stays open afterwards; otherwise it is closed.
                alertParams.itemClickListener.onClick(((ScrollHelper) this.payload).dialog, position);
                if (!alertParams.isSingleChoice) {
                    ((ScrollHelper) this.payload).dialog.close();
                    return;
                }
                return;
            default:
                androidx.appcompat.widget.s0_2 popup = (androidx.appcompat.widget.s0_2) obj;
                // The item is selected even when no listener is set. The click is performed only
                // when a listener exists, with the item id from b0. The popup is dismissed in
                // every case.
                popup.e0.setSelection(position);
                if (popup.e0.getOnItemClickListener() != null) {
                    popup.e0.performItemClick(view, position, popup.b0.getItemId(position));
                }
                popup.dismiss();
                return;
        }
    }
}
