/*
 * Keeps the lists of MainOrganizationsActivity in step with broadcasts about followed and
 * unfollowed organizations, read messages and location provider changes. Each branch matches the
 * intent action, checks for the extras it needs, sets needsMyOrganizationsRefresh and, where a
 * list changed, replaces adapter.list with a new ConcatenatedMainListWithHeader of the
 * recommended, following, category and search lists before calling notifyDataSetChanged. Any
 * exception inside onReceive is logged and recorded to Crashlytics instead of leaving the
 * receiver.
 */
package app.callbacks2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.models.ConcatenatedMainListWithHeader;
import com.renlario.renlario.models.DecorationConfiguration;
import com.renlario.renlario.models.MainList;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Organization;

import java.util.ArrayList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class OrganizationEventReceiver extends BroadcastReceiver {

    /**
     * The receiver reads and replaces this activity's list fields and adapter directly.
     */
    public final MainOrganizationsActivity activity;

    public OrganizationEventReceiver(MainOrganizationsActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            MainOrganizationsActivity a = activity;
            // An intent without an action throws here; the exception is caught by the outer catch
            // and reported like any other.
            if (intent.getAction().equals("followedOrganization")) {
                Bundle extras = intent.getExtras();

                if (extras != null) {
                    if (extras.containsKey("followedOrganization")) {
                        if (extras.containsKey("organizationServerID") &&
                                extras.containsKey("isParent")) {

                            // Events for non-parent organizations end here, before the refresh
                            // flag is set, so they change nothing.
                            if (!extras.getBoolean("isParent")) {
                                return;
                            }

                            a.needsMyOrganizationsRefresh = true;
                            // Read with getLong, so the sender must store a long; Bundle returns 0
                            // for a value of another type.
                            long organizationID = extras.getLong("organizationServerID");

                            // Without both name and image the organization is not added to the
                            // following list, but it is still removed from the recommended and
                            // search lists below.
                            if (extras.containsKey("organizationName") && extras.containsKey("organizationImage")) {
                                Organization org = new Organization();
                                org.setName(extras.getString("organizationName"));
                                org.setLogoName(extras.getString("organizationImage"));
                                // The cast keeps only the low 32 bits, so server IDs above
                                // Integer.MAX_VALUE would not survive it.
                                org.setServerID((int) organizationID);
                                org.setHasChildrenFlag(extras.getBoolean("hasChildrenFlag", false));
                                org.setFollowingFlag(true);

                                // The following list is created on first use; extraPadding is the
                                // sum of two dimensions truncated to whole pixels, for example
                                // 16.0 plus 8.5 gives 24.
                                if (a.followingList == null) {
                                    ArrayList<MainListItem> items = new ArrayList<>();
                                    int extraPadding = (int) (a.getResources().getDimension(R.dimen.padding_list_item) + a.getResources().getDimension(R.dimen.padding_left_item_text));
                                    a.followingList = new MainList(a.getResources().getString(R.string.following_text), null, 1, items, new DecorationConfiguration(false, false, true, extraPadding));
                                }
                                // Index 0 puts the newly followed organization at the top of the
                                // following section.
                                a.followingList.add(0, org);
                            }

                            // Removing the followed organization from recommendations and search
                            // results keeps it from showing in two sections at once.
                            if (a.recommendedList != null && !a.recommendedList.isEmpty()) {
                                for (int i = 0; i < a.recommendedList.getSize(); i++) {
                                    a.recommendedList.removebyServerID(organizationID);
                                }
                            }

                            if (a.searchList != null && !a.searchList.isEmpty()) {
                                for (int i = 0; i < a.searchList.getSize(); i++) {
                                    a.searchList.removebyServerID(organizationID);
                                }
                            }

                            // Header argument 0 and the section order recommended, following,
                            // category, search are used the same way in every branch.
                            a.adapter.list = new ConcatenatedMainListWithHeader(0, a.recommendedList, a.followingList, a.categoryList, a.searchList);
                            a.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (intent.getAction().equals("unfollowedOrganization")) {
                Bundle extras = intent.getExtras();
                // Unlike the follow branch, the flag is set before any extras are checked, so
                // every unfollow broadcast requests a refresh.
                a.needsMyOrganizationsRefresh = true;
                if (extras != null) {
                    if (extras.containsKey("unfollowedOrganization")) {
                        if (extras.containsKey("organizationServerID") &&
                                extras.containsKey("isParent")) {

                            if (!extras.getBoolean("isParent")) {
                                return;
                            }
                            // Read with getInt, so here the sender must store an int; it is then
                            // widened to long.
                            long organizationID = extras.getInt("organizationServerID");
                            // With no following list there is nothing to remove, so an empty one
                            // is created so the adapter still has the section.
                            if (a.followingList == null) {
                                ArrayList<MainListItem> items = new ArrayList<>();
                                int extraPadding = (int) (a.getResources().getDimension(R.dimen.padding_list_item) + a.getResources().getDimension(R.dimen.padding_left_item_text));
                                a.followingList = new MainList(a.getResources().getString(R.string.following_text), null, 1, items, new DecorationConfiguration(false, false, true, extraPadding));
                            } else {
                                a.followingList.removebyServerID(organizationID);
                            }
                            a.adapter.list = new ConcatenatedMainListWithHeader(0, a.recommendedList, a.followingList, a.categoryList, a.searchList);
                            a.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (intent.getAction().equals("readMessage")) {
                a.needsMyOrganizationsRefresh = true;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey("readMessage")) {
                        if (extras.containsKey("organizationServerID") && a.followingList != null) {
                            long id = extras.getLong("organizationServerID");
                            final MainListItem item = a.followingList.getByServerId(id);
                            // Unread counts are kept as strings; the > 0 check keeps the count
                            // from going below zero, and a non-numeric value throws
                            // NumberFormatException, which the outer catch reports.
                            if (item != null && item.getUnreadMessages() != null && Integer.parseInt(item.getUnreadMessages()) > 0) {
                                // For example "3" becomes "2"; the item is looked up again by the
                                // same ID.
                                a.followingList.getByServerId(id).setUnreadMessages(String.valueOf(Integer.parseInt(item.getUnreadMessages()) - 1));
                                a.adapter.list = new ConcatenatedMainListWithHeader(0, a.recommendedList, a.followingList, a.categoryList, a.searchList);
                                a.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if (intent.getAction().equals("readAllMessage")) {
                a.needsMyOrganizationsRefresh = true;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Unlike readMessage, this branch does not require a key named after the
                    // action.
                    if (extras.containsKey("organizationServerID") && a.followingList != null) {
                        long id = extras.getLong("organizationServerID");
                        final MainListItem item = a.followingList.getByServerId(id);
                        if (item != null && item.getUnreadMessages() != null && Integer.parseInt(item.getUnreadMessages()) > 0) {
                            // For example "5" becomes "0"; an item already at 0 skips the rebuild.
                            a.followingList.getByServerId(id).setUnreadMessages("0");
                            a.adapter.list = new ConcatenatedMainListWithHeader(0, a.recommendedList, a.followingList, a.categoryList, a.searchList);
                            a.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION) && a.hasLocationPermission() && a.isLocationProviderEnabled()) {
                a.needsMyOrganizationsRefresh = true;
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            // The prefix names the activity so the Crashlytics log line shows where the failure
            // came from.
            StringBuilder builder = new StringBuilder("com.renlario.renlario.activities.MainOrganizationsActivity: ");
            crashReporter.log(builder.append(e.getMessage()).toString());
            crashReporter.recordException(e);
        }
    }
}
