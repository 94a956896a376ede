/*
 * Mutable holder for one payment intent: a float price, two integer server IDs, and six strings
 * covering identifiers, a client secret, a status and a publishable key. The only constructor
 * takes no arguments, so each field keeps its Java default (0, 0.0f or null) until a setter
 * assigns it. The getters return whatever was last stored, unchanged.
 */
package com.renlario.renlario.models;

public class PaymentIntentInfo {
    /**
     * A float, so a decimal amount such as 0.1 is held only approximately.
     */
    private float price;
    private int usersServerID;
    private int messageServerID;
    private String paymentIntentID;
    private String clientSecret;
    private String stripeUserID;
    private String status;
    private String publishableKey;

    /**
     * Prints all eight fields, with string fields in single quotes; an unset string prints as
     * 'null', e.g. status='null'.
     */
    @Override
    public String toString() {
        return "PaymentIntentInfo{" +
                "paymentIntentID='" + paymentIntentID + '\'' +
                ", usersServerID=" + usersServerID +
                ", messageServerID=" + messageServerID +
                ", price=" + price +
                ", clientSecret='" + clientSecret + '\'' +
                ", stripeUserID='" + stripeUserID + '\'' +
                ", status='" + status + '\'' +
                ", publishableKey='" + publishableKey + '\'' +
                '}';
    }

    /**
     * Leaves every field at its default, so callers fill the object through the setters.
     */
    public PaymentIntentInfo() {
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public int getMessageServerID() {
        return messageServerID;
    }

    public String getPaymentIntentID() {
        return paymentIntentID;
    }

    public float getPrice() {
        return price;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public String getStatus() {
        return status;
    }

    public String getStripeUserID() {
        return stripeUserID;
    }

    public int getUsersServerID() {
        return usersServerID;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setMessageServerID(int messageServerID) {
        this.messageServerID = messageServerID;
    }

    public void setPaymentIntentID(String paymentIntentID) {
        this.paymentIntentID = paymentIntentID;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStripeUserID(String stripeUserID) {
        this.stripeUserID = stripeUserID;
    }

    public void setUsersServerID(int usersServerID) {
        this.usersServerID = usersServerID;
    }
}
