package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import bildes.items.CameraAddItem;
import bildes.items.CameraPhotoItem;
import bildes.views.BaseRecyclerView;

import zentabex.utils.MediaLoaderCallbacks;
import zentabex.utils.OnItemsLoadedListener;
import zentabex.utils.PhotoAdapter;
import zentabex.utils.SpacingDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The photo and video grid that CreateGalleryForm opens with request 1. A tap selects or unselects
 * a photo, the capture tiles (-1 photo, -2 video) ask the system camera, and done hands the
 * selection back as "selectedItems", a JSON array of CameraPhotoItem.toJson.
 */
public class CreateGalleryPicker extends android.support.v7.app.AppCompatActivity implements OnItemsLoadedListener {

    /**
     * Registered in onResume and unregistered in onPause; each resume makes a new instance.
     */
    private BroadcastReceiver pickerReceiver;
    PhotoAdapter adapter;
    /**
     * The selection in tap order. This order becomes the order of the JSON array on done.
     */
    ArrayList<CameraPhotoItem> selectedItems = new ArrayList<>();

    /**
     * The media store row the camera writes into, and whether it is a video.
     */
    private Uri captureUri;
    /**
     * Set in capture from the tile id and read back in onActivityResult to build the new item.
     */
    private boolean captureVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gallery_picker);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_close_white);
        getSupportActionBar().setTitle(R.string.create_gallery_title);

        BaseRecyclerView recyclerView = (BaseRecyclerView) findViewById(R.id.recycler_view);
        // Starts at three columns. The span count is read only after layoutColumns has run, so the
        // spacing decoration uses whatever span layoutColumns left.
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layout);
        adapter = new PhotoAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.layoutColumns(recyclerView, layout, MainActivity.dpToPx(100, getResources().getDisplayMetrics()));
        recyclerView.addItemDecoration(new SpacingDecoration(MainActivity.dpToPx(2, getResources().getDisplayMetrics()), layout.getSpanCount()));

        // The two capture tiles are added before any media loads, so they hold positions 0 and 1.
        adapter.add(new CameraAddItem(-1));
        adapter.add(new CameraAddItem(-2));
        // Results arrive through onItemsLoaded, because this activity is passed as the listener.
        new MediaLoaderCallbacks(this, getSupportLoaderManager(), this).startLoading();
    }

    @Override
    public void onResume() {
        // One PickerItemReceiver bound to this activity handles both the selection action and the
        // capture action.
        IntentFilter filter = new IntentFilter("lv.zentabex.bildes.create-gallery.item-selected");
        filter.addAction("lv.zentabex.bildes.capture");
        pickerReceiver = new PickerItemReceiver(this);
        this.registerReceiver(pickerReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so broadcasts arrive only while this screen is
        // in front.
        this.unregisterReceiver(pickerReceiver);
        super.onPause();
    }

    /**
     * The loaders can report again (after the camera, for example), so items already shown are
     * skipped.
     */
    @Override
    public void onItemsLoaded(ArrayList<CameraPhotoItem> items) {
        for (CameraPhotoItem item : items) {
            // Duplicates are found by itemId through the adapter. An item reloaded with the same
            // id keeps its existing tile and its selection mark.
            if (adapter.findItemById(item.itemId) == null) {
                adapter.add(item);
            }
        }
    }

    /**
     * The tile's mark is showBadge.
     */
    void toggleItem(long id) {
        // The id must match a CameraPhotoItem already in the adapter. A miss returns null, and the
        // next line then throws.
        CameraPhotoItem item = (CameraPhotoItem) adapter.findItemById(id);
        item.showBadge = !item.showBadge;
        if (item.showBadge) {
            selectedItems.add(item);
        } else {
            // The adapter's own instance was added on selection, so removing that object drops the
            // matching entry.
            selectedItems.remove(item);
        }
        // Redraws the tile so its badge follows the new state.
        adapter.updateItem(item);
    }

    /**
     * The camera writes into a new media store row; onActivityResult adds it as a selected tile.
     */
    void capture(long id) {
        // Only -2 means video; every other id captures a photo.
        captureVideo = id == -2;
        // An empty row is inserted first so the camera has a destination. If the capture does not
        // succeed, onActivityResult deletes that row.
        captureUri = getContentResolver().insert(captureVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(captureVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // The request code is 1, and the result comes back to onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result != RESULT_OK) {
            // A cancelled or failed capture would otherwise leave an empty row behind.
            getContentResolver().delete(captureUri, null, null);
            return;
        }
        // A camera that does not take EXTRA_OUTPUT for videos returns its own row.
        Uri uri = data != null && data.getData() != null ? data.getData() : captureUri;
        // Reads the row's id and file path, which become the item's id and path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The capture time is taken now, in seconds, and is not read from the row.
            CameraPhotoItem item = new CameraPhotoItem(cursor.getLong(0), System.currentTimeMillis() / 1000, cursor.getString(1), captureVideo);
            item.showBadge = true;
            selectedItems.add(item);
            // Position 2 is the first slot after the two camera tiles, so the new capture leads
            // the media.
            adapter.insertItem(2, item);
        }
        // Closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_gallery_autocomplete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes without setting a result, so the caller receives a cancel.
                finish();
                return true;
            case R.id.action_create_gallery_ac_done:
                // Built only from selectedItems, so items deselected before done are left out.
                JSONArray items = new JSONArray();
                for (CameraPhotoItem photo : selectedItems) {
                    items.put(photo.toJson());
                }
                // The caller gets the whole selection as one JSON string under selectedItems.
                setResult(RESULT_OK, new Intent().putExtra("selectedItems", items.toString()));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
