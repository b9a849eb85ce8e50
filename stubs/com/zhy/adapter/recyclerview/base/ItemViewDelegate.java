package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for ItemViewDelegate of the base-rvadapter library: one kind of row of a
 * MultiItemTypeAdapter, its layout, which items it shows, and how it binds one.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
