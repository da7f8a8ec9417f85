/*
 * Offers two independent calls on one ProductRepository: an asynchronous detail load that reports
 * to a DataCallback, and saveBrowsedProduct, which hands a house to the repository and returns
 * nothing. Loading a detail does not save the house; the caller has to call saveBrowsedProduct
 * itself.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;

/**
 * Loads a house's detail and remembers it among the houses browsed on this device.
 */
public class ProductDetailsInteractor {

    private ProductRepository mRepository;

    public ProductDetailsInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getProductDetails(GetProductDetailsReq req, ProductRepository.DataCallback<ProductDetailsResp> callback) {
        mRepository.getProductDetails(req, callback);
    }

    /**
     * The repository's getBrowsedProducts, which HomeExtendInteractor reads, is the read side of
     * this call.
     */
    public void saveBrowsedProduct(OtherHouse house) {
        mRepository.saveBrowsedProduct(house);
    }
}
