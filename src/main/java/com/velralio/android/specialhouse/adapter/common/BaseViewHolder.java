/*
 * PowerAdapter.getView calls get, which either takes the holder stored in the reused view's tag or
 * inflates the layout and tags the new view with a new holder. getView(id) looks each child up
 * once and caches it. The setters return the holder so calls can be chained while filling a row.
 */
package com.velralio.android.specialhouse.adapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.utils.ImageUtils;

/**
 * Row of a {@link PowerAdapter}: the inflated layout, its views found once by id, and the
 * position it shows now.
 */
public class BaseViewHolder {

    /**
     * Compared in get so that, with more than one layout, a row is never reused for a layout it
     * was not inflated from.
     */
    public final int mItemLayoutId;

    private final Context mContext;

    private final View mConvertView;

    /**
     * Child views cached by id. An id that is not found is stored as null and looked up again on
     * the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * Set again on every get, because a reused holder moves between positions.
     */
    private int mPosition;

    /**
     * Private, so holders are made only through get.
     */
    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        mItemLayoutId = layoutId;
        // Inflated against the parent without attaching, so the parent's layout params apply but
        // the adapter view adds the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the view is recycled.
        mConvertView.setTag(this);
    }

    /**
     * Reuses the convert view when it was made for the same layout.
     */
    static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseViewHolder holder;
        // The reused view's tag may be something else when the view was not made by this class.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder
                && ((BaseViewHolder) convertView.getTag()).mItemLayoutId == layoutId) {
            holder = (BaseViewHolder) convertView.getTag();
        } else {
            holder = new BaseViewHolder(context, parent, layoutId);
        }
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getView() {
        return mConvertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setDrawableRight(int viewId, Drawable drawable) {
        TextView view = getView(viewId);
        if (drawable != null) {
            // setCompoundDrawables does not size drawables itself, so bounds are set to the
            // intrinsic size first; null removes the right drawable.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        // The array is left, top, right, bottom, and only the right one is replaced.
        view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // false gives GONE, not INVISIBLE, so the view takes no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // The view with this id must implement Checkable, or the cast fails.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageUtils.displayImage(mContext, url, (ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url, int placeHolder) {
        ImageUtils.displayImage(mContext, url, (ImageView) getView(viewId), placeHolder);
        return this;
    }

    public BaseViewHolder setRoundImageUrl(int viewId, String url, int placeHolder, int radius) {
        // radius is handed to ImageUtils together with the placeholder.
        ImageUtils.displayRoundedImage(mContext, url, (ImageView) getView(viewId), placeHolder, radius);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
