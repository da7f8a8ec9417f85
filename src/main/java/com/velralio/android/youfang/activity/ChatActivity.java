package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;
import com.velralio.android.youfang.entity.ImPushContent;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.push.NotificationHelper;
import com.velralio.android.youfang.push.PushListener;
import com.velralio.android.youfang.utils.DateUtils;
import com.velralio.android.youfang.utils.InputFilters;
import com.velralio.android.youfang.utils.StringUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.android.youfang.utils.filter.TextFilter;
import com.velralio.android.youfang.mvp.presentation.chat.entity.AddImReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetOneUserMessageReq;
import com.velralio.android.youfang.mvp.presentation.chat.entity.GetUnReadMessageListReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Chat pages
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ChatActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    public static final String TAG = ChatActivity.class.getSimpleName();

    private BaseListAdapter<ChatMessage> adapter;

    private List<ChatMessage> messages = new ArrayList<ChatMessage>();

    private long userId;

    private String nickName;

    private long friendId;

    private String friendName;

    /**
     * Null means the next message always shows its time, because isTimeGapOver treats a null start
     * as over the gap.
     */
    private String lastMessageTime = null;

    /**
     * 1-based history page. It is advanced after every history response, even an empty one.
     */
    private int pageIndex = 1;

    /**
     * Total reported by the server ("Num"), plus messages added locally. hasMoreData compares it
     * with the list size.
     */
    private int loadedCount = 0;

    SuperListView listView;

    /**
     * When set, a history page is prepended as older messages instead of appended.
     */
    boolean loadingOlder = false;

    private EditText inputEdit;

    private Button sendButton;

    /**
     * Id of the last entry of the latest history page, used as the cursor for the next older page.
     */
    private long lastHistoryId;

    /**
     * Id of the newest message seen, used as the cursor for unread polling.
     */
    private long lastUnreadId;

    /**
     * Set in onDestroy before the poll thread is interrupted.
     */
    boolean destroyed = false;

    private Thread pollThread;

    long pollInterval = 10000;

    /**
     * Static, so it is shared by all instances. It is true between onResume and onPause.
     */
    public static boolean isVisible = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.act_chat);
        listView = (SuperListView)findViewById(R.id.lv_chat);
        inputEdit = (EditText)findViewById(R.id.et_input_text);
        // Messages are capped at 200 characters.
        inputEdit.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(200)
        });
        sendButton = (Button)findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        // User and friend ids must be set before the first history request, which uses them.
        initUserInfo();

        initAdapter();

        loadHistoryMessages();

        startPolling();

    }

    private void startPolling() {
        // A Thread may be started only once. A second startPolling call on the same thread throws
        // IllegalThreadStateException.
        if (pollThread == null) {
            pollThread = new Thread(new PollRunnable(this));
        }
        pollThread.start();
    }

    /**
     * 初始化user &amp; friend
     */
    private void initUserInfo() {

        // userId stays 0 when the account has no id. A non-numeric id throws.
        if (!TextUtils.isEmpty(Account.getInstance().getUserId())) {
            userId = Long.parseLong(Account.getInstance().getUserId());
        }
        nickName = Account.getInstance().getNickName();

        if (getIntent() != null) {
            // friendId defaults to 0 when the extra is absent.
            friendId = getIntent().getLongExtra("friendId", 0);
            friendName = getIntent().getStringExtra("friendName");
            setHeaderTitle(friendName);
        }
    }

    private void initAdapter() {
        MessageCallback callback = new MessageCallback(this);
        adapter = new ChatAdapter(this, this, messages, callback);
        listView.setAdapter(adapter);
        listView.hideFooter();
        listView.setOnRefreshListener(new RefreshListener(this));
    }

    private void openLandlordPage(String landlordId, String landlordName) {
        // Empty or non-positive ids are ignored. A non-numeric id throws.
        if (TextUtils.isEmpty(landlordId) || Long.parseLong(landlordId) <= 0) {
            return;
        }
        Intent intent = new Intent(ChatActivity.this, HomePageOthersActivity.class);
        intent.putExtra("landlordId", landlordId);
        intent.putExtra("landlordName", landlordName);
        startActivity(intent);
    }

    final void openMyHomePage() {
        Intent intent = new Intent(ChatActivity.this, HomePageMyActivity.class);
        startActivity(intent);
    }

    protected boolean hasMoreData() {
        return messages.size() < loadedCount;
    }

    final void loadHistoryMessages() {
        GetOneUserMessageReq req = new GetOneUserMessageReq();
        req.SenderId = friendId;
        req.CollectId = userId;
        req.TagType = 7;
        // Page size is 15 messages.
        req.PSize = 15;
        req.PNumber = pageIndex;
        req.LastMessageId = lastHistoryId;
        request(req, ApartmentAPI.getOneUserMessageList, StringResponse.class, true);
    }

    final void loadUnreadMessages() {
        GetUnReadMessageListReq req = new GetUnReadMessageListReq();
        req.SenderId = friendId;
        req.CollectId = userId;
        req.TagType = 7;
        req.LastMessageId = lastUnreadId;
        request(req, ApartmentAPI.getUnReadMessageList, StringResponse.class, false);
    }

    /**
     * 两个时间差是否超过5分钟
     * 
     * @param startDate
     *            yyyy-MM-dd HH:mm，为null时视为超过
     * @param endDate
     *            yyyy-MM-dd HH:mm
     * @return 时间差超过5分钟时返回true
     */
    private boolean isTimeGapOver(String startDate, String endDate) {
        boolean gapOver = true;
        if (startDate != null) {
            long duration = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date d1 = sdf.parse(endDate);
                Date d2 = sdf.parse(startDate);
                duration = d1.getTime() - d2.getTime();
                // Absolute difference, so argument order does not matter.
                if (duration < 0) {
                    duration = -duration;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 5 * 60 * 1000 = 300000 ms. A gap of exactly 5 minutes is not over. A parse failure
            // leaves the duration at 0 and returns false.
            gapOver = duration > 5 * 60 * 1000;
        }
        return gapOver;
    }

    /**
     * 显示的时间：今天之内显示如13:00；昨天显示为“昨天”文案加时间，如“昨天 13:00”；同一年内显示如07-22 13:00；
     * 其余显示如2014-07-23 13:00
     * 
     * @param createDate
     *            yyyy-MM-dd HH:mm
     * @return 显示用的时间，createDate为空时返回空串
     */
    private String formatShowDate(String createDate) {
        String showDate = "";
        if (StringUtils.isEmpty(createDate)) {
            return showDate;
        }
        Calendar care = Calendar.getInstance();
        care.set(Calendar.HOUR_OF_DAY, 0);
        care.set(Calendar.MINUTE, 0);
        care.set(Calendar.SECOND, 0);
        Date today = care.getTime();// 今天0点
        care.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = care.getTime();// 昨天0点

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date create = null;
        try {
            create = format.parse(createDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dates carry minute precision. Today shows "HH:mm", yesterday shows "<yesterday> HH:mm",
        // the same year shows "MM-dd HH:mm", and anything else shows the full date.
        if (create.after(today)) {// 今日之内
            showDate = new SimpleDateFormat("HH:mm").format(create);
        } else if (create.after(yesterday) && create.before(today)) {// 昨天之内
            showDate = getString(R.string.yesterday) + " "
                       + new SimpleDateFormat("HH:mm").format(create);
        } else if (DateUtils.isSameYear(create, today)) {
            showDate = new SimpleDateFormat("MM-dd HH:mm").format(create);
        } else {
            showDate = format.format(create);

        }
        return showDate;

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        int viewId = v.getId();

        switch (viewId) {
            case R.id.btn_send:
                String text = inputEdit.getText().toString();
                // Empty input shows a toast and sends nothing.
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.show(getString(R.string.no_null_message));
                    break;
                }
                if (InputFilters.containsMaliciousInput(text, this)) {
                    DialogUtil.showDialog(this, R.string.warning, R.string.malicious_tips);
                }
                TextFilter textFilter = new TextFilter(text);
                text = textFilter.convert();
                Log.d("filter-->", "after convert" + text);
                sendMessage(text);
                break;
        }
    }

    private void sendMessage(String message) {
        AddImReq req = new AddImReq();
        req.Content = message;
        req.SenderId = userId;
        req.CollectId = friendId;
        req.SenderName = nickName;
        req.CollectName = friendName;
        sendRequest(req, ApartmentAPI.insertMessage, StringResponse.class);
        // Send stays disabled until the request finishes. Every completion callback below
        // re-enables it.
        sendButton.setEnabled(false);
        sendButton.setSelected(true);
    }

    /**
     * Called only after the server accepts insertMessage, so a failed send never appears in the
     * list.
     */
    private void appendSentMessage(String message) {
        String creatTime = DateUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm");
        ChatMessage chatContent = null;
        String iconUrl = Account.getInstance().getAvatar();
        if (StringUtils.isEmpty(iconUrl)) {
            iconUrl = "drawable://" + R.drawable.default_avatar;
        }
        chatContent = new ChatMessage(iconUrl, nickName, message, creatTime, false);

        chatContent.setUid(Account.getInstance().getUserId());
        // The time is shown only when more than 5 minutes have passed since the previous message.
        chatContent.setShowDate(isTimeGapOver(lastMessageTime, chatContent.getCreateDate()));
        messages.add(chatContent);
        adapter.addItem(chatContent);
        listView.setSelection(messages.size() - 1);
        lastMessageTime = chatContent.getCreateDate();
        // Keeps loadedCount in step with the list so hasMoreData stays accurate.
        loadedCount++;
        inputEdit.setText("");
    }

    @Override
    public void onTaskCancel(RequestTask requestTask) {
        super.onTaskCancel(requestTask);
        sendButton.setEnabled(true);
        sendButton.setSelected(false);
    }

    @Override
    public void onTaskTimeoutMessage(RequestTask requestTask) {
        super.onTaskTimeoutMessage(requestTask);
        sendButton.setEnabled(true);
        sendButton.setSelected(false);
    }

    @Override
    public void onTaskError(RequestTask requestTask, NetFrameworkError netFrameworkError) {
        ApartmentAPI husky = (ApartmentAPI)requestTask.getRequestOption().getHusky();
        // Every failed request except the unread poll gets the error flag.
        if (husky != ApartmentAPI.getUnReadMessageList) {
            requestTask.setErrorFlag(true);
        }
        super.onTaskError(requestTask, netFrameworkError);
        sendButton.setEnabled(true);
        sendButton.setSelected(false);
    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
        super.onTaskPost(requestTask, iResponse);
        sendButton.setEnabled(true);
        sendButton.setSelected(false);

        StringResponse stringResponse = (StringResponse)iResponse;
        // The body is a JSON object carrying "IsError", optionally "ErrorCode", and the payload.
        JSONObject jObject = (JSONObject)JSONObject.parse(stringResponse.getContent());

        boolean isError = jObject.getBooleanValue("IsError");
        String code = "";

        if (jObject.containsKey("ErrorCode")) {
            code = jObject.getString("ErrorCode");
        }

        ApartmentAPI husky = (ApartmentAPI)requestTask.getRequestOption().getHusky();

        // 未读消息轮询出错或错误码为104时不处理
        if (isError && (husky == ApartmentAPI.getUnReadMessageList || code.equals("104"))) {
            return;
        }

        if (handleResponse(requestTask, jObject))
            return;

        switch (husky) {
            case getUnReadMessageList:
                List<MessageResult> unreadResults = JSON.parseArray(
                    jObject.getString("MessageList"), MessageResult.class);
                if (unreadResults == null || unreadResults.isEmpty()) {
                    return;
                }
                // 获取最新的一条消息的ID
                lastUnreadId = unreadResults.get(0).Id;
                List<ChatMessage> unreads = convertMessages(unreadResults);
                // Keeps the count in step with the list so hasMoreData stays accurate.
                loadedCount += unreads.size();
                messages.addAll(unreads);
                adapter.addItems(unreads);
                listView.setSelection(messages.size() - 1);
                lastMessageTime = messages.get(messages.size() - 1).getCreateDate();
                break;
            case getOneUserMessageList:
                pageIndex++;
                // A missing "Num" counts as 0.
                loadedCount = jObject.containsKey("Num") ? jObject.getIntValue("Num") : 0;
                List<MessageResult> results = JSON.parseArray(jObject.getString("MessageList"),
                    MessageResult.class);
                if (results != null && !results.isEmpty()) {
                    List<ChatMessage> messageList = convertMessages(results);
                    // The server lists newest first, so the last entry is the oldest and serves as
                    // the paging cursor.
                    lastHistoryId = results.get(results.size() - 1).Id;

                    if (loadingOlder) {
                        // Older pages go above the current messages.
                        messages.addAll(0, messageList);
                        adapter.insertItems(0, messageList);
                        listView.onRefreshComplete();
                    } else {
                        // Index 0 is the newest message. The unread cursor is seeded only on the
                        // initial load.
                        lastUnreadId = results.get(0).Id;
                        messages.addAll(messageList);
                        adapter.addItems(messageList);
                        listView.setSelection(messageList.size() - 1);
                        lastMessageTime = messageList.get(messageList.size() - 1).getCreateDate();
                    }
                }
                break;
            case insertMessage:
                // The request option is the AddImReq that was sent, so its content is echoed
                // locally.
                appendSentMessage(((AddImReq)requestTask.getRequestOption()).Content);
                break;

            default:
                break;
        }
    }

    /**
     * 转化的同时不会更新LastMessageTime
     */
    private List<ChatMessage> convertMessages(List<MessageResult> results) {
        List<ChatMessage> messageList = new ArrayList<ChatMessage>();
        // 从列表末尾向前转换
        String headTime = null;
        // Walking backwards turns the server's newest-first order into oldest-first. The first
        // message of each batch always shows its time, because headTime starts as null.
        for (int i = results.size() - 1; i >= 0; i--) {
            MessageResult result = results.get(i);
            ChatMessage chatContent = new ChatMessage();
            chatContent.setContent(result.Content);
            chatContent.setCreateDate(result.SendTime);
            chatContent.setShowDate(isTimeGapOver(headTime, chatContent.getCreateDate()));
            headTime = chatContent.getCreateDate();
            chatContent.setName(result.SenterName);
            chatContent.setIcon(result.SenterUrl);
            chatContent.setUid(Long.toString(result.SenterId));
            // Messages from the current user are shown as outgoing.
            if (result.SenterId == userId) {
                chatContent.setComMeg(false);
            } else {
                chatContent.setComMeg(true);
            }
            messageList.add(chatContent);
        }
        return messageList;
    }

    @Override
    protected int getMaxDelay() {
        return 300;
    }

    @Override
    protected void onPushReceived(Intent data) {
        ImPushContent content = (ImPushContent)data.getSerializableExtra("payload");
        if (content == null) {
            return;
        }
        // No notification is shown for a message from the open chat partner to this user. Pushes
        // from anyone else raise a system notification.
        if (content.recieverId.equals("" + userId)
            && content.senderId.equals("" + friendId)) {
            return;
        }

        PushListener listener = new PushListener(this, new NewMessageListener(this));
        NotificationHelper.getInstance().setListener(listener);
        NotificationHelper.getInstance().show(this, content.senderName,
            getString(R.string.send_new_message), R.drawable.ic_launcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollThread != null) {
            // The flag is set before the interrupt, so the poll thread sees it once woken.
            destroyed = true;
            pollThread.interrupt();
        }
    }
}
