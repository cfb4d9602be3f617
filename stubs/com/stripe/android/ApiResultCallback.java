// Stand-in for stripe-android's ApiResultCallback (billing service, not used here).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
