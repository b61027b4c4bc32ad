/*
 * Starts the app through MainActivity as the launcher would and, when that hands over to the login
 * screen, signs in by typing into its fields and pressing the button, then builds the main screen
 * from the intent the login started.
 */
package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bildes.views.FloatingLabelEditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

/** Starts the app as Android does (the launcher) and signs in through the login screen. */
public final class Launch {
    private Launch() {}

    /** Starts the launcher and follows it to the activity it hands over to. */
    public static Activity launcher() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is returned as it is when it stays open; when it finishes at once, its
        // queued intent must lead to the login screen.
        if (!main.isFinishing()) {
            return main;
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The background picture pans for ever (ImageScrollAnimation): with Robolectric's own
        // animation runner, idling the main looper would never end; real view animations move only
        // when drawn.
        ShadowView.setUseRealViewAnimations(true);
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types the e-mail and password into the login screen and waits for the answer. */
    public static LoginActivity logIn(String email, String password) throws Exception {
        LoginActivity login = (LoginActivity) launcher();
        ((FloatingLabelEditText) login.findViewById(R.id.login_email)).input.setText(email);
        ((FloatingLabelEditText) login.findViewById(R.id.login_password)).input.setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Ends on either outcome: the login screen finishing means success, and its message being
        // shown means the server refused.
        MainLooper.idleUntil(() -> login.isFinishing() || login.message.isShown(), 10000);
        return login;
    }

    /** The main screen that a successful login opened. */
    public static MainActivity mainScreen(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Made visible so that the main screen's views are attached and laid out, which the feed
        // tests rely on.
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /** Logs the seed user in from the program's start and returns the main screen it reaches. */
    public static MainActivity signedIn() throws Exception {
        return mainScreen(logIn(StandInServer.EMAIL, StandInServer.PASSWORD));
    }
}
