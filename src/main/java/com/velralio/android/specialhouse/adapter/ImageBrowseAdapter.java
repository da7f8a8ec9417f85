/*
 * Extends the preview package's pager adapter of the same simple name. The constructor copies the
 * DetailHouseImage list into a list of PreviewDetailHouseImage for the parent. instantiateItem
 * lets the parent build each page, then adds a tap handler that forwards to the SubClickListener
 * set on the adapter.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseImageSummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a house's pictures (see the preview's adapter) whose pictures also report a tap to the
 * screen, which closes the viewer.
 */
public class ImageBrowseAdapter extends com.velralio.android.youfang.mvp.presentation.housemanage.housepreview.ImageBrowseAdapter {

    /**
     * Called when any page is tapped.
     */
    public interface SubClickListener {
        void OntopicClickListener();
    }

    private SubClickListener subClickListener;

    public ImageBrowseAdapter(Context context, List<DetailHouseImage> imageList,
                              List<PreviewHouseImageSummaryItem> houseImageSummaryList) {
        // The copy compiles only because DetailHouseImage is a PreviewDetailHouseImage; a null
        // list is passed on as null.
        super(context, imageList == null ? null : new ArrayList<PreviewDetailHouseImage>(imageList), houseImageSummaryList);
    }

    /**
     * The listener is read on each tap, so it can be set after pages exist, and null makes taps do
     * nothing.
     */
    public void setsubClickListener(SubClickListener listener) {
        subClickListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent creates the page and adds it to the container; the cast assumes it returns a
        // View.
        View page = (View) super.instantiateItem(container, position);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subClickListener != null) {
                    subClickListener.OntopicClickListener();
                }
            }
        });
        return page;
    }
}
