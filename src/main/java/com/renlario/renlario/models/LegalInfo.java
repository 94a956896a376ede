/*
 * Holds a legal notice as a mutable bean: server ID and version, the text in HTML and in plain
 * form, an exit text and a list of LegalInfoOption entries. Every field starts at zero, an empty
 * string or an empty list, so a freshly built instance has no null fields. The five-argument
 * constructor stores whatever it receives, nulls included, and leaves exitText at its empty
 * default.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;
import java.util.List;

public class LegalInfo {
    private int serverID = 0;
    private int version = 0;
    private String htmlDescription = "";
    private String plainTextDescription = "";
    private String exitText = "";
    private List<LegalInfoOption> listLegalInfoOptions = new ArrayList<>();

    /**
     * Repeats the field initializers; exitText is not touched here but already starts empty.
     */
    public LegalInfo() {
        serverID = 0;
        version = 0;
        htmlDescription = "";
        plainTextDescription = "";
        listLegalInfoOptions = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getListLegalInfoOptions.
     */
    public LegalInfo(int serverID, int version, String htmlDescription, String plainTextDescription, List<LegalInfoOption> listLegalInfoOptions) {
        this.serverID = serverID;
        this.version = version;
        this.htmlDescription = htmlDescription;
        this.plainTextDescription = plainTextDescription;
        this.listLegalInfoOptions = listLegalInfoOptions;
    }

    public String getExitText() {
        return exitText;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    /**
     * Returns the stored list itself; adding or changing options through it changes this object.
     */
    public List<LegalInfoOption> getListLegalInfoOptions() {
        return listLegalInfoOptions;
    }

    public String getPlainTextDescription() {
        return plainTextDescription;
    }

    public int getServerID() {
        return serverID;
    }

    public int getVersion() {
        return version;
    }

    public void setExitText(String exitText) {
        this.exitText = exitText;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public void setListLegalInfoOptions(List<LegalInfoOption> listLegalInfoOptions) {
        this.listLegalInfoOptions = listLegalInfoOptions;
    }

    public void setPlainTextDescription(String plainTextDescription) {
        this.plainTextDescription = plainTextDescription;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // exitText is left out of this output.
        return "LegalInfo{" +
                "serverID=" + serverID +
                ", version=" + version +
                ", htmlDescription='" + htmlDescription + '\'' +
                ", plainTextDescription='" + plainTextDescription + '\'' +
                ", listLegalInfoOptions=" + listLegalInfoOptions +
                '}';
    }
}
