/*
 * Receives direction codes and offsets from RecyclerScrollListener: 0 idle or unchanged, 1 offset
 * grew, 2 shrank.
 */
package bildes.views;

public interface ScrollListener {
	void scrollStateChanged (int newState);

	void scrolled (int offset);
}
