/*
 * A picker screen that runs in one of two modes, chosen by the launching intent's action:
 * searching friends or picking a nearby place. Friend mode sends a first page of closest friends
 * straight from onCreate. Place mode waits for a location client, built in onResume, to connect,
 * and then searches places around the last known location using the field's current text. Friends
 * already chosen arrive as a JSON array extra and are shown as tagged views in a row. The done
 * menu item returns the list as a JSON array string. A broadcast receiver for user-picked and
 * place-picked actions stays registered between onResume and onPause.
 */
package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bildes.items.MenuEntry;
import bildes.views.BaseRecyclerView;
import bildes.views.FloatingLabelEditText;
import bildes.views.RowLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;

import zentabex.utils.CircleCropTransformation;
import zentabex.utils.DividerItemDecoration;
import zentabex.utils.PhotoAdapter;

import java.util.ArrayList;
import java.util.Timer;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.users.UsersFriendsClosestRequest;
import lv.zentabex.api.users.response.UsersFriendsResponse;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserDefaultResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.a.places.PlacesSearchRequest;
import lv.zentabex.a.places.fields.PlacesItemFields;
import lv.zentabex.a.places.fields.PlacesPlaceFields;
import lv.zentabex.numerologs.NumerologsSearch;

import org.json.JSONArray;

