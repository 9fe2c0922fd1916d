// Stand-in for the in-app billing library's PurchaseInfo: the record of a paid purchase
// that the billing stand-in hands to onProductPurchased.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final String productId;

    public PurchaseInfo(String productId) {
        this.productId = productId;
    }
}
