package lv.zentabex.bildes;

/**
 * Attribute arrays of the app's custom views. The views read the attributes by index, so the
 * attrs of each declare-styleable in res/values/gallery.xml are declared in that index order.
 */
public final class Styleable {
    /**
     * FloatingLabelEditText: 0 hint text, 1 hint highlight colour, 2 hint colour, 3 hint style,
     * 4 hint gravity, 5 hint size, 6 hint font, 7 hint background, 8 text, 9 text colour,
     * 10 text style, 11 text gravity, 12 text size, 13 text font, 14 text background, 15 password.
     */
    public static final int[] FloatingLabel = R.styleable.FloatingLabel;

    /**
     * RowLayout: 0 horizontal spacing, 1 vertical spacing.
     */
    public static final int[] RowLayout = R.styleable.RowLayout;

    private Styleable() {
    }
}
