/*
 * Extra expenses section: a title, a list of PreviewExpenseDetail charges, and further description
 * lines as plain strings.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import java.io.Serializable;
import java.util.List;

public class PreviewExtraExpense implements Serializable {

    public String Title;

    public List<PreviewExpenseDetail> ExpenseDetail;

    public List<String> OtherDescription;

}
