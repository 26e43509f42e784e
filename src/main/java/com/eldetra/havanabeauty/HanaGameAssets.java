package com.eldetra.havanabeauty;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

public class HanaGameAssets implements IStoreAssets {

    public static final String prefix = "com.eldetra.havanabeauty";

	public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo8Tqx775rhumUAyCDH+Wr/4/"
	+ "Xi6ZCxcnKtCR27r98hsaXrAIKdffXYBf97TUgOOtKJgNQbD9b3GIHR/EIjOL0aSz2JX"
	+ "GEAgU/0AkiBYJBcyucRuEpu6Pn/0rvv+AdMC6wOda58ofQBvmlEHZTtM04zWhtGW3iIw"
	+ "cUn4EvzQAdusGhCrd1MpYh9qKJ9wt46b5XP4IEgnq+ta4AmAloLm2+fxVmY7GXjwenW+"
	+ "ZG3Swr3b2RS/iQ7jqOkguFLJG7rq4DaTq5yjqROTrYYvO9YfNBuBvwSBnxmRqPmlC64k"
	+ "sRl0jfT4P1aoT08qTiOtJH4TFwbxBPfr4S2rwox4eiCjAoQIDAQAB"
	+ "\ufeff";
    
    // Currency:
    public static final String COINS_CURRENCY_ITEM_ID = "currency_coins";
    public static final String GEMS_CURRENCY_ITEM_ID = "currency_gems";
    
// Google In-App Billing
    public static final String COINS_PACK_1_PRODUCT_ID = prefix + ".coins0";
    public static final String COINS_PACK_2_PRODUCT_ID = prefix + ".coins2";
    public static final String COINS_PACK_3_PRODUCT_ID = prefix + ".coins3";
    public static final String COINS_PACK_4_PRODUCT_ID = prefix + ".coins4";
    public static final String COINS_PACK_5_PRODUCT_ID = prefix + ".coins5";
    public static final String COINS_PACK_6_PRODUCT_ID = prefix + ".coins6";
    
    public static final String GEMS_PACK_1_PRODUCT_ID = prefix + ".gems1";
    public static final String GEMS_PACK_2_PRODUCT_ID = prefix + ".gems2";
    public static final String GEMS_PACK_3_PRODUCT_ID = prefix + ".gems3";
    public static final String GEMS_PACK_4_PRODUCT_ID = prefix + ".gems4";
    public static final String GEMS_PACK_5_PRODUCT_ID = prefix + ".gems5";
    public static final String GEMS_PACK_6_PRODUCT_ID = prefix + ".gems6";
    
    public static final String GEMS_PACK_PROMONEWBIE_PRODUCT_ID = prefix + ".newbiepack";
    public static final String GEMS_PACK_PROMO1_PRODUCT_ID = prefix + ".promotion1";
    public static final String GEMS_PACK_PROMO2_PRODUCT_ID = prefix + ".promotion2";    

    // Store Categories:
    //
    public static final VirtualCategory GENERAL_CATEGORY = new VirtualCategory(
            "General", 0
            );

    // Currencies:
    //
    public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency(
            "Coins",
            "",
            COINS_CURRENCY_ITEM_ID
            );
    
    public static final VirtualCurrency GEMS_CURRENCY = new VirtualCurrency(
            "Gems",
            "",
            GEMS_CURRENCY_ITEM_ID
            );
    
