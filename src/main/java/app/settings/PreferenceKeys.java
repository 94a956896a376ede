package app.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Built-in defaults for the settings read through SettingsStore. A stored preference or a
 * Remote Config value with the same key wins over these.
 */
public final class PreferenceKeys {

    /**
     * Service paths, relative to the base URL of the REST client ("ws_server"). "{orgId}" and
     * "{msgId}" are replaced by the callers.
     */
    public static final Map<String, String> DEFAULT_PATHS = new HashMap<>();

    /**
     * Base URL per service. An empty URL keeps the client's current base URL, so by default
     * every request goes to the "ws_server" setting.
     */
    public static final Map<String, String> DEFAULT_URLS = new HashMap<>();

    // Default of "property_enable_response_analytics".
    public static final Boolean RESPONSE_ANALYTICS_DEFAULT = Boolean.FALSE;

    // Default of "always_in_webview".
    public static final Boolean ALWAYS_IN_WEBVIEW_DEFAULT = Boolean.FALSE;

    // Default of "get_legal_information_from_server".
    public static final Boolean LEGAL_INFORMATION_FROM_SERVER_DEFAULT = Boolean.TRUE;

    static {
        // The two maps must stay declared above this block, because static initializers run in
        // text order and a map declared below would still be null here.
        DEFAULT_PATHS.put("public_loadinfo_path", "public/loadinfo");
        DEFAULT_PATHS.put("my_organizations_path", "orgs/my");
        DEFAULT_PATHS.put("my_recommended_path", "orgs/myRecommend");
        DEFAULT_PATHS.put("searches_organizations_path", "orgs/search");
        DEFAULT_PATHS.put("follow_organizations_path", "orgs/{orgId}/follow");
        DEFAULT_PATHS.put("unfollow_organizations_path", "orgs/{orgId}/unfollow");
        DEFAULT_PATHS.put("organization_info_path", "orgs/{orgId}/info");
        DEFAULT_PATHS.put("organization_rss_path", "orgs/{orgId}/rss");
        DEFAULT_PATHS.put("suborganizations_path", "orgs/{orgId}/children");
        DEFAULT_PATHS.put("organizations_messages_path", "orgs/{orgId}/messages");
        DEFAULT_PATHS.put("readall_messages_path", "orgs/{orgId}/readall");
        DEFAULT_PATHS.put("paid_intent_path", "orgs/{orgId}/paid");
        DEFAULT_PATHS.put("create_intent_path", "payments/create_intent");
        DEFAULT_PATHS.put("reading_message_path", "messages/{msgId}/reading");
        DEFAULT_PATHS.put("notified_message_path", "messages/{msgId}/notified");
        DEFAULT_PATHS.put("send_response_path", "messages/response");
        DEFAULT_PATHS.put("send_alert_response_path", "alerts/response");
        DEFAULT_PATHS.put("show_advertising_path", "sr/ads/{orgId}");
        DEFAULT_PATHS.put("legal_information_path", "legal/info");
        DEFAULT_PATHS.put("send_legal_information_response_path", "legal/response");
        DEFAULT_PATHS.put("update_token_path", "users/updateToken");
        DEFAULT_PATHS.put("last_accessed_path", "users/lastAccessed");
        DEFAULT_PATHS.put("sync_user_path", "sync/user");
        DEFAULT_PATHS.put("sync_organizations_path", "sync/organizations");
        DEFAULT_PATHS.put("sync_organizations_modified_path", "sync/organizations/modified");
        DEFAULT_PATHS.put("sync_messages_modified_path", "sync/messages/modified");

        // Only paths put above this loop get a URL default. It swaps the last four characters for
        // "url", so "sync_user_path" becomes "sync_user_url". A key that doesn't end in "path"
        // yields a wrong URL key, and a key shorter than four characters throws.
        for (String pathKey : DEFAULT_PATHS.keySet()) {
            DEFAULT_URLS.put(pathKey.substring(0, pathKey.length() - "path".length()) + "url", "");
        }
    }

    private PreferenceKeys() {
    }
}
