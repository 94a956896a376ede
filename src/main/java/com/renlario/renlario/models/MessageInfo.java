/*
 * Holds read and receipt data for one message, keyed by msgId: a numReadsDelta count plus
 * last-read, read and received dates kept as strings rather than Date objects, so any parsing or
 * formatting happens outside this class. It has no ORMLite annotations and is never stored by
 * itself. The four-argument constructor leaves received false and receivedDate null; the
 * six-argument constructor sets every field.
 */
package com.renlario.renlario.models;

public class MessageInfo {

    private long msgId;
    private long numReadsDelta;
    private String lastReadDate, readDate, receivedDate;
    private boolean received;

    /**
     * Used when only read data is known; received and receivedDate keep their defaults, which
     * toString then prints as false and null.
     */
    public MessageInfo(long msgId, long numReadsDelta, String lastReadDate, String readDate) {
        this.msgId = msgId;
        this.numReadsDelta = numReadsDelta;
        this.lastReadDate = lastReadDate;
        this.readDate = readDate;
    }

    @Override
    public String toString() {
        // Builds a one-line, brace-wrapped text for logs; each value is inserted as given, so a
        // null date prints as null.
        return "{" +
                "msgId: '" + msgId +
                "', numReadsDelta: '" + numReadsDelta +
                "', lastReadDate: '" + lastReadDate +
                "', readDate: " + readDate +
                "', received: " + received +
                "', receivedDate : " + receivedDate +
                "'}";
    }

    /**
     * Full form, used when receipt data is also known.
     */
    public MessageInfo(long msgId, long numReadsDelta, String lastReadDate, String readDate, boolean received, String receivedDate) {
        this.msgId = msgId;
        this.numReadsDelta = numReadsDelta;
        this.lastReadDate = lastReadDate;
        this.readDate = readDate;
        this.received = received;
        this.receivedDate = receivedDate;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getNumReadsDelta() {
        return numReadsDelta;
    }

    public String getReadDate() {
        return readDate;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public boolean isReceived() {
        return received;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setNumReadsDelta(long numReadsDelta) {
        this.numReadsDelta = numReadsDelta;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }
}
