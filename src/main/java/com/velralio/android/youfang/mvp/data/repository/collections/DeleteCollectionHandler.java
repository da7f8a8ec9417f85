/*
 * Handler that returns the request it was built with and tells BaseHandler to parse the reply as
 * DeleteCollectionResponse, whose Index field the caller can then read.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class DeleteCollectionHandler extends BaseHandler<DeleteCollectionReq, DeleteCollectionResponse> {

    private DeleteCollectionReq mReq;

    public DeleteCollectionHandler(DeleteCollectionReq req) {
        mReq = req;
    }

    @Override
    public DeleteCollectionReq getRequestOption() {
        return mReq;
    }

    @Override
    public Class<DeleteCollectionResponse> getResponseClazz() {
        return DeleteCollectionResponse.class;
    }
}
