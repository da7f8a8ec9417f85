package com.dp.android.elong;

import android.app.Activity;

/**
 * Input checks of the host screens; the checks themselves are those of the payment module.
 */
public class ElongValidator extends com.velralio.payment.utils.ElongValidator {

	/** Characters a name or title may not hold. */
	public static String specialCharacters;

	/**
	 * Sets the characters that inputs of the screens may not hold, once per process.
	 */
	public static void setSpecialCharacters(Activity activity) {
		if (specialCharacters == null) {
			specialCharacters = CHARACTER_LIMITSTRING_WITHOUT_XINGHAO;
		}
	}
}