public class Autocomplete extends android.support.v7.app.AppCompatActivity implements
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * A new receiver is created on every onResume and unregistered in onPause, so those two calls
     * must stay paired.
     */
    private BroadcastReceiver pickReceiver;

    Timer debounceTimer;
    FloatingLabelEditText searchField;
    PhotoAdapter resultsAdapter;
    RpcClient loader;
    /**
     * Holds the most recently built call: the friends query from onCreate, or the place search
     * that onConnected builds.
     */
    RpcCall request;
    ProgressBar progressView;
    /**
     * Read once from the intent. onCreate, onResume, onCreateOptionsMenu and onConnected all
     * branch on it, so the launching intent must carry an action, because switching on a null
     * string throws.
     */
    String action;
    Location location;

    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    private BaseRecyclerView recyclerView;
    RelativeLayout parentLayout;
    private LayoutInflater inflater;
    RowLayout selectedRow;

    /**
     * Kept in step with the views in selectedRow, because every entry added here is also passed to
     * addUserView. The done action serialises this list, not the views.
     */
    ArrayList<MenuEntry> selectedUsers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_autocomplete);
        inflater = LayoutInflater.from(this);

        parentLayout = (RelativeLayout) findViewById(R.id.parent);
        selectedRow = (RowLayout) findViewById(R.id.selected_users);
        progressView = (ProgressBar) findViewById(R.id.progress_indicator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_close_white);

        Intent intent = getIntent();
        action = intent.getAction();

        recyclerView = (BaseRecyclerView) findViewById(R.id.recycler_view);

        resultsAdapter = new PhotoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resultsAdapter);

        // The getDrawable overload that takes a theme exists only from Lollipop, so older versions
        // use the overload without a theme.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.autocomplete_divider, this.getTheme()), false, 0));
        } else {
            recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.autocomplete_divider), false, 0));
        }

        searchField = (FloatingLabelEditText) findViewById(R.id.auto_complete);
        // Plain text without keyboard suggestions, so the keyboard shows no suggestions while a
        // name is typed.
        searchField.input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        switch (action) {
            case "autocomplete-search-users":
                searchField.setFloatHintText(getString(R.string.start_write_friends_name));
                searchField.input.setHint(R.string.start_write_friends_name);
                getSupportActionBar().setTitle(R.string.pick_friends);
                // Asks for page 1 with 10 results. The response params ask for all friend and user
                // fields, small images and the default user fields.
                request = new UsersFriendsClosestRequest();
                ((UsersFriendsClosestRequest)request).page = 1;
                ((UsersFriendsClosestRequest)request).count = 10;
                request.addParams(
                        new UsersFriendsResponse().includeAllFields(),
                        new UsersUserResponse().includeAllFields(),
                        new UsersImageResponse().setSmall(),
                        new UsersUserDefaultResponse().includeDefaultFields());
                request.setCompletionCallback(new AutocompleteResultCallback(this));
                // The progress bar is shown before execute. The error and completion callbacks set
                // on the loader both receive this activity, apart from the result callback set on
                // the request itself.
                progressView.setVisibility(View.VISIBLE);
                loader = new RpcClient(this);
                loader.addCall(request);
                loader.setErrorCallback(new AutocompleteErrorHideCallback(this));
                loader.setCompletionCallback(new AutocompleteDoneHideCallback(this)).execute();
                break;
            // Place mode only sets the texts here. Its search is built later in onConnected, once
            // a location is available.
            case "autocomplete-pick-place":
                searchField.setFloatHintText(getString(R.string.start_write_place_name));
                searchField.input.setHint(R.string.start_write_place_name);
                getSupportActionBar().setTitle(R.string.pick_place);
                break;
        }

        // selected_users is expected to be a JSON array string of entries. If the extra is missing
        // or malformed, parsing ends in the catch and the screen starts with no prior selection.
        try {
            JSONArray selected = new JSONArray(intent.getStringExtra("selected_users"));

            if (selected != null) {
                int len = selected.length();
                for (int i = 0; i < len; i++) {
                    MenuEntry u = new MenuEntry(selected.optJSONObject(i));
                    selectedUsers.add(u);
                    // Each parsed entry gets a view in the row at once, in array order.
                    addUserView(u);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The watcher is attached after all setup, so nothing done above triggers it.
        searchField.input.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Place mode needs Play Services (friend mode does not check). When the check fails, no
        // client is built and the place search never runs.
        if(action.equals("autocomplete-pick-place") && this.checkPlayServices()) {
            apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.location.LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            apiClient.connect();
        }

        pickReceiver = new PickResultReceiver(this);
        // One receiver handles both pick actions. Friend and place picks are broadcast rather than
        // delivered through callbacks.
        IntentFilter filter = new IntentFilter("autocomplete-user-picked");
        filter.addAction("autocomplete-place-picked");
        this.registerReceiver(pickReceiver, filter);
    }

    /**
     * Inflates one entry view without attaching it, so that selectedRow's layout params are used,
     * and then adds it. The tag holds the entry, so the click listener can read back which user
     * the view stands for.
     */
    void addUserView(MenuEntry user) {
        View view = inflater.inflate(R.layout.list_ac_item, selectedRow, false);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);

        // The icon is loaded asynchronously and cropped to a circle. Glide ties the load to this
        // activity's lifecycle.
        Glide.with(this).load(user.icon).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)}).into(icon);
        title.setText(user.title);
        view.setTag(user);
        view.setOnClickListener(new RemoveSelectedClickListener(this));

        // The delayed transition animates the row's growth as the view is added. Older versions
        // add it without animation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(parentLayout);
        }
        selectedRow.addView(view);
    }

    @Override
    public void onPause() {
        // The receiver is removed before super, matching the registration in onResume, so exactly
        // one receiver is live while the screen is visible.
        this.unregisterReceiver(pickReceiver);
        // onResume connects a new client each time.
        if (apiClient != null)
            apiClient.disconnect();
        super.onPause();
    }

    /**
     * Returns true only on SUCCESS. A recoverable error shows the library's dialog and leaves the
     * screen open. Any other error finishes the activity. Both failures return false, so onResume
     * builds no location client.
     */
    private boolean checkPlayServices() {
        int status = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if(status != ConnectionResult.SUCCESS) {
            if(com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(status)) {
                showPlayServicesError(status);
            } else {
                finish();
            }

            return false;
        }

        return true;
    }

    void showPlayServicesError(int errorCode) {
        // Shows the library's own error dialog for the given status code.
        com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(errorCode, this, 34456).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only friend mode gets the done item. Place mode has just the close button.
        if(action.equals("autocomplete-search-users")){
            getMenuInflater().inflate(R.menu.menu_create_gallery_autocomplete, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
            case R.id.action_create_gallery_ac_done:
                // The result is a JSON array string under "users" (empty when every friend was
                // removed), which CreateGalleryForm reads for request 3.
                {

                    Intent result = new Intent();

                    JSONArray users = new JSONArray();
                    // Entries are serialised in list order with toJson. An empty list still
                    // produces the string "[]".
                    for (MenuEntry e:selectedUsers) {
                        users.put(e.toJson());
                    }

                    result.putExtra("users", users.toString());
                    setResult(RESULT_OK, result);
                    supportFinishAfterTransition();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The fused provider returns only a cached fix and may return null. In that case no search
        // runs at all on this connection.
        location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if(location != null) {
            // The friends call from onCreate is dropped, so a mode other than place search sends
            // nothing here.
            request = null;
            switch (action) {
                case "autocomplete-pick-place":
                    if(location != null){
                        // The location is sent as latitude and longitude joined by a comma, so
                        // 56.9 and 24.1 become "56.9,24.1". The query is the field's current text
                        // and may be empty.
                        request = new PlacesSearchRequest();
                        ((PlacesSearchRequest)request).radius = 10000;
                        ((PlacesSearchRequest)request).location = location.getLatitude() + "," + location.getLongitude();
                        ((PlacesSearchRequest)request).query = searchField.input.getText().toString();
                        request.addParams(
                                new NumerologsSearch().applyDefaults(),
                                new PlacesPlaceFields().allFields(),
                                new PlacesItemFields().allFields());
                        // The result callback and the completion callback are separate objects,
                        // both given this activity.
                        request.setResultCallback(new PlacesErrorLogger(this));
                        request.setCompletionCallback(new NearbyPlacesUpdater(this));
                    }
                    break;
            }
            if (request != null){
                progressView.setVisibility(View.VISIBLE);
                // A new loader replaces the previous one on each connection. The progress bar is
                // hidden again through the loader's error or done callback.
                loader = new RpcClient(this);
                loader.addCall(request);
                loader.setErrorCallback(new AutocompleteErrorHideCallback(this));
                loader.setCompletionCallback(new AutocompleteDoneHideCallback(this)).execute();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {}

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}
}
