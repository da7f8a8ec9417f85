package com.velralio.android.specialhouse.ui.xlistview;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the views of a list row in the row's tag, so each id is looked up once per row.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
