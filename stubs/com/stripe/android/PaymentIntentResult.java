/*
 * Stand-in for Stripe's PaymentIntentResult (stripe-android payments-core): the payment intent a
 * confirmation ended with.
 */
package com.stripe.android;

import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult implements StripeModel {

    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
