package com.tools.gpay.v3;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's Play billing library (com.tools.gpay.v3, not served). There is no store
 * here: every product is listed and unpaid; only a test's own call to setPurchased says otherwise.
 */
public class BillingHelper {
    private static final Set<String> purchased = new HashSet<>();

    public BillingHelper(Context context) {
    }

    /** The listing of a product. */
    public SkuDetails b(String productId) {
        return new SkuDetails(productId);
    }

    /** Buys a product: no store here, so nothing is bought; true only for a product already paid. */
    public boolean purchase(String productId) {
        return isPurchased(productId);
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** For tests only. */
    public static void setPurchased(String productId, boolean paid) {
        if (paid) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }
}
