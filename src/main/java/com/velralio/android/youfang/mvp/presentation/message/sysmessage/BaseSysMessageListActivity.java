/*
 * Shows one type of notice in a list. createPresenter builds the presenter on a MessageInteractor
 * backed by the message repository. onCreate sets the layout and header, attaches the adapter, and
 * then asks the presenter for the subclass's message type. The presenter's answer arrives through
 * renderList, which refills the list the adapter reads. Each row parses the notice's JSON content
 * with fastjson; if parsing fails, the row shows a blank title and description.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.MessageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.message.entity.SysPushContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息页-通知消息. Subclasses give the title and the message type.
 */
public abstract class BaseSysMessageListActivity extends BaseMvpActivity<SysMessageListPresenter>
        implements SysMessageListView {

    /**
     * The adapter reads this same list, so renderList changes its contents instead of replacing
     * it.
     */
    private List<PushMessageVo> messages = new ArrayList<PushMessageVo>();
    private BaseAdapter adapter;

    protected abstract int getHeaderTitle();

    /**
     * 0 order, 1 settlement, 2 system.
     */
    protected abstract int getMessageType();

    @Override
    protected SysMessageListPresenter createPresenter() {
        // The factory takes this activity as its context.
        MessageStoreFactory factory = new MessageStoreFactory(this);
        return new SysMessageListPresenter(new MessageInteractor(MessageRepositoryImp.getInstance(factory)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_systemmessagelist);
        ((TextView) findViewById(R.id.common_head_title)).setText(getHeaderTitle());
        findViewById(R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_message_list);
        adapter = new SysMessageAdapter();
        listView.setAdapter(adapter);
        // The request goes out after the adapter is set, so renderList always has an adapter to
        // notify.
        mPresenter.getMessages(getMessageType());
    }

    @Override
    public void renderList(List<PushMessageVo> data) {
        // data must not be null, because addAll throws on null.
        messages.clear();
        messages.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each row shows the title and description of the notice's SysPushContent and its send time.
     */
    private class SysMessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public PushMessageVo getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            if (convertView == null) {
                // Passing parent with false gives the row the parent's layout params without
                // attaching it. The ListView attaches it itself.
                convertView = getLayoutInflater().inflate(R.layout.item_system_notification, parent, false);
            }
            PushMessageVo message = getItem(position);
            SysPushContent content = null;
            // A parse failure is logged and leaves content null, so the row shows empty strings
            // instead of crashing.
            try {
                content = JSON.parseObject(message.content, SysPushContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) convertView.findViewById(R.id.notifaciton_title)).setText(content != null ? content.title : "");
            ((TextView) convertView.findViewById(R.id.notification_content)).setText(content != null ? content.desc : "");
            ((TextView) convertView.findViewById(R.id.notification_time)).setText(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.sendTime)));
            return convertView;
        }
    }
}
