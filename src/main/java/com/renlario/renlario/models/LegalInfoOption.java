/*
 * Holds one entry of a LegalInfo's option list: server ID, version, a description text and two
 * flags, required and checked. Fields default to zero, false and an empty string.
 */
package com.renlario.renlario.models;

public class LegalInfoOption {
    private int serverID = 0;
    private int version = 0;
    private boolean required = false;
    private boolean checked = false;
    private String textDescription = "";

    /**
     * Sets the same values the field initializers already gave.
     */
    public LegalInfoOption() {
        serverID = 0;
        version = 0;
        required = false;
        checked = false;
        textDescription = "";
    }

    /**
     * Puts textDescription before checked, unlike the field order, so positional calls must follow
     * this signature.
     */
    public LegalInfoOption(int serverID, int version, boolean required, String textDescription, boolean checked) {
        this.serverID = serverID;
        this.version = version;
        this.required = required;
        this.checked = checked;
        this.textDescription = textDescription;
    }

    public int getServerID() {
        return serverID;
    }

    public String getTextDescription() {
        return textDescription;
    }

    public int getVersion() {
        return version;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isRequired() {
        return required;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "LegalInfoOption{" +
                "serverID=" + serverID +
                ", version=" + version +
                ", required=" + required +
                ", checked=" + checked +
                ", textDescription='" + textDescription + '\'' +
                '}';
    }
}
