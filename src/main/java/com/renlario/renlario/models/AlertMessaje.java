/*
 * Holds the description of one alert dialog and the user's answer to it, as a plain mutable bean.
 * It covers a title and message, an optional edit box with hint, maximum length and typed
 * response, and an optional choice list with the selected entries. It also carries up to three
 * button labels, the code of the clicked button and a URL string. Nothing in the class validates
 * fields or links them to each other; callers fill and read them through the getters and setters
 * and compare the int codes against the constants below.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;
import java.util.List;

public class AlertMessaje {
    /**
     * Codes meant for typeChoice; the class never checks that typeChoice holds one of them.
     */
    public static final int TYPE_CHOICE_ITEM = 1;
    public static final int TYPE_CHOICE_SINGLE = 2;
    public static final int TYPE_CHOICE_MULTIPLE = 3;

    /**
     * Codes meant for typeButtonClicked; they reuse 1 to 3, so a code alone does not tell which
     * group of constants it belongs to.
     */
    public static final int TYPE_BUTTON_CLICKED_POSITIVE = 1;
    public static final int TYPE_BUTTON_CLICKED_NEGATIVE = 2;
    public static final int TYPE_BUTTON_CLICKED_NEUTRAL = 3;

    /**
     * Codes meant for typeAlert, again 1 to 3.
     */
    public static final int TYPE_ALERT_MAIN = 1;
    public static final int TYPE_ALERT_ORGANIZATION = 2;
    public static final int TYPE_ALERT_MESSAGE = 3;

    /**
     * Zero in serverID, typeAlert, typeChoice and typeButtonClicked matches none of the constants,
     * so it reads as not yet set.
     */
    private int serverID = 0;
    private int typeAlert = 0;
    private String title = null;
    /**
     * Boolean wrappers start null, so readers must handle three states; unboxing one into a
     * boolean before it is set throws NullPointerException.
     */
    private Boolean showFloatingButton = null;
    private Boolean showNowAlert = null;

    private String  message = null;

    private Boolean withEditMessage = null;
    private String editMessageHint = null;
    private String editMessageResponse = null;
    /**
     * Starts at 0 rather than null, unlike the other edit-box fields.
     */
    private Integer editMessageMaxLength = 0;

    private Integer typeChoice = 0;
    /**
     * Null until setChoices is called, while selectedChoice starts as an empty list, so selections
     * can be iterated at once but choices needs a null check.
     */
    private List<String> choices = null;
    /**
     * A list, so it can hold more than one entry, as TYPE_CHOICE_MULTIPLE allows.
     */
    private List<Integer> selectedChoice = new ArrayList<>();

    private String negativeButton = null;
    private String positiveButton = null;
    private String neutralButton = null;

    private Integer typeButtonClicked = 0;
    /**
     * Starts as an empty string rather than null, so string methods on it do not throw before a
     * value is set.
     */
    private String urlToSendData = "";


    public AlertMessaje() {}

    /**
     * An ordinary void method with the class's name, not a constructor; its body is empty, so
     * calling it changes no field.
     */
    public void AlertMessaje() {}

    public List<String> getChoices() {
        return choices;
    }

    public String getEditMessageHint() {
        return editMessageHint;
    }

    public Integer getEditMessageMaxLength() {
        return editMessageMaxLength;
    }

    public String getEditMessageResponse() {
        return editMessageResponse;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getNeutralButton() {
        return neutralButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Integer> getSelectedChoice() {
        return selectedChoice;
    }

    public int getServerID() {
        return serverID;
    }

    public Boolean getShowFloatingButton() {
        return showFloatingButton;
    }

    public Boolean getShowNowAlert() {
        return showNowAlert;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeALert() {
        return typeAlert;
    }

    public Integer getTypeButtonClicked() {
        return typeButtonClicked;
    }

    public Integer getTypeChoice() {
        return typeChoice;
    }

    public String getUrlToSendData() {
        return urlToSendData;
    }

    public Boolean getWithEditMessage() {
        return withEditMessage;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public void setEditMessageHint(String editMessageHint) {
        this.editMessageHint = editMessageHint;
    }

    public void setEditMessageMaxLength(Integer editMessageMaxLength) {
        this.editMessageMaxLength = editMessageMaxLength;
    }

    public void setEditMessageResponse(String editMessageResponse) {
        this.editMessageResponse = editMessageResponse;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setNeutralButton(String neutralButton) {
        this.neutralButton = neutralButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    /**
     * Replaces the list reference; passing null makes getSelectedChoice return null.
     */
    public void setSelectedChoice(List<Integer> selectedChoice) {
        this.selectedChoice = selectedChoice;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setShowFloatingButton(Boolean showFloatingButton) {
        this.showFloatingButton = showFloatingButton;
    }

    public void setShowNowAlert(Boolean showNowAlert) {
        this.showNowAlert = showNowAlert;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeALert(int typeAlert) {
        this.typeAlert = typeAlert;
    }

    public void setTypeButtonClicked(Integer typeButtonClicked) {
        this.typeButtonClicked = typeButtonClicked;
    }

    public void setTypeChoice(Integer typeChoice) {
        this.typeChoice = typeChoice;
    }

    public void setUrlToSendData(String urlToSendData) {
        this.urlToSendData = urlToSendData;
    }

    public void setWithEditMessage(Boolean withEditMessage) {
        this.withEditMessage = withEditMessage;
    }

    @Override
    public String toString() {
        // Puts every field except editMessageMaxLength on one line; null fields print as "null"
        // and lists use their own toString.
        return "serverID: " + serverID
                + " title: " + title
                + " showFloatingButton: " + showFloatingButton
                + " showNowAlert: " + showNowAlert
                + " typeAlert: " + typeAlert
                + " message: " + message
                + " withEditMessage: " + withEditMessage
                + " editMessageHint: " + editMessageHint
                + " editMessageResponse: " + editMessageResponse
                + " typeChoice: " + typeChoice
                + " choices: " + choices
                + " selectedChoice: " + selectedChoice
                + " negativeButton: " + negativeButton
                + " positiveButton: " + positiveButton
                + " neutralButton: " + neutralButton
                + " typeButtonClicked: " + typeButtonClicked
                + " urlToSendData: " + urlToSendData;
    }
}
