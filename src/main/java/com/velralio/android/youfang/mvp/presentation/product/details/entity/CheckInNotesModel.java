package com.velralio.android.youfang.mvp.presentation.product.details.entity;

/**
 * 入住须知的一项（title、content、id；textColor 1 为强调色，click 表示可点开）
 */
public class CheckInNotesModel extends com.velralio.android.youfang.mvp.data.entity.housepublish.CheckInNotesModel {
}
