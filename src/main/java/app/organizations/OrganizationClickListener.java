/*
 * Click handler for a main-list row that either opens a category search or opens an organization
 * screen. Category rows log an open event and call openSearchActivity with an empty query.
 * Organization rows log an open event and, when recommended, two more events. They then start
 * SubOrganizationsActivity for organizations with children, or OrganizationMessagesActivity
 * otherwise, passing the organization's fields as intent extras. Analytics failures are logged to
 * Crashlytics and never stop the navigation that follows.
 */
package app.organizations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Category;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Organization;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class OrganizationClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final int position;
    public final MainListItem item;
    /**
     * Row view type, which decides both how item is cast and which events are logged; item must be
     * a Category when this is 4 and an Organization otherwise, or onClick throws
     * ClassCastException.
     */
    public final int viewType;

    public OrganizationClickListener(MainListAdapter adapter, int position, MainListItem item, int viewType) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a MainOrganizationsActivity; it provides event logging,
        // navigation and the context for the intent.
        MainOrganizationsActivity activity = (MainOrganizationsActivity) adapter.listener;
        final MainListItem rawItem = item;
        final int pos = position;
        final int type = viewType;
        // View type 4 is a category entry, every other type an organization
        if (type == 4) {
            final Category category = (Category) rawItem;
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("item_id", category.getServerID());
                bundle.putString("item_name", category.getName());
                bundle.putString("item_category", category.getName());
                bundle.putInt("item_position", pos);
                bundle.putString("from_element", "main_list");
                activity.logEvent(bundle, "open_categoy");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.MainOrganizationsActivity: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Runs after the try, so the search opens even if logging the event failed.
            activity.openSearchActivity("", category);
        } else {
            final Organization organization = (Organization) rawItem;
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("item_id", organization.getServerID());
                bundle.putString("item_name", organization.getName());
                bundle.putInt("view_type", type);
                bundle.putString("from_element", "main_list");
                bundle.putInt("item_position", pos);
                activity.logEvent(bundle, "open_organization");
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.MainOrganizationsActivity: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // These stay 0 for rows that are not recommended, and 0 later means the matching extra
            // is left out.
            int recommendationMessageID = 0;
            int recommendedOrganizationsID = 0;
            int geoRecommendedOrganizationID = 0;
            boolean isRecommendedItem = false;
            // View type 2 is a recommended organization
            if (type == 2) {
                recommendedOrganizationsID = organization.getRecommendedOrganizationsID();
                geoRecommendedOrganizationID = organization.getGeoRecommendedOrganizationID();
                isRecommendedItem = true;
                // The two recommendation IDs are read before the try, so they are still sent if
                // logging fails; a throw from getLastMessageID or logging leaves this at 0 and
                // drops the recommendationMessageID extra.
                int lastMessageID = 0;

                try {
                    lastMessageID = organization.getLastMessageID();
                    // Two events go out per recommended click, one about the organization and one
                    // about its last message, with the same recommendation IDs, position and
                    // flags.
                    Bundle bundle = new Bundle();
                    bundle.putInt("item_id", organization.getServerID());
                    bundle.putString("item_name", organization.getName());
                    bundle.putString("item_category", organization.getName());
                    bundle.putInt("recommended_organizations_id", recommendedOrganizationsID);
                    bundle.putInt("geo_recommended_organization_id", geoRecommendedOrganizationID);
                    bundle.putInt("index", pos);
                    bundle.putString("from_element", "main_list");
                    bundle.putString("external_link", organization.getExternalLink());
                    bundle.putString("open_direct_message", String.valueOf(organization.isOpenDirectMessage()));
                    activity.logEvent(bundle, "click_recommended_organization");

                    bundle = new Bundle();
                    bundle.putInt("item_id", lastMessageID);
                    bundle.putString("item_name", organization.getLastMessageText());
                    bundle.putString("item_category", organization.getLastMessageText());
                    bundle.putInt("recommended_organizations_id", recommendedOrganizationsID);
                    bundle.putInt("geo_recommended_organization_id", geoRecommendedOrganizationID);
                    bundle.putInt("index", pos);
                    bundle.putString("from_element", "main_list");
                    bundle.putString("external_link", organization.getExternalLink());
                    bundle.putString("open_direct_message", String.valueOf(organization.isOpenDirectMessage()));
                    activity.logEvent(bundle, "click_recommended_message");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.MainOrganizationsActivity: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                recommendationMessageID = lastMessageID;
            }
            // Organizations with children open a list of sub-organizations; the rest open their
            // message list directly.
            Class<?> organizationActivity = organization.getHasChildrenFlag() ? SubOrganizationsActivity.class : OrganizationMessagesActivity.class;
            Intent intent = new Intent(activity.getApplicationContext(), organizationActivity);
            intent.putExtra("organizationID", organization.getId());
            intent.putExtra("organizationServerID", organization.getServerID());
            intent.putExtra("organizationName", organization.getName());
            intent.putExtra("organizationImage", organization.getImageName());
            // Follow, private, privacy-question and banner flags are sent as 1 or 0 ints; the
            // parent flag stays a boolean, so readers must use the matching getter.
            intent.putExtra("organizationIsBeingFollowed", organization.isFollowingFlag() ? 1 : 0);
            intent.putExtra("organizationAllowPrivate", organization.allowPrivateFlag() ? 1 : 0);
            intent.putExtra("organizationHasPrivacyQuestion", organization.allowQuestionFlag() ? 1 : 0);
            intent.putExtra("organizationPrivacyQuestion", organization.getQuestionPrivacy());
            intent.putExtra("organizationIsParent", organization.getHasChildrenFlag());
            intent.putExtra("show_banner", organization.getShowBannerFlag() ? 1 : 0);
            intent.putExtra("show_interstitial", organization.getShowInterstitialFlag() ? 1 : 0);
            // Class.toString() gives "class " followed by the fully qualified name, not getName(),
            // so a receiver comparing names must use the same form.
            intent.putExtra("callingActivity", MainOrganizationsActivity.class.toString());

            // Always true from this screen, so the target screen is asked to refresh messages when
            // it opens.
            intent.putExtra("forceMessageRefresh", true);

            intent.putExtra("isRecommended", isRecommendedItem);
            intent.putExtra("externalLink", organization.getExternalLink());
            intent.putExtra("openDirectMessage", organization.isOpenDirectMessage());

            // Non-zero IDs only, so a receiver finds the key missing rather than 0 and must supply
            // a default when reading it.
            if (recommendationMessageID != 0)
                intent.putExtra("recommendationMessageID", recommendationMessageID);
            if (recommendedOrganizationsID != 0)
                intent.putExtra("recommendedOrganizationsID", recommendedOrganizationsID);
            if (geoRecommendedOrganizationID != 0)
                intent.putExtra("geoRecommendedOrganizationID", geoRecommendedOrganizationID);
            activity.startActivity(intent);
        }
    }
}
