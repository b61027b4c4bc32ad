/*
 * Builds a vertical LinearLayout holding a label TextView above a single-line RobotoEditText. init
 * reads the FloatingLabel attributes once and pushes each value through a setter onto the label or
 * the field. The label text is also set as the field's hint, and updateHint fades the label in
 * above the field while the field holds text and fades it out when the field is empty.
 * FocusListener writes the focused flag before calling updateHint, and the label's selected state,
 * and so its colour, follows that flag.
 */
package bildes.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class FloatingLabelEditText extends LinearLayout {


    /**
     * Assigned in init; the public setters below write through to it, and callers can also reach
     * it directly.
     */
    public EditText input;
    private TextView hint;
    /**
     * Written by FocusListener just before it calls updateHint, which copies it into the label's
     * selected state.
     */
    boolean focused;

    public FloatingLabelEditText(Context context) {
        super(context);
        // With null attributes every styled value falls back to the default given to its getter.
        init(null);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        setOrientation(VERTICAL);
        // RobotoEditText overrides setTypeface, so any font applied to the field later ends up as
        // one of its Roboto assets.
        input = new RobotoEditText(getContext());
        input.setSingleLine();
        input.setOnFocusChangeListener(new FocusListener(this));
        // Only the top padding is replaced, by MainActivity.dpToPx of 5 with this display's
        // metrics; the other three sides keep the field's own padding.
        input.setPadding(input.getPaddingLeft(), MainActivity.dpToPx(5, getResources().getDisplayMetrics()), input.getPaddingRight(), input.getPaddingBottom());
        input.addTextChangedListener(new HintTextWatcher(this));

        hint = new TextView(getContext());
        // The label starts invisible, and alpha exactly 0 is the state updateHint checks before
        // starting the rise.
        hint.setAlpha(0);
        hint.setSingleLine();

        // Order matters: the label is added first so the vertical layout places it above the
        // field.
        addView(hint);
        addView(input);

        // Default style attribute and resource are both 0, so any attribute absent from the XML
        // takes the fallback given to its getter.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FloatingLabel, 0, 0);
        // Sizes default to 12 sp for the label and 15 sp for the text.
        String hintText = typedArray.getString(R.styleable.FloatingLabel_floatHintText);
        ColorStateList hintHighlightColor = typedArray.getColorStateList(R.styleable.FloatingLabel_floatHintTextColorHighlight);
        ColorStateList hintColor = typedArray.getColorStateList(R.styleable.FloatingLabel_floatHintTextColor);
        int hintSize = typedArray.getInt(R.styleable.FloatingLabel_floatHintTextSize, 12);
        String hintFont = typedArray.getString(R.styleable.FloatingLabel_floatHintTextFont);
        int hintStyle = typedArray.getInt(R.styleable.FloatingLabel_floatHintTextStyle, Typeface.NORMAL);
        int hintGravity = typedArray.getInt(R.styleable.FloatingLabel_floatHintTextGravity, Gravity.LEFT);
        Drawable hintBackGround = typedArray.getDrawable(R.styleable.FloatingLabel_floatHintTextBackGround);
        String text = typedArray.getString(R.styleable.FloatingLabel_floatText);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.FloatingLabel_floatTextColor);
        int textSize = typedArray.getInt(R.styleable.FloatingLabel_floatTextSize, 15);
        String textFont = typedArray.getString(R.styleable.FloatingLabel_floatTextFont);
        int textStyle = typedArray.getInt(R.styleable.FloatingLabel_floatTextStyle, Typeface.NORMAL);
        int textGravity = typedArray.getInt(R.styleable.FloatingLabel_floatTextGravity, Gravity.LEFT);
        typedArray.getDrawable(R.styleable.FloatingLabel_floatTextBackGround);
        boolean password = typedArray.getBoolean(R.styleable.FloatingLabel_floatPassword, false);
        typedArray.recycle();

        setFloatHintText(hintText);
        // The two attribute colour lists are reduced to one list with a selected entry and a
        // default entry.
        setFloatHintTextColor(buildHintColors(hintHighlightColor, hintColor));
        setFloatHintTextSize(hintSize);
        loadHintFont(hintFont, hintStyle);
        setFloatHintGravity(hintGravity);
        setFloatHintTextBackGround(hintBackGround);
        // The same text becomes the field's hint, so it shows inside the empty field and the
        // floating label takes over once text is entered.
        setTextHint(hintText);
        setTextColor(textColor);
        setTextSize(textSize);
        loadInputFont(textFont, textStyle);
        setTextGravity(textGravity);
        setText(text);
        setPassword(password);

    }

    /**
     * The selected state picks the label colour, so the highlight colour shows while the field is
     * focused. The rise starts only from alpha exactly 0, so calls made mid-rise start nothing new;
     * the fade-out starts from any alpha above 0, a rise still running included. For example, with
     * input.getTop() at 31 the label starts at 31 px and rises to 31 / 3 = 10 px.
     */
    final void updateHint() {
        hint.setSelected(focused);
        if (input.length() > 0) {
            if (hint.getAlpha() == 0) {
                hint.setTranslationY(input.getTop());
                hint.setTranslationX(input.getPaddingLeft());
                hint.animate().translationY(input.getTop() / 3).alpha(1);
            }
        } else {
            if (hint.getAlpha() > 0) {
                hint.animate().translationY(input.getTop()).alpha(0);
            }
        }
    }

    /**
     * Takes only the default colour of each given list, falling back to black for selected and
     * gray otherwise. The selected entry must come first: a ColorStateList uses the first state
     * set that matches, and the empty set matches every state, so placed first it would hide the
     * highlight.
     */
    private ColorStateList buildHintColors(ColorStateList hintHighlightColorStateList, ColorStateList hintColorStateList) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},  // selected
                new int[]{},                               // default
        };

        int highlightColor = Color.BLACK;
        int normalColor = Color.GRAY;
        if (hintHighlightColorStateList != null) {
            highlightColor = hintHighlightColorStateList.getDefaultColor();
        }
        if (hintColorStateList != null) {
            normalColor = hintColorStateList.getDefaultColor();
        }
        int[] colors = new int[]{
                highlightColor,
                normalColor,
        };
        return new ColorStateList(states, colors);
    }


    private void setFloatHintGravity(int floatHintTextGravity) {
        hint.setGravity(floatHintTextGravity);
    }

    /**
     * Any exception from createFromAsset, such as a missing asset, is caught and the style is
     * applied to the default family instead; the label is a plain TextView, so a loaded font is
     * used unchanged.
     */
    private void loadHintFont(String floatHintTextFont, int floatHintTextStyle) {
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), floatHintTextFont);
            hint.setTypeface(typeface);
        } catch (Exception e) {
            hint.setTypeface(null, floatHintTextStyle);
        }
    }

    private void setFloatHintTextBackGround(Drawable floatHintTextBackGround) {
    }

    /**
     * The integer attribute is read as scale-independent pixels, so 12 gives 12 sp.
     */
    private void setFloatHintTextSize(int floatHintTextSize) {
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, floatHintTextSize);
    }

    private void setFloatHintTextColor(ColorStateList floatHintTextColor) {
        if (floatHintTextColor != null) {
            hint.setTextColor(floatHintTextColor);
        }
    }

    /**
     * Null is ignored, so an absent attribute leaves the label text unchanged.
     */
    public void setFloatHintText(String floatHintText) {
        if (floatHintText != null) {
            hint.setText(floatHintText);
        }
    }

    /**
     * One way only: true installs the password transformation, false never removes one set
     * earlier.
     */
    public void setPassword(boolean isPassword) {
        if (isPassword) {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Replaces every filter already on the field with a single length limit.
     */
    public void setMaxLength(int length) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private void setTextBackGround(Drawable textBackGround) {
    }

    private void setTextGravity(int textGravity) {
        input.setGravity(textGravity);
    }

    /**
     * Goes through RobotoEditText's overrides: a loaded font is swapped for the Roboto asset
     * matching its bold or italic flag, and on failure the style alone picks the asset.
     */
    private void loadInputFont(String textFont, int textStyle) {
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), textFont);
            input.setTypeface(typeface);
        } catch (Exception e) {
            input.setTypeface(null, textStyle);
        }
    }

    private void setTextSize(int textSize) {
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void setTextColor(ColorStateList textColor) {
        if (textColor != null) {
            input.setTextColor(textColor);
        }
    }

    /**
     * Null is ignored, leaving existing text in place; any other value, empty included, replaces
     * it.
     */
    public void setText(String text) {
        if (text != null) {
            input.setText(text);
        }
    }

    public void setTextHint(String hint) {
        if (hint != null) {
            input.setHint(hint);
        }
    }

}
