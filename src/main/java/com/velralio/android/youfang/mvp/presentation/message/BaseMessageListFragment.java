/*
 * Shows one list that mixes chat conversations and three kinds of notification entries, and lets
 * the user open or delete entries or switch between customer and landlord modes. The presenter is
 * built from a message store, repository and interactor. It sends results back through renderList,
 * renderEmptyView, removeListItem and renderUnreadMsgCount. Lifecycle callbacks keep isForground
 * and isPause up to date and call refreshUI, which either reloads data or resets the screen to a
 * logged-out state.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.message.R2;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.MessageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.message.MessageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity;
import com.velralio.android.youfang.mvp.presentation.message.entity.SysPushContent;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.BalanceMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.OrderMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.SystemMessageListActivity;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 房东，房客消息列表
 */

public class BaseMessageListFragment extends BaseMvpFragment<MessageListPresenter>
    implements MessageListView {
  /**
   * Static, so every instance shares it. It is true only while a fragment is resumed and not
   * hidden, and every pause, hide or destroy sets it back to false.
   */
  public static boolean isForground = false;

  /**
   * Read from the arguments in createView and passed to the presenter's receiver registration. It
   * stays false when no arguments are given.
   */
  private boolean isShowInTab = false;
  @BindView(R2.id.lv_message) FlexibleListView messageListView;
  @BindView(R2.id.ly_no_message) LinearLayout emptyView;
  @BindView(R2.id.btn_login) Button loginBtn;
  @BindView(R2.id.ll_switch_identity) LinearLayout llSwitchIdentity;
  @BindView(R2.id.tv_switch_identity) TextView tvSwitchIdentity;
  @BindView(R2.id.tv_red_dot_count) TextView tvRedDotCount;

  public PowerAdapter<Object> mAdapter;
  /**
   * Set in onResume and onPause so that onHiddenChanged does not mark a paused fragment as being
   * in the foreground.
   */
  public boolean isPause = false;

  private ConfirmDialog mCancelDialog;

  /**
   * Builds the dependency chain bottom-up: the store factory feeds the repository, the repository
   * feeds the interactor, and the interactor feeds the presenter.
   */
  @Override protected MessageListPresenter createPresenter() {
    MessageStoreFactory factory = new MessageStoreFactory(getContext());
    MessageRepository repository = MessageRepositoryImp.getInstance(factory);
    MessageInteractor interactor = new MessageInteractor(repository);
    return new MessageListPresenter(getContext(), interactor);
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_message_list, container, false);
    ButterKnife.bind(this, view);
    // The adapter must exist before any refreshUI call, because the logged-out branch clears it.
    initListView();
    if (getArguments() != null) {
      isShowInTab = getArguments().getBoolean("isShowInTab");
    }
    // The receiver is registered here and unregistered in onDestroy, so each created view adds one
    // registration.
    mPresenter.registerReceiver(getContext(), isShowInTab);
    return view;
  }

  /**
   * Outside plugin mode, the login screen is opened by explicit component name in the package
   * given by IntentAction.PACKAGE_NAME.
   */
  @OnClick(R2.id.btn_login) void onLoginClick() {
    if (YouFangUtils.isPlugin()) {
      login2YouFang();
    } else {
      Intent intent = new Intent();
      intent.setComponent(
          new ComponentName(IntentAction.PACKAGE_NAME,
              "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
      startActivity(intent);
    }
  }

  /**
   * When User reports a login, its card number is handed to YouFangLoginManager. Otherwise the
   * Account session is logged out and the activity's preferences are cleared.
   */
  protected void login2YouFang() {
    if (User.getInstance().isLogin()) {
      YouFangLoginManager.getInstance(getContext())
          .YouFangLogin(User.getInstance().getCardNo());
    } else {
      Account.getInstance().logout();
      PrefUtils.clear(getActivity());
    }
  }

  @Override public void onResume() {
    super.onResume();
    isPause = false;
    // A fragment that resumes while hidden is not counted as in the foreground.
    isForground = !isHidden();
    refreshUI();
  }

  /**
   * A logged-in but hidden fragment does nothing here. The reload happens once onHiddenChanged
   * reports it visible.
   */
  private void refreshUI() {
    if (Account.getInstance().isLogin()) {
      if (!isHidden()) {
        mPresenter.getMessageListData(true);
        MessageUtils.getInstance(getContext()).getUnreadMessageCount();
      }
    } else {
      emptyView.setVisibility(View.VISIBLE);
      loginBtn.setVisibility(View.VISIBLE);
      llSwitchIdentity.setVisibility(View.GONE);
      mAdapter.clear();
      messageListView.setVisibility(View.GONE);
    }
  }

  @Override public void onPause() {
    super.onPause();
    isPause = true;
    isForground = false;
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // While paused, onPause has already cleared isForground, and this keeps it false until
    // onResume.
    if (!isPause) {
      isForground = !hidden;
    }
    refreshUI();
  }

  public void onLogout() {
    refreshUI();
  }

  private void initListView() {
    mAdapter = new PowerAdapter<Object>(getContext(),
        R.layout.item_message_list, new ArrayList<>()) {
      @Override protected void convert(BaseViewHolder holder, Object item) {
        setListItem(holder, item);
      }
    };

    messageListView.setAdapter(mAdapter);
    messageListView.setLastPage();
    messageListView.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
      @Override public void onRefresh() {
        mPresenter.getMessageListData(true);
        MessageUtils.getInstance(getContext()).getUnreadMessageCount();
      }
    });

    messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 0 is never treated as an item, so position p maps to adapter index p - 1.
        // For example, tapping position 3 opens item 2.
        if (position > 0) {
          clickItem(mAdapter.getItem(position - 1));
        }
      }
    });
    messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
          deleteMsg(mAdapter.getItem(position - 1), position - 1);
        }
        // Returning true consumes every long press, including one at position 0, so no ordinary
        // click follows it.
        return true;
      }
    });
  }

  /**
   * Only items that are not TypePushMessage get a confirmation dialog, and pressing yes acts only
   * on MessageResult items. deletePosition is the adapter index that is later passed to
   * removeListItem.
   */
  private void deleteMsg(final Object item, final int deletePosition) {
    if (!(item instanceof TypePushMessage)) {
      mCancelDialog = new ConfirmDialog.Builder(getContext()).setMessage(
          getString(R.string.menu_delete_message))
          .setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (item instanceof MessageResult) {
                MessageResult msgEntry = (MessageResult) item;
                // When the current user sent the message, deleteMsg receives CollectId then
                // SenterId; otherwise the order is reversed. Either way, the other party's id is
                // passed first.
                if (msgEntry.SenterId == Long.valueOf(Account.getInstance().getUserId())) {
                  mPresenter.deleteMsg(msgEntry.CollectId, msgEntry.SenterId, deletePosition);
                } else {
                  mPresenter.deleteMsg(msgEntry.SenterId, msgEntry.CollectId, deletePosition);
                }
              }
            }
          }).setNegativeButton("否", null).create();
      mCancelDialog.show();
    }
  }

  private void setListItem(BaseViewHolder holder, Object item) {
    if (item instanceof MessageResult) {//聊天消息
      MessageResult ChatMessage = (MessageResult) item;
      // The row shows the other party: the recipient's name and photo when the user is the sender,
      // otherwise the sender's.
      if (ChatMessage.SenterId == Long.valueOf(Account.getInstance().getUserId())) {
        holder.setText(R.id.tv_msg_label, ChatMessage.CollectName);
      } else {
        holder.setText(R.id.tv_msg_label, ChatMessage.SenterName);
      }
      holder.setText(R.id.tv_msg_desc, ChatMessage.Content);

      Date date =
          DateTimeUtils.getDateFromString(ChatMessage.SendTime, "yyyy-MM-dd HH:mm:ss");
      // When SendTime does not match the yyyy-MM-dd HH:mm:ss pattern, the time text is not set for
      // this row.
      if (date != null) {
        holder.setText(R.id.tv_msg_time, DateTimeUtils.getDisplayTime(date));
      }
      if (ChatMessage.SenterId == Long.valueOf(Account.getInstance().getUserId())) {
        holder.setRoundImageUrl(R.id.vi_msg_photo, ChatMessage.CollectUrl,
            R.drawable.default_user_photo, 5);
      } else {
        holder.setRoundImageUrl(R.id.vi_msg_photo, ChatMessage.SenterUrl,
            R.drawable.default_user_photo, 5);
      }
      MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
      showMsgCount(view, ChatMessage.unreadCount);
    } else if (item instanceof TypePushMessage) {//通知消息
      TypePushMessage systemmsg = (TypePushMessage) item;
      String title = null;
      // A msgType other than 0, 1 or 2 leaves the title null and the photo unchanged.
      switch (systemmsg.pushMessageVo.msgType) {
        case 0: {
          title = getResources().getString(R.string.order_notification);
          holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_order_message);
          break;
        }
        case 1: {
          holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_settlenotification);
          title = getResources().getString(R.string.settlement_notification);
          break;
        }
        case 2: {
          holder.setImageResource(R.id.vi_msg_photo, R.drawable.icon_system_notification);
          title = getResources().getString(R.string.system_notification);
          break;
        }
      }
      holder.setText(R.id.tv_msg_label, title);
      String content = systemmsg.pushMessageVo.content;
      SysPushContent pushContent = null;
      // A parse failure is only logged. pushContent then stays null, and the description is set
      // only when both title and desc are present.
      try {
        pushContent = JSON.parseObject(content, SysPushContent.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (pushContent != null && pushContent.title != null && pushContent.desc != null) {
        holder.setText(R.id.tv_msg_desc, pushContent.title + "  " + pushContent.desc);
      }
      // sendTime is passed to Date(long), which reads it as milliseconds since the epoch.
      holder.setText(R.id.tv_msg_time, DateTimeUtils.getDisplayTime(new Date(systemmsg.pushMessageVo.sendTime)));
      MsgImageView view = (MsgImageView) holder.getView(R.id.vi_msg_photo);
      showMsgCount(view, systemmsg.unreadCount);
    }
  }

  /**
   * For a count of 150 the badge shows "150+" and the text size is set to 10. A count of 5 shows
   * "5". Zero or a negative count passes 2 to setRedTipVisible instead of 1.
   */
  private void showMsgCount(MsgImageView view, int count) {
    if (count > 99) {
      view.setRedTipVisible(1);
      view.setRedTipTextSize(10);
      view.setRedTipText(count + "+");
    } else if (count > 0) {//未读消息
      view.setRedTipVisible(1);
      view.setRedTipText(count + "");
    } else {
      view.setRedTipVisible(2);
    }
  }

  private void clickItem(Object item) {
    Intent intent = null;
    if (item instanceof MessageResult) {//聊天消息
      MessageResult chatmessage = (MessageResult) item;
      intent = new Intent(getContext(),
          Account.getInstance().currentIsCustomer() ? CustomerChatActivity.class
              : LandlordChatActivity.class);
      Long sendid = chatmessage.SenterId;
      String name = chatmessage.SenterName;
      // The chat partner is the other party. For example, with user id 7, SenterId 7 and CollectId
      // 9, friendId becomes 9 and friendName becomes CollectName.
      if (Long.valueOf(Account.getInstance().getUserId()) == chatmessage.SenterId) {
        sendid = chatmessage.CollectId;
        name = chatmessage.CollectName;
      }
      intent.putExtra("friendId", sendid);
      intent.putExtra("friendName", name);
    } else if (item instanceof TypePushMessage) {//系统消息
      TypePushMessage notification = (TypePushMessage) item;
      // Each notification type opens its own list screen. For an unknown type the intent stays
      // null, and nothing is started.
      switch (notification.pushMessageVo.msgType) {
        case 0: {
          intent = new Intent(getContext(), OrderMessageListActivity.class);
          getResources().getString(R.string.order_notification);
          break;
        }
        case 1: {
          intent = new Intent(getContext(), BalanceMessageListActivity.class);
          getResources().getString(R.string.settlement_notification);
          break;
        }
        case 2: {
          intent = new Intent(getContext(), SystemMessageListActivity.class);
          getResources().getString(R.string.system_notification);
          break;
        }
        default:
      }
    }
    if (intent != null) {
      startActivity(intent);
    }
  }

  /**
   * Flips the stored mode, opens the other mode's home screen by component name, and finishes the
   * current activity. The landlord home opens with tabIndex 2 and the customer home with tabIndex
   * 1.
   */
  @OnClick(R2.id.ll_switch_identity) void switchIdentity() {
    if (Account.getInstance().currentIsCustomer()) {
      Account.getInstance().setCurrentIsCustomer(false);
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
          "com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity"));
      intent.putExtra("tabIndex", 2);
      startActivity(intent);
      getActivity().finish();
    } else {
      Account.getInstance().setCurrentIsCustomer(true);
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
          "com.velralio.android.specialhouse.activity.TabHomeActivity"));
      intent.putExtra("tabIndex", 1);
      startActivity(intent);
      getActivity().finish();
    }
  }

  @Override public void renderList(List<Object> data) {
    emptyView.setVisibility(View.GONE);
    messageListView.setVisibility(View.VISIBLE);
    // Ends any pull-to-refresh in progress before swapping in the new data.
    messageListView.onRefreshComplete();
    mAdapter.replaceAll(data);
  }

  @Override public void renderEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    // The login button is hidden here because this view means an empty result. The logged-out
    // state is handled in refreshUI.
    loginBtn.setVisibility(View.GONE);
    messageListView.setVisibility(View.GONE);
  }

  @Override public void removeListItem(int position) {
    mAdapter.remove(position);
    // Deleting the last remaining row switches the screen to the empty view.
    if (mAdapter.getCount() == 0) {
      renderEmptyView();
    }
  }

  @Override public void renderUnreadMsgCount(int count) {
    //插件中强制隐藏切换按钮
    if (YouFangUtils.isPlugin()) {
      llSwitchIdentity.setVisibility(View.GONE);
    } else if (count > 0 && Account.getInstance().isLogin()) {
      llSwitchIdentity.setVisibility(View.VISIBLE);
      tvRedDotCount.setText(count + "");
      if (Account.getInstance().currentIsCustomer()) {
        tvSwitchIdentity.setText("切换成房东");
      } else {
        tvSwitchIdentity.setText("切换成房客");
      }
    } else {
      llSwitchIdentity.setVisibility(View.GONE);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    isForground = false;
    // Pairs with registerReceiver in createView.
    mPresenter.unRegisterReceiver(getContext());
  }
}
