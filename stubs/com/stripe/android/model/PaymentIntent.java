/*
 * Stand-in for Stripe's PaymentIntent (stripe-android payments-core): the intent's id and client
 * secret (the app reads them as the fields Gson writes out), the status of the payment and, when
 * it was not made, the error that stopped it.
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

    private final String id;
    private final String clientSecret;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String id, String clientSecret, Status status, Error lastPaymentError) {
        this.id = id;
        this.clientSecret = clientSecret;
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
