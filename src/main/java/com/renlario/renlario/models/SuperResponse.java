/*
 * Gson-mapped container for a server reply: three organization lists, categories, messages, user
 * preferences, an alert and legal info. Each field starts as an empty list or a
 * default-constructed object, so a fresh instance's getters return non-null values. A parsed
 * instance can hold null where the JSON sets a field to null explicitly. Instances come from the
 * no-argument constructor, from a JSON string, or from another instance whose references are taken
 * over.
 */
package com.renlario.renlario.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SuperResponse {

    private List<Organization> listMyOrganizations = new ArrayList<>();
    private List<Organization> listSearchOrganizations = new ArrayList<>();
    private List<Organization> listRecomendOrganizations = new ArrayList<>();
    private List<Category> listCategories = new ArrayList<>();
    private List<Message> listMessages = new ArrayList<>();
    private UserPreferences loadUserInfoResponse = new UserPreferences();
    private AlertMessaje alertMessaje = new AlertMessaje();
    private LegalInfo legalInfo = new LegalInfo();

    /**
     * Assigns references rather than copying, so a list changed through either instance is seen
     * through both.
     */
    public SuperResponse(SuperResponse sResponse) {
        listMyOrganizations = sResponse.listMyOrganizations;
        listSearchOrganizations = sResponse.listSearchOrganizations;
        listRecomendOrganizations = sResponse.listRecomendOrganizations;
        listMessages = sResponse.listMessages;
        loadUserInfoResponse = sResponse.loadUserInfoResponse;
        listCategories = sResponse.listCategories;
        alertMessaje = sResponse.alertMessaje;
    }

    /**
     * Keeps the empty defaults; Gson also builds its temporary instance through this constructor.
     */
    public SuperResponse(){

    }
    /**
     * The parsed SuperResponse's fields are copied into this instance. Parse errors are printed
     * and not rethrown.
     */
    public SuperResponse(String x) {
        try {
            // The string is parsed to a tree, mapped onto a temporary SuperResponse, and its
            // fields are then moved into this instance.
            JsonElement root = new JsonParser().parse(x);
            // A field absent from the JSON keeps the empty default set by the constructor, while
            // an explicit JSON null overwrites it with null.
            SuperResponse superResponse = new Gson().fromJson(root, SuperResponse.class);
            listMyOrganizations = superResponse.listMyOrganizations;
            listSearchOrganizations = superResponse.listSearchOrganizations;
            listRecomendOrganizations = superResponse.listRecomendOrganizations;
            listCategories = superResponse.listCategories;
            listMessages = superResponse.listMessages;
            loadUserInfoResponse = superResponse.loadUserInfoResponse;
            alertMessaje = superResponse.alertMessaje;
            legalInfo = superResponse.legalInfo;

        } catch (Exception e) {
            // JSON that maps to null makes the first field read throw before any assignment, so
            // every field keeps its empty default.
            e.printStackTrace();
        }
    }

    public AlertMessaje getAlertMessaje() {
        return alertMessaje;
    }

    public LegalInfo getLegalInfo() {
        return legalInfo;
    }

    public List<Category> getListCategories() {
        return listCategories;
    }

    public List<Message> getListMessages() {
        return listMessages;
    }

    public List<Organization> getListMyOrganizations() {
        return listMyOrganizations;
    }

    public List<Organization> getListRecomendOrganizations() {
        return listRecomendOrganizations;
    }

    public List<Organization> getListSearchOrganizations() {
        return listSearchOrganizations;
    }

    public UserPreferences getLoadUserInfoResponse() {
        return loadUserInfoResponse;
    }

    /**
     * Setters replace the reference; passing null makes the matching getter return null.
     */
    public void setAlertMessaje(AlertMessaje alertMessaje) {
        this.alertMessaje = alertMessaje;
    }

    public void setLegalInfo(LegalInfo legalInfo) {
        this.legalInfo = legalInfo;
    }

    public void setListCategories(List<Category> listCategories) {
        this.listCategories = listCategories;
    }

    public void setListMessages(List<Message> listMessages) {
        this.listMessages = listMessages;
    }

    public void setListMyOrganizations(List<Organization> listMyOrganizations) {
        this.listMyOrganizations = listMyOrganizations;
    }

    public void setListRecomendOrganizations(List<Organization> listRecomendOrganizations) {
        this.listRecomendOrganizations = listRecomendOrganizations;
    }

    public void setListSearchOrganizations(List<Organization> listSearchOrganizations) {
        this.listSearchOrganizations = listSearchOrganizations;
    }

    public void setLoadUserInfoResponse(UserPreferences loadUserInfoResponse) {
        this.loadUserInfoResponse = loadUserInfoResponse;
    }

    /**
     * Relies on each list element's and nested object's own toString.
     */
    @Override
    public String toString() {
        return "SuperResponse{" +
                "listMyOrganizations=" + listMyOrganizations +
                ", listSearchOrganizations=" + listSearchOrganizations +
                ", listRecomendOrganizations=" + listRecomendOrganizations +
                ", listCategories=" + listCategories +
                ", listMessages=" + listMessages +
                ", loadUserInfoResponse=" + loadUserInfoResponse +
                ", alertMessaje=" + alertMessaje +
                ", legalInfo=" + legalInfo +
                '}';
    }
}
