/*
 * Applies the server's reply to an unfollow request to local data. On a successful response it
 * deletes every stored message of the unfollowed organization. It clears the followed flag of each
 * organization the server returns and sends a local unfollowedOrganization broadcast for each; the
 * delete and updates run in one batch. Observers of the organization listing and its search view
 * are notified only if that batch succeeds; failures are logged to Crashlytics.
 */
package app.net;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;

import java.util.ArrayList;
import java.util.List;

import app.data.MessageContract;
import app.data.OrganizationContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UnfollowCallback implements Callback {
    public final List organizations;
    public final RestfulService service;
    public final long organizationId;

    /**
     * organizationId is the server id whose messages are deleted, matched against
     * server_organization_fk.
     */
    public UnfollowCallback(RestfulService service, long organizationId, ArrayList organizations) {
        this.service = service;
        this.organizationId = organizationId;
        this.organizations = organizations;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx response leaves local data unchanged and sends no broadcast.
        if (!response.isSuccessful()) {
            return;
        }
        List<Organization> lstOrganizations = null;
        if (response.body() != null) {
            lstOrganizations = ((SuperResponse) response.body()).getListMyOrganizations();
        }

        // The message delete goes first in the batch and is queued even when the body or its list
        // is null, so that case still removes the messages but updates no organization; for
        // example, organizationId 42 becomes the selection argument "42".
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContentResolver resolver = service.getContentResolver();
        String[] selectionStringArray = new String[]{String.valueOf(organizationId)};
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(MessageContract.messagesUri);
        builder.withSelection("server_organization_fk = ?", selectionStringArray);
        batch.add(builder.build());
        if (lstOrganizations != null) {
            for (Organization org : lstOrganizations) {
                Intent unfollowedIntent = new Intent("unfollowedOrganization");
                unfollowedIntent.putExtra("unfollowedOrganization", true);
                unfollowedIntent.putExtra("organizationServerID", org.getServerID());
                // isParent is true only for an organization whose parent server id is 0.
                unfollowedIntent.putExtra("isParent", org.getParentServerId() == 0);
                LocalBroadcastManager.getInstance(service.getApplicationContext())
                        .sendBroadcast(unfollowedIntent);

                ContentValues values_org = new ContentValues();
                values_org.put("following_flg", 0);
                // Each update matches rows by the returned organization's own server id and sets
                // only following_flg to 0, keeping the row and its other columns.
                selectionStringArray = new String[]{String.valueOf(org.getServerID())};
                ContentProviderOperation.Builder builderOrg =
                        ContentProviderOperation.newUpdate(OrganizationContract.bulkInsertOrUpdateUri);
                builderOrg.withValues(values_org);
                builderOrg.withSelection("server_organization_id = ?", selectionStringArray);
                batch.add(builderOrg.build());
            }
        }
        Exception e;
        try {
            // Notifications are sent only after applyBatch returns; if it throws, the exception is
            // kept in e and logged below, and observers are not notified.
            resolver.applyBatch("com.renlario.renlario", batch);
            Uri baseUri = Uri.withAppendedPath(OrganizationContract.organizationsUri, "search");
            resolver.notifyChange(baseUri, null);
            resolver.notifyChange(OrganizationContract.organizationsUri, null);
            return;
        } catch (RemoteException | OperationApplicationException re) {
            e = re;
        } catch (Exception ge) {
            e = ge;
        }
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
