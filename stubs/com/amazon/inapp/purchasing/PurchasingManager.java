// Billing stand-in for Amazon in-app purchasing (its old API is not served): called members only.
// The SDK is available in sandbox mode; the user id is made once per run. It makes no purchase response.
package com.amazon.inapp.purchasing;

import java.util.UUID;

public class PurchasingManager {
    private static final String USER_ID = UUID.randomUUID().toString();
    private static BasePurchasingObserver observer;

    public static void registerObserver(BasePurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
        observer.onSdkAvailable(true);
    }

    public static String initiateGetUserIdRequest() {
        String requestId = UUID.randomUUID().toString();
        observer.onGetUserIdResponse(new GetUserIdResponse(requestId, GetUserIdResponse.UserIdRequestStatus.SUCCESSFUL, USER_ID));
        return requestId;
    }
}
