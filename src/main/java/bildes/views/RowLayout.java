/*
 * Flow layout that places visible children left to right and wraps to a new row when the next
 * child would pass the available width. onMeasure measures each child, groups them into Row
 * objects and sizes the layout from the widest row and the summed row heights; onLayout then walks
 * the same children again, repeating the wrap test against the measured width and taking each
 * row's height from the stored list. Both passes skip GONE children through getLayoutChildren, so
 * they see the same sequence.
 */
package bildes.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lv.zentabex.bildes.R;

@SuppressWarnings ("all")
public class RowLayout extends ViewGroup {
	final int horizontalSpacing;

	private final int verticalSpacing;
	private List<Row> rows = Collections.emptyList();


	@SuppressWarnings ("unused")
	public RowLayout (Context context, AttributeSet attrs) {
		super (context, attrs);
		Resources res = context.getResources ();

		TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.RowLayout);
		// Defaults are 6 dp between items and 0 dp between rows, converted to pixels for the
		// current display.
		horizontalSpacing = a.getDimensionPixelSize (R.styleable.RowLayout_horizontalSpacing, (int) TypedValue
				.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 6, res.getDisplayMetrics ()));
		verticalSpacing = a.getDimensionPixelSize (R.styleable.RowLayout_verticalSpacing, (int) TypedValue
				.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics ()));
		a.recycle ();
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode (widthMeasureSpec);
		int heightMode = MeasureSpec.getMode (heightMeasureSpec);
		// Padding is removed first, so rows are wrapped against the content width only.
		int availableWidth = MeasureSpec.getSize (widthMeasureSpec) - getHorizontalPadding ();
		int availableHeight = MeasureSpec.getSize (heightMeasureSpec) - getVerticalPadding ();

		List<Row> rows = new ArrayList<> ();
		// There is always at least one row, even with no children, which onLayout relies on.
		Row row = new Row (this, availableWidth, widthMode);
		rows.add (row);

		for (View child : getLayoutChildren ()) {
			LayoutParams lp = child.getLayoutParams ();
			int childWidthSpec = toMeasureSpec (lp.width, availableWidth, widthMode);
			int childHeightSpec = toMeasureSpec (lp.height, availableHeight, heightMode);
			child.measure (childWidthSpec, childHeightSpec);
			int childWidth = child.getMeasuredWidth ();
			int childHeight = child.getMeasuredHeight ();
			if (row.wouldOverflow (childWidth)) {
				row = new Row (this, availableWidth, widthMode);
				rows.add (row);
			}
			row.addItem (childWidth, childHeight);
		}

		int usedWidthMax = 0;
		int usedHeight = 0;
		for (int i = 0; i < rows.size (); i++) {
			Row current = rows.get (i);
			usedHeight += current.getHeight ();
			if (i < rows.size () - 1) { // Add spacing between rows
				usedHeight += verticalSpacing;
			}
			usedWidthMax = Math.max (usedWidthMax, current.getUsedWidth ());
		}

		// Exact specs are honoured; otherwise the content size plus padding is used. Rows of
		// height 40 and 30, spacing 8 and padding 10 top and bottom give 40 + 8 + 30 + 20 = 98.
		int finalWidth = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize (widthMeasureSpec) : (usedWidthMax + getHorizontalPadding());
		int finalHeight = heightMode == MeasureSpec.EXACTLY ?  MeasureSpec.getSize (heightMeasureSpec) : (usedHeight + getVerticalPadding());
		setMeasuredDimension (finalWidth, finalHeight);
		this.rows = Collections.unmodifiableList (rows);
	}

	private int toMeasureSpec (int layoutParam, int parentSize, int parentMode) {
		switch (layoutParam) {
			case LayoutParams.MATCH_PARENT:
				return MeasureSpec.makeMeasureSpec (parentSize, MeasureSpec.EXACTLY);
			case LayoutParams.WRAP_CONTENT:
				// Wrap content is capped by the parent's size unless the parent itself imposes no
				// limit; an explicit size is passed as exact.
				int childMode = parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
																	  : MeasureSpec.AT_MOST;
				return MeasureSpec.makeMeasureSpec (parentSize, childMode);
			default:
				return MeasureSpec.makeMeasureSpec (layoutParam, MeasureSpec.EXACTLY);
		}
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth () - getPaddingRight ();
		int xPos = getPaddingLeft ();
		int yPos = getPaddingTop ();
		Iterator<Row> rowIter = rows.iterator ();
		// next is called without a check, so onLayout needs a prior onMeasure; before that, rows
		// is empty.
		Row row = rowIter.next ();
		for (View child : getLayoutChildren ()) {
			int childWidth = child.getMeasuredWidth ();
			int childHeight = child.getMeasuredHeight ();
			// Only the vertical position uses the stored row; wrapping is decided again here from
			// each measured width.
			if (xPos + childWidth > width) {
				xPos = getPaddingLeft ();
				yPos += row.getHeight () + verticalSpacing;
				if (rowIter.hasNext ()) {
					row = rowIter.next ();
				}
			}
			child.layout (xPos, yPos, xPos + childWidth, yPos + childHeight);
			xPos = xPos + childWidth + horizontalSpacing;
		}
	}

	private List<View> getLayoutChildren () {
		List<View> children = new ArrayList<> ();
		for (int i = 0; i < getChildCount (); i++) {
			View child = getChildAt (i);
			if (child.getVisibility () != GONE) {
				children.add (child);
			}
		}
		return children;
	}

	protected int getVerticalPadding () {
		return getPaddingTop () + getPaddingBottom ();
	}

	protected int getHorizontalPadding () {
		return getPaddingLeft () + getPaddingRight ();
	}

}
