package lv.zentabex.bildes;

/**
 * The photo and video grid that CreateGalleryForm opens with request 1. Its callers only start it
 * so far; the screen comes with the create gallery issue.
 */
public class CreateGalleryPicker extends android.support.v7.app.AppCompatActivity {
}
