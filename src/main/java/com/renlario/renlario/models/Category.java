/*
 * Adapts a category record to MainListItem so it can sit in a MainList beside other row kinds.
 * Only name, description, logo name and server ID carry data; the unread, last-message-ID and
 * following members return fixed values.
 */
package com.renlario.renlario.models;

public class Category implements MainListItem{

    /**
     * Set through setId and printed by toString, but no getter exposes it.
     */
    private int id;
    private int serverID;
    private String name;
    private String description;
    private String logoName;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getImageName() {
        return this.logoName;
    }

    @Override
    public int getServerID() {
        return this.serverID;
    }

    /**
     * Ignores its argument, so getUnreadMessages stays null for categories.
     */
    @Override
    public void setUnreadMessages(String unreadMessages) {

    }

    @Override
    public String getUnreadMessages() {
        return null;
    }

    @Override
    public int getLastMessageID() {
        return 0;
    }

    /**
     * Returns the description, so wherever a last-message text is shown, a category shows its
     * description.
     */
    @Override
    public String getLastMessageText() {
        return this.description;
    }

    @Override
    public boolean isFollowingFlag() {
        return false;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(String logoName) {
        this.logoName = logoName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerId(int serverID) { this.serverID =serverID; }

    @Override
    public String toString() {
        return "id: " + id + " serverID: " + serverID + " name: " + name + " description: " + description + " logoName: " +logoName;
    }
}
