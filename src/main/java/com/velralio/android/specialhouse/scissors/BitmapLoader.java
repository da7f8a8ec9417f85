package com.velralio.android.specialhouse.scissors;

import android.widget.ImageView;

/**
 * obj is untyped, so each implementation decides which sources it accepts.
 */
public interface BitmapLoader {
	/**
	 * 自己要想办法 把图片加载到 iv 上。尺寸要自己缩小。
	 */
	void load(Object obj, ImageView iv);
}
