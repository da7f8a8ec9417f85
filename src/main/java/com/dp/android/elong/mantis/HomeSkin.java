/*
 * Reskins the home screen's bottom tab bar from a skin APK stored at download/homeskin.apk under
 * the app's files directory. The method gives the context to the PluginSkinManager singleton and
 * loads that APK. It then looks up strings, drawables and a color state list by name in the
 * plugin's Resources, using the plugin's own package name. Buttons are matched by position:
 * indexes 0 to 3 take the resources named shouye, faxian, kefu and wode and their matching icons.
 * A lookup that throws ends the reskin in the catch, so tabs can end up only partly restyled.
 */
package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.cloud.homeskin.PluginSkinManager;

/**
 * 首页皮肤化处理
 *
 */
public class HomeSkin {
	public static final String TAG = "HomeSkin";
	
	/**
	 * mRadioButtons must hold at least four buttons, because indexes 0 to 3 are written directly
	 * without a length check.
	 */
	public static void changeHomeTabBar(RadioButton[] mRadioButtons, Context context) {
    	PluginSkinManager.getInstance().setContext(context);
    	String resPath = context.getFilesDir().getAbsolutePath()
				+ "/download/homeskin.apk";
    	PluginSkinManager.getInstance().loadApk(resPath);
		Resources resources = PluginSkinManager.getInstance()
				.getPluginResources();
		PackageInfo pluginPackageArchiveInfo = PluginSkinManager.getInstance()
				.getPluginPackageArchiveInfo();
		
		// Without a parsed package name no resource can be looked up, so the tabs keep their
		// current look.
		if(pluginPackageArchiveInfo == null || pluginPackageArchiveInfo.packageName == null){
			return;
		}
		        		
		try {
			String title = null;
			
			// getIdentifier returns 0 for an unknown name, and getString(0) throws. A missing
			// label therefore jumps to the catch and skips every later step, while the labels
			// already set stay applied.
			title = resources.getString(resources.getIdentifier("shouye", "string", pluginPackageArchiveInfo.packageName));
			if(title != null){
				mRadioButtons[0].setText(title);
			}

			title = resources.getString(resources.getIdentifier("faxian", "string", pluginPackageArchiveInfo.packageName));
			if(title != null){
				mRadioButtons[1].setText(title);
			}

			title = resources.getString(resources.getIdentifier("kefu", "string", pluginPackageArchiveInfo.packageName));
			if(title != null){
				mRadioButtons[2].setText(title);
			}

			title = resources.getString(resources.getIdentifier("wode", "string", pluginPackageArchiveInfo.packageName));
			if(title != null){
				mRadioButtons[3].setText(title);
			}

			// All four icons are resolved before any is applied, so a missing drawable leaves
			// every icon unchanged.
			Drawable shouyeEimg = resources.getDrawable(resources
							.getIdentifier("home_icon_home_selecter", "drawable",
									pluginPackageArchiveInfo.packageName));
			Drawable faxianImg =  resources.getDrawable(resources
					.getIdentifier("home_icon_message_selecter", "drawable",
							pluginPackageArchiveInfo.packageName));
			Drawable kefuImg = resources.getDrawable(resources
					.getIdentifier("home_icon_customer_service_selecter", "drawable",
							pluginPackageArchiveInfo.packageName));
			Drawable daohangImg =  resources.getDrawable(resources
					.getIdentifier("home_icon_personal_center_selecter", "drawable",
							pluginPackageArchiveInfo.packageName));
			
			
			if(shouyeEimg != null){
				// The arguments are start, top, end and bottom, so each icon sits above its label
				// at its intrinsic size.
				mRadioButtons[0].setCompoundDrawablesRelativeWithIntrinsicBounds(null, shouyeEimg, null,null);
			}
			if(faxianImg != null){
				mRadioButtons[1].setCompoundDrawablesRelativeWithIntrinsicBounds(null, faxianImg, null,null);
			}
			if(kefuImg != null){
				mRadioButtons[2].setCompoundDrawablesRelativeWithIntrinsicBounds(null, kefuImg, null,null);
			}
			if(daohangImg != null){
				mRadioButtons[3].setCompoundDrawablesRelativeWithIntrinsicBounds(null, daohangImg, null,null);
			}
			for (int i = 0; i < mRadioButtons.length; i++) {
				// Only the first four buttons get the skin color; any extra buttons keep their
				// own.
				if(i < 4){
					int homeTab = resources.getIdentifier(
							"home_tabs_textcolor", "color",
							pluginPackageArchiveInfo.packageName);
					// Unlike the labels and icons, a missing color id of 0 is skipped here instead
					// of throwing.
					if(homeTab != 0){
					ColorStateList stateList = resources
							.getColorStateList(homeTab);
					mRadioButtons[i].setTextColor(stateList);
					}
				}
			}
					
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is logged under TAG, and the skin stays however far it got.
			LogWriter.logException(TAG, 0, e);
		}
		
}
}
