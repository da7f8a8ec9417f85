/*
 * Holds the chat rows in display order, oldest at index 0, and draws each with one of two layouts
 * chosen by isComMeg. The add and insert methods change the list and notify the ListView;
 * BaseChatActivity decides where rows go and scrolls afterwards. A row's date header shows only
 * when its showDate flag is set, and its text comes from formatShowDate.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Messages from the friend on the left (item_chat_from), the user's own on the right
 * (item_chat_send).
 */
public class ChatAdapter extends BaseAdapter {

    private static final int TYPE_FROM = 0;
    private static final int TYPE_SEND = 1;

    private Context mContext;
    /**
     * Only the add and insert methods change this list, and each notifies the view after the
     * change.
     */
    private List<ChatMessage> mMessages = new ArrayList<ChatMessage>();

    public ChatAdapter(Context context) {
        mContext = context;
    }

    public void addItems(List<ChatMessage> messages) {
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    public void insertItems(int index, List<ChatMessage> messages) {
        // BaseChatActivity passes index 0, which puts an older page above every shown row.
        mMessages.addAll(index, messages);
        notifyDataSetChanged();
    }

    public void addItem(ChatMessage message) {
        mMessages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView give getView only a recycled view of the same layout,
        // which is why getView inflates only when convertView is null and never checks which
        // layout it received.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isComMeg() ? TYPE_FROM : TYPE_SEND;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getItem(position);
        boolean from = message.isComMeg();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    from ? R.layout.item_chat_from : R.layout.item_chat_send, parent, false);
        }
        TextView date = (TextView) convertView.findViewById(from ? R.id.chat_from_date : R.id.chat_send_date);
        TextView content = (TextView) convertView.findViewById(from ? R.id.chat_from_content : R.id.chat_send_content);
        ImageView icon = (ImageView) convertView.findViewById(from ? R.id.chat_from_icon : R.id.chat_send_icon);
        date.setVisibility(message.isShowDate() ? View.VISIBLE : View.GONE);
        date.setText(formatShowDate(message.getCreateDate()));
        content.setText(message.getContent());
        // A null or empty icon URL shows the default photo without starting an image load.
        if (TextUtils.isEmpty(message.getIcon())) {
            icon.setImageResource(R.drawable.default_user_photo);
        } else {
            ImageUtils.displayImage(mContext, message.getIcon(), icon, R.drawable.default_user_photo);
        }
        return convertView;
    }

    /**
     * 今天之内显示如13:00；昨天显示为“昨天 13:00”；同一年内显示如07-22 13:00；其余显示如2014-07-23 13:00
     */
    private String formatShowDate(String createDate) {
        // A message with no time gets an empty date line.
        if (TextUtils.isEmpty(createDate)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date create;
        try {
            create = format.parse(createDate);
        } catch (ParseException e) {
            // A time that does not match yyyy-MM-dd HH:mm is shown as it came.
            return createDate;
        }
        // care is moved to midnight today, then one day back to midnight yesterday. A message at
        // 09:30 today is after today and shows 09:30; one at 22:10 yesterday shows the yesterday
        // string and 22:10; one from an earlier day this year shows month-day and time.
        Calendar care = Calendar.getInstance();
        care.set(Calendar.HOUR_OF_DAY, 0);
        care.set(Calendar.MINUTE, 0);
        care.set(Calendar.SECOND, 0);
        Date today = care.getTime();
        // The year is read before stepping back a day, so on the first day of a year a message
        // from the previous year still gets the full date.
        int thisYear = care.get(Calendar.YEAR);
        care.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = care.getTime();
        // care now holds the message time, so its YEAR is the year of the message.
        care.setTime(create);
        if (create.after(today)) {
            return new SimpleDateFormat("HH:mm").format(create);
        } else if (create.after(yesterday)) {
            return mContext.getString(R.string.yesterday) + " " + new SimpleDateFormat("HH:mm").format(create);
        } else if (care.get(Calendar.YEAR) == thisYear) {
            return new SimpleDateFormat("MM-dd HH:mm").format(create);
        }
        // Messages from earlier years keep the full parse pattern.
        return format.format(create);
    }
}
