/*
 * Tracks one line of RowLayout children: width grows by each item plus the owner's horizontal
 * spacing between items, and height is the tallest item. With usedWidth 100 and spacing 6, a 50 px
 * child gives 156; wouldOverflow is never true when the width mode is UNSPECIFIED.
 */
package bildes.views;

import android.view.View.MeasureSpec;

final class Row {

	private final int maxWidth;
	private final int widthMode;
	private int usedWidth;
	int height;
	final RowLayout owner;

	public Row (RowLayout owner, int maxWidth, int widthMode) {
		this.owner = owner;
		this.maxWidth = maxWidth;
		this.widthMode = widthMode;
	}

	public int getHeight () {
		return height;
	}

	public int getUsedWidth () {
		return usedWidth;
	}

	public boolean wouldOverflow (int childWidth) {
		return widthMode != MeasureSpec.UNSPECIFIED
				&& widthWith (childWidth) > maxWidth;
	}

	public void addItem (int w, int h) {
		usedWidth = widthWith (w);
		height = Math.max (height, h);
	}

	private int widthWith (int childWidth) {
		return usedWidth == 0 ? childWidth
							  : usedWidth + owner.horizontalSpacing + childWidth;
	}

}
