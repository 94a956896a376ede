/*
 * Plain in-memory holder for an offer that a Message carries through setOffer; with no persistence
 * annotations, nothing here is written to the database. getId and setId read and write the
 * serverID field, so the id reported is the server's id, not a local row key. Price and current
 * fee are boxed Float values, so null stands for a value that was not given.
 */
package com.renlario.renlario.models;

public class Offers {
    private Float currentFee;
    private String description;
    private boolean needAddress;
    private String noteDescription;
    private String payType;
    private Float price;
    /**
     * Reached only through getId and setId.
     */
    private int serverID;


    public Float getCurrent_fee() {
        return currentFee;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return serverID;
    }

    public String getNoteDescription() {
        return noteDescription;
    }

    public String getPay_type() {
        return payType;
    }

    public Float getPrice() {
        return price;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setCurrent_fee(Float currentFee) {
        this.currentFee = currentFee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int serverID) {
        this.serverID = serverID;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNoteDescription(String noteDescription) {
        this.noteDescription = noteDescription;
    }

    public void setPay_type(String payType) {
        this.payType = payType;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Each line starts with a tab so that the dump nests under the OFFER line that
        // Message.toString prints.
        return "\tID: " + this.getId() +
                "\n\t PAY_TYPE: " + this.getPay_type() +
                "\n\t CURRENT_FEE: " + this.getCurrent_fee() +
                "\n\t PRICE: " + this.getPrice() +
                "\n\t NOTE DESCRIPTION: " + this.getNoteDescription() +
                "\n\t NEED_ADDRESS: " + this.isNeedAddress() +
                "\n\t DESCRIPTION: " + this.getDescription()+
                "";
    }
}
