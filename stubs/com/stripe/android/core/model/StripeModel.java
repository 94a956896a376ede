/*
 * Stand-in for Stripe's StripeModel (stripe-android core): what Stripe API objects are.
 */
package com.stripe.android.core.model;

public interface StripeModel {
}
