/*
 * One deposit entry; with no annotations, fastjson binds each field by its own name.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import java.io.Serializable;

public class PreviewDepositInfo implements Serializable {

    public String Amount;

    public String Description;

    public String PaymentType;
}
