/*
 * One charge and its description within the ExpenseDetail list of PreviewExtraExpense.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import java.io.Serializable;

public class PreviewExpenseDetail implements Serializable {

    public String Charge;

    public String Description;

}
