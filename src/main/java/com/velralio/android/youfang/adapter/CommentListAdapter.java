/*
 * Adapts the caller's list of HouseCommentltem to rows inflated from item_older_comment, filling
 * name, time and content through the xlistview ViewHolder's per-view lookup.
 */
package com.velralio.android.youfang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.specialhouse.ui.xlistview.ViewHolder;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.HouseCommentltem;

import java.util.List;

/**
 * Rows of a house's comments: who wrote it, when, and what. Shows the caller's list itself, so
 * items appended to it show after notifyDataSetChanged.
 */
public class CommentListAdapter extends BaseAdapter {

    /**
     * Not copied: getCount and getView read the caller's list each time, so a null list fails at
     * the first getCount.
     */
    private final List<HouseCommentltem> comments;

    public CommentListAdapter(List<HouseCommentltem> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public HouseCommentltem getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the comment's own id, not its position, so it stays with the comment when
        // items are inserted ahead of it.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only fresh rows are inflated, with the parent giving
        // layout params without attaching the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_comment, parent, false);
        }
        HouseCommentltem item = getItem(position);
        ((TextView) ViewHolder.get(convertView, R.id.tv_comment_name)).setText(item.getSenderName());
        ((TextView) ViewHolder.get(convertView, R.id.tv_comment_time)).setText(item.getCommentTime());
        ((TextView) ViewHolder.get(convertView, R.id.tv_comment_content)).setText(item.getContent());
        return convertView;
    }
}
