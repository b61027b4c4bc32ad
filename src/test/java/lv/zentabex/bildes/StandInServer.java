package lv.zentabex.bildes;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Runs the stand-in for the app's server (stubs/server/server.py) on a free loopback port and
 * points the app at it through the system property bildes.server.
 */
public final class StandInServer {
    /** A seed user with friends, posts and a feed of more than one page. */
    public static final String EMAIL = "anna@example.lv";
    public static final String PASSWORD = "anna123";

    private final Process process;
    private final String url;

    private StandInServer(Process process, String url) {
        this.process = process;
        this.url = url;
    }

    public static StandInServer start() throws IOException {
        File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
        Process p = new ProcessBuilder("python3", script.getPath(), "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            p.destroy();
            throw new IOException("the stand-in server did not start: " + line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        StandInServer server = new StandInServer(p, line.substring("listening on ".length()).trim());
        System.setProperty("bildes.server", server.url);
        return server;
    }

    public String url() {
        return url;
    }

    /** The server's whole current store. */
    public JSONObject store() throws Exception {
        try (InputStream in = new URL(url + "/store").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** How often the server counted a view of the picture. */
    public int views(int pictureId) throws Exception {
        org.json.JSONArray pictures = store().getJSONArray("pictures");
        for (int i = 0; i < pictures.length(); i++) {
            if (pictures.getJSONObject(i).getInt("id") == pictureId) {
                return pictures.getJSONObject(i).optInt("views");
            }
        }
        return -1;
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
        System.clearProperty("bildes.server");
    }
}
