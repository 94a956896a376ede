/*
 * Maps one row of the Organizations table and also serves as a MainListItem for list screens,
 * mixing stored columns with in-memory display fields (last message text, unread count,
 * recommendation ids, child and message lists) that have no annotation and are never persisted.
 * Objects come from ORMLite through the no-argument constructor or from a raw Cursor through the
 * Cursor constructor, which reads only some of the columns and resets the display fields. Several
 * MainListItem methods derive their values: getImageName hands back the logo name, and the unread
 * count is kept as an int but exchanged as text through getUnreadMessages and setUnreadMessages.
 */
package com.renlario.renlario.models;

import com.j256.ormlite.field.DatabaseField;

import android.database.Cursor;

import java.util.Date;
import java.util.List;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Organizations")
public class Organization  implements MainListItem  {

    /**
     * Local primary key that the database generates on insert; it is 0 on an object that has not
     * been saved yet.
     */
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    private int id;

    /**
     * The unique index makes inserting a second row with the same server id fail, so an
     * organization already known locally must be updated rather than inserted again.
     */
    @DatabaseField(columnName = "server_organization_id", canBeNull = false, uniqueIndex = true, uniqueIndexName = "server_organization_id_idx")
    private int serverID;

    /**
     * No columnName is given, so ORMLite uses the field name, which is why the Cursor constructor
     * reads the column name.
     */
    @DatabaseField(canBeNull = false)
    private String name;

    @DatabaseField(columnName = "logo_img_name")
    private String logoName;

    @DatabaseField(columnName = "cover_img_name")
    private String coverName;

    @DatabaseField(columnName = "connection_date")
    private Date connectionDate;

    @DatabaseField(columnName = "following_flg")
    private boolean followingFlag;

    @DatabaseField(columnName = "web")
    private String web;

    @DatabaseField(columnName = "phone")
    private String phone;

    @DatabaseField(columnName = "email", canBeNull = false)
    private String email;

    @DatabaseField(columnName = "address")
    private String address;

    @DatabaseField(columnName = "is_rss_flg")
    private boolean isRss;

    @DatabaseField(columnName = "rss_name")
    private String rssName;

    @DatabaseField(columnName = "rss_key")
    private String rssKey;

    /**
     * The default of 0 applies when an insert leaves the column out; the Cursor constructor does
     * not read this column.
     */
    @DatabaseField(columnName = "search_flg", defaultValue = "0")
    private boolean searchFlag;

    @DatabaseField(columnName = "allow_question_flg")
    private boolean allowQuestionFlag;

    @DatabaseField(columnName = "allow_private_flg")
    private boolean allowPrivateFlag;

    @DatabaseField(columnName = "question_privacy")
    private String questionPrivacy;

    /**
     * Boxed but not nullable in the table, so an object created without the Cursor constructor
     * cannot be inserted until setHasChildrenFlag is called; the Cursor constructor fills it from
     * is_parent.
     */
    @DatabaseField(columnName = "is_parent", canBeNull = false)
    private Boolean hasChildrenFlag;

    @DatabaseField(columnName = "show_banner_flg")
    private boolean showBannerFlag;

    @DatabaseField(columnName = "show_interstitial_flg")
    private boolean showInterstitialFlag;

    @DatabaseField(columnName = "children_no")
    private int numChildren;

    @DatabaseField(columnName = "description")
    private String description;

    /**
     * Boxed, so it can be null, but setDistance takes a primitive double and therefore can never
     * set it back to null.
     */
    @DatabaseField(columnName = "distance")
    private Double distance;

    @DatabaseField(columnName = "creation_date", canBeNull = false)
    private Date creationDate;

    @DatabaseField(columnName = "visible_flg")
    private boolean visibleFlag;

    /**
     * Primitive doubles default to 0.0 when unset, which reads the same as a real coordinate of 0.
     */
    @DatabaseField(columnName = "latitude")
    private double latitude;

    @DatabaseField(columnName = "longitude")
    private double longitude;

    @DatabaseField(columnName = "sync_operation")
    private String syncOperation;

    @DatabaseField(columnName = "modification_date", canBeNull = false)
    private Date modificationDate;

    @DatabaseField(columnName = "opening_hours")
    private String openingHours;
    /**
     * Boxed and not nullable in the table; isFavoriteFlag turns a null into false, which covers
     * objects built by the Cursor constructor, since it never sets this field.
     */
    @DatabaseField(columnName = "is_favorite", canBeNull = false)
    private Boolean favoriteFlag;

    /**
     * Neither field is annotated; setLastMessageText writes the same value to both, and
     * getLastMessageText falls back from the first to the second.
     */
    private String lastMessageText, msgActiveText;
    private String lastMessageTimestamp;
    /**
     * Kept as an int but exposed as text through the MainListItem methods.
     */
    private int numUnreads = 0;
    private int lastMessageID = 0;
    private int recommendedOrganizationsID = 0;
    private int geoRecommendedOrganizationID = 0;
    private String externalLink = "";
    private boolean openDirectMessage = false;
    private String recommendedType = "";
    /**
     * Both lists stay null until a caller sets them; getLastMessageID reads the first entry of the
     * message list.
     */
    private List<Organization> lstChildrens;
    private List<Message> lstMessages;
    /**
     * Declared after the display fields but still a stored column; the Cursor constructor treats
     * it as optional.
     */
    @DatabaseField(columnName = "parent_id")
    private int parentServerID;

