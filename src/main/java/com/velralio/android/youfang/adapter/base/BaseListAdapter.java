/*
 * Inflates one row layout per new row, tags it with a ViewHolder that caches child views by id,
 * and hands each holder and item to the subclass's convert. items is never null: both constructors
 * and setItems swap a null list for an empty one. setItems keeps the given list by reference while
 * setDataList copies it first, so later edits to the caller's list show only in the first case.
 */
package com.velralio.android.youfang.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: a subclass fills each row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected int layoutId;
    protected List<T> items;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /** Shows the given list itself (not a copy). */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /** Shows a copy of the given list. */
    public void setDataList(List<T> dataList) {
        setItems(dataList == null ? null : new ArrayList<T>(dataList));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag set when the row was first inflated gives back its holder, so views found
            // for earlier items are reused.
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on every bind because a recycled holder still carries the position it was last
        // drawn at.
        holder.position = position;
        convert(holder, getItem(position));
        return convertView;
    }

    protected abstract void convert(ViewHolder holder, T item);

    /** One row: its views looked up once by id. */
    public static class ViewHolder {
        public final View itemView;
        public int position;
        private final SparseArray<View> views = new SparseArray<View>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A null findViewById result is stored and then read back as null, so a missing id is
            // looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
