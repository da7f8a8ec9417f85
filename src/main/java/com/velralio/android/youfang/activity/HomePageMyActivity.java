/*
 * Shows the signed-in user's own profile page. On creation it fires two independent requests, one
 * for member info and one for identity-verification state, and onTaskPost routes each JSON reply
 * by its API tag. Member info fills the shared memberInfo field, which every bind method reads,
 * and only then is the scroll view made visible. The edit button opens the profile editor for a
 * result, and the editor's flags and photo path are copied into fields that finishWithResult hands
 * back to whoever opened this page. Scroll gestures slide and fade the title bar.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.request.GetAuthStateReq;
import com.velralio.android.youfang.request.GetMemberInfoReq;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollView;
import com.velralio.android.youfang.ui.observeablescrollview.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.ui.observeablescrollview.ScrollState;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的个人主页
 *
 */

public class HomePageMyActivity extends BaseVolleyActivity<IResponse<?>>
		implements ObservableScrollViewCallbacks {
	private ObservableScrollView scrollView;
	private RelativeLayout headContainer;
	private ImageView photoView;
	private TextView nameView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView authStateView;
	private TextView introView;
	private TextView defaultIntroView;
	/**
	 * Set from the profile editor's result and passed back in finishWithResult, so the caller can
	 * tell whether its own copy of the account is stale.
	 */
	private boolean accountModified = false;
	private boolean photoModified = false;

	private String localPath = "";
	/** 个人信息 */
	private GetMemberInfoResp memberInfo = null;

	@Override
	protected void initView() {
		setContentView(R.layout.act_home_page_my);
		setHeaderTitle(R.string.home_page);

		// 右上角编辑
		TextView editView = (TextView) findViewById(R.id.common_reset);
		editView.setText(R.string.home_page_edit);
		editView.setVisibility(View.VISIBLE);
		editView.setOnClickListener(this);

		headContainer = (RelativeLayout) findViewById(R.id.common_head_container);
		// 可滚动的主容器
		scrollView = (ObservableScrollView) findViewById(R.id.observable_scrollview);
		scrollView.setScrollViewCallbacks(this);
		// 初始化不显示，等加载完基本信息后在显示
		scrollView.setVisibility(View.INVISIBLE);

		// 照片
		photoView = (ImageView) findViewById(R.id.iv_mypage_photo);
		// The photo is sized to a square whose side is the screen width, e.g. 1080×1080 on a
		// 1080-pixel-wide screen, and CENTER_CROP fills that square without distortion.
		ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
		layoutParams.width = CityIdResolver.getScreenWidth(this);
		layoutParams.height = CityIdResolver.getScreenWidth(this);
		photoView.setLayoutParams(layoutParams);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// 名字
		nameView = (TextView) findViewById(R.id.tv_mypage_name);
		// 性别
		sexView = (TextView) findViewById(R.id.tv_mypage_sex);
		// 出生日期
		birthdayView = (TextView) findViewById(R.id.tv_mypage_birthday);
		// 认证状态
		authStateView = (TextView) findViewById(R.id.tv_mypage_authstate);
		// 个人简介
		introView = (TextView) findViewById(R.id.tv_mypage_intro);
		// 默认个人简介
		defaultIntroView = (TextView) findViewById(R.id.tv_default_intro);
		// 加载个人基本信息
		loadMemberInfo();
		// 获取用户认证状态
		loadAuthState();
	}

	/**
	 * 加载个人基本信息
	 */
	private void loadMemberInfo() {
		// Sends the stored access token with TagType 0. The reply comes back through onTaskPost
		// under getMemberInfoByAccessToken.
		GetMemberInfoReq req = new GetMemberInfoReq();
		req.AccessToken = Account.getInstance().getAccessToken();
		req.TagType = 0;
		request(req, ApartmentAPI.getMemberInfoByAccessToken,
				StringResponse.class, true);
	}

	/**
	 * 加载认证信息
	 */
	private void loadAuthState() {
		GetAuthStateReq req = new GetAuthStateReq();
		// Long.parseLong throws NumberFormatException if the stored user id is null or not
		// numeric, so this needs a signed-in account. This reply does not depend on member info,
		// so the two replies may arrive in either order.
		req.Uid = Long.parseLong(Account.getInstance().getUserId());
		request(req, ApartmentAPI.getAuthState, StringResponse.class);
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);

		JSONObject json = null;
		// Content that is not JSON ends handling. For the member-info call, a message is shown
		// and the scroll view stays invisible.
		try {
			// Both replies arrive here, and the request's husky tag tells which API produced them.
			json = JSON.parseObject(((StringResponse) response).getContent());
		} catch (Exception e) {
			if (task.getRequestOption().getHusky() == ApartmentAPI.getMemberInfoByAccessToken) {
				Toast.makeText(this, "个人信息加载失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// handleResponse gets the first look at the reply, and the payload is applied to the page
		// only when it returns false.
		if (!handleResponse(task, json)) {
			switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
			case getMemberInfoByAccessToken:
				// The whole reply is re-parsed into GetMemberInfoResp. When that yields null, the
				// scroll view stays invisible and memberInfo stays null, which onActivityResult
				// checks before writing into it.
				memberInfo = JSONObject.parseObject(json.toJSONString(),
						GetMemberInfoResp.class);
				if (memberInfo != null) {
					scrollView.setVisibility(View.VISIBLE);
					// Once the content is shown, the title bar is slid up and faded out.
					hideHeader();
					bindMemberInfo();
				}
				break;
			case getAuthState:
				applyAuthState(json);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 绑定个人信息
	 */
	private void bindMemberInfo() {
		bindAvatar();
		bindNickName();
		bindSex();
		bindBirthday();
		bindIntro();
	}

	/**
	 * 绑定头像
	 */
	private void bindAvatar() {
		// An empty avatar falls back to the bundled default picture and clears localPath, so
		// finishWithResult then returns an empty path.
		String avatar = memberInfo.Avatar;
		if (TextUtils.isEmpty(avatar)) {
			photoView.setImageResource(R.drawable.default_user_photo);
			localPath = "";
		} else {
			ImageLoader.getInstance().displayImage(avatar, photoView);
			localPath = avatar;
		}
	}

	/**
	 * 绑定用户昵称
	 */
	private void bindNickName() {
		nameView.setText(memberInfo.NickName);
	}

	/**
	 * 绑定用户性别
	 */
	private void bindSex() {
		// Only Sex 1 maps to male; any other value, including 0 or a missing field, shows female.
		sexView.setText(memberInfo.Sex == 1 ? getString(R.string.male)
				: getString(R.string.female));
	}

	/**
	 * 绑定用户出生日期
	 */
	private void bindBirthday() {
		// Birth is expected as year_month_day, e.g. "1990_05_12", which formatDate turns into
		// "1990年05月12日". An empty value shows the default placeholder instead.
		if (TextUtils.isEmpty(memberInfo.Birth)) {
			birthdayView.setText(R.string.birthday_default);
		} else {
			birthdayView.setText(DateUtils.formatDate(memberInfo.Birth, "yyyy_MM_dd",
					"yyyy年MM月dd日"));
		}
	}

	/**
	 * 绑定用户简介
	 */
	private void bindIntro() {
		// Exactly one of the two views is visible: the default text when Intro is empty, otherwise
		// the real intro indented by eight leading spaces.
		if (TextUtils.isEmpty(memberInfo.Intro)) {
			defaultIntroView.setVisibility(View.VISIBLE);
			introView.setVisibility(View.GONE);
		} else {
			defaultIntroView.setVisibility(View.GONE);
			introView.setVisibility(View.VISIBLE);
			introView.setText("        " + memberInfo.Intro);
		}
	}

	/**
	 * 绑定用户认证信息
	 */
	private void applyAuthState(JSONObject json) {
		// Both values are also stored in the Account singleton, so they outlive this page. The
		// description is read under the key spelled IdentityPassDecription.
		String identityPass = json.getString("IdentityPass");
		Account.getInstance().setIdentityPass(identityPass);
		String identityPassDescription = json
				.getString("IdentityPassDecription");
		Account.getInstance().setIdentityPassDecription(
				identityPassDescription);
		// Only the exact string Y shows the verified label; null, N or any other value hides it.
		if ("Y".equals(identityPass)) {
			authStateView.setVisibility(View.VISIBLE);

			authStateView.setText("身份证已验证");
		} else {
			authStateView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_reset:
			// 跳转到编辑资料页面
			Intent intent = new Intent(this, PerfectAccountInfoActivity.class);
			// Passes the current memberInfo to the editor. The request code 99 is the one
			// onActivityResult matches.
			intent.putExtra("GetMemberInfoResp", memberInfo);
			startActivityForResult(intent, 99);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled editor, leave the page and the
		// returned flags unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 99:
				// Skipped when member info never loaded, since the refresh below writes into
				// memberInfo.
				if (memberInfo != null) {
					accountModified = data.getBooleanExtra(
							"isAccoutInfoModified", false);
					photoModified = data.getBooleanExtra("isPhotoModified",
							false);
					// localPath is replaced even when the photo was not modified, taking whatever
					// the editor sent back.
					localPath = data.getStringExtra("localPath");
					if (accountModified) {
						// 刷新个人信息
						refreshAccountInfo();
					}
					if (photoModified) {
						// 刷新头像
						ImageLoader.getInstance().displayImage(
								"file://" + localPath, photoView);
						// Avatar is updated too, so a later edit receives the new local picture
						// rather than the old URL.
						memberInfo.Avatar = "file://" + localPath;
					}
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * 刷新个人信息
	 */
	private void refreshAccountInfo() {
		// 昵称
		memberInfo.NickName = Account.getInstance().getNickName();
		// 性别
		memberInfo.Sex = Account.getInstance().getSex().equals("男") ? 1 : 2;
		// 个人简介
		memberInfo.Intro = Account.getInstance().getPersonnalProfile();
		// 生日
		String birthYear = Account.getInstance().getBirthYear();
		String birthMonth = Account.getInstance().getBirthMonth();
		String birthDay = Account.getInstance().getBirthDay();
		// Birth is left empty only when all three parts are empty, which lets bindBirthday show
		// the placeholder. Otherwise the parts are joined with underscores in the form
		// bindBirthday parses, e.g. 1990, 05 and 12 give "1990_05_12".
		if (TextUtils.isEmpty(birthYear) && TextUtils.isEmpty(birthMonth) && TextUtils.isEmpty(birthDay)) {
			memberInfo.Birth = "";
		} else {
			memberInfo.Birth = birthYear + "_" + birthMonth + "_" + birthDay;
		}
		// The fields are refilled from the Account singleton instead of a new request; sex 男
		// becomes 1 and anything else becomes 2. The avatar is not rebound here, because
		// onActivityResult handles it separately.
		bindNickName();
		bindSex();
		bindBirthday();
		bindIntro();
	}

	/**
	 * 页面关闭返回Result
	 */
	@Override
	public void finishWithResult() {
		// Returns the flags and path from the last editor result, or false, false and the loaded
		// avatar URL when nothing was edited, always with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("isAccoutInfoModified", accountModified);
		intent.putExtra("isPhotoModified", photoModified);
		intent.putExtra("localPath", localPath);
		setResult(RESULT_OK, intent);
		super.finishWithResult();
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// UP hides the bar and DOWN shows it; any other state leaves it as it is.
		if (scrollState == ScrollState.UP) {
			hideHeader();
		} else if (scrollState == ScrollState.DOWN) {
			showHeader();
		}
	}

	/**
	 * 显示导航栏
	 */
	private void showHeader() {
		// The fade and the slide run together over 500 ms.
		ViewPropertyAnimator.animate(headContainer).setDuration(500).alpha(1.0f).start();
		ViewPropertyAnimator.animate(headContainer).setDuration(500).translationY(0).start();
	}

	/**
	 * 隐藏导航栏
	 */
	private void hideHeader() {
		// Slides the bar up by its own height while it fades to transparent, e.g. by -120 px for a
		// 120 px bar, so it moves fully out of place.
		ViewPropertyAnimator.animate(headContainer).setDuration(500).alpha(0f).start();
		ViewPropertyAnimator.animate(headContainer).setDuration(500)
				.translationY(-headContainer.getHeight()).start();

	}
}