    /**
     * Reads each column by its name and counts a flag as true only when it is stored as exactly 1;
     * apart from parent_id, every column read here must be in the cursor's projection. Fields it
     * does not read, such as email, the dates, the coordinates and favoriteFlag, keep their Java
     * defaults.
     */
    public Organization(Cursor c) {
        this.id = c.getInt(c.getColumnIndex("_id"));
        this.serverID = c.getInt(c.getColumnIndex("server_organization_id"));
        this.name = c.getString(c.getColumnIndex("name"));
        this.logoName = c.getString(c.getColumnIndex("logo_img_name"));
        this.followingFlag = (c.getInt(c.getColumnIndex("following_flg")) == 1);
        this.allowQuestionFlag = (c.getInt(c.getColumnIndex("allow_question_flg")) == 1);
        this.allowPrivateFlag = (c.getInt(c.getColumnIndex("allow_private_flg")) == 1);
        this.questionPrivacy = c.getString(c.getColumnIndex("question_privacy"));
        this.hasChildrenFlag = (c.getInt(c.getColumnIndex("is_parent")) == 1);
        this.showBannerFlag = (c.getInt(c.getColumnIndex("show_banner_flg")) == 1);
        this.showInterstitialFlag = (c.getInt(c.getColumnIndex("show_interstitial_flg")) == 1);
        this.numChildren = c.getInt(c.getColumnIndex("children_no"));
        // The display fields start empty, so an object built from a cursor shows no unread count
        // or message text until a caller fills them in.
        this.numUnreads = 0;
        this.lastMessageText = "";
        this.msgActiveText = "";
        this.lastMessageID = 0;
        // Forced to true because visible_flg is not among the columns read.
        this.visibleFlag = true;
        // getColumnIndex returns -1 when the cursor has no parent_id column, and in that case the
        // parent id is set to 0 instead of reading index -1.
        if (c.getColumnIndex("parent_id") == -1) {
            this.parentServerID = 0;
        } else {
            this.parentServerID = c.getInt(c.getColumnIndex("parent_id"));
        }
    }

    /**
     * Used by ORMLite to build objects from query rows.
     */
    public Organization() {

    }


    public boolean allowPrivateFlag() {
        return allowPrivateFlag;
    }

    public boolean allowQuestionFlag() {
        return allowQuestionFlag;
    }

    public String getAddress() {
        return address;
    }

    public Date getConnectionDate() {
        return connectionDate;
    }

