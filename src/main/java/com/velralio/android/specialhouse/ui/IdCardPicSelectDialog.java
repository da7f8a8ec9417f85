/*
 * Bottom dialog that shows a sample photo and an upload instruction for one kind of
 * identity-document photo, then reports whether the user wants to take a photo or pick one from
 * the album. The constructor stores the photo type and the document type, binds the views and
 * renders them. renderByType maps that pair to an image and a text, and setType lets the same
 * dialog be reused for another pair. Each button passes mType and its own choice code to the
 * PicSelector set from outside.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class IdCardPicSelectDialog extends Dialog {
    TextView takePictureBtn;
    TextView selectPictureBtn;
    Context mContext;
    /**
     * Which photo is asked for: TYPE_ID_CARD_FRONT, TYPE_ID_CARD_BACK or TYPE_ID_CARD_WITH_HOST.
     * It is also passed back as the first argument of PicSelector.onSelect.
     */
    int mType;
    PicSelector picSelector;
    ImageView sampleImageView;
    TextView contentTextView;

    //3（手持）
    public static final int TYPE_ID_CARD_WITH_HOST = 3;

    ImageView topImageView;

    /**
     * Document kind: 1 selects the ID card samples and texts, and any other value selects the
     * passport ones. The value 1 matches IdCardTypeSelectDialog.TYPE_ID_CARD.
     */
    int mIdType;
    /**
     * Choice codes passed as the second argument of PicSelector.onSelect.
     */
    public static final int GO_TAKE_PHOTO = 1;
    public static final int GO_CHOOSE_FROM_ALBUM = 2;
    public static final int TYPE_ID_CARD_FRONT = 1;
    public static final int TYPE_ID_CARD_BACK = 2;

    public void setPicSelector(PicSelector picSelector) {
        this.picSelector = picSelector;
    }

    @Override
    public void show() {
        super.show();
        // The window settings are applied after super.show(). -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, so the dialog spans the full width at the bottom and is as tall as its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(-1, -2);
    }

    public IdCardPicSelectDialog(@NonNull Context context, int type, int idType) {
        super(context, R.style.IdDialogStyle);
        mContext = context;
        mType = type;
        mIdType = idType;
        setContentView(R.layout.dialog_id_card_pic_select);
        sampleImageView = (ImageView) findViewById(R.id.iv_sample);
        contentTextView = (TextView) findViewById(R.id.tv_content);
        takePictureBtn = (TextView) findViewById(R.id.tv_take_picture);
        selectPictureBtn = (TextView) findViewById(R.id.tv_choose_from_album);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        renderByType();
        takePictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no PicSelector set, a tap neither reports anything nor dismisses, so the
                // dialog stays open.
                if (picSelector != null) {
                    picSelector.onSelect(mType, GO_TAKE_PHOTO);
                    dismiss();
                }
            }
        });
        selectPictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picSelector != null) {
                    picSelector.onSelect(mType, GO_CHOOSE_FROM_ALBUM);
                    dismiss();
                }

            }
        });

    }

    public void renderByType() {

        // Each case picks a sample image and an instruction text; for back photos the text also
        // asks that the document be valid for more than a month. An unknown type falls to default
        // and leaves whatever was shown before.
        switch (mType) {
            case TYPE_ID_CARD_FRONT:
                if (mIdType == 1) {
                    sampleImageView.setImageResource(R.drawable.id_front);
                    contentTextView.setText("请上传身份证正面照片，确保图片文字清晰，无反光和遮挡");
                    break;
                } else {
                    sampleImageView.setImageResource(R.drawable.passport_front);
                    contentTextView.setText("请上传护照封面照片，确保图片文字清晰，无反光和遮挡");
                    break;
                }
            case TYPE_ID_CARD_BACK:
                if (mIdType == 1) {
                    sampleImageView.setImageResource(R.drawable.id_back);
                    contentTextView.setText("请上传身份证反面照片，确保图片文字清晰，无反光和遮挡，证件有效期在一个月以上");
                    break;
                } else {
                    sampleImageView.setImageResource(R.drawable.passport_back);
                    contentTextView.setText("请上传护照第一页照片，确保图片文字清晰，无反光和遮挡，证件有效期在一个月以上");
                    break;
                }
            case TYPE_ID_CARD_WITH_HOST:
                if (mIdType == 1) {
                    sampleImageView.setImageResource(R.drawable.id_host);
                    contentTextView.setText("请上传手持身份证照片，确保您的面部与身份证信息文字清晰可见，无反光和遮挡");
                    break;
                } else {
                    sampleImageView.setImageResource(R.drawable.passport_host);
                    contentTextView.setText("请上传手持护照照片，确保您的面部与护照信息文字清晰可见，无反光和遮挡");
                    break;
                }
            default:
                break;

        }

    }

    public void setType(int type, int idType) {
        // Both values are replaced before re-rendering because renderByType reads both.
        this.mType = type;
        mIdType = idType;
        renderByType();

    }

    public interface PicSelector {
        void onSelect(int type, int choice);
    }
}
