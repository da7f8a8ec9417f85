package com.velralio.android.specialhouse.adapter.common;

/**
 * Lets a {@link PowerAdapter} show items in more than one layout.
 */
public interface MultiItemType<T> {

    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int position, T t);
}