    public String getCoverName() {
        return coverName;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public Double getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public int getGeoRecommendedOrganizationID() {
        return geoRecommendedOrganizationID;
    }

    public Boolean getHasChildrenFlag() {
        return hasChildrenFlag;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getImageName() {
        // The list item image is always the logo; the cover image is never used for it.
        return getLogoName();
    }

    @Override
    public int getLastMessageID() {
        // A value of 0 means not yet known. The first message's server id is then cached, so later
        // list changes are not reflected. With the cache at 0 and no message list, 0 is returned.
        if (lastMessageID != 0) {
            return lastMessageID;
        } else if (lstMessages != null && !lstMessages.isEmpty()) {
            lastMessageID = lstMessages.get(0).getServerID();
            return lstMessages.get(0).getServerID();
        } else {
            return 0;
        }
    }

    @Override
    public String getLastMessageText() {
        // With the no-argument constructor both fields are null, so this returns null until
        // setLastMessageText runs; after the Cursor constructor both are "", so it returns "".
        if (lastMessageText == null || lastMessageText == "")
            return msgActiveText;
        return lastMessageText;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogoName() {
        return logoName;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<Organization> getLstChildrens() {
        return lstChildrens;
    }

    public List<Message> getLstMessages() {
        return lstMessages;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getNumChildren() {
        return numChildren;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public int getParentServerId() {
        return parentServerID;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestionPrivacy() {
        return questionPrivacy;
    }

    public int getRecommendedOrganizationsID() {
        return recommendedOrganizationsID;
    }

    public String getRecommendedType() {
        return recommendedType;
    }

    public String getRssKey() {
        return rssKey;
    }

    public String getRssName() {
        return rssName;
    }

    @Override
    public int getServerID() {
        return serverID;
    }

    public boolean getShowBannerFlag() {
        return showBannerFlag;
    }

    public boolean getShowInterstitialFlag() {
        return showInterstitialFlag;
    }

    public String getSyncOperation() {
        return syncOperation;
    }

    @Override
    public String getUnreadMessages() {
        // Returns the counter as decimal text, for example 3 gives "3"; it is "0" until
        // setUnreadMessages is called.
        return String.valueOf(numUnreads);
    }

    public String getWeb() {
        return web;
    }

    public boolean isFavoriteFlag() {
        // A null value, meaning the field was never set or loaded, is reported as not favorite.
        if (favoriteFlag == null)
            return false;
        else
            return favoriteFlag;
    }

    @Override
    public boolean isFollowingFlag() {
        return followingFlag;
    }

    public boolean isOpenDirectMessage() {
        return openDirectMessage;
    }

    public boolean isRss() {
        return isRss;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setConnectionDate(Date connectionDate) {
        this.connectionDate = connectionDate;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setDistance(double distance) {
        // The primitive argument is boxed into the Double field, so this setter cannot clear the
        // distance.
        this.distance = distance;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setFavoriteFlag(boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setFollowingFlag(boolean followingFlag) {
        this.followingFlag = followingFlag;
    }

    public void setGeoRecommendedOrganizationID(int geoRecommendedOrganizationID) {
        this.geoRecommendedOrganizationID = geoRecommendedOrganizationID;
    }

    public void setHasChildrenFlag(Boolean hasChildrenFlag) {
        this.hasChildrenFlag = hasChildrenFlag;
    }

    public void setLastMessageID(int lastMessageID) {
        // A nonzero value takes the place of the id cached from the message list; setting 0 lets
        // getLastMessageID take the first message's id from the list again.
        this.lastMessageID = lastMessageID;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
        // Both fields get the same value, so getLastMessageText returns this text, or null when
        // null is passed.
        this.msgActiveText = lastMessageText;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public void setLstChildrens(List<Organization> lstChildrens) {
        this.lstChildrens = lstChildrens;
    }

    public void setLstMessages(List<Message> lstMessages) {
        this.lstMessages = lstMessages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }

    public void setOpenDirectMessage(boolean openDirectMessage) {
        this.openDirectMessage = openDirectMessage;
    }

    public void setParentServerId(int parentServerID) {
        this.parentServerID = parentServerID;
    }

    public void setRecommendedOrganizationsID(int recommendedOrganizationsID) {
        this.recommendedOrganizationsID = recommendedOrganizationsID;
    }

    public void setRecommendedType(String recommendedType) {
        this.recommendedType = recommendedType;
    }

    public void setRss(boolean rss) {
        // The field is named isRss, so this assignment needs no this qualifier to reach it.
        isRss = rss;
    }

    public void setRssKey(String rssKey) {
        this.rssKey = rssKey;
    }

    public void setRssName(String rssName) {
        this.rssName = rssName;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setShowBannerFlag(boolean showBannerFlag) {
        this.showBannerFlag = showBannerFlag;
    }

    public void setShowInterstitialFlag(boolean showInterstitialFlag) {
        this.showInterstitialFlag = showInterstitialFlag;
    }

    @Override
    public void setUnreadMessages(String unreadMessages) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text; for
        // example "5" stores 5, while "5 " with a trailing space throws.
        this.numUnreads = Integer.parseInt(unreadMessages);
    }

    @Override
    public String toString() {
        // This is a dump for logging. It calls getLastMessageID, which may cache the id from
        // lstMessages when the id is still 0.
        return "NAME: " + this.getName() +
                "\n EMAIL: " + this.getEmail() +
                "\n ID: " + this.getId() +
                "\n SERVERID: " + this.getServerID() +
                "\n MESSAGESERVERID: " + this.getLastMessageID() +
                "\n RECOMMENDEDORGANIZATIONSID: " + this.getRecommendedOrganizationsID() +
                "\n GEORECOMMENDEDORGANIZATIONID: " + this.getGeoRecommendedOrganizationID() +
                "\n RECOMMENDEDTYPE: " + this.getRecommendedType() +

                "\n EXTERNALLINK: " + this.getExternalLink() +
                "\n OPENDIRECTMESSAGE: " + this.isOpenDirectMessage() +
                "\n PARENTSERVERID: " + this.getParentServerId() +
                "\n CONNECTIONDATE: " + this.getConnectionDate() +
                "\n FOLLOWING: " + this.isFollowingFlag() +
                "\n UNREADMESSAGES: " + this.getUnreadMessages() +
                "\n ISPARENT: " + this.getHasChildrenFlag() +
                "\n NUMCHILDREN: " + this.getNumChildren() +
                "\n CREATIONDATE: " + this.getCreationDate() +
                "\n ISVISIBLE: " + this.isVisibleFlag() +
                "\n ALLOWPRIVATE: " + this.allowPrivateFlag() +
                "\n ALLOWQUESTION: " + this.allowQuestionFlag() +
                "\n QUESTIONPRIVACY" + this.getQuestionPrivacy() +
                "\n LATITUDE: " + this.getLatitude() +
                "\n LONGITUDE: " + this.getLongitude() +
                "\n DISTANCE: " + this.getDistance() +
                "\n MODIFICATION: " + this.getModificationDate() +
                "\n SHOWINTERSTITIAL: " + this.getShowInterstitialFlag() +
                "\n SHOWBANNER: " + this.getShowBannerFlag();

    }

}
