package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.models.Organization;

/**
 * Receiver of SubOrganizationsActivity (kind 7), as app.broadcast.EventReceiver's kind 7: keeps
 * the list in step with follow, unfollow and read broadcasts. Adapter position 0 holds the current
 * organization (MyApplication.organization), and child list index n (MyApplication.listeners)
 * sits at position n + 1. Nothing happens until the current organization is set.
 */
public final class ComponentHook extends BroadcastReceiver {
    public final SubOrganizationsActivity activity;
    public final int kind;

    public ComponentHook(SubOrganizationsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Organization organization = null;
        int i = 0;
        try {
            MyApplication state = activity.app;
            if (state.organization != null) {
                if (intent.getAction().equals("followedOrganization")) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.containsKey("followedOrganization")
                            && extras.containsKey("organizationServerID")) {
                        long serverId = extras.getLong("organizationServerID");
                        if (serverId == state.organization.getServerID()
                                && extras.containsKey("isParent") && extras.getBoolean("isParent")) {
                            state.organization.setFollowingFlag(true);
                            organization = state.organization;
                        } else {
                            int position = -1;
                            for (; i < state.listeners.size(); i++) {
                                if (serverId == ((Organization) state.listeners.get(i)).getServerID()) {
                                    position = i + 1;
                                    ((Organization) state.listeners.get(i)).setFollowingFlag(true);
                                    organization = (Organization) state.listeners.get(i);
                                }
                            }
                            i = position;
                        }
                        if (i > -1) {
                            activity.adapter.changeOrganization(organization, i);
                        }
                    }
                } else {
                    if (intent.getAction().equals("unfollowedOrganization")) {
                        Bundle extras = intent.getExtras();
                        if (extras == null || !extras.containsKey("unfollowedOrganization")
                                || !extras.containsKey("organizationServerID")) {
                            return;
                        }
                        long serverId = extras.getInt("organizationServerID");
                        if (serverId != state.organization.getServerID()) {
                            for (int index = 0; index < state.listeners.size(); index++) {
                                if (serverId == ((Organization) state.listeners.get(index)).getServerID()) {
                                    ((Organization) state.listeners.get(index)).setFollowingFlag(false);
                                    activity.adapter.changeOrganization((Organization) state.listeners.get(index), index + 1);
                                    activity.adapter.notifyDataSetChanged();
                                }
                            }
                            return;
                        }
                        state.organization.setFollowingFlag(false);
                        activity.adapter.changeOrganization(state.organization, 0);
                    } else {
                        if (!intent.getAction().equals("readMessage")) {
                            return;
                        }
                        Bundle extras = intent.getExtras();
                        if (extras == null || !extras.containsKey("readMessage")
                                || !extras.containsKey("organizationServerID")) {
                            return;
                        }
                        long serverId = extras.getLong("organizationServerID");
                        if (serverId == state.organization.getServerID()) {
                            int parseInt = Integer.parseInt(state.organization.getUnreadMessages());
                            if (parseInt > 0) {
                                state.organization.setUnreadMessages(String.valueOf(parseInt - 1));
                            }
                            organization = state.organization;
                        } else {
                            int position = -1;
                            for (; i < state.listeners.size(); i++) {
                                if (serverId == ((Organization) state.listeners.get(i)).getServerID()) {
                                    int parseInt = Integer.parseInt(((Organization) state.listeners.get(i)).getUnreadMessages());
                                    if (parseInt > 0) {
                                        ((Organization) state.listeners.get(i)).setUnreadMessages(String.valueOf(parseInt - 1));
                                    }
                                    position = i + 1;
                                    organization = (Organization) state.listeners.get(i);
                                }
                            }
                            i = position;
                        }
                        if (i > -1) {
                            activity.adapter.changeOrganization(organization, i);
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
            crashLogger.log("com.renlario.renlario.activities.SubOrganizationsActivity: " + e.getMessage());
            crashLogger.recordException(e);
        }
    }
}
