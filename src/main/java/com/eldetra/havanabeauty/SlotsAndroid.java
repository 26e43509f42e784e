/*
 * Activity that wires the game's billing together. On create it gives the catalogue to StoreInfo,
 * opens the Google store and registers the Amazon observer. Play purchase-screen results go to the
 * Google store first. Amazon purchases are credited through the same Google store method, so both
 * markets share one path for giving the user a product.
 */
package com.eldetra.havanabeauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.appevents.AppEventsLogger;
import com.soomla.store.data.StoreInfo;

public class SlotsAndroid extends Activity {
    public static SlotsAndroid activityInst;
    public AppEventsLogger fbLogger;
    public String amazonIAPUserId;
    HanaGoogleStore googleStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInst = this;
        fbLogger = AppEventsLogger.newLogger(this);
        StoreInfo.getInstance().setStoreAssets(new HanaGameAssets());
        googleStore = new HanaGoogleStore(this, HanaGameAssets.publicKey);
        googleStore.openStore();
        // Registered only after googleStore is assigned, because onAmazonItemPurchased calls into
        // it and would fail on a null store.
        PurchasingManager.registerObserver(new HanaAmazonIAPObserver(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that the Google store does not claim fall through to the Activity default.
        if (!googleStore.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        googleStore.closeStore();
        super.onDestroy();
    }

    public void onAmazonItemPurchased(String sku) {
        googleStore.provideProduct2User(sku);
    }
}
