/*
 * Stand-in for Stripe's PaymentMethodCreateParams (stripe-android payments-core): the card a
 * payment method is made from.
 */
package com.stripe.android.model;

/**
 * Unlike the library's data classes, this stub and its Card compare by identity, not by value.
 */
public final class PaymentMethodCreateParams {

    public static final class Card {
        private final String number;
        private final Integer expiryMonth;
        private final Integer expiryYear;
        private final String cvc;

        public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }
    }

    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }
}
