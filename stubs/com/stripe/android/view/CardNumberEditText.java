/*
 * Stand-in for Stripe's CardNumberEditText (stripe-android payments-core), the card number field
 * of CardMultilineWidget.
 */
package com.stripe.android.view;

import android.content.Context;
import android.widget.EditText;

public class CardNumberEditText extends EditText {

    private boolean shouldShowError;

    public CardNumberEditText(Context context) {
        super(context);
    }

    public void setShouldShowError(boolean shouldShowError) {
        this.shouldShowError = shouldShowError;
    }

    public boolean getShouldShowError() {
        return shouldShowError;
    }
}
