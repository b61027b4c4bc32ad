package bildes.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks its LoadMoreListener for more items near the end of the list (or the
 * start, when reverseLayout is set) and reports the scroll direction to its ScrollListener. The
 * fields are kept up to date by RecyclerScrollListener.
 */
public class BaseRecyclerView extends RecyclerView {
	boolean reverseLayout;
	LoadMoreListener loadMoreListener;
	/**
	 * Starts false, so the first approach to the end can already ask for more.
	 */
	boolean loadingMore;
	ScrollListener scrollListener;
	/**
	 * The last scroll state and measurements that the scroll listener saw; this class only holds
	 * them.
	 */
	int scrollState;
	int lastScrollOffset;
	int lastScrollRange;

	public BaseRecyclerView (Context context) {
		super (context);
		init ();
	}

	public BaseRecyclerView (Context context, AttributeSet attrs) {
		super (context, attrs);
		init ();
	}

	public BaseRecyclerView (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		init ();
	}

	private void init () {
		// Every constructor ends here, so each instance gets exactly one scroll listener bound to
		// itself.
		addOnScrollListener (new RecyclerScrollListener (this));
	}

	public void setOnLoadMoreListener (LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * While loading is true no further loadMore calls are made.
	 */
	public void setIsLoading (boolean loading) {
		loadingMore = loading;
	}
}
