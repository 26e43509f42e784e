// Stand-in for the SOOMLA store library (its old API is not served): called members only.
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreInfo {
    private static final StoreInfo instance = new StoreInfo();
    private IStoreAssets storeAssets;

    public static StoreInfo getInstance() {
        return instance;
    }

    public void setStoreAssets(IStoreAssets storeAssets) {
        this.storeAssets = storeAssets;
    }

    /** The pack whose Google product id matches, else null. */
    public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
        if (storeAssets == null) return null;
        for (VirtualCurrencyPack pack : storeAssets.getVirtualCurrencyPacks()) {
            if (pack.getProductId().equals(productId)) return pack;
        }
        return null;
    }
}
