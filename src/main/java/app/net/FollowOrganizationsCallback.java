/*
 * Handles the server's reply to a follow request by storing each returned organization and its
 * messages locally and telling the rest of the app. For each organization it sends a local
 * followedOrganization broadcast and inserts or updates its row marked as followed. It then
 * inserts that organization's messages, keyed to its server id. Once all are written it notifies
 * observers of one sub-organization listing and of the organization search listing. Failures of
 * the network call or of any batch are only logged to Crashlytics; nothing is retried.
 */
package app.net;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.data.MessageContract;
import app.data.OrganizationContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowOrganizationsCallback implements Callback {
    public final RestfulService service;

    public FollowOrganizationsCallback(RestfulService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failed call changes no local data; it is only recorded.
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null body, a null list or an empty list leaves the database untouched and sends no
        // broadcast or change notification.
        if (response.body() != null) {
            List<Organization> lstOrganizations = ((SuperResponse) response.body()).getListMyOrganizations();
            List<Message> lstMessages;
            if (lstOrganizations != null && lstOrganizations.size() > 0) {
                ArrayList<ContentProviderOperation> batch = new ArrayList<>();
                ContentResolver resolver = service.getContentResolver();
                // Pattern example: 2024-03-05T14:07:09.123+0100, with Latin digits in any device locale.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

                for (Organization org : lstOrganizations) {
                    // The action and a same-named true extra mark the event; the server id is put
                    // as a long, and isParent is true only for an organization whose parent server
                    // id is 0.
                    Intent intent = new Intent("followedOrganization");
                    intent.putExtra("followedOrganization", true);
                    intent.putExtra("organizationServerID", (long) org.getServerID());
                    intent.putExtra("organizationName", org.getName());
                    intent.putExtra("organizationImage", org.getLogoName());
                    intent.putExtra("hasChildrenFlag", org.getHasChildrenFlag());
                    intent.putExtra("isParent", org.getParentServerId() == 0);
                    LocalBroadcastManager.getInstance(service.getApplicationContext())
                            .sendBroadcast(intent);

                    // Dates are stored as text in the df pattern; a missing connection date
                    // becomes the current time, as do missing creation and modification dates
                    // below.
                    ContentValues values_org = new ContentValues();
                    values_org.put("server_organization_id", org.getServerID());
                    values_org.put("name", org.getName());
                    values_org.put("description", org.getDescription());
                    values_org.put("address", org.getAddress());
                    values_org.put("email", org.getEmail());
                    values_org.put("allow_private_flg", org.allowPrivateFlag());
                    values_org.put("allow_question_flg", org.allowQuestionFlag());
                    values_org.put("question_privacy", org.getQuestionPrivacy());
                    values_org.put("latitude", org.getLatitude());
                    values_org.put("longitude", org.getLongitude());
                    values_org.put("phone", org.getPhone());
                    values_org.put("web", org.getWeb());
                    values_org.put("logo_img_name", org.getLogoName());
                    values_org.put("connection_date", df.format(org.getConnectionDate() == null ? new Date() : org.getConnectionDate()));
                    // The row is always marked followed with sync_operation set to OK, whatever
                    // the server sent.
                    values_org.put("following_flg", 1);
                    values_org.put("is_favorite", org.isFavoriteFlag());
                    values_org.put("visible_flg", org.isVisibleFlag());
                    values_org.put("sync_operation", "OK");
                    values_org.put("distance", org.getDistance());
                    // A missing creation or modification date is stored as the current time.
                    values_org.put("creation_date", df.format(org.getCreationDate() != null ? org.getCreationDate() : new Date()));
                    values_org.put("modification_date", df.format(org.getModificationDate() != null ? org.getModificationDate() : new Date()));
                    values_org.put("visible_flg", org.isVisibleFlag());
                    // is_parent comes from the has-children flag, while parent_id holds the
                    // parent's server id, which the broadcast above treats as top-level when it is
                    // 0.
                    values_org.put("is_parent", org.getHasChildrenFlag());
                    values_org.put("children_no", org.getNumChildren());
                    values_org.put("parent_id", org.getParentServerId());


                    // The organization row is built and applied in a batch of its own before any
                    // of its messages are queued.
                    ContentProviderOperation.Builder builder =
                            ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                    builder.withValues(values_org);
                    batch.add(builder.build());
                    // Each organization goes in its own batch, so one failed insert does not block
                    // the others. The batch is reset after each apply, whether it succeeded or not.
                    try {
                        resolver.applyBatch("com.renlario.renlario", batch);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    batch = new ArrayList<>();
                    lstMessages = org.getLstMessages();
                    // All messages of one organization are collected into a single batch and
                    // applied together; a null or empty message list skips this step.
                    if (lstMessages != null && lstMessages.size() > 0) {
                        for (Message msg : lstMessages) {
                            ContentValues values_msg = new ContentValues();
                            values_msg.put("server_message_id", msg.getServerID());
                            // The foreign key is the organization's server id, not a local row id.
                            values_msg.put("server_organization_fk", org.getServerID());
                            values_msg.put("title", msg.getTitle());
                            values_msg.put("description", msg.getDescription());
                            values_msg.put("image_name", msg.getImageName());
                            // Unlike the organization's dates, a missing message date is stored as
                            // null rather than the current time; num_reads always starts at 0.
                            values_msg.put("end_date", msg.getEndDate() != null ? df.format(msg.getEndDate()) : null);
                            values_msg.put("visible_flg", msg.isVisibleFlag());
                            values_msg.put("read_flg", msg.isReadFlag());
                            values_msg.put("num_reads", 0);
                            values_msg.put("start_date", msg.getStartDate() != null ? df.format(msg.getStartDate()) : null);
                            values_msg.put("creation_date", msg.getCreationDate() != null ? df.format(msg.getCreationDate()) : null);
                            values_msg.put("modification_date", msg.getModificationDate() != null ? df.format(msg.getModificationDate()) : null);

                            ContentProviderOperation.Builder builderMsgDetails =
                                    ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                            builderMsgDetails.withValues(values_msg);
                            batch.add(builderMsgDetails.build());
                        }

                        try {
                            resolver.applyBatch("com.renlario.renlario", batch);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        // Reset so the next organization starts from an empty batch.
                        batch = new ArrayList<>();
                    }
                }

                Uri parents = OrganizationContract.subOrganizationsUri;
                // parentId picks which sub-organization listing to refresh: the server id of the
                // first organization that has children, otherwise the parent id of the first
                // organization in the list. Example: for A with parent 7 and no children, then B
                // with id 12 and children, A sets 7, B sets 12 and the loop stops, so 12 is used;
                // if no organization has children the result is 7.
                int parentId = -1;
                for (Organization organization : lstOrganizations) {
                    if (organization.getHasChildrenFlag()) {
                        parentId = organization.getServerID();
                        break;
                    } else {
                        parentId = lstOrganizations.get(0).getParentServerId();
                    }
                }
                // parentId is appended as a path segment; it could stay -1 only if the loop never
                // ran, which the non-empty check above rules out.
                parents = Uri.withAppendedPath(parents, String.valueOf(parentId));
                resolver.notifyChange(parents, null);

                // The search listing under organizationsUri is notified as well, whichever
                // organizations were stored.
                Uri baseUri = Uri.withAppendedPath(OrganizationContract.organizationsUri, "search");
                resolver.notifyChange(baseUri, null);
            }
        }
    }
}
