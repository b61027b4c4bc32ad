/*
 * Collects photos and details for a new album and publishes it. onCreate opens the photo picker
 * right away with request code 1. Its results become thumbnail tiles in a row and start uploads,
 * one at a time, through a resize thread. The place picker (request 2) and the friend picker
 * (request 3) supply tagging data. Publishing checks the field lengths, the uploads and albumId,
 * then sends one save call that lists every uploaded item with the place and friend ids. Whenever
 * the activity is destroyed with albumId still set, that album is deleted. Back always asks before
 * discarding, and close asks only when items exist.
 */
package lv.zentabex.bildes;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bildes.gallery.ImageHolder;
import bildes.items.CameraPhotoItem;
import bildes.items.MenuEntry;
import bildes.views.FloatingLabelEditText;

import zentabex.utils.ImageResizeThread;

import java.util.ArrayList;

import lv.zentabex.api.RpcClient;
import lv.zentabex.api.base.response.BasePermissions;
import lv.zentabex.gallery.GalleryDeleteAlbum;
import lv.zentabex.gallery.GallerySaveAlbum;
import lv.zentabex.gallery2.SaveItem;

import org.json.JSONArray;

public class CreateGalleryForm extends android.support.v7.app.AppCompatActivity {

    /**
     * Listens for remove-item and select-item broadcasts. It is registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver itemReceiver;
    private Toolbar toolbar;
    LinearLayout itemsLayout;

    FloatingLabelEditText titleField;
    FloatingLabelEditText descriptionField;
    EditText placeField;
    EditText userField;

    /**
     * Set only by a successful place pick, and null until then. The same value is copied into
     * every saved item.
     */
    private String placeId;

    /**
     * The draft album the uploads go into. Publishing is refused while it is 0, and onDestroy
     * deletes the album whenever it is above 0.
     */
    int albumId;

    /**
     * A single request object reused across publish attempts. Its items list is cleared before
     * each fill, so a retry does not duplicate entries.
     */
    GallerySaveAlbum publishRequest;

    /**
     * Items are kept in the order they were picked, without duplicate files. The first item ever
     * added gets the badge.
     */
    public ArrayList<CameraPhotoItem> mediaItems = new ArrayList<>();
    /**
     * Replaced in full by each successful friend pick (request 3).
     */
    public ArrayList<MenuEntry> selectedUsers = new ArrayList<>();
    TextView titleLimitView;
    TextView descriptionLimitView;

    /**
     * Together these control loadNextItem. With the defaults, one item uploads at a time: the
     * upload-done path clears loadStarted and starts the next.
     */
    boolean sequential = true;
    boolean loadStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout and kept for the activity's whole life, so repeated taps on
        // publish reuse it.
        publishRequest = new GallerySaveAlbum();
        setContentView(R.layout.activity_create_gallery_form);

