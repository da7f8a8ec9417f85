/*
 * Binds PushMessageVo items to rows inflated from the given layout. Each row shows a formatted
 * send time and the content. When a listener is given, a tap is forwarded as an item click on the
 * parent list.
 */
package com.velralio.android.youfang.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velralio.android.specialhouse.ui.xlistview.BaseListAdapter;
import com.velralio.android.specialhouse.ui.xlistview.ViewHolder;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of a notice list: time, content. A tap on a row goes to the listener, if one is given.
 */
public class SystemNotificationAdapter extends BaseListAdapter<PushMessageVo> {

    private final Context context;
    private final AdapterView.OnItemClickListener listener;
    private final int layoutId;

    public SystemNotificationAdapter(Context context, AdapterView.OnItemClickListener listener, int layoutId,
            List<PushMessageVo> messages) {
        this.context = context;
        this.listener = listener;
        this.layoutId = layoutId;
        setList(messages);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Views are recycled, so a layout is inflated only when the list offers no old row.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        PushMessageVo item = getItem(position);
        TextView time = ViewHolder.get(convertView, R.id.notification_time);
        TextView content = ViewHolder.get(convertView, R.id.notification_content);
        // sendTime is read as epoch milliseconds and printed in the device's time zone, so 0
        // becomes "1970-01-01 00:00" under UTC.
        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.sendTime)));
        content.setText(item.content);
        // The listener is final, so recycled rows either always or never get a click handler. When
        // they do, it is rebound on each call so the row reports its current position.
        if (listener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parent must be an AdapterView such as a ListView, or the cast fails on tap;
                    // position is passed as both position and id.
                    listener.onItemClick((AdapterView<?>) parent, v, position, position);
                }
            });
        }
        return convertView;
    }
}
