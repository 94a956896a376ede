/*
 * Lets one BroadcastReceiver class serve several unrelated listeners: the kind fixed at
 * construction selects a branch of onReceive and decides how the untyped target is cast. Kinds 0
 * to 4 forward to a holder's refresh, an intent handler, a connectivity monitor, a registry of
 * filtered receivers, or a screen tracker. Kind 5 fires a sync task once the device is connected
 * and then unregisters itself. Kinds 6 and 7 update follow state and unread counts in organization
 * screens. Any other kind turns airplane-mode and connectivity broadcasts into messages for a
 * DispatchHandler. A target of the wrong type for its kind throws a ClassCastException.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Organization;

import connectivity.ConnectivityMonitor;
import crashlogging.CrashLogger;
import app.dispatch2.DispatchHandler;
import intents.IntentHandler;
import kotlinchecks.KotlinChecks;
import listeners.ReceiverRegistry;
import app.ui.listeners.ScreenEventTracker;
import netlisteners.ConnectivityListener;
import requests.RequestQueue;
import screen.ScreenUtils;
import sync.ConnectivitySyncTask;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Not final because kind 5 clears the target after it unregisters itself.
     */
    public Object target;

    public EventReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Collects, under the registry's lock, every receiver whose filter has the intent's action,
     * and only then calls them. Because the map iteration has already finished, a receiver can
     * change the map during onReceive without disturbing the loop. The lock stays held while the
     * receivers run, so other threads using the registry wait.
     */
    private final void dispatchToReceivers(Context context, Intent intent) {
        ReceiverRegistry registry = (ReceiverRegistry) this.target;
        synchronized (registry) {
            ArrayList<BroadcastReceiver> list = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) registry.receiverFilters).entrySet()) {
                if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                    list.add((BroadcastReceiver) entry.getKey());
                }
            }
            int size = list.size();
            for (int index = 0; index < size; index++) {
                list.get(index).onReceive(context, intent);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Used only by kind 7, to carry the organization whose adapter row is updated.
        Organization organization = null;
        // In kind 7, i is both the loop index and the adapter position. Starting at 0 means that a
        // match on the current organization updates row 0.
        int i = 0;
        switch (this.kind) {
            case 0:
                ((BaseReceiverHolder) this.target).refresh();
                return;
            case 1:
                // Kind 1 rejects a null context or intent before passing the intent to the
                // handler.
                KotlinChecks.checkNotNullParameter(context, "context");
                KotlinChecks.checkNotNullParameter(intent, "intent");
                ((IntentHandler) this.target).handleIntent(intent);
                return;
            case 2: {
                ConnectivityMonitor monitor = (ConnectivityMonitor) this.target;
                // The previous state is kept so that only a change in connectivity reaches the
                // listener.
                boolean wasConnected = monitor.isConnected;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                ScreenUtils.checkNotNull(connectivityManager);
                NetworkInfo activeNetworkInfo = null;
                boolean stateUnknown = false;
                try {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (RuntimeException e) {
                    // the state could not be read, so a connection is assumed
                    stateUnknown = true;
                }
                // For example, an exception while reading the state gives true, no active network
                // gives false, and an active network that is connected gives true.
                monitor.isConnected = stateUnknown || (activeNetworkInfo != null && activeNetworkInfo.isConnected());
                if (wasConnected != ((ConnectivityMonitor) this.target).isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        boolean isConnectedNow = ((ConnectivityMonitor) this.target).isConnected;
                    }
                    ConnectivityMonitor currentMonitor = (ConnectivityMonitor) this.target;
                    ConnectivityListener listener = currentMonitor.listener;
                    // Only a change to connected restarts the request queue, under the lock of
                    // listener.owner. A change to disconnected is recorded and nothing else
                    // happens.
                    if (currentMonitor.isConnected) {
                        synchronized ((com.bumptech.glide.i_2) listener.owner) {
                            ((RequestQueue) listener.requestQueue).restartRequests();
                        }
                    }
                }
                return;
            }
            case 3:
                dispatchToReceivers(context, intent);
                return;
            case 4:
                // Kind 4: USER_PRESENT sets the flag, SCREEN_OFF clears it, and any other action
                // leaves it as it is.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenEventTracker) this.target).userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenEventTracker) this.target).userPresent = false;
                }
                return;
            case 5: {
                ConnectivitySyncTask syncTask = (ConnectivitySyncTask) this.target;
                // Kind 5 acts once. When the task reports a connection, it is handed to
                // FirebaseMessaging.b with 0L, the receiver unregisters itself, and the target is
                // cleared. Any later delivery then fails the null check and does nothing.
                if (syncTask != null && syncTask.isDeviceConnected()) {
                    ConnectivitySyncTask currentTask = (ConnectivitySyncTask) this.target;
                    FirebaseMessaging.b(currentTask, 0L);
                    ((ConnectivitySyncTask) this.target).getContext().unregisterReceiver(this);
                    this.target = null;
                }
                return;
            }
            case 6: {
                // Kind 6: a missing extra reads as 0. The screen changes only when the value
                // differs from the one stored in organizationData.
                int intExtra = intent.getIntExtra("organizationIsBeingFollowed", 0);
                if (intExtra != ((OrganizationMessagesActivity) this.target).organizationData.getInt("organizationIsBeingFollowed")) {
                    OrganizationMessagesActivity organizationMessagesActivity = (OrganizationMessagesActivity) this.target;
                    // A value of 1 marks the organization as followed and hides the follow button
                    // (8 is GONE). Any other value clears the mark and shows the button (0 is
                    // VISIBLE). The new value is then stored, and the options menu is invalidated
                    // so that it is rebuilt.
                    if (intExtra == 1) {
                        organizationMessagesActivity.isFollowing = true;
                        organizationMessagesActivity.findViewById(R.id.follow_button).setVisibility(8);
                    } else {
                        organizationMessagesActivity.isFollowing = false;
                        organizationMessagesActivity.findViewById(R.id.follow_button).setVisibility(0);
                    }
                    ((OrganizationMessagesActivity) this.target).organizationData.putInt("organizationIsBeingFollowed", intExtra);
                    ((OrganizationMessagesActivity) this.target).invalidateOptionsMenu();
                }
                return;
            }
            case 7:
                try {
                    // Kind 7 does nothing until a current organization exists. Every error in this
                    // branch, including a null action or an unparsable count, is caught below and
                    // logged.
                    if (((SubOrganizationsActivity) this.target).state.currentOrganization != null) {
                        if (intent.getAction().equals("followedOrganization")) {
                            Bundle extras = intent.getExtras();
                            if (extras != null && extras.containsKey("followedOrganization")
                                    && extras.containsKey("organizationServerID")) {
                                long serverId = extras.getLong("organizationServerID");
                                // The broadcast applies to the current organization only when the
                                // id matches and isParent is true; otherwise the children list is
                                // searched. Child rows sit at list index + 1: for ids [11, 12], id
                                // 12 matches at i=1, so row 2 is updated.
                                if (serverId == ((SubOrganizationsActivity) this.target).state.currentOrganization.getServerID()
                                        && extras.containsKey("isParent") && extras.getBoolean("isParent")) {
                                    ((SubOrganizationsActivity) this.target).state.currentOrganization.setFollowingFlag(true);
                                    organization = ((SubOrganizationsActivity) this.target).state.currentOrganization;
                                } else {
                                    int position = -1;
                                    // The loop does not stop at a match. Every matching child is
                                    // flagged, and the last match decides the row and the
                                    // organization.
                                    for (; i < ((SubOrganizationsActivity) this.target).state.organizations.size(); i++) {
                                        if (serverId == ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i)).getServerID()) {
                                            position = i + 1;
                                            ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i)).setFollowingFlag(true);
                                            organization = (Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i);
                                        }
                                    }
                                    // When nothing matches, i becomes -1, so the row update below
                                    // is skipped.
                                    i = position;
                                }
                                if (i > -1) {
                                    ((SubOrganizationsActivity) this.target).adapter.updateItem(organization, i);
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
                                // An id that is not the current organization's clears the flag on
                                // every matching child, updates its row at index + 1 and notifies
                                // the adapter inside the loop. Otherwise the current organization
                                // is unflagged and row 0 is updated.
                                if (serverId != ((SubOrganizationsActivity) this.target).state.currentOrganization.getServerID()) {
                                    for (int index = 0; index < ((SubOrganizationsActivity) this.target).state.organizations.size(); index++) {
                                        if (serverId == ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(index)).getServerID()) {
                                            ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(index)).setFollowingFlag(false);
                                            ((SubOrganizationsActivity) this.target).adapter.updateItem((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(index), index + 1);
                                            ((SubOrganizationsActivity) this.target).adapter.notifyChanged();
                                        }
                                    }
                                    return;
                                }
                                ((SubOrganizationsActivity) this.target).state.currentOrganization.setFollowingFlag(false);
                                ((SubOrganizationsActivity) this.target).adapter.updateItem(((SubOrganizationsActivity) this.target).state.currentOrganization, 0);
                            } else {
                                // Any action other than the three handled ones is ignored.
                                if (!intent.getAction().equals("readMessage")) {
                                    return;
                                }
                                Bundle extras = intent.getExtras();
                                if (extras == null || !extras.containsKey("readMessage")
                                        || !extras.containsKey("organizationServerID")) {
                                    return;
                                }
                                long serverId = extras.getLong("organizationServerID");
                                if (serverId == ((SubOrganizationsActivity) this.target).state.currentOrganization.getServerID()) {
                                    // The unread count is stored as a string, parsed, and lowered
                                    // by one only when it is above 0, so it never goes negative:
                                    // "3" becomes "2", and "0" stays "0".
                                    int parseInt = Integer.parseInt(((SubOrganizationsActivity) this.target).state.currentOrganization.getUnreadMessages());
                                    if (parseInt > 0) {
                                        ((SubOrganizationsActivity) this.target).state.currentOrganization.setUnreadMessages(String.valueOf(parseInt - 1));
                                    }
                                    organization = ((SubOrganizationsActivity) this.target).state.currentOrganization;
                                } else {
                                    int position = -1;
                                    for (; i < ((SubOrganizationsActivity) this.target).state.organizations.size(); i++) {
                                        if (serverId == ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i)).getServerID()) {
                                            int parseInt = Integer.parseInt(((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i)).getUnreadMessages());
                                            if (parseInt > 0) {
                                                ((Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i)).setUnreadMessages(String.valueOf(parseInt - 1));
                                            }
                                            position = i + 1;
                                            organization = (Organization) ((SubOrganizationsActivity) this.target).state.organizations.get(i);
                                        }
                                    }
                                    // As in the follow branch, the last matching child sets the
                                    // row, and no match leaves -1.
                                    i = position;
                                }
                                if (i > -1) {
                                    ((SubOrganizationsActivity) this.target).adapter.updateItem(organization, i);
                                }
                            }
                            ((SubOrganizationsActivity) this.target).adapter.notifyChanged();
                        }
                    }
                } catch (Exception e) {
                    // Failures are reported to the crash logger with the activity's class name as
                    // a prefix instead of reaching the broadcast framework.
                    CrashLogger crashLogger = CrashLogger.getInstance();
                    StringBuilder builder = new StringBuilder("com.renlario.renlario.activities.SubOrganizationsActivity: ");
                    com.google.android.gms.internal.ads.a_2.E(e, builder, crashLogger, e);
                }
                return;
            default:
                // The default branch ignores a null intent, and also any action other than the two
                // handled below.
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        if (intent.hasExtra("state")) {
                            DispatchHandler dispatchHandler = (DispatchHandler) this.target;
                            // An airplane-mode broadcast is forwarded only when it carries
                            // "state". It is sent as message 10 with arg1 set to 1 for on and 0
                            // for off.
                            int airplaneModeOn = intent.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = dispatchHandler.handler;
                            handler.sendMessage(handler.obtainMessage(10, airplaneModeOn, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        DispatchHandler dispatchHandler = (DispatchHandler) this.target;
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        Handler handler = dispatchHandler.handler;
                        // A connectivity change is sent as message 9, carrying the current active
                        // NetworkInfo, which may be null.
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo));
                    }
                }
                return;
        }
    }

    /**
     * The third argument is not used; this behaves like the two-argument constructor.
     */
    public EventReceiver(Object target, int kind, int ignored) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 4, so this receiver always takes the screen-tracker branch.
     */
    public EventReceiver(ScreenEventTracker tracker) {
        super();
        this.kind = 4;
        this.target = tracker;
    }
}
