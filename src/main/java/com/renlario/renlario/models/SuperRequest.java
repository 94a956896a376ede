/*
 * Request payload holding messages, user preferences, legal info, response info and an alert, each
 * starting as an empty instance.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;
import java.util.List;

public class SuperRequest {

    private List<Message> listMessages = new ArrayList<>();
    private UserPreferences loadUserInfoResponse = new UserPreferences();
    private LegalInfo legalInfo = new LegalInfo();
    private ResponseInfo responseInfo = new ResponseInfo();
    private AlertMessaje alertMessaje = new AlertMessaje();

}
