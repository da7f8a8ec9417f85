/*
 * Fetches a house's reviews through BaseHandler, PAGE_SIZE at a time, appends each page to one
 * list and shows the server's total in the title. onCreate asks for the first page; after that,
 * the scroll listener asks for more while the loaded rows stay below that total. mLoading keeps
 * one request in flight, and mNextPage advances only after a page with rows.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.response.HouseCommentltem;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * The reviews of a house, newest first, a page at a time as the list is scrolled to its end.
 * Extra: "HouseId" (long).
 */
public class CommentListActivity extends BaseMvpActivity<BasePresenter> {

    private static final String PAGE_NAME = "youfangCommentListPage";
    static final int PAGE_SIZE = 10;

    private long mHouseId;
    /**
     * The page number sent next. It starts at 0 and rises only after a non-empty page, so a failed
     * or empty request retries the same page.
     */
    private int mNextPage;
    /**
     * The review count reported by the server. It stays 0 until the first reply, which keeps
     * scroll-triggered loads from firing before then.
     */
    private int mTotal;
    private boolean mLoading;
    private PowerAdapter<HouseCommentltem> mAdapter;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guest_list);
        // Defaults to 0 when the extra is missing; the request is still sent with that id.
        mHouseId = getIntent().getLongExtra("HouseId", 0);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("房客点评");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_content);
        mAdapter = new PowerAdapter<HouseCommentltem>(this, R.layout.item_comment) {
            @Override
            protected void convert(BaseViewHolder holder, HouseCommentltem item) {
                holder.setText(R.id.tv_name, item.getSenderName());
                holder.setText(R.id.tv_comment_content, item.getContent());
                holder.setText(R.id.tv_collect_time, item.getCommentTime());
                holder.setText(R.id.tv_score, item.getStar() + "分");
            }
        };
        list.setAdapter(mAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the end is visible. For example, 10 loaded
                // of a total of 25 triggers a load, while 25 of 25 does not; loadPage's mLoading
                // check drops repeat calls.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mAdapter.getCount() < mTotal) {
                    loadPage();
                }
            }
        });
        // The first page is requested directly, since the scroll check needs mTotal and only a
        // reply sets it.
        loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    void loadPage() {
        // Drops calls while a request is pending, so rapid scroll callbacks cannot fetch the same
        // page twice.
        if (mLoading) {
            return;
        }
        mLoading = true;
        final GetCommentListReq req = new GetCommentListReq();
        req.HouseId = mHouseId;
        req.PageNumber = mNextPage;
        req.PageSize = PAGE_SIZE;
        new BaseHandler<GetCommentListReq, CommentListResp>() {
            @Override
            public GetCommentListReq getRequestOption() {
                return req;
            }

            @Override
            public Class<CommentListResp> getResponseClazz() {
                return CommentListResp.class;
            }
        }.execute(new BaseCallBack<CommentListResp>() {
            @Override
            public void onSuccess(CommentListResp response) {
                mLoading = false;
                // mTotal is taken from every reply, so the title and the scroll limit follow the
                // latest count.
                mTotal = response.CountComment;
                mTitle.setText("房客点评(" + mTotal + ")");
                if (response.comments != null && !response.comments.isEmpty()) {
                    mAdapter.addAll(response.comments);
                    mNextPage++;
                }
            }

            @Override
            public void onError(Exception e) {
                // Clearing the flag lets the next scroll to the end retry the same page.
                mLoading = false;
                handleError(e);
            }
        });
    }
}
