/*
 * Pads grid items: each gets left and bottom spacing, plus top in the first row and right in the
 * last column.
 */
package zentabex.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration
{
	private int spacing;
	private int spanCount;

	public SpacingDecoration(int spacing, int spanCount)
	{
		this.spacing = spacing;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.left = spacing;
		outRect.bottom = spacing;

		int position = parent.getChildLayoutPosition(view);

		// With spanCount 3, positions 0 to 2 get top spacing and positions 2, 5 and 8 get right
		// spacing.
		if (position < spanCount)
		{
			outRect.top = spacing;
		}

		if (position % spanCount == spanCount - 1)
		{
			outRect.right = spacing;
		}
	}
}
