/*
 * getView picks the layout id, from the MultiItemType when one is set or else the fixed id. It
 * gets a holder from BaseViewHolder.get and hands it to convert with the item. The list methods
 * change mDatas in place and then call notifyDataSetChanged so the list view redraws.
 */
package com.velralio.android.specialhouse.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a list of items: one layout for all rows, or per row from a
 * {@link MultiItemType}. Subclasses fill a row in convert.
 */
public abstract class PowerAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> mDatas;

    protected int mLayoutId;

    private MultiItemType<T> mMultiItemType;

    public PowerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * The adapter works on the list it is given, so changes made through it show in the caller's
     * list too.
     */
    public PowerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes a new empty list, so the other methods never meet null.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public PowerAdapter(Context context, List<T> datas, MultiItemType<T> multiItemType) {
        // The layout id 0 is not used, because getView asks the MultiItemType for the layout when
        // one is set.
        this(context, 0, datas);
        mMultiItemType = multiItemType;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView reads the type count once when the adapter is set, so the MultiItemType must
        // keep it fixed.
        return mMultiItemType != null ? mMultiItemType.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned types must lie in 0 to getViewTypeCount() - 1.
        return mMultiItemType != null ? mMultiItemType.getItemViewType(position, getItem(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = mMultiItemType != null ? mMultiItemType.getLayoutId(position, getItem(position)) : mLayoutId;
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        // Notifies even when items is null.
        notifyDataSetChanged();
    }

    public void set(int position, T item) {
        mDatas.set(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(Collection<? extends T> items) {
        // When the same list is passed, clearing it would also empty the source, so the copy is
        // skipped and only the notify runs.
        if (mDatas != items) {
            mDatas.clear();
            if (items != null) {
                mDatas.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
