/*
 * Wraps the Google Play billing helper to sell consumable packs and grant each order once.
 * openStore sets up the helper and then queries inventory; each owned purchase with a matching
 * developer payload is granted and consumed, so orders left over from earlier sessions are
 * finished. buyConsumableItem starts the purchase UI, and its listener grants the item, shows a
 * confirmation and consumes the item after the user taps OK. Every grant goes through
 * provideProduct2UserNoDuplicate, which records order ids in the activity's private preferences.
 * That lets the inventory, purchase and consume paths all try the same order without granting it
 * twice.
 */
package com.eldetra.havanabeauty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class HanaGoogleStore
{
	/**
	 * Created in openStore and cleared in closeStore; calls that use it while it is null, such as
	 * buyConsumableItem or handleActivityResult before openStore, would throw.
	 */
	private IabHelper mHelper;
	/**
	 * Holds at most one wait dialog; it is nulled on dismissal so the next request builds a new
	 * one.
	 */
	private ProgressDialog iapProgressDialog = null;
	
    private Activity mainActivity;
    private Context mContext;
    private String mBase64PublicKey;
        
	// Debug tag
	static final String TAG = "HanaGoogleStore";
	/**
	 * Request code for the purchase flow, so the helper can recognize its own result in
	 * handleActivityResult.
	 */
	static final int RC_REQUEST = 12388;  // (arbitrary value)
	// Google Play in-app billing
	static final String mPayload = "iwantbillions888";

    /**
     * The application context goes to the helper and toasts, while the activity is kept for
     * dialogs, UI-thread posts and preferences.
     */
    public HanaGoogleStore(Activity activityForContext, String base64PublicKey) {
    	mainActivity = activityForContext;
        mContext = activityForContext.getApplicationContext();
        mBase64PublicKey = base64PublicKey;
    }
     
    public void openStore() {
    	 
        mHelper = new IabHelper(mContext, mBase64PublicKey);
        mHelper.enableDebugLogging(false);
        
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
 
                // On failure the method only logs and returns, so no inventory query runs.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
 
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
			    // This query recovers purchases that were paid but never consumed. Exceptions are
			    // logged instead of thrown, so they don't reach the setup callback's caller.
			    try {
			    	mHelper.queryInventoryAsync(mGotInventoryListener);
			    } catch (IllegalStateException e) { 
			    	e.printStackTrace();
			    	Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: "+e.toString());
			    } catch (Exception e) {
			    	e.printStackTrace();
			    	Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: "+e.toString());
			    }
            }           
        });
    }
    
    
    // Purchase a consumble item. Item will be consumed when purchased
    public void buyConsumableItem(String itemSku)
    {
		// launch the purchase UI flow.
		// We will be notified of completion via mConsumablePurchaseFinishedListener
		Log.d(TAG, "Launching purchase flow for consumable item " + itemSku);
		// Completion arrives on mConsumablePurchaseFinishedListener, with mPayload attached as the
		// developer payload that verifyDeveloperPayload later checks.
		mHelper.launchPurchaseFlow(mainActivity, itemSku, RC_REQUEST,
				mConsumablePurchaseFinishedListener, mPayload);
    }
	/** Verifies the developer payload of a purchase.
	 *  @return true if payload verification has passed. false otherwise. */
	boolean verifyDeveloperPayload(Purchase p) {
		// A null payload fails; otherwise only an exact, case-sensitive match with mPayload
		// passes, since compareTo returns 0 only for equal strings.
		String payload = p.getDeveloperPayload();
		if (payload == null) return false;
		return payload.compareTo(mPayload) == 0;
	}
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
    			// Closes any wait screen opened by the already-owned path before reporting the
    			// failure.
    			setIAPWaitScreen(false, null, null);
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            
        	// Set only if some owned order is granted now rather than in an earlier session, so
        	// the thank-you alert appears only for new grants.
        	boolean isProvided = false;

			final List<Purchase> purchases = new ArrayList<Purchase>();
			for (final String purchasedItemId : inventory.getAllOwnedSkus()) {
				Log.d(TAG, purchasedItemId + " is owned, will reward user if it hasn't been rewarded, then consume it");

					final Purchase purchase = inventory.getPurchase(purchasedItemId);
					
	        		// Purchases without details or with a wrong payload are skipped: neither
	        		// granted nor consumed, so they stay owned.
	        		if (purchase == null || !verifyDeveloperPayload(purchase)) {
	        			Log.d(TAG, purchasedItemId + " is owned, but failed to get purchase details or verify developer load");
	        			continue;
	        		}
	
	        		// Every verified purchase is consumed, even one granted before, because a
	        		// consumable must be consumed before it can be bought again.
	        		purchases.add(purchase);
	        		
		            if (provideProduct2UserNoDuplicate(purchase.getSku(),purchase.getOrderId())) isProvided = true;
		        }
				if (isProvided) {
					showAlertDialog("Purchase succeeded", "Thank you!");
				}

                if(purchases.size() > 0) {
	    			// Consumption is posted to the UI thread, and any wait screen stays up until
	    			// mConsumeMultiFinishedListener closes it.
	    			mainActivity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
	                        mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);						
						}
	    			});
                }
                else{
                    // done
                    setIAPWaitScreen(false, null, null);
                }
        }
    };
    /**
     * Uses the order id as a preference key. The first call for an order sets the key, grants the
     * SKU and returns true; any later call with that id returns false. Example: the purchase
     * listener grants order A, then the consume callback calls with A again and gets false. The
     * flag is committed before the grant runs.
     */
    public boolean provideProduct2UserNoDuplicate(final String sku, String orderId) {
    	boolean isProvided2 = false;
    	if(!GetBoolPreferences(orderId)) {
        	isProvided2 = true;
        	SavePreferences(orderId, true);
        	provideProduct2User(sku);
        	Log.d(TAG, sku+" orderid: "+orderId+" is just provided");
    	}
    	else {
        	Log.d(TAG, sku+" orderid: "+orderId+" has been provided before. Skipped");    		
    	}
    	
    	return isProvided2;
    }
     
    public void provideProduct2User(final String sku)
    {
	    try {
	    	// Wraps the SKU as a market item with no other data and reports it to
	    	// StoreEventHandlers as a market purchase.
	    	final GoogleMarketItem item = new GoogleMarketItem(sku, null);
	    	StoreEventHandlers.getInstance().onMarketPurchase(item);
	    	// Post Processing:
			String productId = item.getProductId();
			Bundle params = new Bundle();		
			params.putString("fb_content_id",  productId);
			// Defaults to 1 when no pack matches the product id or the lookup throws; otherwise
			// the matching pack's price is used, and either way it is logged as USD.
			double realMarketPrice = 1;
			try {
				VirtualCurrencyPack vcp = StoreInfo.getInstance().getPackByGoogleProductId(productId);
				if (vcp != null) realMarketPrice = vcp.getPrice();
			}catch(Exception e){e.printStackTrace();}
			BigDecimal bigP = BigDecimal.valueOf(realMarketPrice);
			Currency cur = Currency.getInstance("USD");
			// Reaches the logger through the static SlotsAndroid.activityInst rather than
			// mainActivity; any exception here is caught and printed by the outer catch.
			SlotsAndroid.activityInst.fbLogger.logPurchase(bigP, cur);
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }

    }

    public void closeStore(){
        Log.d(TAG, "Destroying helper.");
        // The null check lets this run before openStore or twice in a row.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    void complain(String message) {
        Log.e(TAG, "**** HanaGoogleStore Error: " + message);
    }
    
    public void showAlertDialog(final String title, final String msg) {
    	// Posting to the UI thread lets billing listeners call this from whatever thread they run
    	// on.
    	mainActivity.runOnUiThread(new Runnable(){   		
			
			@Override
		public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
		    	alertDialog.setTitle(title);
		    	alertDialog.setMessage(msg);
		    	// Not cancelable, so only the OK button closes it.
		    	alertDialog.setCancelable(false);
		    	alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
		    	@Override
		    	public void onClick(DialogInterface dialog, int which) {
		    		dialog.dismiss();
		    	}
		    	});
		    	alertDialog.create().show();
		}
		});
	}     

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    	// Must be forwarded from the activity's onActivityResult so the purchase flow can finish;
    	// it returns true when the helper handled the result.
    	return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    // Enables or disables the "please wait" screen.
    public void setIAPWaitScreen(boolean set, String title, String content) {
    	// Showing reuses an existing dialog with its first title and message, and hiding dismisses
    	// it and drops the reference. Example: set(true, "Please wait", ...) followed by set(true,
    	// "Processing order", ...) still shows "Please wait".
    	if (set) {
    		if (iapProgressDialog == null) {
    			iapProgressDialog = new ProgressDialog(mainActivity);
    			iapProgressDialog.setTitle(title);
    			iapProgressDialog.setMessage(content);
    			iapProgressDialog.setCancelable(false);
    			iapProgressDialog.setIndeterminate(true);
    		}
    		iapProgressDialog.show();
    	}else if(iapProgressDialog != null) {
    		iapProgressDialog.dismiss();
    		iapProgressDialog = null;
    	}
	}
    
	/** Callback that notifies when a purchase is finished. */
	IabHelper.OnIabPurchaseFinishedListener mConsumablePurchaseFinishedListener
	= new IabHelper.OnIabPurchaseFinishedListener() {
	@Override
	public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
	Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	
	if (result.isFailure()) {
	complain("Error purchasing: " + result);

    // Item already owned: consume it via an inventory query so it can be bought again
    if(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED ||
            result.responseCode == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
        // Reached when either the response accessor or the responseCode field reports an
        // already-owned item.
        Log.d(TAG,
                "Query inventory to get and consume already owned item. Then user can purchase again...");
        mainActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
		        // The wait screen stays until mGotInventoryListener finishes; that path then
		        // grants and consumes the stuck order.
		        setIAPWaitScreen(true, "Please wait", "Processing previous uncompleted order.");
		        mHelper.queryInventoryAsync(mGotInventoryListener);
			}
        });
    }
	// Any other failure is only logged.
	return;
	}

	// A payload mismatch stops before granting or consuming, so the item stays owned.
	if (!verifyDeveloperPayload(purchase)) {
	complain("Error purchasing. Authenticity verification failed.");
	return;
	}

	Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");
    // The grant happens before the dialog, and its result is ignored because the alert below shows
    // either way.
    provideProduct2UserNoDuplicate(purchase.getSku(),purchase.getOrderId());

	final List<Purchase> purchases = new ArrayList<Purchase>();
	purchases.add(purchase);
	// Consumption waits until the user taps OK; until then the purchase stays owned, and an
	// inventory query would consume it.
	mainActivity.runOnUiThread(new Runnable(){

		@Override
		public void run() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
				    	alertDialog.setTitle("Purchase succeeded");
				    	alertDialog.setMessage("Thank you!");
				    	alertDialog.setCancelable(false);
				    	alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				    	@Override
						public void onClick(DialogInterface dialog, int which) {
				    		dialog.dismiss();
				    		Log.d(TAG, "Start consuming.");
				    		HanaGoogleStore.this.setIAPWaitScreen(true, "Processing order", "Please wait...");
				    		try {
				    		// mConsumeMultiFinishedListener later hides the wait screen opened
				    		// above.
				    		HanaGoogleStore.this.mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
				    		}catch (IllegalStateException e) { 
				    	    	e.printStackTrace();
				    	    	Log.w(TAG, "Hana Google Store consume after purchase warning: "+e.toString());
				    	    } catch (Exception e) {
				    	    	e.printStackTrace();
				    	    	Log.w(TAG, "Hana Google Store consume after purchase warning: "+e.toString());
				    	    }
				    	}
				    	});
				    	alertDialog.create().show();
		}
	});
	}
	};
	
	// Listener that's called when consumption of a list of purchases finishes
    IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(final List<Purchase> purchases, List<IabResult> results) {
        	// Closes the wait screen first, whichever path opened it.
        	setIAPWaitScreen(false, null, null);
    		boolean isConsumed = false;
    		boolean isProvided = false;
            // Assumes results holds one entry per purchase at the same index.
            for (int i = 0; i < purchases.size(); i++) {
				final Purchase purchase = purchases.get(i);
				final IabResult result = results.get(i);

            	Log.d(TAG, "Consumption callback. Purchase: " + purchase + ", result: " + result);
				if (result.isSuccess()) {
            		Log.d(TAG, "Consumption successful. Try provisioning again in case we failed before");
                    // Usually returns false because the order was already granted; it grants only
                    // when the order's id was never recorded.
                    if (provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId())) isProvided = true;
					isConsumed = true;
	            }
	            else {
	                complain("Error while consuming: " + result);
	            }
            }

			// With nothing consumed, nothing is shown; a consumption that included a new grant
			// shows the thank-you alert, and one with only earlier grants shows a short toast.
			if (isConsumed) {
				if (isProvided) {
					showAlertDialog("Purchase succeeded", "Thank you!");
				} else {
					Toast.makeText(mContext, "Order processed.", Toast.LENGTH_SHORT).show();
				}
			}
        }
    };
	
    /**
     * Preferences are scoped to the activity, and commit writes synchronously, so the flag is
     * stored before the grant continues.
     */
    public void SavePreferences(String key, boolean value){  
        SharedPreferences sharedPreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);  
        SharedPreferences.Editor editor = sharedPreferences.edit();  
        editor.putBoolean(key, value);  
        editor.commit();  
    }  
    public boolean GetBoolPreferences(String key){  
        SharedPreferences sharedPreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);  
        // An unknown order id reads as false, meaning not yet provided.
        return sharedPreferences.getBoolean(key, false);  
    }
}
