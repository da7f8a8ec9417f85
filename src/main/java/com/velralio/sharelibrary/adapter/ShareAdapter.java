/*
 * Feeds a grid of share targets into a RecyclerView. Each list entry is a map whose "name" String
 * becomes the label and whose "icon" Integer becomes the image resource. Tapping an item's icon
 * reports its position to the listener set through setOnItemClickListener, which SharePanelDialog
 * uses to learn the chosen target.
 */
package com.velralio.sharelibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.sharelibrary.R;

import java.util.HashMap;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private List<HashMap<String, Object>> listMap;

    public ShareAdapter(List<HashMap<String, Object>> listMap) {
        this.listMap = listMap;
    }

    @Override
    public ShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.elongshare_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ShareAdapter.ViewHolder holder, final int position) {

        HashMap<String, Object> itemHashMap = listMap.get(position);

        holder.title.setText((String) itemHashMap.get("name"));
        // The cast needs "icon" to hold an Integer resource id; if the key is missing, unboxing
        // null throws when the item is bound.
        holder.imageView.setImageResource((Integer) itemHashMap.get("icon"));
        // Only the icon gets a click handler, not the label or the rest of the row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is taken straight from the list, so the list passed to the constructor must
        // not be null.
        return listMap.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView title;

        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.share_list_item_icon);
            title = (TextView) v.findViewById(R.id.share_list_item_textview);
        }
    }


    /**
     * Set after construction; the click handler in onBindViewHolder reads it only when a tap
     * happens.
     */
    private OnItemClickListener mClickListener;


    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }


    public interface OnItemClickListener {

        public void onItemClick(int position);  //点击某一项时调用

    }
}
