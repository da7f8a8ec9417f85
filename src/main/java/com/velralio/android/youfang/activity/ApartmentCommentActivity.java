/*
 * Shows the comment list for one house, fetching pages of 15 from the comment API and appending
 * each page to one shared list, with a footer row below it. initContentView binds the views, reads
 * the house id and requests the first page. onTaskPost fills the rating header, then either
 * creates the adapter or appends the new page to the comments list. Scrolling to the end sets
 * loadingMore; when scrolling stops, onScrollStateChanged saves the scroll offset and requests the
 * next page. The loading flag blocks a second request until the response arrives.
 */
package com.velralio.android.youfang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.CommentListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.CommentResp;
import com.velralio.android.youfang.entity.response.HouseCommentltem;
import com.velralio.android.youfang.mvp.presentation.product.details.comment.GetCommentListReq;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * Function：整租公寓点评列表页
 * */
public class ApartmentCommentActivity extends BaseVolleyActivity<IResponse<?>> implements AbsListView.OnScrollListener {
    private CommentListAdapter adapter;
    private ListView listView;
    private ViewSwitcher switcher;
    private TextView scoreText;
    private FlexibleRatingBar ratingBar;
    /**
     * Total comment count reported by the server; compared with comments.size() to decide whether
     * more pages exist.
     */
    private int totalCount = 0;
    /**
     * Backing list handed to the adapter on the first response; later pages are appended into this
     * same list.
     */
    private List<HouseCommentltem> comments;
    /**
     * Set by onScroll when the end is reached, but acted on only when scrolling goes idle, so a
     * request is not sent mid-scroll.
     */
    private boolean loadingMore = false;
    private Long houseId;
    private View footerView;
    /**
     * True while a next-page request is in flight; cleared at the end of onTaskPost whether or not
     * the response was an error.
     */
    private boolean loading = false;

    // 加载更多后恢复列表的滚动位置
    private int scrollTop = 0;
    private int scrollPosition = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_apartment_comment);
        setHeader(R.string.all_comments);

        ratingBar = (FlexibleRatingBar) findViewById(R.id.score_ratingbar);
        scoreText = (TextView) findViewById(R.id.score_text);

        switcher = (ViewSwitcher) findViewById(R.id.apartment_detail_commentswitcher);
        listView = (ListView) findViewById(R.id.apartment_detail_comments);

        footerView = LayoutInflater.from(this).inflate(R.layout.item_comment_list_footer, null);
        footerView.setVisibility(View.VISIBLE);
        listView.addFooterView(footerView);
        TextView list_footer = (TextView) footerView.findViewById(R.id.list_footer);
        list_footer.setText(R.string.more_comments);

        listView.setOnScrollListener(this);

        // A missing extra yields 0.
        houseId = getIntent().getLongExtra("houseId", 0l);
        loadComments();
    }

    private void loadComments() {
        int pageNumber;
        if (comments == null || comments.size() < 1) {
            pageNumber = 1;
        } else {
            // Derives the next page from what is already loaded, e.g. 15 comments gives 14/15+2 =
            // 2, and 30 gives 29/15+2 = 3.
            pageNumber = (comments.size() - 1) / 15 + 2;
        }

        GetCommentListReq req = new GetCommentListReq();
        req.HouseId = houseId;
        req.PageNumber = pageNumber;
        req.PageSize = 15;
        req.TagType = 7;
        requestHttp(req, ApartmentAPI.getCommentList, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest t, IResponse<?> r) {
        super.onTaskPost(t, r);

        String result = ((StringResponse) r).getContent();
        // 处理服务器未知错误
        if (!handleIsError(t, (JSONObject) JSONObject.parse(result))) {
            CommentResp resp = JSON.parseObject(r.toString(), CommentResp.class);
            // 设置评分
            totalCount = resp.getCountComment();
            ratingBar.setRating(resp.getAvgStar());
            scoreText.setText(Float.toString(resp.getAvgStar()) + getString(R.string.comment_score));

            // 处理点评
            List<HouseCommentltem> list = resp.getcomments();
            // Either no list or a non-positive count shows the second switcher child instead of
            // the list.
            if (list == null || totalCount <= 0) {
                switcher.setDisplayedChild(1);
            } else {
                switcher.setDisplayedChild(0);
                // The first response creates the adapter over the received list; later ones append
                // to it and restore the position saved in onScrollStateChanged.
                if (adapter == null) {
                    comments = list;
                    adapter = new CommentListAdapter(comments);
                    listView.setAdapter(adapter);
                } else {
                    comments.addAll(list);
                    adapter.notifyDataSetChanged();
                    listView.setSelectionFromTop(scrollPosition, scrollTop);
                }

                // The footer is removed once every counted comment is loaded.
                if (!hasMoreComments()) {
                    listView.removeFooterView(footerView);
                }

                if (comments.isEmpty()) {
                    switcher.setDisplayedChild(1);
                }
            }

        }

        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 是否还有更多点评供加载更多功能使用
        if (hasMoreComments()) {
            // 最后一个可见项之后的位置
            int lastInScreen = firstVisibleItem + visibleItemCount;
            // 判断是否滚到最后一行并且列表有内容
            if (totalItemCount > 0 && lastInScreen >= totalItemCount) {
                if (!loading) {
                    loadingMore = true;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadingMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Records the first visible row and its pixel offset so setSelectionFromTop can put
            // the list back after notifyDataSetChanged.
            scrollPosition = view.getFirstVisiblePosition();
            View firstView = view.getChildAt(0);
            scrollTop = firstView == null ? 0 : firstView.getTop();

            loadingMore = false;
            loading = true;
            loadComments();
        }
    }

    private boolean hasMoreComments() {
        // False before the first response, because comments is still null.
        return comments != null && comments.size() < totalCount;
    }
}
