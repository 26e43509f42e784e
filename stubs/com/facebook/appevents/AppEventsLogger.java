// Stand-in for Facebook's app events logger (it reports to Facebook's ad servers): writes each purchase to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i("AppEventsLogger", "purchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