    // Packs:
    //
    public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
            "2200 Coins", // name
            "2200 Coins to speed up game play.", // description
            "coins_1", // item id
            COINS_PACK_1_PRODUCT_ID, // market item
            1.99, 2200, // price, amount of currency in pack
            COINS_CURRENCY
            );

    public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
            "7200 Coins", // name
            "7200 Coins to speed up game play.", // description
            "coins_2", // item id
            COINS_PACK_2_PRODUCT_ID, // market item
            4.99, 7200, // price, amount of currency in pack
            COINS_CURRENCY
            );

    public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
            "18200 Coins", // name
            "18200 Coins to speed up game play.", // description
            "coins_3", // item id
            COINS_PACK_3_PRODUCT_ID, // market item
            9.99, 18200, // price, amount of currency in pack
            COINS_CURRENCY
            );
    
    public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
            "45000 Coins", // name
            "45000 Coins to speed up game play.", // description
            "coins_4", // item id
            COINS_PACK_4_PRODUCT_ID, // market item
            19.99, 45000, // price, amount of currency in pack
            COINS_CURRENCY
            );
    
    public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
            "180000 Coins", // name
            "180000 Coins to speed up game play.", // description
            "coins_5", // item id
            COINS_PACK_5_PRODUCT_ID, // market item
            49.99, 180000, // price, amount of currency in pack
            COINS_CURRENCY
            );
    
    public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
            "500000 Coins", // name
            "500000 Coins to speed up game play.", // description
            "coins_6", // item id
            COINS_PACK_6_PRODUCT_ID, // market item
            99.99, 500000, // price, amount of currency in pack
            COINS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_1 = new VirtualCurrencyPack(
            "10 Gems", // name
            "10 Gems to speed up game play.", // description
            "gems_1", // item id
            GEMS_PACK_1_PRODUCT_ID, // market item
            0.99, 10, // price, amount of currency in pack
            GEMS_CURRENCY
            );

    public static final VirtualCurrencyPack GEMS_PACK_2 = new VirtualCurrencyPack(
            "33 Gems", // name
            "33 Gems to speed up game play.", // description
            "gems_2", // item id
            GEMS_PACK_2_PRODUCT_ID, // market item
            2.99, 33, // price, amount of currency in pack
            GEMS_CURRENCY
            );

    public static final VirtualCurrencyPack GEMS_PACK_3 = new VirtualCurrencyPack(
            "84 Gems", // name
            "84 Gems to speed up game play.", // description
            "gems_3", // item id
            GEMS_PACK_3_PRODUCT_ID, // market item
            6.99, 84, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_4 = new VirtualCurrencyPack(
            "169 Gems", // name
            "169 Gems to speed up game play.", // description
            "gems_4", // item id
            GEMS_PACK_4_PRODUCT_ID, // market item
            12.99, 169, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_5 = new VirtualCurrencyPack(
            "350 Gems", // name
            "350 Gems to speed up game play.", // description
            "gems_5", // item id
            GEMS_PACK_5_PRODUCT_ID, // market item
            24.99, 350, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_6 = new VirtualCurrencyPack(
            "750 Gems", // name
            "750 Gems to speed up game play.", // description
            "gems_6", // item id
            GEMS_PACK_6_PRODUCT_ID, // market item
            49.99, 750, // price, amount of currency in pack
            GEMS_CURRENCY
            );
          
    public static final VirtualCurrencyPack GEMS_PACK_PROMONEWBIE = new VirtualCurrencyPack(
            "50 Gems", // name
            "50 Gems to speed up game play.", // description
            "gems_newbie", // item id
            GEMS_PACK_PROMONEWBIE_PRODUCT_ID, // market item
            2.99, 50, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_PROMO1 = new VirtualCurrencyPack(
            "60 Gems", // name
            "60 Gems to speed up game play.", // description
            "gems_5", // item id
            GEMS_PACK_PROMO1_PRODUCT_ID, // market item
            19.99, 60, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    public static final VirtualCurrencyPack GEMS_PACK_PROMO2 = new VirtualCurrencyPack(
            "350 Gems", // name
            "350 Gems to speed up game play.", // description
            "gems_6", // item id
            GEMS_PACK_PROMO2_PRODUCT_ID, // market item
            99.99, 350, // price, amount of currency in pack
            GEMS_CURRENCY
            );
    
    @Override
    public VirtualCurrency[] getVirtualCurrencies() {
        return new VirtualCurrency[] { COINS_CURRENCY, GEMS_CURRENCY };
    }

    @Override
    public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
        return new VirtualCurrencyPack[] { 
                COINS_PACK_1,COINS_PACK_2,COINS_PACK_3,COINS_PACK_4,COINS_PACK_5,COINS_PACK_6, 
                GEMS_PACK_1,GEMS_PACK_2,GEMS_PACK_3,GEMS_PACK_4,GEMS_PACK_5,GEMS_PACK_6,GEMS_PACK_PROMONEWBIE,GEMS_PACK_PROMO1,GEMS_PACK_PROMO2
        };
    }
    
    /** Virtual Category List
     */

    @Override
    public VirtualCategory[] getVirtualCategories() {
        return new VirtualCategory[]{ GENERAL_CATEGORY };
    }
    
    @Override
    public GoogleMarketItem[] getGoogleManagedItems() {
        return new GoogleMarketItem[0];
    }

	@Override
	public VirtualGood[] getVirtualGoods() {
		return new VirtualGood[0];
	}
}
