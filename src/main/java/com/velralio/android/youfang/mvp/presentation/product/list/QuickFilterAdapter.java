/*
 * Lists quick filter options in ProductListActivity, each row showing a bold title and a
 * description whose parts are colored from the item's booking intros. The row shown as selected on
 * bind is the presenter's last selected position. A click instead flips the row's selected state
 * in place and reports the position and item to the listener. replaceAll swaps the backing list
 * and redraws every row.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BookingIntro;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;

import java.util.List;

public class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterAdapter.Holder> {

    private ProductListActivity mActivity;
    private List<QuickFilterItem> mData;
    /**
     * When null, clicks do nothing at all, not even the selection toggle.
     */
    public OnItemClickListener mListener;
    private ProductListPresenter mPresenter;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public QuickFilterAdapter(ProductListActivity activity, List<QuickFilterItem> data) {
        mActivity = activity;
        // Read once here, so the activity must already have its presenter when the adapter is
        // created.
        mPresenter = activity.getPresenter();
        mData = data;
    }

    public void replaceAll(List<QuickFilterItem> list) {
        // Holds the given list itself. A null list gives zero rows through getItemCount.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root layout params of item_quick_fiter_list are not
        // applied to the row.
        View v = View.inflate(mActivity, R.layout.item_quick_fiter_list, null);
        final Holder holder = new Holder(
                v);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    // The position is read when the click happens, not when the holder is created,
                    // because holders are reused for different rows.
                    int i = holder.getPosition();
                    // Only the clicked row's view changes here. The next bind resets it to match
                    // the presenter's last selected position, so the displayed state can flip
                    // back.
                    v.setSelected(!v.isSelected());
                    mListener.onItemClick(i, mData.get(i));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        QuickFilterItem item = mData.get(position);
        holder.tvItem.setText(item.Tiltle);
        holder.tvItem.getPaint().setFakeBoldText(true);
        holder.tvDesc.setText(getBookIntro(item));
        // Set on every bind, true or false, so a recycled holder does not keep another row's
        // selection.
        holder.linearLayout.setSelected(mPresenter.getLastSelectedQuickFilterPos() == position);
    }

    // 把bookingIntros转换为SpannableString，并设置对应Color
    public SpannableString getBookIntro(QuickFilterItem item) {
        // Stays null when the item is null or has no booking intros; the description then gets
        // null text.
        SpannableString spanString = null;
        if (item != null && CollectionUtil.isNotEmpty(item.bookingIntros)) {
            StringBuilder total = new StringBuilder();
            for (BookingIntro bookingIntros : item.bookingIntros) {
                if (bookingIntros != null) {
                    total.append(bookingIntros.Name);
                }
            }

            spanString = new SpannableString(total.toString());

            int start = 0;
            // Null intros are skipped in both loops, so the offsets stay in step with the joined
            // text. Example: intros "Fast" and "Free" give "FastFree", colored over 0–4 and 4–8.
            for (int i  = 0; i < item.bookingIntros.size(); i++) {
                BookingIntro bookingIntro = item.bookingIntros.get(i);
                if (bookingIntro != null) {
                    // Color.parseColor throws IllegalArgumentException when the color string
                    // cannot be parsed, which aborts binding of the row.
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(bookingIntro.Color));
                    spanString.setSpan(fcs, start, start + bookingIntro.Name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    start += bookingIntro.Name.length();
                }
            }
        }

        return spanString;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return mData == null ? 0 : mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(com.velralio.android.youfang.R.id.ll_container)
        LinearLayout linearLayout;
        @BindView(com.velralio.android.youfang.R.id.tv_title)
        TextView tvItem;
        @BindView(com.velralio.android.youfang.R.id.tv_desc)
        TextView tvDesc;

        Holder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, QuickFilterItem item);
    }
}
