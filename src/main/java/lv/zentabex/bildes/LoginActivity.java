/*
 * Signs the user in and stores the session, so that MainActivity can start without asking again.
 * onCreate clears any earlier key, wires the two buttons and fetches a background picture. login
 * and forgotPassword each build one request and put the screen into a waiting state, and their
 * callbacks end that state through showMessage. A successful login writes the key and the user's
 * profile fields to App's prefs, installs the key on RpcClient and App, and then replaces this
 * screen with MainActivity.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import bildes.views.FloatingLabelEditText;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.StringCallback;
import lv.zentabex.api.users.UsersForgotPassRequest;
import lv.zentabex.api.users.UsersLoginRequest;
import lv.zentabex.api.users2.User;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.gallery.request.LoginPictureRequest;

/**
 * The screen with no session: e-mail and password go to Users__Login; the key and the user are
 * saved in the App prefs and MainActivity opens. The background picture pans behind the form.
 */
public class LoginActivity extends AppCompatActivity {

    FloatingLabelEditText emailField;
    FloatingLabelEditText passwordField;
    TextView message;
    View loginButton;
    View progress;
    ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // No session here: calls go out without a key until the login returns one.
        RpcClient.setApiKey(null);
        App.apiKey = null;

        background = (ImageView) findViewById(R.id.login_background);
        emailField = (FloatingLabelEditText) findViewById(R.id.login_email);
        emailField.setFloatHintText(getString(R.string.login_email));
        emailField.setTextHint(getString(R.string.login_email));
        passwordField = (FloatingLabelEditText) findViewById(R.id.login_password);
        passwordField.setFloatHintText(getString(R.string.login_password));
        passwordField.setTextHint(getString(R.string.login_password));
        passwordField.setPassword(true);
        message = (TextView) findViewById(R.id.login_message);
        progress = findViewById(R.id.login_progress);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        findViewById(R.id.login_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassword();
            }
        });

        final LoginPictureRequest pictureRequest = new LoginPictureRequest();
        pictureRequest.executeSilently(new CompletionCallback() {
            @Override
            public void onComplete() {
                // A missing response or picture, or an activity that is already finishing, leaves
                // the background as it is. This keeps Glide from loading into a screen that is
                // closing.
                if (pictureRequest.getResponse() != null && pictureRequest.getResponse().picture != null && !isFinishing()) {
                    Glide.with(LoginActivity.this).load(pictureRequest.getResponse().picture).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            background.setImageBitmap(bitmap);
                            // The animation gets the bitmap's own width and height, not the view's
                            // size.
                            background.startAnimation(new ImageScrollAnimation(background, bitmap.getWidth(), bitmap.getHeight()));
                        }
                    });
                }
            }
        });
    }

    /**
     * Every outcome of both requests ends here. It undoes the waiting state that login sets and
     * shows the text where the progress spinner was.
     */
    void showMessage(String text) {
        progress.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * The button stays disabled until showMessage runs, so only one login is pending at a time.
     * The e-mail is trimmed, but the password is sent exactly as typed.
     */
    void login() {
        MainActivity.hideKeyboard(passwordField.input);
        message.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final UsersLoginRequest request = new UsersLoginRequest();
        request.email = emailField.input.getText().toString().trim();
        request.password = passwordField.input.getText().toString();
        // The screen size in pixels, for example "1080x1920" on a 1080 by 1920 display.
        request.resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        request.userAgent = "Bildes/Android";
        request.setResultCallback(new StringCallback() {
            @Override
            public void onResult(String result) {
                // A non-null result is shown as the fixed refusal text, not as the server's own
                // text; a null result is shown as a network failure.
                showMessage(getString(result != null ? R.string.login_refused : R.string.network_error_message));
            }
        });
        request.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onComplete() {
                // A completed call with no response, or with a response but no key, is also
                // treated as a refusal.
                if (request.getResponse() == null || request.getResponse().apiKey == null) {
                    showMessage(getString(R.string.login_refused));
                    return;
                }
                String key = request.getResponse().apiKey;
                User user = request.getResponse().user;
                App app = (App) getApplication();
                // Missing user fields are stored as 0 or an empty string, never null. Readers such
                // as MainActivity's drawer header can use them directly and skip the image when it
                // is empty. commit writes synchronously, so the key is on disk before MainActivity
                // starts and reads it.
                app.prefs.edit()
                        .putString("apiKey", key)
                        .putInt("id", user != null ? user.id : 0)
                        .putString("title", user != null && user.title != null ? user.title : "")
                        .putString("image_small", user != null && user.image != null && user.image.small != null ? user.image.small : "")
                        .putString("image_large", user != null && user.image != null && user.image.large != null ? user.image.large : "")
                        .putString("city", user instanceof UserDefault && ((UserDefault) user).city != null ? ((UserDefault) user).city : "")
                        .commit();
                // Later calls from this process carry the new key.
                RpcClient.setApiKey(key);
                App.apiKey = key;
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing takes the login screen off the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }
        });
        request.execute(this, null);
    }

    void forgotPassword() {
        final String email = emailField.input.getText().toString().trim();
        // An empty e-mail, after trimming, stops here before any request is sent.
        if (email.length() == 0) {
            showMessage(getString(R.string.login_forgot_no_email));
            return;
        }
        final UsersForgotPassRequest request = new UsersForgotPassRequest();
        request.email = email;
        request.setResultCallback(new StringCallback() {
            @Override
            public void onResult(String result) {
                // The server's text is shown as it is; a null result falls back to the network
                // error text.
                showMessage(result != null ? result : getString(R.string.network_error_message));
            }
        });
        request.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onComplete() {
                // The errorText is shown only when the response says it is not ok and carries that
                // text. Every other outcome, including a missing response, reports the reset mail
                // as sent.
                if (request.getResponse() != null && !request.getResponse().isOk && request.getResponse().errorText != null) {
                    showMessage(request.getResponse().errorText);
                } else {
                    showMessage(getString(R.string.login_forgot_sent));
                }
            }
        });
        request.execute(this, null);
    }
}
