package app.organization.map;

import androidx.recyclerview.widget.GridLayoutManager;

public final class MessageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Position whose item spans the whole row.
     */
    private static final int EMPTY_MESSAGE_VIEW = 0;

    public final OrganizationMessagesFragment fragment;

    public MessageSpanSizeLookup(OrganizationMessagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     * Ask to span all the available space
     */
    @Override
    public final int getSpanSize(int position) {
        // Only position zero spans the full row, using the fragment's current span count; every
        // other item takes one column.
        switch (position) {
            case EMPTY_MESSAGE_VIEW:
                return fragment.spanCount;
            default:
                // messages normally use a "span size" of 1
                return 1;
        }
    }
}
