package com.tools.gpay.v3;

/**
 * Stand-in for the maker's Play billing library (com.tools.gpay.v3, not served): a product's
 * listing.
 */
public class SkuDetails {
    public final String productId;

    public SkuDetails(String productId) {
        this.productId = productId;
    }
}
