package com.renlario.renlario.models;

import java.util.Date;

/**
 * An advertisement of an organization, as the server answers it inside ShowAdvertising. An empty
 * one is the body of the request.
 */
public class Advertising {
    /**
     * There are no setters: a new instance keeps serverID 0 and every other field null, which is
     * the empty request body.
     */
    private int serverID;
    private Organization organization;
    private String title;
    private String description;
    private String imageName;
    private Date startDate;
    private Date endDate;

    public int getServerID() {
        return serverID;
    }

    public Organization getOrganization() {
        return organization;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