        titleLimitView = (TextView) findViewById(R.id.gallery_title_limit);
        descriptionLimitView = (TextView) findViewById(R.id.gallery_description_limit);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        itemsLayout = (LinearLayout) findViewById(R.id.gallery_items);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_close_white);
        getSupportActionBar().setTitle(R.string.create_gallery_title);

        // The photo picker opens straight away. If it returns without any items, onActivityResult
        // finishes the form.
        Intent intent = new Intent(this, CreateGalleryPicker.class);
        this.startActivityForResult(intent, 1);

        titleField = (FloatingLabelEditText) findViewById(R.id.gallery_title);
        titleField.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleField.input.addTextChangedListener(new GalleryNameWatcher(this));

        descriptionField = (FloatingLabelEditText) findViewById(R.id.gallery_description);
        descriptionField.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        descriptionField.input.addTextChangedListener(new DescriptionCounterWatcher(this));

        placeField = (EditText) findViewById(R.id.checkin);
        userField = (EditText) findViewById(R.id.user_picker);

        userField.setOnClickListener(new SelectUsersClickListener(this));
        userField.setClickable(true);
        // With its background removed, each picker field looks like plain text. Clicks and focus
        // changes are routed to listeners that receive this activity.
        userField.setBackgroundResource(0);
        userField.setOnFocusChangeListener(new UsersFocusListener(this));

        placeField.setClickable(true);
        placeField.setBackgroundResource(0);
        // The place field is wired like the user field: clickable, no background, and focus and
        // click listeners.
        placeField.setOnFocusChangeListener(new PlaceFocusListener(this));
        placeField.setOnClickListener(new PickPlaceClickListener(this));
    }

    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter("lv.zentabex.bildes.remove-item");
        filter.addAction("lv.zentabex.bildes.select-item");
        // Registered before super, and removed in onPause, so each resume has exactly one
        // receiver.
        itemReceiver = new GalleryItemReceiver(this);
        this.registerReceiver(itemReceiver, filter);
        super.onResume();
    }

    /**
     * Does nothing once loadStarted is set. In sequential mode it starts the first item that is
     * neither uploading nor uploaded and blocks further calls until that upload is done. Otherwise
     * it starts item 0 and then blocks any further calls.
     */
    final void loadNextItem(){
        if(!loadStarted) {
            if (sequential) {
                for (CameraPhotoItem item : mediaItems) {
                    if (!item.uploading && !item.uploaded) {
                        // loadItem runs before loadStarted is set, because loadItem itself does
                        // nothing once loadStarted is true.
                        loadItem(item);
                        loadStarted = true;
                        return;
                    }
                }
            } else {
                loadItem(mediaItems.get(0));
                loadStarted = true;
            }
        }
    }

    /**
     * item.holder must already be bound, because its progress bar is shown here. The resize thread
     * starts only the first time an item is selected.
     */
    private void loadItem(CameraPhotoItem item){
        if(!loadStarted && !item.uploading && !item.uploaded){
            // Marks the item as uploading before any work starts, so later scans in loadNextItem
            // skip it.
            item.uploading = true; item.holder.progressBar.setVisibility(View.VISIBLE);

            // resizeStarted keeps at most one resize thread per item, even if loadItem is reached
            // again for it.
            if(!item.resizeStarted) {
                item.resizeStarted = true;

                // new Handler() binds to the calling thread's looper, here the UI thread, so the
                // thread can post its callback back there. The upload step is handed an object
                // that receives this activity.
                ImageResizeThread thread = new ImageResizeThread(this, new Handler(), item, new UploadStarter(this));
                thread.start();
            }
        }
    }

    @Override
    public void onPause(){
        // Unregistering matches the registration in onResume, so no broadcast reaches a paused
        // form.
        this.unregisterReceiver(itemReceiver);
        super.onPause();
    }


    /**
     * Builds the summary from selectedUsers. None gives empty text, which clears the field. One
     * gives "A". Two give "A and B" with the localised word. Four give "A", the and_more string,
     * "3" and the with_more_friends string, where the count is size minus one.
     */
    private void updateUsersText(){
        StringBuilder b = new StringBuilder();

        switch (selectedUsers.size()){
            case 0:
                break;
            case 1:
                b.append(selectedUsers.get(0).title);
                break;
            case 2:
                b.append(selectedUsers.get(0).title).append(" ").append(getString(R.string.and)).append(" ")
                        .append(selectedUsers.get(1).title);
                break;
            default:
                b.append(selectedUsers.get(0).title).append(" ").append(getString(R.string.and_more))
                        .append(" ").append(selectedUsers.size() - 1).append(" ").append(getString(R.string.with_more_friends));
                break;
        }

        userField.setText(b);
    }

    @Override
    public void onActivityResult(int request, int result, Intent intent) {
        super.onActivityResult(request, result, intent);
        switch (request){
            case 1:
                // A null intent, such as a picker cancelled without data, skips parsing. The empty
                // check below then still applies.
                if (intent != null) {
                    try {
                        // selectedItems is a JSON array string of photo entries. A missing or
                        // malformed value ends in the catch with nothing added.
                        JSONArray items = new JSONArray(intent.getStringExtra("selectedItems"));
                        int len = items.length();

                        LayoutInflater inflater = LayoutInflater.from(this);
                        // Every tile is a 94dp square, converted to pixels for the current
                        // display.
                        int size = MainActivity.dpToPx(94, getResources().getDisplayMetrics());

                        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
                            TransitionManager.beginDelayedTransition(itemsLayout);
                        }

                        // Tiles that already exist are reset to the square size before new ones
                        // are added.
                        for (CameraPhotoItem item:mediaItems){
                            item.holder.itemView.getLayoutParams().width = size;
                            item.holder.itemView.getLayoutParams().height = size;
                        }

                        // The row is built only on the first result: an add-photos tile tagged 1,
                        // followed by three untagged placeholder tiles.
                        if (itemsLayout.getChildCount() == 0) {
                            ImageHolder holder = new ImageHolder(inflater.inflate(R.layout.list_added_image, itemsLayout, false));
                            holder.itemView.setTag(1);
                            holder.thumbnail.setBackgroundColor(0xFFCECECE);
                            holder.thumbnail.setImageResource(R.drawable.ic_add_photos);
                            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                            holder.selectedOverlay.setVisibility(View.GONE);
                            holder.removeButton.setVisibility(View.GONE);

                            holder.thumbnail.setOnClickListener(new PickPhotoClickListener(this));

                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);

                            // The 10dp right margin is added only when the total will exceed one
                            // item. With 0 existing items and 1 picked, the total is 1 and there
                            // is no margin. With 2 picked, every tile gets the margin.
                            if(mediaItems.size() + len > 1) {
                                lp.rightMargin = MainActivity.dpToPx(10, getResources().getDisplayMetrics());
                            }

                            itemsLayout.addView(holder.itemView, lp);

                            // The placeholders have no tag, which is what lets the loop below
                            // claim them for incoming items.
                            for (int i = 0; i < 3; i++) {
                                ImageHolder placeholder = new ImageHolder(inflater.inflate(R.layout.list_added_image, itemsLayout, false));
                                placeholder.thumbnail.setBackgroundColor(0xFFF5F5F5);
                                placeholder.selectedOverlay.setVisibility(View.GONE);
                                placeholder.removeButton.setVisibility(View.GONE);

                                placeholder.thumbnail.setOnClickListener(new PickPhotoClickListener(this));
                                LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(size, size);

                                if(mediaItems.size() + len > 1) {
                                    placeholderParams.rightMargin = MainActivity.dpToPx(10, getResources().getDisplayMetrics());
                                }

                                itemsLayout.addView(placeholder.itemView, placeholderParams);
                            }
                        }

                        for (int i = 0; i < len; i++) {
                            CameraPhotoItem item = new CameraPhotoItem(items.optJSONObject(i));
                            boolean found = false;

                            for (CameraPhotoItem check : mediaItems) {
                                // Duplicates are detected by equal file values, so picking the
                                // same photo again adds no second tile.
                                if (check.file.equals(item.file)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                mediaItems.add(item);

                                // Only the item that becomes the first in the list gets the badge.
                                // Later picks never move it.
                                if(mediaItems.size() == 1){
                                    item.showBadge = true;
                                }

                                LinearLayout.LayoutParams lp;
                                boolean added = false;

                                // Reuse the first placeholder slot that has not been taken yet
                                for (int a = 0, m = itemsLayout.getChildCount(); a < m; a++) {
                                    View v = itemsLayout.getChildAt(a);

                                    if(v.getTag() == null) {
                                        // Setting the tag marks the slot as taken. The add tile
                                        // already carries tag 1, so it is never claimed. The first
                                        // three new items fill the placeholders.
                                        v.setTag(1);

                                        added = true;
                                        item.holder = new ImageHolder(v);
                                        item.holder.bind(item);
                                        break;
                                    }
                                }

                                if (!added) {
                                    // With no free slot left, a new tile is appended at the end of
                                    // the row.
                                    item.holder = new ImageHolder(inflater.inflate(R.layout.list_added_image, itemsLayout, false));
                                    lp = new LinearLayout.LayoutParams(size, size);

                                    if(mediaItems.size() + len > 1) {
                                        lp.rightMargin = MainActivity.dpToPx(10, getResources().getDisplayMetrics());
                                    }

                                    itemsLayout.addView(item.holder.itemView, lp);
                                    item.holder.bind(item);
                                }

                            }

                            // Called once per entry, duplicates included. Only a call made while
                            // no item is uploading starts anything.
                            loadNextItem();
                        }

                        // The title field is hidden only when exactly one item exists, because
                        // publishing then uses the description as the title.
                        titleField.setVisibility(mediaItems.size()==1 ? View.GONE : View.VISIBLE);
                        titleLimitView.setVisibility(mediaItems.size()==1 ? View.GONE : View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Finishing while the list is still empty covers a first pick that was cancelled,
                // empty or failed.
                if(mediaItems.size() == 0){
                    finish();
                }
                break;
            case 2:
                if(result == RESULT_OK){
                    // The place name is shown in the field, and its id is kept for the save items.
                    placeField.setText(intent.getStringExtra("place_name"));
                    placeId = intent.getStringExtra("place_id");
                }
                break;
            case 3:
                if(result == RESULT_OK){
                    try{
                        // The list is cleared first, so if parsing fails partway the summary shows
                        // only the entries read before the failure.
                        selectedUsers.clear();
                        JSONArray selected = new JSONArray(intent.getStringExtra("users"));
                        int len = selected.length();
                        for(int i = 0;i<len; i++){
                            selectedUsers.add(new MenuEntry(selected.optJSONObject(i)));
                        }
                    } catch (Exception e){e.printStackTrace();}
                    // Runs even after a parse failure, so the field always reflects the current
                    // list.
                    updateUsersText();
                }
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_gallery_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Close asks for confirmation only when items exist. An empty form just closes.
                if(mediaItems.size() > 0) {
                    showDiscardDialog();
                } else {
                    supportFinishAfterTransition();
                }
                return true;
            case R.id.action_create_gallery_next:
                // Checks run in this order, and the first failure shows its message and stops: a
                // title over 50 characters, a description over 200, no items, albumId 0, and a
                // missing title when there is more than one item.
                if(titleField.input.length() > 50){
                    MainActivity.hideKeyboard(titleField.input);
                    Snackbar.make(descriptionField, R.string.error_gallery_title_long, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                if(descriptionField.input.length() > 200){
                    MainActivity.hideKeyboard(titleField.input);
                    Snackbar.make(descriptionField, R.string.error_gallery_description_long, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                if (mediaItems.size() == 0) {
                    Snackbar.make(descriptionField, R.string.error_add_at_least_one_item, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                if(albumId == 0){
                    Snackbar.make(descriptionField, R.string.error_some_pictures_uploading, Snackbar.LENGTH_LONG).show();
                    return true;
                }

                // A single item may have an empty title, since its description is used as the
                // title instead.
                if(titleField.input.length() == 0 && mediaItems.size() > 1){
                    Snackbar.make(descriptionField, R.string.error_album_title, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                publishRequest.albumId = albumId;

                // Every album is published with access for everyone. No other permission is
                // offered here.
                BasePermissions permissions = new BasePermissions();
                permissions.allowEveryone = true;
                publishRequest.permissions = permissions;
                // With one item, the description text is sent as both the title and the
                // description.
                publishRequest.title = mediaItems.size()==1 ? descriptionField.input.getText().toString() : titleField.input.getText().toString();
                publishRequest.description = descriptionField.input.getText().toString();
                // Cleared because publishRequest is reused across taps.
                publishRequest.items.clear();

                // Every item must be uploaded. The first one that is not stops the loop and shows
                // the uploading message instead of sending.
                boolean waiting = false;

                for(CameraPhotoItem photo : mediaItems) {
                    if (photo.uploaded) {
                        SaveItem saveItem = new SaveItem();
                        saveItem.photoId = photo.pictureId;
                        saveItem.description = photo.label;
                        saveItem.placeId = placeId;
                        // Every item carries the same friend ids, converted to strings, and the
                        // same placeId.
                        for(MenuEntry e : selectedUsers) {
                            saveItem.withUsers.add(String.valueOf(e.id));
                        }

                        try{
                            // Logs each item as it is added. A failure to serialise it is printed
                            // and does not stop the publish.
                            Log.e("D", "saveItem: " + saveItem.toJson().toString() + " " + saveItem.description + " " + saveItem.withUsers.size() + " " + saveItem.placeId);
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        publishRequest.items.add(saveItem);
                    } else {

                        waiting = true;
                        break;
                    }
                }

                if(waiting){
                    Snackbar.make(descriptionField, R.string.error_some_pictures_uploading, Snackbar.LENGTH_LONG).show();
                    return true;
                }

                // Both callbacks receive this activity. The request is sent on a new RpcClient
                // each time.
                publishRequest.setResultCallback(new SnackbarErrorCallback(this));
                publishRequest.setCompletionCallback(new GallerySaveCallback(this));

                new RpcClient(this).addCall(publishRequest).execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showDiscardDialog(){
        // The positive button runs the discard listener. The negative button has no listener and
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm_create_dismiss_title);
        builder.setMessage(R.string.confirm_create_dismiss_message);
        builder.setPositiveButton(R.string.confrim_create_dismiss_ok, new DiscardDialogClickListener(this));
        builder.setNegativeButton(R.string.confirm_create_dismiss_cancel, null);

        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always shows the discard dialog, even with no items, and super is not called for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Any destroy with a non-zero id sends a delete for that album. Code that needs to keep the
     * album must reset albumId to 0 before the form is destroyed. Failures here are only
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (albumId > 0) {
                GalleryDeleteAlbum req = new GalleryDeleteAlbum();
                req.albumId = albumId;
                // The delete is sent with an empty callback, so its result is ignored.
                req.executeSilently(new EmptyCallback());

                // The id is reset and the items and tiles are cleared only after the delete has
                // been issued.
                albumId = 0;

                mediaItems.clear();
                itemsLayout.removeAllViews();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
