// Stand-in for stripe-android's Stripe client, a billing service. No card is charged here: every
// token request is declined, so checkout ends unpaid. Only a test may let cards through, with
// acceptCardsForTest.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class Stripe {
    private static boolean acceptCards;
    private static int tokenCount;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: whether card token requests succeed from now on. */
    public static void acceptCardsForTest(boolean accept) {
        acceptCards = accept;
    }

    /** Answers on the main thread after this call returns, as the library does. */
    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (acceptCards) {
                callback.onSuccess(new Token("tok_test_" + (++tokenCount) + "_" + cardParams.getLast4()));
            } else {
                callback.onError(new Exception("Your card was declined."));
            }
        });
    }
}
