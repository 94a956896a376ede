/*
 * Stand-in for Stripe's CardMultilineWidget (stripe-android payments-core), the card entry view.
 * Nothing is typed into it here: the card counts as entered once number, expiry date and CVC were
 * set with the library's setters (a test's calls); until then the card is invalid. The code reads
 * the card number field through the library's internal field, kept under the name the code uses
 * (b), and the internal getValidatedCardNumber$payments_core_release.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardMultilineWidget extends LinearLayout {

    public final CardNumberEditText b;
    private String cardNumber;
    private int expiryMonth;
    private int expiryYear;
    private String cvc;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new CardNumberEditText(context);
        addView(b);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiryDate(int month, int year) {
        expiryMonth = month;
        expiryYear = year;
    }

    public void setCvcCode(String cvc) {
        this.cvc = cvc;
    }

    public boolean validateAllFields() {
        return !TextUtils.isEmpty(cardNumber) && expiryMonth != 0 && expiryYear != 0 && !TextUtils.isEmpty(cvc);
    }

    public String getValidatedCardNumber$payments_core_release() {
        return validateAllFields() ? cardNumber : null;
    }

    public PaymentMethodCreateParams.Card getPaymentMethodCard() {
        if (!validateAllFields()) {
            return null;
        }
        return new PaymentMethodCreateParams.Card(cardNumber, expiryMonth, expiryYear, cvc);
    }
}
