package zentabex.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import bildes.views.BaseRecyclerView;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.RpcClient;
import lv.zentabex.bildes.R;

/**
 * Base for paged list screens. Subclasses implement loadData using page and endReached, while
 * refresh, scroll-to-end and item broadcasts are wired here.
 */
public abstract class FeedFragment extends Fragment
{
	public    IntentFilter      filter;
	private   SwipeRefreshLayout swipeRefresh;
	private   ProgressBar       progressBar;
	private   RelativeLayout    rootLayout;
	RpcClient           dataRequest;
	private   boolean           initialized = false;
	public    int               page        = 1;
	public    boolean           endReached  = false;
	private   boolean           wasPaused   = false;
	private   BaseRecyclerView  recyclerView;
	private   BroadcastReceiver itemReceiver;

	public FrameLayout     progressIndicator;
	public PhotoAdapter    adapter;

	/**
	 * The result text is ignored, and both completion and error hide the loading indicators. The
	 * client is kept in dataRequest so FeedLoadMoreListener can check whether it is still running. A
	 * load still running is cancelled, so its reply cannot land in the list after this one starts.
	 */
	public RpcClient startRequest(RpcCall call)
	{
		if (dataRequest != null)
			dataRequest.cancel();
		call.setResultCallback(new SilentStringListener(this));

		dataRequest = new RpcClient(getActivity());
		dataRequest.addCall(call)
				.setCompletionCallback(new LoadDoneListener(this))
				.setErrorCallback(new ErrorListener(this));

		return dataRequest;
	}

	public void onInit()
	{
	}

	public abstract void loadData(boolean clear);

	public void onIntentReceived(Intent intent)
	{
	}

	/**
	 * Runs on every view build. onInit runs only on the first build, while loadData(false) runs on
	 * every one, from the first page, since the new adapter starts empty.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_section, container, false);
		recyclerView = (BaseRecyclerView) rootLayout.findViewById(R.id.recycler_view);

		recyclerView.setHasFixedSize(true);
		recyclerView.setOnLoadMoreListener(new FeedLoadMoreListener(this));

		progressIndicator = (FrameLayout) rootLayout.findViewById(R.id.progress_indicator);
		progressBar = (ProgressBar) rootLayout.findViewById(R.id.progress_indicator_inner);

		swipeRefresh = (SwipeRefreshLayout) rootLayout.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary), getResources().getColor(
						R.color.primaryDark),
				getResources().getColor(R.color.accent));
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		adapter = new PhotoAdapter(getActivity());
		adapter.setHasStableIds(true);

		ListLayoutManager layoutManager = new ListLayoutManager(getActivity());
		layoutManager.setOrientation(ListLayoutManager.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		adapter.prefetchViews(recyclerView, new int[]{
				R.layout.list_gallery_feed_item,
				R.layout.list_popular_gallery_feed_item
		});

		// The filter exists before onInit, so subclasses can add their own actions to it there.
		if (!initialized)
		{
			filter = new IntentFilter();
			initialized = true;
			onInit();
		}

		page = 1;
		endReached = false;
		loadData(false);

		return rootLayout;
	}

	/**
	 * adapter.notifyDataSetChanged() runs only when returning after onPause(). The receiver
	 * registered here must stay paired with the unregister in onPause().
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (wasPaused)
		{
			adapter.notifyDataSetChanged();
		}

		wasPaused = false;
		itemReceiver = new ItemChangeReceiver(this);

		filter.addAction("lv.zentabex.bildes.item-removed");
		filter.addAction("lv.zentabex.bildes.item-changed");

		getActivity().registerReceiver(itemReceiver, filter);
	}

	@Override
	public void onPause()
	{
		// The flag is set before unregistering so the next onResume() knows a pause happened.
		wasPaused = true;
		getActivity().unregisterReceiver(itemReceiver);

		super.onPause();
	}

	/**
	 * Clears all three loading states: the overlay, the list's loading flag and the refresh
	 * spinner.
	 */
	public void hideLoading()
	{
		progressIndicator.setVisibility(View.GONE);
		recyclerView.setIsLoading(false);
		swipeRefresh.setRefreshing(false);
	}
}
