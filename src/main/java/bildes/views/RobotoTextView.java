/*
 * Text view with the same typeface rules as RobotoEditText: outside edit mode each setter call
 * loads a Roboto asset from the style, bold to Medium, italic to Thin, other styles to Regular,
 * and the single-argument form takes the style from the typeface's bold then italic flag.
 */
package bildes.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {

	public RobotoTextView (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
	}

	public RobotoTextView (Context context, AttributeSet attrs) {
		super (context, attrs);
	}

	public RobotoTextView (Context context) {
		super (context);
	}

	@Override
	public void setTypeface (Typeface tf) {
		if (isInEditMode ()) {
			super.setTypeface (tf);
			return;
		}

		int style = Typeface.NORMAL;
		if (tf.isBold ()) {
			style = Typeface.BOLD;
		} else if (tf.isItalic ()) {
			style = Typeface.ITALIC;
		}

		setTypeface (tf, style);
	}

	@Override
	public void setTypeface (Typeface tf, int style) {
		if (isInEditMode ()) {
			super.setTypeface (tf, style);
			return;
		}

		// Bold italic matches neither case and falls to Regular; each call reads the asset again
		// through createFromAsset.
		switch (style) {
			case Typeface.BOLD:
				super.setTypeface (Typeface.createFromAsset (getContext ().getAssets (), "Roboto-Medium.ttf"));
				break;
			case Typeface.ITALIC:
				super.setTypeface (Typeface.createFromAsset (getContext ().getAssets (), "Roboto-Thin.ttf"));
				break;
			default:
				super.setTypeface (Typeface.createFromAsset (getContext ().getAssets (), "Roboto-Regular.ttf"));
				break;
		}
	}
}
