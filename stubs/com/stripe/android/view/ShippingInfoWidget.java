/*
 * Stand-in for Stripe's ShippingInfoWidget (stripe-android payments-core), the address entry view.
 * Nothing is typed into it here: its fields count as filled once a ShippingInformation with an
 * address was set with the library's populateShippingInfo (a test's call); until then they are
 * invalid and there is no shipping information.
 */
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.ShippingInformation;

public class ShippingInfoWidget extends LinearLayout {

    private ShippingInformation shippingInformation;

    public ShippingInfoWidget(Context context) {
        super(context);
    }

    public ShippingInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateShippingInfo(ShippingInformation shippingInformation) {
        this.shippingInformation = shippingInformation;
    }

    public boolean validateAllFields() {
        return shippingInformation != null && shippingInformation.getAddress() != null;
    }

    public ShippingInformation getShippingInformation() {
        return validateAllFields() ? shippingInformation : null;
    }
}
