package com.velralio.android.youfang.mvp.presentation.customview.observable;

public final class R {

	public static final class string {
		public static final int app_name = 2131165309;
	}
}
