/*
 * Renders one house listing card from a HouseViewModel: cover photo, name, price, score, rental
 * details, location text, tags, discount, stock overlay and booking hint. The constructor inflates
 * the layout, binds the views and applies cover height and title size from XML attributes. Callers
 * set the boolean display flags through the setters and then call setData, which runs each show
 * method in turn. The order matters: the divider copies the comment-score visibility, and the
 * location icon and info row are decided last from their children's visibility. The flags persist
 * across setData calls, so a reused view keeps its earlier settings.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.youfang.R;

public class CommonHouseItemView extends RelativeLayout {

    private boolean hasDiBiaoFilter;
    private boolean hasLocationArea;
    /**
     * Public and also set by setHasSpecial4FilterType; when true, rental type, check-in count and
     * bed info appear even for aggregate items, as long as their text is non-empty.
     */
    public boolean hasSpecial4FilterType;

    public void setHasLocationArea(boolean hasLocationArea) {
        this.hasLocationArea = hasLocationArea;
    }

    public void setHasDiBiaoFilter(boolean hasDiBiaoFilter){
        this.hasDiBiaoFilter = hasDiBiaoFilter;
    }

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_house_photo)
    public ImageView ivHousePhoto;

    @BindView(R.id.tv_house_name)
    TextView tvHouseName;

    @BindView(R.id.tv_checkin_num)
    TextView tvCheckInNum;

    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_rental_type)
    TextView tvRentalType;

    @BindView(R.id.lv_sell_tags)
    LimitedListView lvSellTags;

    @BindView(R.id.tv_discount_icon)
    TextView tvDiscountIcon;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.tv_bed_info)
    TextView tvBedInfo;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.tv_booking_num)
    TextView tvBookNumber;

    @BindView(R.id.iv_location)
    ImageView locationIconImageView;

    @BindView(R.id.ll_house_info)
    LinearLayout llHouseInfo;

    @BindView(R.id.fl_no_inventory)
    FrameLayout flNoInventory;

    private Context mContext;
    private boolean sameCity;
    private boolean isShowBookNumber;
    private boolean isShowCity;

    /**
     * Chooses which branch showDistance uses. It becomes true through setSameCity or direct
     * assignment, and nothing here resets it to false.
     */
    public boolean fromListActivity = false;

    public CommonHouseItemView(Context context) {
        this(context, null);
    }

    public CommonHouseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation with attachToRoot true must happen before ButterKnife.bind, or the bound fields
     * would stay null. The attributes fall back to 200dp for the cover and 17sp for the title when
     * they are absent.
     */
    public CommonHouseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.customer.R.layout.common_house_item, this, true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView);
        if (typedArray != null) {
            int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                    context.getResources().getDisplayMetrics());
            int height = typedArray.getDimensionPixelSize(
                    com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView_cover_height, defaultHeight);
            ViewGroup.LayoutParams params = ivHousePhoto.getLayoutParams();
            params.height = height;
            ivHousePhoto.setLayoutParams(params);

            int deTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    17, CommonHouseItemView.this.getResources().getDisplayMetrics());
            int titleSize = typedArray.getDimensionPixelSize(
                    com.velralio.android.specialhouse.customer.R.styleable.CommonHouseItemView_title_text_size, deTitleSize);
            // getDimensionPixelSize already converts to pixels, so the size is applied as PX to
            // avoid scaling it twice.
            tvHouseName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            // The TypedArray is recycled only after both attributes are read.
            typedArray.recycle();
        }
    }

    /**
     * Besides storing the flag, this switches showDistance to the list-screen branch, so it must
     * be called before setData.
     */
    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
        fromListActivity = true;
    }

    public void setShowBookNumber(boolean isShowBookNumber) {
        this.isShowBookNumber = isShowBookNumber;
    }

    public void setHasSpecial4FilterType(boolean hasSpecial4FilterType) {
        this.hasSpecial4FilterType = hasSpecial4FilterType;
    }

    public void setShowCity(boolean isShowCity) {
        this.isShowCity = isShowCity;
    }

    /**
     * showCommentScore must run before showRentalType, which copies its visibility onto the
     * divider. ensureLocationIconNotSingle and hideHouseInfo must run after the methods whose
     * views they inspect.
     */
    public void setData(final HouseViewModel item) {
        showNameAndCover(item);

        showDistance(item);

        showCommentScore(item);

        showRentalType(item);

        showMaxCheckInPeople(item);

        showPrice(item);

        showTags(item);

        //显示切换库存
        showInventory(item);

        showDiscount(item);

        showBedInfo(item);

        showBookNumber(item);

        showCity(item);

        ensureLocationIconNotSingle();

        hideHouseInfo();
    }

    /**
     * Collapses the info row only when all five of its text views are GONE. This is re-evaluated
     * on every setData, so a reused card can show the row again.
     */
    private void hideHouseInfo() {
        if (tvCommentScore.getVisibility() == View.GONE &&
                tvRentalType.getVisibility() == View.GONE &&
                tvCheckInNum.getVisibility() == View.GONE &&
                tvBedInfo.getVisibility() == View.GONE &&
                tvBookNumber.getVisibility() == View.GONE){
            llHouseInfo.setVisibility(View.GONE);
        }else {
            llHouseInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the location icon when neither distance nor city text is shown, so the icon never
     * appears without text beside it.
     */
    private void ensureLocationIconNotSingle() {
        if (tvDistance.getVisibility() == View.GONE &&
                tvCity.getVisibility() == View.GONE){
            locationIconImageView.setVisibility(View.GONE);
        }else {
            locationIconImageView.setVisibility(View.VISIBLE);
        }
    }

    private void showNameAndCover(HouseViewModel item) {
        tvHouseName.setText(item.HouseName);

        if (!TextUtils.isEmpty(item.HousePicUrl)) {
            // This rewrites the model's own URL field, so the change is visible to anyone holding
            // the item. Repeating it leaves the URL unchanged: "/ori/a.jpg" becomes
            // "/mobile570_372/a.webp" the first time and matches nothing the second time.
            item.HousePicUrl = item.HousePicUrl.replace("/ori/", "/mobile570_372/").replace(".jpg", ".webp");
            item.HousePicUrl = item.HousePicUrl.replace("mobile252_322", "mobile570_372");
        }

        // A null or empty URL is still passed on, so the image loader decides what to show in that
        // case.
        ImageUtils.displayImage(mContext, item.HousePicUrl, ivHousePhoto, 0.1f);
    }

    private void showPrice(final HouseViewModel item) {
        // The price shown is whatever MathUtils.roundingUpInt returns for DailyPrice.
        long SalePrice = MathUtils.roundingUpInt(item.DailyPrice);
        String suffix = " 起/晚";
        SpannableString spannableString = new SpannableString("¥" + SalePrice + suffix);
        int bigSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18, CommonHouseItemView.this.getResources().getDisplayMetrics());
        // The span runs from index 1, after "¥", up to the start of the suffix, so only the digits
        // are enlarged. For 268, "¥268 起/晚" has length 8 and the suffix has length 4, so the span
        // covers 1 to 4, which is "268".
        spannableString.setSpan(new AbsoluteSizeSpan(bigSize, false), 1,
                spannableString.length() - suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.getPaint().setFakeBoldText(true);
        tvPrice.setText(spannableString);
    }

    private void showCommentScore(final HouseViewModel item) {
        // Zero or negative scores hide the view entirely.
        if (item.CommentScore > 0) {
            tvCommentScore.setVisibility(VISIBLE);
            tvCommentScore.setTextColor(CommonHouseItemView.this.getResources()
                    .getColor(com.velralio.android.specialhouse.customer.R.color.grade_color));
            SpannableString spannableString = new SpannableString(item.CommentScore + "分");
            int bigSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    15, CommonHouseItemView.this.getResources().getDisplayMetrics());
            // The span ends one before the end, so the number is enlarged and the trailing "分"
            // keeps the base size. For example, "4.8分" gets a span from 0 to 3.
            spannableString.setSpan(new AbsoluteSizeSpan(bigSize, false), 0, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCommentScore.setText(spannableString);
        } else {
            tvCommentScore.setVisibility(GONE);
        }
    }

    private void showMaxCheckInPeople(final HouseViewModel item) {
        // The text is shown for a non-aggregate item or when hasSpecial4FilterType is set. In both
        // cases it must be non-empty; otherwise the view is GONE.
        if (!item.IsAggregate && !TextUtils.isEmpty(item.MaxCheckInPeople)) {
            tvCheckInNum.setText(item.MaxCheckInPeople);
            tvCheckInNum.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.MaxCheckInPeople)) {
            tvCheckInNum.setText(item.MaxCheckInPeople);
            tvCheckInNum.setVisibility(VISIBLE);
        } else {
            tvCheckInNum.setVisibility(GONE);
        }
    }

    private void showDistance(final HouseViewModel item) {
        StringBuilder sb = new StringBuilder();
        // On the list screen, the text combines Distance, landmark and BusinessArea depending on
        // sameCity, hasLocationArea and hasDiBiaoFilter. Elsewhere it is always Distance followed
        // by BusinessArea.
        if (fromListActivity) {
            if (sameCity) {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter){
                        append(sb, item.landmark);
                        // The space is added even when a neighbouring value is null, which can
                        // leave a lone or leading space. The trim check below catches the
                        // all-blank case.
                        sb.append(" ");
                        append(sb, item.BusinessArea);
                    }else{
                        append(sb, item.Distance);
                        sb.append(" ");
                        append(sb, item.landmark);
                    }
                } else {
                    append(sb, item.Distance);
                    sb.append(" ");
                    append(sb, item.BusinessArea);
                }
            } else {
                if (hasLocationArea) {
                    if (hasDiBiaoFilter){
                        append(sb, item.landmark);
                        sb.append(" ");
                        append(sb, item.BusinessArea);
                    }else{
                        append(sb, item.landmark);
                    }
                } else {
                    append(sb, item.BusinessArea);
                }
            }
            // If every chosen value was null or empty, the text is only spaces, so it is rebuilt
            // from BusinessArea alone. If that is also null, the builder stays empty and the view
            // is hidden.
            if (sb.toString().trim().length() == 0) {
                sb.setLength(0);
                append(sb, item.BusinessArea);
            }
        } else {
            append(sb, item.Distance);
            // Here the separator is added only when Distance produced text: Distance "1.2km" with
            // BusinessArea "Centre" gives "1.2km Centre", while a null Distance gives just
            // "Centre".
            if (sb.length() != 0) sb.append(" ");
            append(sb, item.BusinessArea);
        }
        if (sb.length() != 0) {
            tvDistance.setVisibility(VISIBLE);
            tvDistance.setText(sb.toString());
        } else {
            tvDistance.setVisibility(GONE);
        }
    }

    /**
     * Silently skips null strings so the callers above need no checks. Empty strings append
     * nothing.
     */
    private void append(StringBuilder sb, String s) {
        if (sb != null && s != null) {
            sb.append(s);
        }
    }

    private void showCity(final HouseViewModel item) {
        // The city is shown only when setShowCity(true) was called and CityName is non-empty.
        if (isShowCity) {
            if (!TextUtils.isEmpty(item.CityName)) {
                tvCity.setVisibility(VISIBLE);
                tvCity.setText(item.CityName);
            } else {
                tvCity.setVisibility(GONE);
            }
        } else {
            tvCity.setVisibility(GONE);
        }
    }

    private void showRentalType(final HouseViewModel item) {
        // Same visibility rule as the check-in count: shown for non-aggregate items or with
        // hasSpecial4FilterType, and only when the text is non-empty.
        if (!item.IsAggregate && !TextUtils.isEmpty(item.RentalType)) {
            tvRentalType.setText(item.RentalType);
            tvRentalType.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.RentalType)) {
            tvRentalType.setText(item.RentalType);
            tvRentalType.setVisibility(VISIBLE);
        } else {
            tvRentalType.setVisibility(GONE);
        }

        // The divider sits between rental type and comment score. It is shown only when both are
        // visible, by copying the score's visibility once rental type is visible.
        if (tvRentalType.getVisibility() == VISIBLE) {
            viewDivider.setVisibility(tvCommentScore.getVisibility());
        } else {
            viewDivider.setVisibility(GONE);
        }
    }

    private void showTags(final HouseViewModel item) {
        if (item.MarketingTags != null && item.MarketingTags.size() > 0) {
            lvSellTags.setVisibility(VISIBLE);
            // A new adapter is created on every call, and each tag string fills the tv_tag view of
            // one item_house_sell_tags row.
            lvSellTags.setAdapter(new PowerAdapter<String>(mContext,
                    com.velralio.android.specialhouse.customer.R.layout.item_house_sell_tags, item.MarketingTags) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(com.velralio.android.specialhouse.customer.R.id.tv_tag, item);
                }
            });
        } else {
            lvSellTags.setVisibility(GONE);
        }
    }

    private void showInventory(final HouseViewModel item) {
        if (item.ShowInventoryIntro) {
            flNoInventory.setVisibility(View.VISIBLE);
        } else {
            flNoInventory.setVisibility(View.GONE);
        }
    }

    private void showDiscount(final HouseViewModel item) {
        if (!TextUtils.isEmpty(item.DiscountIntro)) {
            tvDiscount.setText(item.DiscountIntro);
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the discount line's space in the layout when there
            // is no text.
            tvDiscount.setVisibility(View.INVISIBLE);
        }

        // The icon needs both the DiscountIcon flag and a non-empty description.
        if (item.DiscountIcon && !TextUtils.isEmpty(item.DiscountIconDesc)) {
            tvDiscountIcon.setVisibility(View.VISIBLE);
            tvDiscountIcon.setText(item.DiscountIconDesc);
        } else {
            tvDiscountIcon.setVisibility(View.GONE);
        }
    }

    private void showBedInfo(final HouseViewModel item) {
        if (!item.IsAggregate && !TextUtils.isEmpty(item.bedInfo)) {
            // The "床" suffix is appended to the raw bedInfo text.
            tvBedInfo.setText(item.bedInfo + "床");
            tvBedInfo.setVisibility(VISIBLE);
        } else if (hasSpecial4FilterType && !TextUtils.isEmpty(item.bedInfo)) {
            tvBedInfo.setText(item.bedInfo + "床");
            tvBedInfo.setVisibility(VISIBLE);
        } else {
            tvBedInfo.setVisibility(GONE);
        }
    }

    private void showBookNumber(final HouseViewModel item) {
        if (isShowBookNumber) {
            // A non-empty BookingNumber takes precedence. Otherwise a positive numberOfGlance
            // gives a "people browsing" line, and if it is zero or less the view is hidden.
            if (TextUtils.isEmpty(item.BookingNumber)) {
                if (item.numberOfGlance > 0) {
                    tvBookNumber.setText("有" + item.numberOfGlance + "人正在浏览");
                    tvBookNumber.setVisibility(View.VISIBLE);
                } else {
                    tvBookNumber.setVisibility(View.GONE);
                }
            } else {
                tvBookNumber.setVisibility(View.VISIBLE);
                tvBookNumber.setText("近两日" + item.BookingNumber + "人预订");
            }
        } else {
            tvBookNumber.setVisibility(View.GONE);
        }
    }
}
