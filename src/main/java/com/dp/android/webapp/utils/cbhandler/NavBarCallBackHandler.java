/*
 * Serves the navigation-bar group of H5 calls: showing or hiding the bar, applying a custom bar,
 * stepping back in the web view, and opening a share menu. subHandler dispatches on jsApiName and
 * passes unknown names to the superclass. set_navbar writes the cbPluginName, cbTagName and
 * tagname fields, which persist until the next set_navbar call. set_navbar_hidden is the only
 * handler that sends a reply to H5. It takes its routing values from the call itself rather than
 * from those fields.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Intent;
import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.navbar.NavbarLeftObject;
import com.dp.android.webapp.entity.navbar.NavbarShareH5Object;
import com.dp.android.webapp.entity.navbar.NavbarTagObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.base.utils.LogUtil;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NavBarCallBackHandler extends ServiceWebappPlugin {

    /**
     * Set from the most recent set_navbar call, even when that call carries no param.
     */
    String cbPluginName;
    String cbTagName;
    /**
     * Ends up holding the last non-empty tagname seen. Tags are scanned left, then center, then
     * right, so a right-side tag name wins over the others.
     */
    String tagname = null;

    public NavBarCallBackHandler(IWebapp webapp) {
        super(webapp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
     * 判断 h5CallContent.jsApiName 各种值
     * @param h5CallContent
     */
    @Override
    public void subHandler(H5CallContent h5CallContent) {
		// Each name is compared from the constant side, so a null jsApiName reaches the superclass
		// without throwing.
		if ("set_navbar_hidden".equals(h5CallContent.jsApiName)) {
			// 是否显示导航条
			set_navbar_hidden(h5CallContent);
		} else if ("set_navbar".equals(h5CallContent.jsApiName)) {
			// h5自定义导航栏
			set_navbar(h5CallContent);
		}

		// 设置H5页面后退操作
		else if ("set_webview_back".equals(h5CallContent.jsApiName)) {
			// Takes no data from the payload.
			set_webview_back(h5CallContent);
		}else if ("shareInfoFromH5".equals(h5CallContent.jsApiName)) {
			shareInfoFromH5(h5CallContent);
		}
        else {
            super.subHandler(h5CallContent);
        }
    }

	/**
	 * Copies the H5 share fields into one share dictionary: tcsharetxt becomes every channel title
	 * and tcsharedesc every message and the description.
	 */
	private void shareInfoFromH5(H5CallContent h5CallContent) {
		H5CallTObject<NavbarShareH5Object> navShareH5Object = h5CallContent
				.getH5CallContentObject(NavbarShareH5Object.class);
		// A missing payload or param does nothing. H5 gets no reply on any path of this method.
		if (navShareH5Object != null && navShareH5Object.param != null) {
			try {
				ElongShareDic shareDic = new ElongShareDic();
				shareDic.qqShareTitle = navShareH5Object.param.tcsharetxt;
				shareDic.qqShareMessage = navShareH5Object.param.tcsharedesc;
				shareDic.wxShareTitle = navShareH5Object.param.tcsharetxt;
				shareDic.wxShareMessage = navShareH5Object.param.tcsharedesc;
				shareDic.wxFriendTitle = navShareH5Object.param.tcsharetxt;
				shareDic.wxFriendMessage = navShareH5Object.param.tcsharedesc;
				shareDic.shareThumbImageUrl = navShareH5Object.param.tcshareimg;
				shareDic.shareMessage = navShareH5Object.param.tcsharedesc;
				shareDic.shareLink = navShareH5Object.param.tcshareurl;
				shareDic.desc = navShareH5Object.param.tcsharedesc;

				// The share UI receives the dictionary as a Gson JSON string, not the object, so
				// its field names form the contract with the share library.
				final ElongShareLinkAddMsgUI sharelink = new ElongShareLinkAddMsgUI(
						iWebapp.getWebappActivity(), new Gson().toJson(shareDic));
				sharelink.setNewFriendSession(true);
				sharelink.setNeedShowQQShare(true);
				sharelink.setNeedCopyShare(true);
				// All four channel flags are set before getShareList, which displays the share
				// menu.
				sharelink.setNeedSmsShare(true);
				// 显示分享菜单列表
				sharelink.getShareList();
			} catch (Exception e) {
				// Any failure while building or showing the share menu is logged and swallowed.
				LogWriter.logException("","",e);
			}
		}
	}

	private void set_webview_back(H5CallContent h5CallContent) {
		// Goes back in web history when possible. On the first page it finishes the hosting
		// activity, closing the web page instead.
		if(iWebapp.getWebView().canGoBack()){
			iWebapp.getWebView().goBack();
		}else{
			iWebapp.getWebappActivity().finish();
		}
	}

    private void set_navbar(H5CallContent h5CallContent) {
        // Callback routing names are stored before param is checked, so a call with no param still
        // overwrites them.
        H5CallTObject<NavBarParamsObject> navBarObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
        if (navBarObject != null) {
            cbPluginName = navBarObject.CBPluginName;
            cbTagName = navBarObject.CBTagName;
            if (navBarObject.param != null) {
                if (navBarObject.param.left != null) {
					LogUtil.i("jsbridget","=left="+navBarObject.toString());
                    ArrayList<NavbarLeftObject> leftTagList = navBarObject.param.left;
                    // Left tags only contribute their tagname; nothing in the visible bar changes
                    // for them.
                    for (int i = 0; i < leftTagList.size(); i++) {
                        NavbarLeftObject tag = leftTagList.get(i);
                        if (!TextUtils.isEmpty(tag.tagname)) {
                            tagname = tag.tagname;
                        }
                    }
                }

                if (navBarObject.param.center != null) {
					LogUtil.i("jsbridget","=center="+navBarObject.toString());
                    ArrayList<NavbarTagObject> rightTagList = navBarObject.param.center;
                    // Each center tag with a non-empty value is pushed to setNavbarFromH5 in list
                    // order, so with several such tags the last one is applied last.
                    for (int i = 0; i < rightTagList.size(); i++) {
                        NavbarTagObject tag = rightTagList.get(i);
                        if (!TextUtils.isEmpty(tag.tagname)) {
                            tagname = tag.tagname;
                        }
						if(!TextUtils.isEmpty(tag.value)){
							iWebapp.setNavbarFromH5(tag.value);
						}
                    }
                }
                if (navBarObject.param.right != null) {
					LogUtil.i("jsbridget","=right="+navBarObject.toString());
					ArrayList<NavbarTagObject> rightTagList = navBarObject.param.right;
					for (int i = 0; i < rightTagList.size(); i++) {
						NavbarTagObject tag = rightTagList.get(i);
						if (!TextUtils.isEmpty(tag.tagname)) {
							tagname = tag.tagname;
						}
						// The share button and the navbar bridge are applied only when the hosting
						// activity is a WebViewActivity. The bridge receives the whole call
						// object, not just this tag.
						if("tag_click_wxshare".equals(tag.tagname)){
							if(iWebapp.getWebappActivity() instanceof WebViewActivity){
								((WebViewActivity)iWebapp.getWebappActivity()).showShareBtnJsbridget();
							}

							if(iWebapp.getWebappActivity() instanceof WebViewActivity){
								((WebViewActivity)iWebapp.getWebappActivity()).setNavbarBrige(navBarObject);
							}
						}
						if (TextUtils.isEmpty(tag.icon) && TextUtils.isEmpty(tag.imagePath)
								&& TextUtils.isEmpty(tag.value) && TextUtils.isEmpty(tag.dataImage)) {
						}
					}
				}
			}
		}
	}


    /**
     * 设置导航栏是否显示的的回调处理
     *
     * @param h5CallContent
     */
    private void set_navbar_hidden(H5CallContent h5CallContent) {
        // Both payload and param must be present. Otherwise the bar is left unchanged and no reply
        // is sent.
        H5CallTObject<NavBarParamsObject> navBarObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
        if (navBarObject != null && navBarObject.param != null) {
            // 设置导航条是否显示
            if (navBarObject.param.isNavbarHidden) {
                iWebapp.setNavBarVisible(false);
            } else {
                iWebapp.setNavBarVisible(true);
            }

            // The reply carries a fresh object holding only the hidden flag, not the incoming
            // tags.
            NavBarParamsObject navBarParamsObject = new NavBarParamsObject();
            navBarParamsObject.isNavbarHidden = navBarObject.param.isNavbarHidden;

            String cbData = JsonHelper.getInstance().toJson(navBarParamsObject);
            // Routes the reply with this call's own CBPluginName, CBTagName and param.tagname, not
            // the fields set by set_navbar.
            iWebapp.getWebappCallBackHandler().cbToH5(navBarObject.CBPluginName, navBarObject.CBTagName, navBarObject.param.tagname, cbData);

        }
    }

}
