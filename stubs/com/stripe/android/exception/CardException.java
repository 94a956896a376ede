/*
 * Stand-in for Stripe's CardException (stripe-android payments-core): a card that can't be
 * charged.
 */
package com.stripe.android.exception;

public class CardException extends Exception {
}
