/*
 * Inflates eight views for each given layout, using the RecyclerView as parent for layout params
 * without attaching them, and stores each layout's ViewCache in the adapter. A view that fails to
 * inflate stays null. The prefetched flag is set only after every layout is done, so the adapter
 * ignores partly built caches.
 */
package zentabex.utils;

import android.support.v7.widget.RecyclerView;

class ViewPrefetchTask implements Runnable {
    final PhotoAdapter adapter;
    final int[] layouts;
    final RecyclerView recyclerView;

    ViewPrefetchTask(PhotoAdapter photoAdapter, int[] layouts, RecyclerView recyclerView) {
        this.adapter = photoAdapter;
        this.layouts = layouts;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        for(int layout:layouts){
            ViewCache cache=new ViewCache();
            for (int i=0;i< cache.views.length;i++){
                try{
                    cache.views[i]=adapter.inflater.inflate(layout,recyclerView,false);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
            adapter.viewCache.put(layout,cache);
        }

        adapter.prefetched=true;

    }
}
