package lv.zentabex.bildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import bildes.views.FloatingLabelEditText;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: the session gate, log in, the main screen, sign out, picture views. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startWithoutSessionShowsLogin() {
        assertTrue(Launch.launcher().findViewById(R.id.login_button).isShown());
    }

    @Test
    public void logInOpensMainScreen() throws Exception {
        MainActivity main = Launch.signedIn();
        Start.waitFor(() -> false, 500);
        assertFalse(main.isFinishing());
        assertEquals(2, main.getTabLayout().getTabCount());
        assertEquals(main.getString(R.string.feed_friends), main.getTabLayout().getTabAt(0).getText().toString());
        assertEquals(1, app().prefs.getInt("id", 0));
        assertEquals("Anna Kalniņa", app().prefs.getString("title", ""));
        assertEquals("Anna Kalniņa", ((TextView) main.rootView.findViewById(R.id.profile_username)).getText().toString());
    }

    @Test
    public void forgotPasswordAsksForTheEmailThenSendsIt() throws Exception {
        LoginActivity login = (LoginActivity) Launch.launcher();
        login.findViewById(R.id.login_forgot).performClick();
        assertEquals(login.getString(R.string.login_forgot_no_email), login.message.getText().toString());
        ((FloatingLabelEditText) login.findViewById(R.id.login_email)).input.setText(StandInServer.EMAIL);
        login.findViewById(R.id.login_forgot).performClick();
        assertTrue(MainLooper.idleUntil(() -> login.getString(R.string.login_forgot_sent).equals(login.message.getText().toString()), 10000));
        assertEquals(StandInServer.EMAIL, server.store().getJSONArray("mails").getJSONObject(0).getString("to"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = Launch.logIn(StandInServer.EMAIL, "wrong");
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.login_refused), login.message.getText().toString());
        assertNull(app().prefs.getString("apiKey", null));
    }

    @Test
    public void signOutEndsSession() throws Exception {
        MainActivity main = Launch.signedIn();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.sidemenu_signout, 0);
        assertTrue(main.isFinishing());
        assertNull(app().prefs.getString("apiKey", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Launch.launcher() instanceof LoginActivity);
    }

    @Test
    public void shownPicturesAreCounted() throws Exception {
        MainActivity.pendingUpdates.pictureIds.clear();
        int before = views();
        Launch.signedIn();
        // the feed binds its pictures, the timer sends them
        assertTrue(Start.waitFor(() -> views() > before, 30000));
    }

    // All views of all pictures on the server.
    int views() {
        int views = 0;
        try {
            JSONArray pictures = server.store().getJSONArray("pictures");
            for (int i = 0; i < pictures.length(); i++) {
                views += pictures.getJSONObject(i).optInt("views");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return views;
    }
}
