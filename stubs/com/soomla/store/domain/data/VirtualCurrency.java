// Stand-in for the SOOMLA store library (its old API is not served): called members only.
package com.soomla.store.domain.data;

public class VirtualCurrency {
    private final String itemId;

    public VirtualCurrency(String name, String description, String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
