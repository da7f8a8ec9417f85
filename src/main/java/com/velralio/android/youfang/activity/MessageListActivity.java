/*
 * Message list that mixes system notification groups and chat threads, shown either on its own or
 * embedded as a tab. loadMessages asks the server for the list when an account is logged in, and
 * onTaskPost rebuilds the list and a new adapter from the reply. A long press offers delete, which
 * records the row in selectedPosition and sends a remove request; the reply then removes that row.
 * In tab mode the back button is hidden, the back key is not consumed, and a pre-draw listener
 * reloads the list whenever the login state changes.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.notification.NotificationHelper;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListReq;
import com.velralio.android.youfang.mvp.presentation.message.entity.RemoveMessageListReq;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageListActivity extends BaseVolleyActivity<IResponse<?>>
		implements ViewTreeObserver.OnPreDrawListener, AdapterView.OnItemClickListener {
	private SuperListView listView;
	private RelativeLayout emptyView;
	private BaseListAdapter<Object> adapter;
	/**
	 * Holds notification groups (TypePushMessage) first, then chat threads (MessageResult); list
	 * positions are one higher than indexes here.
	 */
	private List<Object> messages = new ArrayList<Object>();
	/**
	 * Index of the row chosen for deletion, kept until the remove reply arrives.
	 */
	private int selectedPosition;
	private boolean isShownInTab;
	/**
	 * Last login state seen by onPreDraw; starts false, so a logged-in user triggers one reload on
	 * the first draw in tab mode.
	 */
	private boolean loggedInState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageTracker.trackPage("youfangMessageListPage");
	}

	@Override
	protected void initContent() {
		// The listener is registered on the window's decor view, so onPreDraw runs before every
		// frame of this screen.
		getWindow().getDecorView().getViewTreeObserver()
				.addOnPreDrawListener(this);

		setContentView(R.layout.act_message_list);
		setHeaderTitle(R.string.message);

		// The "isShowInTabhome" extra decides tab mode, which controls the back button, back key,
		// reloads, page type and dialogs.
		isShownInTab = getIntent().getBooleanExtra("isShowInTabhome", false);
		findViewById(R.id.common_head_back).setVisibility(
				isShownInTab ? View.GONE : View.VISIBLE);

		if (!isShownInTab) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			int margin = DensityUtils.dip2px(this, 60f);
			params.setMargins(margin, 0, margin, 0);
			findViewById(R.id.ll_common_head_title).setLayoutParams(params);
		}

		listView = (SuperListView) findViewById(R.id.lv_message);
		emptyView = (RelativeLayout) findViewById(R.id.rl_no_message);
		setupContextMenu();

		listView.hideFooter();
		// 下拉刷新
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up reloads the whole list without a dialog; pulling down does nothing.
				loadMessages(false);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In tab mode the back key returns false without calling super, so this screen does not
		// handle it.
		return isShownInTab && keyCode == KeyEvent.KEYCODE_BACK ? false
				: super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPreDraw() {
		// Reloads only in tab mode and only when the login state differs from the last one seen,
		// e.g. false to true after logging in; returning true lets drawing continue.
		if (isShownInTab && loggedInState != Account.getInstance().isLogin()) {
			loggedInState = Account.getInstance().isLogin();
			loadMessages(true);
		}

		return true;
	}

	/**
	 * setup context menu in message list
	 */
	private void setupContextMenu() {
		listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					android.view.ContextMenu.ContextMenuInfo menuInfo) {
				// Item id 0 is the delete entry handled by case 0 in onContextItemSelected.
				menu.add(0, 0, 0, R.string.message_delete);
			}
		});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// List positions are offset by one from the messages list, so position 1 maps to index 0.
		selectedPosition = info.position - 1;
		Object message = messages.get(info.position - 1);

		switch (item.getItemId()) {
		case 0:

			if (message instanceof MessageResult) {
				MessageResult msg = (MessageResult) message;
				// For a chat thread the ids are ordered so the request's sender is the other
				// party: if the current user id 5 sent to 9, the call is removeMessage(9, 5).
				if (msg.SenterId == Long.valueOf(Account.getInstance()
						.getUserId())) {
					removeMessage(msg.CollectId, msg.SenterId);
				} else {
					removeMessage(msg.SenterId, msg.CollectId);
				}

			} else if (message instanceof TypePushMessage) {
				TypePushMessage msg = (TypePushMessage) message;
				// For a notification group the receiver id is sent as the sender and the sender id
				// as the collect id.
				removeMessage(msg.pushMessageVo.receiverId,
						msg.pushMessageVo.senderId);
			}
			break;
		default:
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads; the loading dialog is shown only outside tab mode.
		loadMessages(!isShownInTab);
	}

	/**
	 * setup adapter
	 */
	private void setupAdapter() {
		// A new adapter over the messages list is created after each successful load.
		adapter = new MessageListAdapter(this, this, R.layout.item_message_list,
				messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 设置小红点的行为
	 */
	private void setRedTip(MsgImageView img, int type) {
		// A positive count shows the tip with that count as text, so 5 shows "5"; zero or a
		// negative count leaves the tip unchanged.
		if (type > 0) {
			img.setRedTipVisible(1);
			img.setRedTipText(type + "");
		} else if (type >= 99) {
			img.setRedTipVisible(1);
			img.setRedTipTextSize(10);
			img.setRedTipText(type + "+");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		String title = "";

		// Position minus one gives the index in messages, matching the context menu.
		Object message = messages.get(position - 1);

		if (message instanceof MessageResult) {
			MessageResult chatThread = (MessageResult) message;

			intent = new Intent(this, ChatActivity.class);
			Long friendId = chatThread.SenterId;
			title = chatThread.SenterName;
			String friendName = title;

			// The chat partner is whichever side is not the current user, so when the current user
			// sent the thread the collect id and name are used instead.
			if (Long.valueOf(Account.getInstance().getUserId()) == chatThread.SenterId) {
				friendId = chatThread.CollectId;
				friendName = chatThread.CollectName;
			}

			intent.putExtra("friendId", friendId);
			intent.putExtra("friendName", friendName);

		} else if (message instanceof TypePushMessage) {
			TypePushMessage systemMessage = (TypePushMessage) message;

			// Message type 0 opens order notices, 1 settlement notices and 2 system notices; any
			// other type returns without opening anything.
			switch (systemMessage.pushMessageVo.msgType) {
			case 0:
				intent = new Intent(this, OrderMessageListActivity.class);
				title = getResources().getString(R.string.order_notification);
				break;

			case 1:
				intent = new Intent(this,
						SettlingAccountsMessageListActivity.class);
				title = getResources()
						.getString(R.string.settlement_notification);
				break;

			case 2:
				intent = new Intent(this, SystemNotifitionListAcivity.class);
				title = getResources().getString(R.string.system_notification);
				break;

			default:
				return;
			}
		}

		// The chosen title is handed to NotificationHelper before the next screen starts.
		NotificationHelper.getInstance().setTitle(title);

		startActivity(intent);
	}

	private void loadMessages(boolean isShowDialog) {
		// Without a login or a user id the empty view is shown and no request is sent.
		if (!Account.getInstance().isLogin()
				|| TextUtils.isEmpty(Account.getInstance().getUserId())) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

		} else {
			GetMessageListReq req = new GetMessageListReq();
			req.userId = Long.valueOf(Account.getInstance().getUserId());
			req.tagType = 7;

			request(req, ApartmentAPI.getMessageList,
					StringResponse.class, isShowDialog);
		}
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> iResponse) {
		super.onTaskPost(task, iResponse);

		String content = ((StringResponse) iResponse).getContent();
		// An empty or non-object reply ends handling before the request type is read.
		JSONObject json = (JSONObject) JSONObject.parse(content);

		if (json == null) {
			return;
		}

		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption()
				.getHusky();

		switch (husky) {
		case getMessageList:
			// The list is cleared and the pull-to-refresh state ended before the reply is checked,
			// so an error reply leaves the list empty.
			messages.clear();
			// 刷新之后
			listView.onRefreshComplete();

			// 有错误
			if (json.getBoolean("IsError")) {
				// The server's error message is shown only when present; the empty view is shown
				// either way.
				String msg = json.getString("ErrorMessage");
				if (!TextUtils.isEmpty(msg)) {
					ToastUtils.show(this, msg);
				}

				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

				// 无错误
			} else {
				GetMessageListResp resp = JSON.parseObject(
						json.toJSONString(), GetMessageListResp.class);

				// Notification groups without a pushMessageVo are skipped, since the click and
				// delete handlers read fields from it.
				if (resp.messageListMap != null) {
					for (int i = 0; i < resp.messageListMap.size(); i++) {
						TypePushMessage pm = resp.messageListMap.get(i);
						if (pm.pushMessageVo != null)
							messages.add(pm);
					}
				}

				// Chat threads are appended after the notification groups, so notifications always
				// come first.
				if (resp.chatMessageList.MessageList != null
						&& resp.chatMessageList.MessageList.size() > 0) {
					// 添加聊天消息
					messages.addAll(resp.chatMessageList.MessageList);
				}

				// The empty view replaces the list when nothing was added.
				if (messages == null || messages.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);

				} else {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}

				setupAdapter();
			}

			break;

		case removeMessageList:
			// 错误
			if (json.getBoolean("IsError")) {
				ToastUtils.show(this, json.getString("ErrorMessage"));

				// 无错误
			} else {
				// The row is dropped from both the messages list and the adapter at the index
				// saved from the context menu; when none remain the empty view is shown.
				messages.remove(selectedPosition);
				adapter.removeItem(selectedPosition);

				if (messages.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}

			break;
		}
	}

	/**
	 * remove message list
	 */
	private void removeMessage(Long senderId, Long collectId) {
		// The reply is handled by the removeMessageList branch of onTaskPost.
		RemoveMessageListReq req = new RemoveMessageListReq();
		req.SenderId = senderId;
		req.CollectId = collectId;

		request(req, ApartmentAPI.removeMessageList,
				StringResponse.class, true);
	}

	@Override
	protected boolean isTabPage() {
		return isShownInTab;
	}

	@Override
	protected int getPageType() {
		// Returns 100 in tab mode and 200 otherwise.
		return isShownInTab ? 100 : 200;
	}

	@Override
	protected void onPushReceived(Intent intent) {
		// A received push reloads the list with the loading dialog.
		loadMessages(true);
	}
}
