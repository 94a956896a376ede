/*
 * getItemOffsets reserves one divider height below each row that has a margin, and onDraw paints
 * the divider in that space; both go through getLeftMargin, so spacing and drawing agree on which
 * rows qualify.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Draws the divider below each row of the main list, indented by that row's left margin from
 * ConcatenatedMainListWithHeader.getDecorationMargins(). A null margin, or a position the margin
 * list does not cover, gets no divider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final ArrayList<Integer> leftMargins;

    public DividerDecoration(Drawable divider, ArrayList<Integer> leftMargins) {
        this.divider = divider;
        this.leftMargins = leftMargins;
    }

    private Integer getLeftMargin(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position (RecyclerView reports -1 for a child with no adapter position, such
        // as one being removed) or one past the margin list yields null, so that row gets neither
        // space nor divider.
        if (position < 0 || position >= leftMargins.size()) {
            return null;
        }
        return leftMargins.get(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (getLeftMargin(view, parent) != null) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every divider ends at the right padding edge and only its left edge varies per row; for
        // example, left padding 16 with margin 72 starts the divider at x 88.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Integer leftMargin = getLeftMargin(child, parent);
            if (leftMargin == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, inside the space getItemOffsets added.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(parent.getPaddingLeft() + leftMargin, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
