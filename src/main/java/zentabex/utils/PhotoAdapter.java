/*
 * Backs a RecyclerView with a list of BaseItem objects, each of which supplies its own layout
 * resource, stable id, view holder and binding. getItemViewType uses the layout resource as the
 * view type and remembers a position that has it, so makeViewHolder can ask an item of that layout
 * to create the holder. Item views are either inflated on demand or taken from views that
 * prefetchViews inflated ahead on a background thread. layoutColumns fits a column count to the
 * grid's width and sets the height applied to newly created item views.
 */
package zentabex.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bildes.gallery.BaseViewHolder;
import bildes.items.BaseItem;
import bildes.views.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lv.zentabex.bildes.MainActivity;

/**
 * Adapter for BaseItem lists, with optional prefetched item views.
 */
public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * When above 0, this height is forced on each new item view; layoutColumns sets it.
     */
    private int itemHeight = 0;
    private ArrayList<BaseItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder,position);
    }

    /**
     * Maps a layout resource to the last position whose item reported it, filled by
     * getItemViewType before holders are made.
     */
    private SparseIntArray viewTypes=new SparseIntArray();
    /**
     * Filled by ViewPrefetchTask on its own thread; makeViewHolder reads this map only after
     * prefetched is set.
     */
    HashMap<Integer, ViewCache> viewCache=new HashMap<>();


    boolean prefetched=false;

    LayoutInflater inflater;

    public PhotoAdapter(Context context){
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        setHasStableIds(true);
    }

    public void prefetchViews(RecyclerView recyclerView, int ... layouts){
        new Thread(new ViewPrefetchTask(this,layouts,recyclerView)).start();
    }

    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        boolean foundCache = false;
        View itemLayoutView= null;

        // Takes the next unused prefetched view of this layout. Once a cache's eight views are
        // used, or when an entry failed to inflate and is null, the view is inflated normally.
        if (prefetched){
            ViewCache cache=viewCache.get(viewType);
            if (cache!=null && cache.nextIndex<cache.views.length){
                itemLayoutView=cache.views[cache.nextIndex++];
                foundCache=true;
            }
        }
        if (!foundCache || itemLayoutView==null) itemLayoutView = inflater.inflate(viewType,parent,false);

        // Applies the height from layoutColumns, then lets an item of the same layout, found
        // through viewTypes, create the holder; binding later uses the item at the bound position.
        if (itemHeight>0){
            itemLayoutView.getLayoutParams().height=itemHeight;
        }
        // create a new view
        return items.get(viewTypes.get(viewType)).createViewHolder(itemLayoutView);
    }

    public void bindItem(BaseViewHolder holder,int position){
        // - replace the contents of the view with that element
        items.get(position).bind(holder);
    }

    public BaseItem findItemById(long id){
        for (BaseItem bi: items){
            if (bi.itemId==id) return bi;
        }
        return null;
    }

    public void add(BaseItem item){
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<? extends BaseItem> newItems){
        if (newItems.size()==0) return;
        insertItems(items.size(),newItems);
    }


    public void insertItems(int position,List<? extends BaseItem> newItems){
        if (newItems.size()==0) return;
        items.addAll(position,newItems);
        notifyItemRangeInserted(position,newItems.size());
    }
    public void insertItem(int position,BaseItem item){
        items.add(position,item);
        notifyItemInserted(position);
    }

    public boolean removeItem(BaseItem item){
        int i=items.indexOf(item);
        if (i>=0){
            items.remove(item);
            notifyItemRemoved(i);
            return true;
        }
        return false;
    }

    public void remove(int position){
        if (position<0) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public void updateItem(BaseItem item){
        notifyItemChanged(items.indexOf(item));
    }

    @Override
    public int getItemViewType(int position) {
        if (items==null) return 0;
        BaseItem item=items.get(position);
        viewTypes.put(item.layoutRes,position);
        return item.layoutRes;
    }


    @Override
    public long getItemId(int position) {
        if (items==null) return super.getItemId(position);
        return items.get(position).itemId;
    }


    public int indexOfItem(BaseItem item){
        return items.indexOf(item);
    }

    public int findPosition(long id){
        return indexOfItem(findItemById(id));
    }

    public ArrayList<BaseItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void layoutColumns(BaseRecyclerView recyclerView,final GridLayoutManager layout,int colWidth) {

        DisplayMetrics displayMetrics = recyclerView.getContext().getResources().getDisplayMetrics();
        int padding=MainActivity.dpToPx(10,displayMetrics);

        // Falls back to the screen width while the view is not yet laid out.
        int gridWidth = (recyclerView.getWidth() == 0) ? displayMetrics.widthPixels : recyclerView.getWidth();

        // Integer division, so this holds the whole number of columns that fit.
        float columns = gridWidth/colWidth;

        // With fewer than two whole columns, one column takes the full width minus padding on both
        // sides.
        if (columns<2){
            colWidth=gridWidth-padding*2;
        }
        //Limit the grid to at most 6 columns by widening them
        while (columns>6){
            // A 1080 px grid with 150 px columns gives 7 columns; with 30 px padding (10 dp at
            // density 3), one widening to 180 px gives 6 and ends the loop.
            colWidth+=padding;
            columns = (float) gridWidth/colWidth;
        }

        int colCount=(int)(columns);
        if (colCount<=0) colCount=1;

        //Dynamically change colWidth to make sure that everything fits
        if (gridWidth>0){

            // This is the width of colCount columns plus the padding gaps between them. Shrinking
            // stops at the first colWidth that fits within gridWidth, and growing stops at the
            // first that reaches or passes it.
            int totalRes=(colWidth*colCount) + (((colCount*padding)-padding));

            if (totalRes>gridWidth) while ((colWidth*colCount) + (((colCount*padding)-padding)) > gridWidth) colWidth--;
            else while ((colWidth*colCount) + (((colCount*padding)-padding)) < gridWidth) colWidth++;

            int pHeight = (gridWidth-(padding*(colCount+1)))/colCount;
            itemHeight=pHeight;

            Log.e("D",pHeight+" "+colCount+" "+colWidth);

            layout.setSpanCount(colCount);
            recyclerView.requestLayout();
            // The height given to new item views ends up equal to the fitted column width.
            itemHeight=colWidth;
        }

    }

}
