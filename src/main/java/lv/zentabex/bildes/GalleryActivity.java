package lv.zentabex.bildes;

/**
 * An album or a single picture with its pictures, likes and comments. Its callers only start it
 * so far; the screen comes with the gallery view issue.
 */
public class GalleryActivity extends android.support.v7.app.AppCompatActivity {
}
