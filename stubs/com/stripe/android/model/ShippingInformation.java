/*
 * Stand-in for Stripe's ShippingInformation (stripe-android payments-core): a delivery address
 * with the receiver's name and phone.
 */
package com.stripe.android.model;

public final class ShippingInformation {

    private final Address address;
    private final String name;
    private final String phone;

    public ShippingInformation(Address address, String name, String phone) {
        this.address = address;
        this.name = name;
        this.phone = phone;
    }

    public Address getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
