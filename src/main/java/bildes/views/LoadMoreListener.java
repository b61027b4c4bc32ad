/*
 * Callback that RecyclerScrollListener invokes when scrolling nears the edge of the loaded items.
 */
package bildes.views;

public interface LoadMoreListener {
	void loadMore ();
}
