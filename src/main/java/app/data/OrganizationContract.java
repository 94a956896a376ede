/*
 * Derives the organization content URIs by appending path segments to the provider's base URI.
 * bulkInsertOrUpdateUri is final but set in the static initializer, which runs once when the class
 * loads.
 */
package app.data;

import android.net.Uri;

/**
 * Content URIs for the 'Organizations' table.
 */
public abstract class OrganizationContract {

    public static final Uri organizationsUri = Uri.withAppendedPath(ProviderContract.baseUri, "Organizations");

    public static final Uri subOrganizationsUri = Uri.withAppendedPath(organizationsUri, "subOrganizations");
    public static final Uri favoriteOrganizationsUri = Uri.withAppendedPath(organizationsUri, "favoriteOrganizations");
    public static final Uri bulkInsertOrUpdateUri;

    static {
        Uri.withAppendedPath(organizationsUri, "bulkUpdateOrganizationId");
        bulkInsertOrUpdateUri = Uri.withAppendedPath(organizationsUri, "bulkInsertOrUpdate");
        Uri.withAppendedPath(organizationsUri, "childrenNumber");
    }
}
