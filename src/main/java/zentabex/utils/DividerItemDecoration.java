/*
 * Decorates a RecyclerView in one of two modes chosen at construction. In grid mode,
 * getItemOffsets only adds spacing around items and onDraw draws nothing. In list mode,
 * getItemOffsets reserves room for the divider drawable and onDraw paints it in that room: below
 * each child for vertical lists, or left of each child but the first for horizontal ones. Both
 * list paths read the orientation through getOrientation, which requires a LinearLayoutManager. A
 * null divider turns off both offsets and drawing, grid spacing included.
 */
package zentabex.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * Class used to draw dividers in a LinearLayout recyclerview
 * and spacing in a grid.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private boolean grid;
    private int spacing;

    public DividerItemDecoration(Drawable divider, boolean grid,int spacing){
        this.divider=divider;
        this.grid=grid;
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returning here leaves outRect as it was passed in, so without a drawable even grid mode
        // adds no spacing.
        if (divider==null) return;
        super.getItemOffsets(outRect, view, parent, state);
        if (grid) {
            // Grid mode requires a GridLayoutManager, otherwise the cast throws.
            int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            // item position, 1-based
            int position=parent.getChildAdapterPosition(view)+1;
            // With 3 spans, positions 3 and 6 are in the last column and positions 1 to 3 form the
            // first row.
            boolean isLastColumn = (position % spanCount) == 0;
            boolean isFirstRow=  position<=spanCount;


            // Every item gets left and bottom spacing, top spacing only in the first row, and
            // right spacing only in the last column, so gaps between columns are one spacing wide.
            if (isLastColumn) outRect.set(spacing,isFirstRow?spacing:0,   spacing, spacing);  // item is in last column
            else outRect.set(spacing,isFirstRow?spacing:0,0, spacing);                   // item is anywhere else

        } else {
            // Vertical lists reserve the divider's height below each item; horizontal ones reserve
            // its width on the left.
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            else outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Grid mode only spaces the items and draws nothing.
        if (divider==null || grid){
            super.onDraw(canvas, parent, state);
        }
        else if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

        } else { //horizontal
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // Starting at 1 means no divider is drawn before the first visible child.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }

    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
