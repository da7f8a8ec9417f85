/*
 * Abstract base for message list screens. initContentView sets the layout, lets the subclass set
 * the title, then builds and sends a message request. That request uses the current user id, the
 * subclass's message type, page 1 and size 60000. On the reply, IsError shows ErrorMessage as a
 * toast; otherwise the JSON is mapped to GetMessageListByTypeResp, its messageVos is stored in
 * messages, and the subclass's setupAdapter binds them. Subclasses supply only the title, the
 * message type and the adapter.
 */
package com.velralio.android.youfang.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.ui.xlistview.BaseListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * 消息页-通用消息
 */
public abstract class SystemMessageListActivity extends
        BaseVolleyActivity<IResponse<?>> {

    protected ListView messageList;

    /**
     * Set only when a successful reply arrives. setupAdapter is called after it is assigned.
     */
    protected List<PushMessageVo> messages;

    protected GetMessageListByTypeReq messageRequest;

    protected BaseListAdapter<PushMessageVo> messageAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_systemmessagelist);

        messageList = (ListView) findViewById(R.id.lv_message_list);


        setHeaderTitle();
        requestMessages();
    }

    private void requestMessages() {
        messageRequest = new GetMessageListByTypeReq();
        messageRequest.userId = Long.valueOf(Account.getInstance().getUserId());
        // Called after messageRequest is created, so subclasses can write msgType on it.
        setMessageType();
        messageRequest.pageIndex = 1;
        // Asks for one very large first page, so a single request returns the whole list.
        messageRequest.pageSize = 60000;
        requestHttp(messageRequest, ApartmentAPI.getMessageListByType,
                StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> response) {
        super.onTaskPost(task, response);
        StringResponse sr = (StringResponse) response;
        String strContent = sr.getContent();
        JSONObject js = (JSONObject) JSONObject.parse(strContent);

        switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
            case getMessageListByType:
                if (js.getBoolean("IsError")) {
                    ToastUtils.show(SystemMessageListActivity.this, js.getString("ErrorMessage"));
                } else {
                    // The parsed object is serialized back to text and parsed again into the typed
                    // response class.
                    GetMessageListByTypeResp resp = JSON.parseObject(js.toJSONString(), GetMessageListByTypeResp.class);
                    messages = resp.messageVos;
                    setupAdapter();
                }
                break;
        }
    }

    /**
     * Must assign messageAdapter and attach it to messageList, using messages.
     */
    protected abstract void setupAdapter();

    protected abstract void setMessageType();

    protected abstract void setHeaderTitle();
}
