/*
 * Stand-in for Stripe's StripeIntent (stripe-android payments-core) with the statuses used.
 */
package com.stripe.android.model;

import com.stripe.android.core.model.StripeModel;

public interface StripeIntent extends StripeModel {

    enum Status {
        RequiresPaymentMethod,
        Succeeded
    }

    Status getStatus();
}
