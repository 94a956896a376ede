/*
 * Reads the theme's listDivider drawable and the card_insets size once, in the constructor.
 * getItemOffsets then gives every cell the same gap on all four sides, and onDraw paints two
 * divider strips for each visible child inside that gap.
 */
package com.renlario.renlario.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;

/**
 * Spaces the cells of a message grid by R.dimen.card_insets on every side and draws the theme's
 * list divider below and to the right of each cell.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = {android.R.attr.listDivider};

    private final Drawable divider;
    private final int insets;

    public GridDividerDecoration(Context context) {
        // The TypedArray is recycled right after the drawable is read, because the platform pools
        // these arrays.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // The dimension is converted to whole pixels here, once, and used by both getItemOffsets
        // and onDraw.
        insets = context.getResources().getDimensionPixelSize(R.dimen.card_insets);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A theme without a list divider only gets the spacing.
        if (divider == null) {
            return;
        }
        final int childCount = parent.getChildCount();
        // Only the children attached now are drawn, so cells scrolled out of view get no dividers.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Below the cell
            int left = child.getLeft() - params.leftMargin - insets;
            int right = child.getRight() + params.rightMargin + insets;
            int top = child.getBottom() + params.bottomMargin + insets;
            int bottom = top + divider.getIntrinsicHeight();
            // The strip spans the cell widened by its margins and the inset on each side. For
            // example, with left 100, right 300, bottom 400, no margins, an inset of 8 and a
            // divider 2 tall, it covers x 92 to 308 and y 408 to 410.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            // Right of the cell
            left = child.getRight() + params.rightMargin + insets;
            right = left + divider.getIntrinsicWidth();
            top = child.getTop() - params.topMargin - insets;
            bottom = child.getBottom() + params.bottomMargin + insets;
            // The vertical strip begins at the same x where the horizontal strip ends, for example
            // 308, and it spans the cell's height plus the inset above and below.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each cell is inset on every side, so two neighbouring cells end up two insets apart.
        outRect.set(insets, insets, insets, insets);
    }
}
