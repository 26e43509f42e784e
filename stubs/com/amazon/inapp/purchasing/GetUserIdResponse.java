// Billing stand-in for Amazon in-app purchasing (its old API is not served): called members only.
package com.amazon.inapp.purchasing;

public class GetUserIdResponse {
    public enum UserIdRequestStatus { SUCCESSFUL }

    private final String requestId;
    private final UserIdRequestStatus status;
    private final String userId;

    public GetUserIdResponse(String requestId, UserIdRequestStatus status, String userId) {
        this.requestId = requestId;
        this.status = status;
        this.userId = userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public UserIdRequestStatus getUserIdRequestStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
