/*
 * Feeds a RecyclerView with book covers. setNewData swaps the whole list and redraws it, each row
 * is inflated from item_cover and filled by bind, and a click on a row goes to the one item
 * listener with the row's current position. bind is static and needs only a holder and an item.
 */
package android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevik.aquatic.R;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers of books with their titles; each item view's tag is its CartoonItem.
 */
public class CoverAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public List<CartoonItem> data = new ArrayList<>();
    public ItemClickListener listener;

    public CoverAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<CartoonItem> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        data = list == null ? new ArrayList<CartoonItem>() : list;
        notifyDataSetChanged();
    }

    public List<CartoonItem> getData() {
        return data;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cover, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position and listener are both read at click time, so the position follows
                    // later changes and may be NO_POSITION (-1) while the list is redrawn, and a
                    // listener set after the holders were made still works.
                    listener.onItemClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bind(holder, data.get(position));
    }

    public static void bind(BaseViewHolder holder, CartoonItem item) {
        holder.itemView.setTag(item);
        holder.setText(R.id.item_title, item.getTitle());
        ImageLoader.getInstance().load(holder.<ImageView>getView(R.id.item_cover), item.getCover());
    }
}
