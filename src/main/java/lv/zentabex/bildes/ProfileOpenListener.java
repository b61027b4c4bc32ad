/*
 * Opens ProfileActivity for the signed-in user, passing the id, title, small and large image
 * values and city read from the App's prefs as extras. On Lollipop and later, the profile image
 * found in MainActivity's rootView is shared into the new screen.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class ProfileOpenListener implements View.OnClickListener {
    final MainActivity activity;
    ProfileOpenListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ProfileActivity.class);
        // Missing prefs fall back to 0 for the id and to an empty string for each text extra.
        intent.putExtra("user_id", ((App) activity.getApplication()).prefs.getInt("id", 0));
        intent.putExtra("user_title", ((App) activity.getApplication()).prefs.getString("title", ""));
        intent.putExtra("user_image_small", ((App) activity.getApplication()).prefs.getString("image_small", ""));
        intent.putExtra("user_image_large", ((App) activity.getApplication()).prefs.getString("image_large", ""));
        intent.putExtra("user_city", ((App) activity.getApplication()).prefs.getString("city", ""));

        // Shared-element transitions need Lollipop, so older versions start the activity plainly.
        // "profileImage" must match the transition name on the receiving view. The cast needs the
        // clicked view's context to be an android.support.v7.app.AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.support.v4.app.ActivityOptionsCompat options =
                    android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation((android.support.v7.app.AppCompatActivity) view.getContext(),
                            new android.support.v4.util.Pair<View, String>(activity.rootView.findViewById(R.id.profile_image), "profileImage"));
            view.getContext().startActivity(intent, options.toBundle());
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
