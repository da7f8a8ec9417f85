/*
 * Bottom dialog for choosing between ID card and passport. The chosen type is kept in
 * mSelectedType, and renderByIdType marks the matching row as selected. A tap on a row updates the
 * type, re-renders, notifies the IdTypeSelector and closes the dialog.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.velralio.android.specialhouse.R;

public class IdCardTypeSelectDialog extends Dialog {
    Context mContext;
    /**
     * Starts as TYPE_ID_CARD, but the constructor always overwrites it with the caller's value.
     */
    int mSelectedType = 1;
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_PASSPORT = 2;
    RelativeLayout idLayout;
    RelativeLayout passportLayout;
    IdTypeSelector idTypeSelector;

    public IdCardTypeSelectDialog(@NonNull Context context, int selectedType) {
        super(context, R.style.IdDialogStyle);
        mContext = context;
        mSelectedType = selectedType;
        setContentView(R.layout.dialog_id_card_type_select);
        idLayout = (RelativeLayout) findViewById(R.id.rl_id);
        passportLayout = (RelativeLayout) findViewById(R.id.rl_passport);
        idLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedType = TYPE_ID_CARD;
                renderByIdType();
                if (idTypeSelector != null) {
                    idTypeSelector.onSelect(mSelectedType);

                }
                // This dismiss runs even when no IdTypeSelector is set, in which case the tap only
                // updates mSelectedType.
                dismiss();

            }
        });

        passportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedType = TYPE_PASSPORT;
                renderByIdType();
                if (idTypeSelector != null) {
                    idTypeSelector.onSelect(mSelectedType);
                }
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        renderByIdType();
    }

    public void setIdTypeSelector(IdTypeSelector idTypeSelector) {
        this.idTypeSelector = idTypeSelector;
    }


    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Applied once the dialog is shown. -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
        // dialog is full width at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);

    }

    private void renderByIdType() {

        // A known type marks exactly one row as selected. Any other value leaves both rows as they
        // were.
        switch (mSelectedType) {
            case TYPE_ID_CARD:
                idLayout.setSelected(true);
                passportLayout.setSelected(false);
                break;
            case TYPE_PASSPORT:
                passportLayout.setSelected(true);
                idLayout.setSelected(false);
                break;
            default:
                break;

        }

    }

    public interface IdTypeSelector {
        void onSelect(int type);
    }
}
