/*
 * Stand-in for Stripe's PaymentIntent (stripe-android payments-core): the status of a payment and,
 * when it was not made, the error that stopped it.
 */
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {

    public static final class Error {
        private final String code;
        private final String message;

        public Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "Error(code=" + code + ", message=" + message + ")";
        }
    }

    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(Status status, Error lastPaymentError) {
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }
}
