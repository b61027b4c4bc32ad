/*
 * Exercises the real request classes end to end against StandInServer. run sends calls as one
 * RpcClient batch and waits up to 20 s for completion, and signIn logs in the seeded first user
 * and installs the returned key with RpcClient.setApiKey. setUp and tearDown clear that key so no
 * test starts signed in. Most tests run a write and a read in one batch and compare the two
 * results, covering login, the auth refusal, feed paging and order, likes, comments, follows and
 * place search.
 */
package lv.zentabex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.a.places.PlacesSearchRequest;
import lv.zentabex.a.places.response.PlacesPlace;
import lv.zentabex.api.comments.AddComment;
import lv.zentabex.api.comments.DeleteComment;
import lv.zentabex.api.comments.GetComments;
import lv.zentabex.api.say.FollowResponse;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users.UsersLoginRequest;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.MainLooper;
import lv.zentabex.bildes.StandInServer;
import lv.zentabex.comments.CommentItem;
import lv.zentabex.gallery.GalleryGetPYMK;
import lv.zentabex.gallery.request.FeedRequest;
import lv.zentabex.gallery2.Pymk;
import lv.zentabex.say.FollowRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's request classes against the stand-in server, signed in as the seed's first user. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerCallsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        RpcClient.init(RuntimeEnvironment.getApplication(), "test");
        RpcClient.setApiKey(null);
    }

    @After
    public void stopServer() throws Exception {
        RpcClient.setApiKey(null);
        server.stop();
    }

    /**
     * The tests below rely on the calls of a batch being handled in list order, so a later call
     * reads the state earlier ones left.
     */
    private static void run(RpcCall... calls) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        RpcClient client = new RpcClient(null);
        for (RpcCall c : calls) {
            client.addCall(c);
        }
        client.setCompletionCallback(() -> done.set(true)).execute();
        // Fails the test if the batch has not completed within 20 s. A call with an error status
        // still completes the batch, so results must be checked per call.
        assertTrue(MainLooper.idleUntil(done::get, 20_000));
    }

    private static UsersLoginRequest login(String password) {
        UsersLoginRequest login = new UsersLoginRequest();
        login.email = "anna@example.lv";
        login.password = password;
        return login;
    }

    private static void signIn() throws Exception {
        UsersLoginRequest login = login("anna123");
        run(login);
        // The key is static on RpcClient, so every later batch in the test is sent signed in.
        RpcClient.setApiKey(login.getResponse().apiKey);
    }

    private static FeedRequest feed(int page) {
        FeedRequest feed = new FeedRequest();
        feed.count = 30;
        feed.pg = page;
        return feed;
    }

    /**
     * Returns the first item of the first 30-item page, which the ordering test shows is the
     * newest.
     */
    private static ItemResponse newestPost() throws Exception {
        FeedRequest feed = feed(1);
        run(feed);
        return feed.getResponse().items.get(0);
    }

    @Test
    public void loginIsAcceptedAndWrongPasswordRefused() throws Exception {
        UsersLoginRequest ok = login("anna123");
        UsersLoginRequest wrong = login("anna");
        run(ok, wrong);

        assertEquals("Anna Kalniņa", ok.getResponse().user.title);
        // The server's sessions object maps the issued key to the user id, 1 for this user.
        assertEquals(1, server.store().getJSONObject("sessions").getInt(ok.getResponse().apiKey));
        // A refused login still completes; its outcome is in resultStatus rather than in the
        // response.
        assertEquals("wrong_password", wrong.resultStatus);
    }

    @Test
    public void callWithoutKeyGetsAuth() throws Exception {
        FeedRequest feed = feed(1);
        run(feed);
        // No key was set in setUp, so the server answers with status auth.
        assertEquals("auth", feed.resultStatus);
    }

    /**
     * The seed gives this user 36 feed items: page 1 holds 30 with fullPage true, and page 2 the
     * remaining 6 with fullPage false.
     */
    @Test
    public void friendsFeedComesInPagesNewestFirst() throws Exception {
        signIn();
        FeedRequest first = feed(1);
        FeedRequest last = feed(2);
        run(first, last);

        List<ItemResponse> items = new ArrayList<>(first.getResponse().items);
        assertEquals(30, items.size());
        assertTrue(first.getResponse().fullPage);
        assertEquals(6, last.getResponse().items.size());
        assertFalse(last.getResponse().fullPage);
        items.addAll(last.getResponse().items);
        for (int i = 0; i < items.size(); i++) {
            assertNotNull(items.get(i).event);
            // created may never rise from one item to the next across both pages, which also
            // checks the order at the page boundary.
            assertTrue(i == 0 || items.get(i - 1).created >= items.get(i).created);
        }
    }

    @Test
    public void likeRaisesTheCountInLaterReads() throws Exception {
        signIn();
        ItemResponse post = newestPost();
        LikeRequest like = new LikeRequest();
        like.itemId = post.likeId;
        like.itemType = post.likeType;
        FeedRequest again = feed(1);
        // Batched after the like, so the feed read already sees the new count.
        run(like, again);

        assertEquals(post.likeCount + 1, like.getResponse().count);
        assertEquals(post.likeCount + 1, again.getResponse().items.get(0).likeCount);
        // canLike turns false once the user has liked the item.
        assertFalse(again.getResponse().items.get(0).canLike);
    }

    @Test
    public void commentIsAddedThenDeleted() throws Exception {
        signIn();
        ItemResponse post = newestPost();
        AddComment add = new AddComment();
        add.itemId = post.comId;
        add.commentType = post.comType;
        add.commentText = "Labs!";
        GetComments get = new GetComments();
        get.contentId = post.comId;
        get.contentType = post.comType;
        get.page = 1;
        run(add, get);

        // The new comment is expected to be the last one on page 1.
        CommentItem added = get.getResult().items.get(get.getResult().items.size() - 1);
        assertEquals(add.getResult().commentId, added.commentId);
        assertEquals("Labs!", added.bodyText);

        DeleteComment delete = new DeleteComment();
        delete.commentId = added.commentId;
        delete.contentId = post.comId;
        delete.deleteType = post.comType;
        GetComments after = new GetComments();
        after.contentId = post.comId;
        after.contentType = post.comType;
        after.page = 1;
        run(delete, after);
        // count is the total number of comments, so deleting one lowers it by exactly one.
        assertEquals(get.getResult().count - 1, after.getResult().count);
    }

    @Test
    public void followShowsInPeopleYouMayKnow() throws Exception {
        signIn();
        FollowRequest follow = new FollowRequest();
        follow.follow = true;
        // User 6 is expected to come first in people-you-may-know after being followed, flagged as
        // isFavorite.
        follow.userId = 6;
        GalleryGetPYMK pymk = new GalleryGetPYMK();
        pymk.count = 10;
        pymk.page = 1;
        run(follow, pymk);

        assertTrue(((FollowResponse) follow.response).following);
        Pymk oskars = pymk.getResult().users.get(0);
        assertEquals(6, oskars.user.id);
        assertTrue(((UserDefault) oskars.user).isFavorite);
    }

    @Test
    public void placesAreFoundWithinTheRadiusByQuery() throws Exception {
        signIn();
        PlacesSearchRequest near = new PlacesSearchRequest();
        // The same centre is used twice. Within 2000 m, three places come back in the asserted
        // order; with 10000 m and the query, only the one matching place does.
        near.location = "56.9496,24.1052";
        near.radius = 2000;
        PlacesSearchRequest market = new PlacesSearchRequest();
        market.location = near.location;
        market.radius = 10000;
        market.query = "tirgus";
        run(near, market);

        List<String> names = new ArrayList<>();
        for (PlacesPlace p : near.getResponse().places) {
            names.add(p.name);
        }
        assertEquals(List.of("Doma laukums", "Brīvības piemineklis", "Rīgas Centrāltirgus"), names);
        assertEquals(1, market.getResponse().places.size());
        assertEquals("Rīgas Centrāltirgus", market.getResponse().places.get(0).name);
    }
}
