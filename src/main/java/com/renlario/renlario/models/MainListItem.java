/*
 * Defines the row contract for MainList entries; getServerID is the value MainList matches on when
 * finding or removing rows.
 */
package com.renlario.renlario.models;

public interface MainListItem {
    String getName();
    String getDescription();
    String getImageName();
    int getServerID();

    void setUnreadMessages(String unreadMessages);
    String getUnreadMessages();

    int getLastMessageID();
    String getLastMessageText();

    boolean isFollowingFlag();
}
