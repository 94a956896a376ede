/*
 * Stand-in for Stripe's PaymentConfiguration (stripe-android payments-core): the publishable key
 * (and connected account) payments are made with. The code sets the shared instance itself through
 * the library's internal field, kept here under the name the code uses (c), and saves the key in
 * the library's store, whose preferences the code also reads directly.
 */
package com.stripe.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaymentConfiguration {

    public static PaymentConfiguration c;

    public static final class Store {
        public final SharedPreferences sharedPreferences;

        public Store(Context context) {
            sharedPreferences = context.getSharedPreferences("PaymentConfiguration", Context.MODE_PRIVATE);
        }
    }

    private final String publishableKey;
    private final String stripeAccountId;

    public PaymentConfiguration(String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
