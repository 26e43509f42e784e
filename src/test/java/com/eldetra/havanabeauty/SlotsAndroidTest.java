package com.eldetra.havanabeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Play's account in the billing stand-in lives as long as the test run: each test buys its own skus.
@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {
    private static final String COINS = HanaGameAssets.COINS_CURRENCY_ITEM_ID;
    private static final String GEMS = HanaGameAssets.GEMS_CURRENCY_ITEM_ID;

    /**
     * Reads the in-memory balance, which is 0 for a currency never credited.
     */
    private static int balance(String currency) {
        return StoreEventHandlers.getInstance().getBalance(currency);
    }

    /**
     * Matches the whole message, not a substring, so the expected text must be exact.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** Buys the sku and answers the Play purchase screen through the activity's onActivityResult. */
    private static void buy(SlotsAndroid activity, String sku, String orderId, String payload, int resultCode) {
        activity.googleStore.buyConsumableItem(sku);
        // This is null if no screen was started, as for an already-owned sku, so this helper suits
        // only skus not yet owned.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA",
                "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}");
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        // Runs any work posted while the result was handled, so the caller's assertions see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void buy(SlotsAndroid activity, String sku, String orderId) {
        // Uses the store's own payload and RESULT_OK, the case the tests expect to be credited.
        buy(activity, sku, orderId, HanaGoogleStore.mPayload, Activity.RESULT_OK);
    }

    private static String latestAlertTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The cast assumes the latest dialog is an AlertDialog; the result is null when no dialog
        // has appeared since the last reset.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void startOpensTheStoresAndDestroyClosesTheGoogleStore() {
        // setup() runs create through resume, so the store has opened, queried the inventory and
        // obtained the Amazon user id before these checks.
        ActivityController<SlotsAndroid> controller = Robolectric.buildActivity(SlotsAndroid.class).setup();
        assertTrue(logged(HanaGoogleStore.TAG, "Query inventory was successful."));
        assertNotNull(controller.get().amazonIAPUserId);
        controller.destroy();
        assertTrue(logged(HanaGoogleStore.TAG, "Destroying helper."));
    }

    @Test
    public void catalogueFindsAPackByItsGoogleProductId() {
        Robolectric.buildActivity(SlotsAndroid.class).setup();
        // GEMS_PACK_3 is expected to cost 6.99 and give 84 gems; a product id absent from the
        // catalogue gives null.
        VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(HanaGameAssets.GEMS_PACK_3_PRODUCT_ID);
        assertEquals(6.99, pack.getPrice(), 0);
        assertEquals(84, pack.getCurrencyAmount());
        assertEquals(GEMS, pack.getVirtualCurrency().getItemId());
        assertNull(StoreInfo.getInstance().getPackByGoogleProductId("com.eldetra.havanabeauty.coins1"));
    }

    @Test
    public void provideCreditsThePackAndLogsItsPrice() {
        SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
        int coins = balance(COINS);
        // Worked numbers: coins2 adds 7200 coins and logs 4.99 USD, while an unknown id adds
        // nothing yet still logs a purchase of 1.0 USD.
        activity.googleStore.provideProduct2User("com.eldetra.havanabeauty.coins2");
        assertEquals(coins + 7200, balance(COINS));
        assertTrue(logged("AppEventsLogger", "purchase 4.99 USD"));

        activity.googleStore.provideProduct2User("com.eldetra.havanabeauty.unknown");
        assertEquals(coins + 7200, balance(COINS));
        assertTrue(logged("AppEventsLogger", "purchase 1.0 USD"));
    }

    @Test
    public void buyProvidesOnceThenOkConsumes() {
        SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
        int coins = balance(COINS);
        buy(activity, HanaGameAssets.COINS_PACK_3_PRODUCT_ID, "GPA.buy");
        // The 18200 coins arrive as soon as the purchase result does, before OK is pressed.
        assertEquals(coins + 18200, balance(COINS));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Purchase succeeded", latestAlertTitle());

        // Pressing OK consumes the order; the balance stays unchanged, so the credit is not given
        // a second time.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 18200, balance(COINS));
        // consumed: buying it again opens the Play purchase screen anew
        activity.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_3_PRODUCT_ID);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void openProvidesOwnedPurchasesOncePerOrderIdAndConsumesThem() {
        ActivityController<SlotsAndroid> first = Robolectric.buildActivity(SlotsAndroid.class).setup();
        // Both orders stay owned because OK is never pressed, as if the app had stopped before
        // consuming.
        buy(first.get(), HanaGameAssets.GEMS_PACK_2_PRODUCT_ID, "GPA.open.provided");
        buy(first.get(), HanaGameAssets.GEMS_PACK_3_PRODUCT_ID, "GPA.open.lost");
        // both still owned (OK never pressed); the second as if its provision had been lost
        first.get().getPreferences(Context.MODE_PRIVATE).edit().remove("GPA.open.lost").commit();
        first.destroy();
        // Clears the first activity's dialog so that latestAlertTitle sees only what the second
        // activity shows.
        ShadowDialog.reset();

        int gems = balance(GEMS);
        SlotsAndroid second = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the lost order is credited again: 84 gems for GEMS_PACK_3, and nothing for
        // GEMS_PACK_2, whose order id was still recorded.
        assertEquals(gems + 84, balance(GEMS));
        assertEquals("Purchase succeeded", latestAlertTitle());
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        // GEMS_PACK_2 was consumed on open even though it was not credited again, so a fresh
        // purchase screen opens.
        second.googleStore.buyConsumableItem(HanaGameAssets.GEMS_PACK_2_PRODUCT_ID);
        assertNotNull(shadowOf(second).getNextStartedActivityForResult());
    }

    @Test
    public void purchaseErrors() {
        SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
        int coins = balance(COINS);
        // A foreign payload and a cancelled screen must both leave the balance alone and show no
        // dialog.
        buy(activity, HanaGameAssets.COINS_PACK_4_PRODUCT_ID, "GPA.bad", "someoneelse", Activity.RESULT_OK);
        buy(activity, HanaGameAssets.COINS_PACK_5_PRODUCT_ID, "GPA.cancel", HanaGoogleStore.mPayload, Activity.RESULT_CANCELED);
        assertEquals(coins, balance(COINS));
        assertNull(ShadowDialog.getLatestDialog());

        // already owned (response 7): the wait screen, then the inventory is queried and the order consumed
        buy(activity, HanaGameAssets.COINS_PACK_6_PRODUCT_ID, "GPA.owned");
        // A second buy of an owned sku gets response 7 with no screen; the total rising by 500000
        // only once shows the recovery consumes without crediting again.
        activity.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_6_PRODUCT_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Processing previous uncompleted order.", shadowOf(wait).getMessage());
        // The wait dialog must already be dismissed once the consume has finished.
        assertFalse(wait.isShowing());
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 500000, balance(COINS));
    }

    @Test
    public void amazonPurchaseProvidesOnlyWhenSuccessful() {
        SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();
        HanaAmazonIAPObserver observer = new HanaAmazonIAPObserver(activity);
        int gems = balance(GEMS);
        Receipt receipt = new Receipt(HanaGameAssets.GEMS_PACK_1_PRODUCT_ID);
        observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL, receipt));
        // GEMS_PACK_1 gives 10 gems, and the FAILED response with the same receipt must leave the
        // balance as it is.
        assertEquals(gems + 10, balance(GEMS));
        observer.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.FAILED, receipt));
        assertEquals(gems + 10, balance(GEMS));
    }
}
