package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bildes.items.AlbumItem;
import bildes.items.BaseItem;
import bildes.items.CommentItem;
import bildes.items.PictureDescriptionItem;
import bildes.items.PictureItem;
import bildes.views.BaseRecyclerView;
import bildes.views.LoadMoreListener;

import zentabex.utils.ListLayoutManager;
import zentabex.utils.PhotoAdapter;

import lv.zentabex.a.like.fields.LikeGetFields;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.ErrorCallback;
import lv.zentabex.api.RpcCall;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.comments.AddComment;
import lv.zentabex.api.comments.GetComments;
import lv.zentabex.api.comments.fields.AddCommentResponseFields;
import lv.zentabex.api.comments.fields.CommentItemResponse;
import lv.zentabex.api.comments.fields.GetCommentsResponseFields;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.gallery.GalleryGetAlbumItems;
import lv.zentabex.gallery.GalleryGetItems;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.AlbumItemsFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
import lv.zentabex.gallery.fields.ItemsFields;
import lv.zentabex.gallery2.Album;
import lv.zentabex.gallery2.Item;
import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;

/**
 * An album (extra album_id, loaded by pages) or a single picture (picture_id): the album header,
 * then one row per picture. postData, the feed post or popular album the caller showed, is shown
 * at once while the rest loads. The comments of a picture (its comment button) or, with
 * showComments, of the post open over the pictures; back closes them.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Comment thread type of a gallery picture (the type its like info carries).
     */
    static final int PICTURE_COMMENTS = 10;
    /**
     * Album pages ask for this many pictures; a shorter page marks the end.
     */
    static final int PAGE_SIZE = 20;

    /**
     * The pictures list: the album header first, then PictureItems numbered by pictureCount.
     */
    PhotoAdapter adapter;
    /**
     * The comment list: the thread's header row, then each top-level comment followed by its
     * replies.
     */
    PhotoAdapter commentsAdapter;
    View commentsView;
    View progressIndicator;
    EditText commentInput;

    int albumId;
    int pictureId;
    /**
     * The post from postData, or null. The album header takes its place and tagged users from it.
     */
    ItemResponse post;
    Album album;
    /**
     * Counts from 1. Only page 1 clears the list, and loadMore advances the page.
     */
    int page = 1;
    /**
     * The next index handed to a PictureItem. It is reset when page 1 replaces the preview.
     */
    int pictureCount;
    /**
     * Set after each album page, and always for a single picture. Once true, loadMore stops.
     */
    boolean endReached;
    /**
     * The latest pictures call. loadMore waits until it stops running, so pages load one at a
     * time.
     */
    RpcClient dataRequest;

    /**
     * Together with commentsType, identifies the open thread. Every comment answer is checked
     * against both.
     */
    int commentsId;
    int commentsType;
    /**
     * commentsPage is the page last requested. commentsPages is the total the server reports, and
     * stays 0 until the first answer, which keeps loadMore from running.
     */
    int commentsPage;
    int commentsPages;
    /**
     * The comment a new comment replies to, 0 for a new thread.
     */
    int replyTo;
    /**
     * The latest comments call. loadMore checks it so page loads do not overlap.
     */
    RpcClient commentsRequest;

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the screen is hidden
     * are missed.
     */
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "lv.zentabex.bildes.comment-view":
                    // The intent carries the picture id and whatever PictureDescriptionItem reads
                    // for the header.
                    openComments(intent.getIntExtra("picture_id", 0), PICTURE_COMMENTS, new PictureDescriptionItem(intent));
                    break;
                case "lv.zentabex.bildes.comment-likes-changed":
                    // The changed likes live in the row's data, so only a redraw is needed. A
                    // comment not in the list is skipped.
                    int position = commentsAdapter.findPosition(intent.getLongExtra("cid", 0));
                    if (position >= 0) {
                        commentsAdapter.notifyItemChanged(position);
                    }
                    break;
                case "lv.zentabex.bildes.comment-remvoed":
                    removeComment(intent.getLongExtra("id", 0));
                    break;
                case "lv.zentabex.bildes.add-reply":
                    // The next addComment replies to this comment until the comment is sent or
                    // another thread opens.
                    replyTo = intent.getIntExtra("cid", 0);
                    commentInput.setHint(R.string.comment_reply_hint);
                    commentInput.requestFocus();
                    break;
            }
        }
    };

    /**
     * Shared by every pictures call. It only hides the spinner, because each request's own
     * callback runs showPictures.
     */
    final CompletionCallback loadDone = new CompletionCallback() {
        @Override
        public void onComplete() {
            progressIndicator.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the spinner on failure too, so a failed load does not leave the screen spinning.
     */
    final ErrorCallback loadFailed = new ErrorCallback() {
        @Override
        public void onError(VolleyError error) {
            progressIndicator.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        progressIndicator = findViewById(R.id.progress_indicator);
        commentsView = findViewById(R.id.comments_view);
        commentInput = (EditText) findViewById(R.id.comment_input);

        adapter = new PhotoAdapter(this);
        // endReached stops further album pages. The running check allows one page request at a
        // time, and dataRequest stays null until the first load.
        list(R.id.recycler_view, adapter).setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void loadMore() {
                if (!endReached && dataRequest != null && !dataRequest.isRunning()) {
                    page++;
                    loadPictures();
                }
            }
        });
        commentsAdapter = new PhotoAdapter(this);
        list(R.id.comments_list, commentsAdapter).setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with 3 pages in total and page 2 loaded, one more page is fetched.
                // Before the first answer commentsPages is 0, so nothing loads early.
                if (commentsPage < commentsPages && commentsRequest != null && !commentsRequest.isRunning()) {
                    commentsPage++;
                    loadComments();
                }
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });

        Intent intent = getIntent();
        // 0 when the extra is absent; loadPictures then loads by pictureId instead.
        albumId = intent.getIntExtra("album_id", 0);
        pictureId = intent.getIntExtra("picture_id", 0);
        String postData = intent.getStringExtra("postData");
        if (postData != null) {
            // GalleryViewHolder sends a feed post (Say__Item, _t 97), PostViewHolder a popular
            // album (Gallery__Album, _t 72) whose post is its sayItem.
            try {
                JSONObject json = new JSONObject(postData);
                Album postAlbum = null;
                // Any other _t is read as a feed post.
                if (json.optInt("_t") == 72) {
                    postAlbum = new Album(json);
                    post = postAlbum.sayItem;
                } else {
                    post = new ItemResponse(json);
                }
                // Runs before loadPictures, so the preview is in the list while the request is
                // out.
                showPost(postAlbum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadPictures();

        // post stays null when postData is missing or its JSON does not parse, and showComments
        // then does nothing. The header gets an album title only if showPost found an album.
        if (post != null && intent.getBooleanExtra("showComments", false)) {
            // The post's own comments: the ones its card counted.
            openComments(post.comId, post.comType, new PictureDescriptionItem(post.content == null ? null : post.content.bodyText,
                    post.user.title, album == null ? null : album.title, null));
        }
    }

    /**
     * Both lists share this setup. It returns the view so the caller can attach a load-more
     * listener.
     */
    BaseRecyclerView list(int id, PhotoAdapter listAdapter) {
        BaseRecyclerView list = (BaseRecyclerView) findViewById(id);
        list.setLayoutManager(new ListLayoutManager(this));
        list.setAdapter(listAdapter);
        return list;
    }

    /**
     * The album header and the pictures the post carries, until the load replaces them.
     */
    void showPost(Album postAlbum) {
        List<Item> pictures = new ArrayList<>();
        // An album post previews its mosaic pictures and a picture post its one picture. Other
        // events add no pictures.
        if (post.event instanceof GalleryEvent) {
            pictures.addAll(((GalleryEvent) post.event).mosaicItems);
            // An album passed from postData takes priority over the one inside the event.
            if (postAlbum == null) postAlbum = ((GalleryEvent) post.event).album;
        } else if (post.event instanceof SayPicEvent) {
            pictures.add(((SayPicEvent) post.event).item);
            if (postAlbum == null) postAlbum = ((SayPicEvent) post.event).item.album;
        }
        // The header goes in before the pictures, so the preview has the same row order as a
        // loaded page.
        if (postAlbum != null) {
            showAlbum(postAlbum);
        }
        for (Item picture : pictures) {
            adapter.add(new PictureItem(picture, pictureCount++));
        }
    }

    void showAlbum(Album shown) {
        // An album without its post borrows the one from postData, which can itself be null.
        if (shown.sayItem == null) {
            shown.sayItem = post;
        }
        album = shown;
        // Each call adds another header row. The header appears once because showPictures clears
        // the list first on page 1.
        adapter.add(new AlbumItem(album));
        getSupportActionBar().setTitle(album.title);
    }

    void loadPictures() {
        RpcCall request;
        // An album id takes priority over a picture id when both are given.
        if (albumId != 0) {
            final GalleryGetAlbumItems albumItems = new GalleryGetAlbumItems();
            albumItems.albumId = albumId;
            albumItems.page = page;
            albumItems.count = PAGE_SIZE;
            albumItems.addParam(new AlbumItemsFields().withAll());
            albumItems.setCompletionCallback(new CompletionCallback() {
                @Override
                public void onComplete() {
                    showPictures(albumItems.getResult().items);
                    // Example: 20 pictures back keeps paging and 7 back ends it. If the last page
                    // is exactly full, one more request returns 0 pictures and then ends it.
                    endReached = albumItems.getResult().items.size() < PAGE_SIZE;
                }
            });
            request = albumItems;
        } else {
            final GalleryGetItems items = new GalleryGetItems();
            // Single-picture mode asks for one id and never pages.
            items.pids.add(pictureId);
            items.addParam(new ItemsFields().withAll());
            items.setCompletionCallback(new CompletionCallback() {
                @Override
                public void onComplete() {
                    // The results come back keyed in a map, so they are copied into a list for
                    // showPictures.
                    showPictures(new ArrayList<>(items.getResult().items.values()));
                    endReached = true;
                }
            });
            request = items;
        }
        // Field selections shared by both request kinds: picture, image, album, like info, and the
        // users with their icon, small and large images.
        request.addParams(new ItemFields().withAll(), new ImageFields().withAll(), new AlbumFields().withAll(),
                new LikeGetFields().allFields(),
                new UsersUserResponse().setId().setHasImage().setImage().setTitle(),
                new UsersImageResponse().setIcon().setSmall().setLarge());

        progressIndicator.setVisibility(View.VISIBLE);
        // Kept so loadMore can see whether this call is still running.
        dataRequest = new RpcClient(this).addCall(request).setCompletionCallback(loadDone).setErrorCallback(loadFailed);
        dataRequest.execute();
    }

    /**
     * The first page replaces what postData showed: the album header, then its pictures.
     */
    void showPictures(List<Item> pictures) {
        // Later pages only append, and pictureCount keeps counting across pages.
        if (page == 1) {
            adapter.clear();
            pictureCount = 0;
            if (pictures.size() > 0) {
                // The header comes from the first picture's album. An empty first page leaves the
                // list empty, with no header.
                showAlbum(pictures.get(0).album);
            }
        }
        for (Item picture : pictures) {
            adapter.add(new PictureItem(picture, pictureCount++));
        }
    }

    /**
     * Shows a comment thread over the pictures: the header row, then its comments by pages.
     */
    void openComments(int contentId, int contentType, PictureDescriptionItem header) {
        // Switching threads resets paging and any pending reply, so a reply target from the
        // previous thread is not reused.
        commentsId = contentId;
        commentsType = contentType;
        commentsPage = 1;
        commentsPages = 0;
        replyTo = 0;
        commentInput.setHint(R.string.comment_hint);
        // The previous thread's rows are cleared, so the header goes in at position 0.
        commentsAdapter.clear();
        commentsAdapter.add(header);
        commentsView.setVisibility(View.VISIBLE);
        loadComments();
    }

    void loadComments() {
        final GetComments request = new GetComments();
        request.contentId = commentsId;
        request.contentType = commentsType;
        // Each answer appends its rows at the end, in the order the answers arrive.
        request.page = commentsPage;
        request.addParams(new GetCommentsResponseFields().applyDefaults(), new CommentItemResponse().applyDefaults(),
                new UsersUserResponse().setId().setImage().setTitle(), new UsersImageResponse().setSmall().setLarge());
        request.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onComplete() {
                // An answer for a thread closed in the meantime is dropped.
                if (request.contentId != commentsId || request.contentType != commentsType) return;
                // Updated on every page, which lets loadMore go on to the next page.
                commentsPages = request.getResult().pages;
                // Each thread: the comment with a separator above it, then its replies.
                for (lv.zentabex.comments.CommentItem comment : request.getResult().items) {
                    // true marks a top-level comment; replies get false.
                    commentsAdapter.add(new CommentItem(comment, true, commentsId, commentsType));
                    for (lv.zentabex.comments.CommentItem reply : comment.children) {
                        commentsAdapter.add(new CommentItem(reply, false, commentsId, commentsType));
                    }
                }
            }
        });
        commentsRequest = new RpcClient(this).addCall(request);
        commentsRequest.execute();
    }

    void addComment() {
        final AddComment request = new AddComment();
        request.itemId = commentsId;
        request.commentType = commentsType;
        // 0 when not replying, which starts a new thread.
        request.commentId = replyTo;
        request.commentText = commentInput.getText().toString();
        request.addParams(new AddCommentResponseFields().applyDefaults(), new CommentItemResponse().applyDefaults(),
                new UsersUserResponse().setId().setImage().setTitle(), new UsersImageResponse().setSmall().setLarge());
        request.setCompletionCallback(new CompletionCallback() {
            @Override
            public void onComplete() {
                // For a thread no longer open, the comment is not shown and no count changes.
                if (request.itemId != commentsId || request.commentType != commentsType) return;
                lv.zentabex.comments.CommentItem comment = request.getResult().comment;
                // A new thread goes last, a reply after the last row of its thread.
                int position = commentsAdapter.getItemCount();
                // Example: rows [header, A, A1, A2, B] and a new reply to A. A matches at 1, A1 at
                // 2 and A2 at 3, so the reply goes in at 4, after A2 and before B.
                if (comment.parentId != 0) {
                    List<BaseItem> rows = commentsAdapter.getItems();
                    for (int i = 0; i < rows.size(); i++) {
                        if (rows.get(i).itemId == comment.parentId
                                || rows.get(i) instanceof CommentItem && ((CommentItem) rows.get(i)).comment.parentId == comment.parentId) {
                            position = i + 1;
                        }
                    }
                }
                commentsAdapter.insertItem(position, new CommentItem(comment, comment.parentId == 0, commentsId, commentsType));
                // Input and reply state are reset only after the server accepts the comment, so a
                // failed send keeps the typed text.
                commentInput.setText("");
                commentInput.setHint(R.string.comment_hint);
                replyTo = 0;
                // A new thread and a reply each add one.
                countComments(1);
            }
        });
        new RpcClient(this).addCall(request).execute();
    }

    /**
     * Drops the comment's row and its replies' rows, which the server deletes with it.
     */
    void removeComment(long id) {
        List<BaseItem> rows = commentsAdapter.getItems();
        // Walks backwards, so removing a row does not shift the rows still to be checked.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).itemId == id
                    || rows.get(i) instanceof CommentItem && ((CommentItem) rows.get(i)).comment.parentId == id) {
                commentsAdapter.remove(i);
                // One per removed row: a comment with two replies lowers the count by 3.
                countComments(-1);
            }
        }
    }

    /**
     * Keeps the comment count of the picture whose comments are open in step.
     */
    void countComments(int change) {
        // Only picture threads are looked up, and other thread types change no count. A found row
        // has its picture's count changed and is then redrawn.
        BaseItem shown = commentsType == PICTURE_COMMENTS ? adapter.findItemById(commentsId) : null;
        if (shown instanceof PictureItem) {
            ((PictureItem) shown).picture.comments += change;
            adapter.updateItem(shown);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lv.zentabex.bildes.comment-view");
        filter.addAction("lv.zentabex.bildes.comment-likes-changed");
        filter.addAction("lv.zentabex.bildes.comment-remvoed");
        filter.addAction("lv.zentabex.bildes.add-reply");
        // Paired with the unregister in onPause.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment thread, keeping its rows, and leaves the screen only
        // when no thread is open.
        if (commentsView.getVisibility() == View.VISIBLE) {
            MainActivity.hideKeyboard(commentInput);
            commentsView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so it also closes comments first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
