/*
 * Fetches one type of system message for the signed-in user and hands the result to a
 * SysMessageListView. getMessages shows loading, sends a single request and, on reply, hides
 * loading and renders the list or passes the error to handleError. Both callbacks return early
 * once the view is detached, so a late reply never touches a closed screen.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.message.entity.GetMessageListByTypeResp;
import com.velralio.android.youfang.mvp.data.repository.message.entity.PushMessageVo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.chat.MessageInteractor;
import com.velralio.android.youfang.mvp.domain.repository.MessageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.message.entity.GetMessageListByTypeReq;

import java.util.ArrayList;

public class SysMessageListPresenter extends BasePresenter<SysMessageListView> {

    private MessageInteractor mInteractor;

    public SysMessageListPresenter(MessageInteractor interactor) {
        mInteractor = interactor;
    }

    /**
     * msgType 0 order, 1 settlement, 2 system. Page 1 with a size of 60000 asks for the whole list
     * at once.
     */
    public void getMessages(int msgType) {
        GetMessageListByTypeReq req = new GetMessageListByTypeReq();
        // The user id is read when the request is built, so the list follows whoever is signed in
        // at that moment.
        req.userId = Account.getInstance().getLongUserId();
        req.msgType = msgType;
        req.pageIndex = 1;
        req.pageSize = 60000;
        // getView() is used directly, so the view must be attached before this call.
        getView().showLoading();
        mInteractor.getMessageListByType(req, new MessageRepository.MessageListByTypeCallback() {
            @Override
            public void onGetMessageListByType(GetMessageListByTypeResp response) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                // A null messageVos becomes an empty list, so renderList never receives null and
                // an empty screen shows instead.
                getView().renderList(response.messageVos != null ? response.messageVos
                        : new ArrayList<PushMessageVo>());
            }

            @Override
            public void onError(ErrorBundle error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                // Loading is hidden before the error is handled, so the spinner does not stay up
                // on failure.
                handleError(error);
            }
        });
    }
}
