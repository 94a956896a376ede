/*
 * Maps one row of the Messages table through ORMLite annotations, and also carries an Offers and a
 * PaymentIntentInfo object that have no column, so they are never saved or loaded with the row.
 * ORMLite builds instances through the no-argument constructor and fills the annotated fields;
 * everything else is plain getters and setters over that state plus a multi-line toString dump.
 * Each message refers to its owning Organization row, and the ON DELETE CASCADE clause in that
 * column removes a message when its organization row is deleted. No setter checks its value, so
 * the not-null columns are enforced only by the database when a row is written.
 */
package com.renlario.renlario.models;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite derives the table's CREATE statement from this annotation and the field annotations
 * below, so renaming a column here changes the schema and no longer matches databases already
 * built with the old names.
 */
@DatabaseTable(tableName = "Messages")
public class Message {

    /**
     * Local primary key, filled by the database on insert; on a new object it stays 0 until
     * ORMLite creates the row and writes the generated key back.
     */
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    private int id;

    @DatabaseField(columnName = "creation_date", canBeNull = false)
    private Date creationDate;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "end_date")
    private Date endDate;

    /**
     * Stored separately from the offer object, which has no column, so after a reload only this
     * flag is left to say whether an offer existed.
     */
    @DatabaseField(columnName = "has_offer")
    private boolean hasOffer;

    @DatabaseField(columnName = "image_name")
    private String imageName;

    @DatabaseField(columnName = "last_read_date")
    private Date lastReadDate;

    @DatabaseField(columnName = "modification_date", canBeNull = false)
    private Date modificationDate;

    @DatabaseField(columnName = "note_description")
    private boolean needAddress;

    @DatabaseField(columnName = "first_read_date")
    private Date readDate;

    @DatabaseField(columnName = "received_date")
    private Date receivedDate;

    @DatabaseField(columnName = "pay_need_address")
    private String noteDescription;

    /**
     * The column definition replaces ORMLite's generated type, so the database stores 0 when an
     * insert leaves this column out.
     */
    @DatabaseField(columnName = "num_reads", columnDefinition = "INTEGER NOT NULL DEFAULT 0")
    private long numReads;

    /**
     * Only the Organization's _id is stored here (foreign = true), so a loaded Message holds an
     * Organization with just its id set; the cascade works in SQLite only while foreign key
     * enforcement is switched on.
     */
    @DatabaseField(columnName = "organization_fk", canBeNull = false, foreign = true, columnDefinition = "INTEGER NOT NULL REFERENCES Organizations(_id) ON DELETE CASCADE")
    private Organization organization;

    /**
     * Boxed Float, so a missing price is stored as NULL instead of 0.
     */
    @DatabaseField(columnName = "pay_price")
    private Float payPrice;

    @DatabaseField(columnName = "pay_title")
    private String payTitle;

    @DatabaseField(columnName = "pay_type")
    private String payType;

    /**
     * Server-side id; the unique index makes a second insert with the same value fail, so a
     * message already known locally has to be updated rather than inserted again.
     */
    @DatabaseField(columnName = "server_message_id", canBeNull = false, uniqueIndex = true, uniqueIndexName = "server_message_id_idx")
    private int serverID;

    /**
     * Server id of the owning organization, kept as a plain int next to the local foreign key in
     * organization_fk.
     */
    @DatabaseField(columnName = "server_organization_fk", canBeNull = false)
    private int serverOrganizationFk;

    @DatabaseField(columnName = "start_date")
    private Date startDate;

    @DatabaseField(columnName = "sync_operation")
    private String syncOperation;

    @DatabaseField(columnName = "title", canBeNull = false)
    private String title;

    @DatabaseField(columnName = "read_flg")
    private boolean readFlag;

    @DatabaseField(columnName = "received_flg")
    private boolean receivedFlag;

    @DatabaseField(columnName = "visible_flg")
    private boolean visibleFlag;

    /**
     * No annotation, so ORMLite ignores both fields; they live only as long as this object and
     * must be set again after a row is reloaded.
     */
    private Offers offer;
    private PaymentIntentInfo paymentsStripe;

    /**
     * Sets only the title; creationDate, modificationDate and organization stay null, so the
     * database rejects an insert of this object until they are set.
     */
    public Message(String title) {
        this.title = title;
    }

    /**
     * ORMLite calls this constructor when it turns a query row into an object.
     */
    public Message() {

    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public Date getLastReadDate() {
        return lastReadDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public Offers getOffer() {
        return offer;
    }

    public Float getPayPrice() {
        return payPrice;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public String getPayType() {
        return payType;
    }

    public PaymentIntentInfo getPaymentIntentInfo() {
        return paymentsStripe;
    }

    public Date getReadDate() {
        return readDate;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public int getServerID() {
        return serverID;
    }

    public int getServerOrganizationFk() {
        return serverOrganizationFk;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getSyncOperation() {
        return syncOperation;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasOffer() {
        return hasOffer;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public boolean isReceivedFlag() {
        return receivedFlag;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLastReadDate(Date lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setOffer(Offers offer) {
        this.offer = offer;
    }

    public void setPayPrice(Float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentIntentInfo(PaymentIntentInfo paymentsStripe) {
        this.paymentsStripe = paymentsStripe;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setReceivedFlag(boolean receivedFlag) {
        this.receivedFlag = receivedFlag;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerOrganizationFk(int serverOrganizationFk) {
        this.serverOrganizationFk = serverOrganizationFk;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setSyncOperation(String syncOperation) {
        this.syncOperation = syncOperation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }


    @Override
    public String toString() {
        // Multi-line dump for logging; the nested Offers and PaymentIntentInfo appear through
        // their own toString, and any unset object field prints as the text null.
        return "TITLE: " + this.getTitle() +
                "\n ID: " + this.getId() +
                "\n SERVERID: " + this.getServerID() +
                "\n ORGANIZATIONSERVERID: " + this.getServerOrganizationFk() +
                "\n TITLE: " + this.getTitle() +
                "\n CREATIONDATE: " + this.getCreationDate() +
                "\n MODIFICATIONDATE: " + this.getModificationDate() +
                "\n IMAGENAME: " + this.getImageName() +
                "\n SYNCOPERATION: " + this.getSyncOperation() +
                "\n LASTREADDATE: " + this.getLastReadDate() +
                "\n READDATE: " + this.getReadDate() +
                "\n ISREAD: " + this.isReadFlag() +
                "\n ISVISIBLE: " + this.isVisibleFlag() +
                "\n ISRECEIVED: " + this.isReceivedFlag() +
                "\n ENDDATE: " + this.getEndDate() +
                "\n STARTDATE: " + this.getStartDate() +
                "\n MODIFICATION: " + this.getModificationDate() +

                "\n OFFER: " + this.getOffer()+
                "\n PAYMENTSTRIPE: " + this.getPaymentIntentInfo()+
                "\n DESCRIPTION: " + this.getDescription()
                ;

    }
}
