// Stand-in for the SOOMLA store library (its old API is not served): called members only.
// A market purchase gives the user the pack of its product id; balances are kept in memory.
package com.soomla.store;

import android.util.Log;

import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.util.HashMap;
import java.util.Map;

public class StoreEventHandlers {
    private static final StoreEventHandlers instance = new StoreEventHandlers();
    private final Map<String, Integer> balances = new HashMap<String, Integer>();

    public static StoreEventHandlers getInstance() {
        return instance;
    }

    public synchronized void onMarketPurchase(GoogleMarketItem item) {
        VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(item.getProductId());
        if (pack == null) {
            Log.w("SOOMLA", "No pack for product id " + item.getProductId());
            return;
        }
        String currency = pack.getVirtualCurrency().getItemId();
        balances.put(currency, getBalance(currency) + pack.getCurrencyAmount());
    }

    public synchronized int getBalance(String currencyItemId) {
        Integer balance = balances.get(currencyItemId);
        return balance == null ? 0 : balance;
    }
}
