/*
 * Edit text whose typeface setters load one of three Roboto assets chosen by style: bold gives
 * Roboto-Medium, italic Roboto-Thin, anything else Roboto-Regular. The one-argument setter derives
 * that style from the typeface's flags, bold winning over italic, and delegates to the
 * two-argument one; in edit mode both pass through to the superclass unchanged.
 */
package bildes.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class RobotoEditText extends AppCompatEditText {

	public RobotoEditText (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
	}

	@SuppressWarnings ("unused")
	public RobotoEditText (Context context, AttributeSet attrs) {
		super (context, attrs);
	}

	@SuppressWarnings ("unused")
	public RobotoEditText (Context context) {
		super (context);
	}

	@Override
	public void setTypeface (Typeface tf) {
		if (isInEditMode ()) {
			super.setTypeface (tf);
			return;
		}

		int style = Typeface.NORMAL;
		// The typeface must be non-null here, since its flags are read directly.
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
