/*
 * Shows one conversation and passes user actions to a ChatPresenter built in createPresenter.
 * initContentView reads the friend extras and wires the list, input and send button. It then calls
 * init before the first history load, because the requests carry the ids that init stores. The
 * presenter answers through the ChatView methods, which add rows to the ChatAdapter and scroll the
 * list. While the screen is resumed, isForground is set and a handler polls for unread messages.
 * Pushes from the receiver either start the same unread fetch or raise a notification.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ImPushContent;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.youfang.mvp.data.repository.MessageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseReceiverMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMessage;

import java.util.List;

/**
 * 聊天页. Extras friendId (long) and friendName name the other party; subclasses give the side the
 * user chats from.
 */
public abstract class BaseChatActivity extends BaseReceiverMvpFragmentActivity<ChatPresenter> implements ChatView {

    /**
     * Static, so it is shared by all chat screens. It is true between onResume and onPause, and
     * pushes then raise no chat notification.
     */
    public static boolean isForground = false;

    /**
     * Delay between unread polls in milliseconds, so ten seconds.
     */
    private static final long POLL_INTERVAL = 10000;

    private ListView listView;
    private EditText inputEdit;
    private TextView sendButton;
    private ChatAdapter adapter;

    private long friendId;
    private String friendName;
    /**
     * Set when the scroll listener asks for an older page and cleared by renderHistory when that
     * page arrives, so one scroll to the top sends one request rather than one per scroll
     * callback.
     */
    private boolean loadingOlder = false;

    private final Handler pollHandler = new Handler();
    /**
     * Each run fetches unread messages and posts itself again, so polling goes on until onPause
     * removes it; onResume posts the first run after a full interval, not at once.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.loadUnreadMessages();
            pollHandler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /**
     * 0 the user chats as tenant, 1 as landlord.
     */
    protected abstract int getTagType();

    @Override
    protected ChatPresenter createPresenter() {
        MessageStoreFactory factory = new MessageStoreFactory(this);
        return new ChatPresenter(new MessageInteractor(MessageRepositoryImp.getInstance(factory)));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.chat_act);
        // A missing friendId reads as 0.
        friendId = getIntent().getLongExtra("friendId", 0);
        friendName = getIntent().getStringExtra("friendName");
        ((TextView) findViewById(R.id.common_head_title)).setText(friendName);
        findViewById(R.id.common_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.lv_chat);
        adapter = new ChatAdapter(this);
        listView.setAdapter(adapter);
        // Reaching the top loads the next older page while the conversation has more.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty list, whose first visible index is also 0,
                // from starting a load; hasMoreData stops requests once every counted message is
                // shown.
                if (firstVisibleItem == 0 && totalItemCount > 0 && !loadingOlder && mPresenter.hasMoreData()) {
                    loadingOlder = true;
                    mPresenter.loadHistoryMessages(true);
                }
            }
        });

        inputEdit = (EditText) findViewById(R.id.et_input_text);
        // Messages are capped at 200 characters.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });

        // Must come before any load, since every request is built from the ids and tag type set
        // here.
        mPresenter.init(friendId, friendName, getTagType());
        // false adds the first page at the bottom and scrolls to the newest message.
        mPresenter.loadHistoryMessages(false);
    }

    /**
     * Empty input shows a toast and sends nothing. Digit runs that look like contact numbers warn
     * and are masked before sending.
     */
    private void onSendClick() {
        String text = inputEdit.getText().toString();
        // Input made only of whitespace counts as empty, but text that passes this check is sent
        // untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            showToast(R.string.no_null_message);
            return;
        }
        if (InputFilterUtils.containsMaliciousNums(text)) {
            new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.malicious_tips)
                    .setPositiveButton(android.R.string.ok, null).show();
            // The dialog does not hold back the send: the masked text goes out at once while the
            // warning is on screen.
            text = InputFilterUtils.filterMaliciousNums(text);
        }
        mPresenter.sendMessage(text);
    }

    @Override
    public void renderHistory(List<ChatMessage> messages, boolean older) {
        if (older) {
            // Inserting at the top pushes the shown rows down by messages.size(); selecting that
            // index keeps the row the user was reading in place, so 15 older rows put the previous
            // first row at index 15.
            adapter.insertItems(0, messages);
            listView.setSelection(messages.size());
            loadingOlder = false;
        } else {
            adapter.addItems(messages);
            // The last index is the newest message, so the list scrolls to the bottom.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void appendMessages(List<ChatMessage> messages) {
        adapter.addItems(messages);
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        adapter.addItem(message);
        listView.setSelection(adapter.getCount() - 1);
        // The input is cleared only once the server has accepted the message.
        inputEdit.setText("");
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
        // Selected marks the disabled look, so the two flags are always set opposite to each
        // other.
        sendButton.setSelected(!enabled);
    }

    /**
     * Chat pushes are taken here while the screen lives, ahead of the message list.
     */
    @Override
    protected int getReceiverPriority() {
        return 1000;
    }

    /**
     * A message from the open friend is fetched at once; one from anyone else raises a notification
     * that opens that chat.
     */
    @Override
    protected void onReceiveInfo(Intent intent) {
        // The push carries a serialized ImPushContent under the "payload" extra.
        final ImPushContent content = (ImPushContent) intent.getSerializableExtra("payload");
        if (content == null) {
            return;
        }
        // Compared with the friendId read from the extras when the screen was built.
        if (content.senderId == friendId) {
            mPresenter.loadUnreadMessages();
            return;
        }
        MyNotificationManager.getInstanse().setNotificationInterface(new BasicNotificationBuilder(this,
                new BasicNotificationBuilder.GetPendingIntent() {
                    @Override
                    public PendingIntent getPendingIntent() {
                        // Targets the running subclass, so a landlord screen opens a landlord chat
                        // and a customer screen opens a customer chat.
                        Intent chat = new Intent(BaseChatActivity.this, BaseChatActivity.this.getClass());
                        chat.putExtra("friendId", content.senderId);
                        chat.putExtra("friendName", content.senderName);
                        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The current time cast to int serves as the request code, so separate
                        // notifications get separate PendingIntents instead of replacing one
                        // another.
                        return PendingIntent.getActivity(BaseChatActivity.this, (int) System.currentTimeMillis(), chat,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                }));
        MyNotificationManager.getInstanse().sendNotification(this, content.senderName,
                getString(R.string.send_new_message), R.drawable.ic_launcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForground = true;
        // The first poll runs one interval after resuming.
        pollHandler.postDelayed(pollRunnable, POLL_INTERVAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForground = false;
        // Stops the self-reposting poll, so no requests run while the screen is hidden.
        pollHandler.removeCallbacks(pollRunnable);
    }
}
