/*
 * Handles the finish click on PhotoListActivity by asking it for the selected photos and, if any
 * exist, returning them as "selectedPhotos" with RESULT_OK before closing it. The NBS enter and
 * exit calls bracket the handling.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class PhotoListActivityClickListener implements View.OnClickListener {
    final PhotoListActivity activity;

    PhotoListActivityClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ArrayList<String> selected = this.activity.finishSelected();
        // With nothing selected no result is set and the screen stays open.
        if (selected.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedPhotos", selected);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.back();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
