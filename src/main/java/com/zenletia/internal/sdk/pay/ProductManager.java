/*
 * Looks up products by name and by code through two maps, returning null for an unknown key. The
 * list and both maps are not filled here and must be set before a lookup, or it throws
 * NullPointerException.
 */
package com.zenletia.internal.sdk.pay;

import com.zenletia.sdk.pay.bean.ProductInfo;

import java.util.List;
import java.util.Map;

import app.data.util.Logger;
import app.pay.api.ProductCatalog;

/**
 * 可购买的商品列表.
 */
public class ProductManager extends ProductCatalog {
    Logger logger = new Logger("ProductManager");

    List<ProductInfo> products;

    Map<String, ProductInfo> productsByName;

    Map<String, ProductInfo> productsById;

    @Override
    public ProductInfo findProduct(String name) {
        return productsByName.get(name);
    }

    @Override
    public ProductInfo findProductByCode(String code) {
        return productsById.get(code);
    }
}
