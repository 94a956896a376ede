/*
 * Stand-in for the app's message server, which can't be had here. A small working replacement on
 * the JDK's HTTP server with Gson: it answers every path the app calls (RestfulService.RestClient,
 * the sync adapters, the push services, and the logo, category, cover, message image and PDF
 * URLs) with the JSON shapes of SuperResponse and ShowAdvertising as Gson maps the app's models,
 * computed from state kept in memory and seeded from seed.json next to this file.
 *
 * Base URL: http://127.0.0.1:<port>/api/ (the app's "ws_server" setting). Paths, relative to it:
 * public/loadinfo, users/{saveloggedinusersdata,updateToken,lastAccessed}, orgs/{my,myRecommend,
 * search}, orgs/{orgId}/{follow,unfollow,info,rss,children,messages,readall,paid},
 * payments/create_intent, messages/{msgId}/{reading,notified}, messages/response, alerts/response,
 * ads/{orgId}, legal/{info,response}, sync/{user,organizations,messages},
 * sync/{organizations,messages}/modified, images/{logos,categories,covers,messages}?name=...
 * Every path but public/loadinfo and images/ needs the header x-kon-auth with the authorization
 * code that public/loadinfo handed out.
 *
 * Start: java -cp gson.jar stubs/server/MessageServer.java [port] (0 = any free port), or
 * MessageServer.start(port) / MessageServer.stop() from tests. -Dserver.seed=FILE picks the seed.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's REST calls from an in-memory model. handle decodes each exchange into path
 * segments, a query map and a JSON body, then runs route while holding the class lock; route
 * checks the method and the x-kon-auth user and dispatches to one builder per path. Most builders
 * start from response(u), a SuperResponse with empty lists, and fill it with organization() and
 * message() projections, which copy seed objects minus SERVER_ONLY keys and overlay the caller's
 * User state (follows, reads, answers, intents). All state lives in static maps that load() clears
 * and refills on each start(). The public helpers take the same lock, so tests can inspect or
 * change state between app requests.
 */
public final class MessageServer {
    // Seed fields that the app's models don't hold: kept on the server, never sent.
    private static final List<String> SERVER_ONLY = Arrays.asList("categories", "rss", "followByDefault",
            "recommended", "stripeUserID", "shownOn", "alert", "texts", "organization");

    /**
     * The running server and its worker pool: both are null while stopped, set together by start
     * and cleared together by stop.
     */
    private static HttpServer http;
    private static ExecutorService pool;

    // State, rebuilt from the seed on each start.
    private static JsonObject seed;
    /**
     * Seed objects keyed by serverID, in seed order; that order is the order of categoryList and
     * the input order of near() before it sorts. A duplicate serverID keeps the later entry.
     */
    private static final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> organizations = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> messages = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> advertisings = new LinkedHashMap<>();
    /**
     * Keyed by the authorization code handed out in initialLoad, which is also the x-kon-auth
     * value that route looks up.
     */
    private static final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Keyed by paymentIntentID, in creation order, which paymentStatuses relies on.
     */
    private static final Map<String, Intent> intents = new LinkedHashMap<>();
    /**
     * The bytes served for every known image name: pdf for names ending in .pdf, image for all
     * others.
     */
    private static byte[] image, pdf;
    /**
     * Counters for the next user serverID and intent id suffix; load resets both to 1, so ids
     * repeat across restarts.
     */
    private static int nextUserId, nextIntentId;

    /** One app install, found by its authorization code. */
    private static final class User {
        /**
         * Ties intents to this user and is sent as usersServerID; code is the authorization code
         * and this user's key in users.
         */
        int serverID;
        String code, uuid, email, platform, appVersion, tokenPush, sex;
        /**
         * Sent back as given; it stays 0 until a preferences call sets it.
         */
        int birthDate;
        /**
         * Starts true, so a new user gets notifications until a preferences call sends
         * notificationFlag false.
         */
        boolean notificationFlag = true;
        /**
         * Null until a preferences call sends a non-null value; while null, the default Gson in
         * handle leaves these fields out of the JSON.
         */
        Double lastLatitude, lastLongitude;
        /**
         * lastOrganizationsSync is the time of the previous sync/organizations call; while it is
         * null, a modified-only sync sends every followed organization.
         */
        Date lastAccessed, lastOrganizationsSync;
        /**
         * A round-robin counter for advertising; it is shared by all organizations, so a call for
         * one organization moves the turn for the others.
         */
        int advertisingsShown;
        // Followed organization id -> connection date, in follow order.
        final Map<Integer, Date> following = new LinkedHashMap<>();
        /**
         * Message serverID -> this user's read state, created lazily by read().
         */
        final Map<Integer, Read> reads = new HashMap<>();
        // Organization id -> answer to its privacy question.
        final Map<Integer, String> answers = new HashMap<>();
        // Alert serverID -> the AlertMessaje the user sent back.
        final Map<Integer, JsonObject> alertAnswers = new HashMap<>();
        // Legal option serverID -> checked.
        final Map<Integer, Boolean> legalChecks = new HashMap<>();
        // What saveLoggedInUsersData sent.
        final Map<String, String> account = new LinkedHashMap<>();
    }

    /** What one user did with one message. */
    private static final class Read {
        /**
         * These become readFlag and receivedFlag in message(); numReads sums the app's deltas plus
         * the reads that reading counts itself.
         */
        boolean read, received;
        long numReads;
        /**
         * Dates are kept as strings in the app's UTC pattern; readDate and receivedDate are set
         * once, lastReadDate may change.
         */
        String readDate, lastReadDate, receivedDate;
    }

    /** A payment intent: only records the app's calls, no payment is made. */
    private static final class Intent {
        JsonObject info;      // PaymentIntentInfo as the app reads it
        /**
         * userId is the creating User's serverID; message() and paid match on it, so one user's
         * intents never show for another.
         */
        int userId, messageId;
        JsonElement request;  // body of create_intent
        JsonElement paidBody; // body of paid
    }

    /**
     * Thrown by route and its helpers to end a request with this HTTP status and a JSON error
     * body; handle catches it before the generic 400 case.
     */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private MessageServer() {
    }

    /**
     * Takes an optional port argument, default 0; a non-numeric argument throws
     * NumberFormatException before anything starts.
     */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Message server stand-in listening on " + baseUrl() + " (port " + port + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        // Stopping first lets tests call start repeatedly; state is then rebuilt from the seed, so
        // a restart drops users, follows, reads and intents.
        stop();
        // The default seed path is relative to the working directory, so without -Dserver.seed the
        // server must be launched from the directory that holds stubs/.
        load(new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        // Bound to the loopback address only; a backlog of 0 leaves the queue length to the system
        // default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", MessageServer::handle);
        // Daemon threads let a test JVM exit without calling stop; the cached pool takes
        // concurrent requests, which handle then serializes through the class lock.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "message-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        // The actual bound port, which differs from the argument when 0 asked for any free port.
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            // A delay of 0 closes the listener without waiting for open exchanges; shutdownNow
            // then interrupts pool threads still running.
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** The URL to store as the app's "ws_server" setting. */
    public static synchronized String baseUrl() {
        // Precondition: the server is started; the port is the bound one, so this also works after
        // start(0).
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Whether the server handed out this authorization code. */
    public static synchronized boolean hasUser(String authorizationCode) {
        return authorizationCode != null && users.containsKey(authorizationCode);
    }

    /** Adds a message (a seed.json entry) as the server's side would publish it before its push. */
    public static synchronized void addMessage(String json) {
        // Stored under the message's serverID (0 when absent), replacing any message with that id;
        // the builders read the same map, so the next request already sees it.
        JsonObject m = JsonParser.parseString(json).getAsJsonObject();
        messages.put(num(m, "serverID"), m);
    }

    /** Follows an organization for this user on the server's side, as another device would. */
    public static synchronized void follow(String authorizationCode, int orgId) {
        // Precondition: the code belongs to a known user, or this throws NullPointerException.
        // Unlike the follow endpoint, this resets the connection date even for an organization
        // already followed, and the id is not checked against the seed.
        users.get(authorizationCode).following.put(orgId, new Date());
    }

    /** Whether the user with this authorization code follows the organization. */
    public static synchronized boolean isFollowing(String authorizationCode, int organizationId) {
        User u = authorizationCode == null ? null : users.get(authorizationCode);
        return u != null && u.following.containsKey(organizationId);
    }

    /** What users/saveloggedinusersdata stored for this authorization code's user. */
    public static synchronized Map<String, String> account(String authorizationCode) {
        // Returns a copy, so the caller can't change the server's record.
        return new LinkedHashMap<>(users.get(authorizationCode).account);
    }

    /** The answer this user sent to the organization's privacy question, or null. */
    public static synchronized String answerOf(String authorizationCode, int orgId) {
        User u = users.get(authorizationCode);
        return u == null ? null : u.answers.get(orgId);
    }

    /** The statuses of the payment intents made for this message, in the order they were made. */
    public static synchronized List<String> paymentStatuses(int messageServerID) {
        // Reads each intent's current status, so a paid intent gives "succeeded" and an unpaid one
        // "requires_payment_method"; intents of every user count.
        List<String> statuses = new ArrayList<>();
        for (Intent intent : intents.values()) {
            if (intent.messageId == messageServerID) statuses.add(intent.info.get("status").getAsString());
        }
        return statuses;
    }

    private static void load(File file) throws IOException {
        // The seed must hold categories, organizations, messages and advertisings arrays plus
        // imageFile and pdfFile; a missing one throws out of start.
        seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        categories.clear();
        organizations.clear();
        messages.clear();
        advertisings.clear();
        users.clear();
        intents.clear();
        nextUserId = 1;
        nextIntentId = 1;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(num(e.getAsJsonObject(), "serverID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("organizations")) {
            organizations.put(num(e.getAsJsonObject(), "serverID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            messages.put(num(e.getAsJsonObject(), "serverID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("advertisings")) {
            advertisings.put(num(e.getAsJsonObject(), "serverID"), e.getAsJsonObject());
        }
        // imageFile and pdfFile are resolved against the seed file's own directory, not the
        // working directory.
        File dir = file.getAbsoluteFile().getParentFile();
        image = Files.readAllBytes(new File(dir, seed.get("imageFile").getAsString()).toPath());
        pdf = Files.readAllBytes(new File(dir, seed.get("pdfFile").getAsString()).toPath());
    }

    // ---- HTTP ----

    private static void handle(HttpExchange exchange) throws IOException {
        // Defaults for a JSON answer: a byte[] answer changes the type and a failure changes the
        // status.
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        String method = exchange.getRequestMethod();
        // The raw path keeps percent-escapes, so an encoded slash inside a segment isn't split;
        // each segment is decoded only after splitting.
        String path = exchange.getRequestURI().getRawPath();
        try {
            // The whole body is read before routing. A blank body becomes JsonNull, so a handler
            // that calls getAsJsonObject on it throws and the request answers 400.
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            List<String> segments = new ArrayList<>();
            // Empty pieces from leading, trailing or doubled slashes are dropped, so /api/orgs//my
            // routes like /api/orgs/my.
            for (String s : path.split("/")) {
                if (!s.isEmpty()) segments.add(decode(s));
            }
            // The API lives under /api/; the image URLs are matched wherever they sit.
            if (!segments.isEmpty() && segments.get(0).equals("api")) segments.remove(0);
            // Query values are decoded; a repeated key keeps the last value.
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Object answer;
            // Routing and every state change run under the class lock, the same one the public
            // synchronized helpers use, so app requests and test calls never interleave.
            synchronized (MessageServer.class) {
                answer = route(method, segments, query, body, exchange.getRequestHeaders().getFirst("x-kon-auth"));
            }
            // Only image() answers bytes. Their type comes from the first four bytes, so the PDF
            // file must start with %PDF, and anything else is labelled image/png whatever its
            // format.
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = new String(out, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF") ? "application/pdf" : "image/png";
            } else {
                // A new default Gson drops members whose value is JSON null, so fields the
                // builders set to null are absent from the answer rather than null.
                out = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = error(f.getMessage());
        } catch (RuntimeException e) {
            // Bodies that are not the JSON the path takes (wrong shape, bad numbers).
            status = 400;
            // The exception's toString, with its class name, becomes the error text.
            out = error(String.valueOf(e));
        }
        System.err.println("[message server] " + method + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        // A positive length sets Content-Length; JSON answers are never empty, so only an empty
        // image file would give length 0, which means chunked encoding.
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The body of every failed request: a one-key JSON object holding the message.
     */
    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Matches the segments, with api/ already removed, in order. images and public/loadinfo come
     * before the auth check, so only they work without x-kon-auth. Each branch checks the HTTP
     * method first, so a wrong method answers 405 even when the body is bad.
     */
    private static Object route(String method, List<String> s, Map<String, String> q, JsonElement body, String auth) {
        // Any images/<kind> path; image() checks the kind and answers 404 for unknown ones.
        if (s.size() == 2 && s.get(0).equals("images")) {
            need(method, "GET");
            return image(s.get(1), q.get("name"));
        }
        if (is(s, "public", "loadinfo")) {
            need(method, "POST");
            return initialLoad(body.getAsJsonObject());
        }
        // The header must be a code that initialLoad handed out since the last start; codes from
        // before a restart answer 401.
        User u = auth == null ? null : users.get(auth);
        if (u == null) throw new Fail(401, "missing or unknown x-kon-auth");

        if (is(s, "users", "saveloggedinusersdata")) {
            need(method, "POST");
            return saveLoggedIn(u, q, body);
        }
        // updateToken and sync/user share one handler, since both post the same preference fields.
        if (is(s, "users", "updateToken") || is(s, "sync", "user")) {
            need(method, "POST");
            return updatePreferences(u, body.getAsJsonObject());
        }
        // A GET that changes state: it only stamps lastAccessed and returns the preferences.
        if (is(s, "users", "lastAccessed")) {
            need(method, "GET");
            u.lastAccessed = new Date();
            return response(u);
        }
        if (is(s, "orgs", "my")) {
            need(method, "GET");
            return myOrganizations(u, q);
        }
        if (is(s, "orgs", "myRecommend")) {
            need(method, "GET");
            // The time is stamped only when setLastAccessed parses as true.
            if (flag(q, "setLastAccessed")) u.lastAccessed = new Date();
            JsonObject r = response(u);
            // An absent limit means no limit; a non-number throws NumberFormatException and
            // answers 400.
            Integer max = q.containsKey("maxRecommendedOrganizations") ? Integer.parseInt(q.get("maxRecommendedOrganizations")) : null;
            addAll(r, "listRecomendOrganizations", recommended(u, at(q), max));
            return r;
        }
        if (is(s, "orgs", "search")) {
            need(method, "GET");
            return search(u, q);
        }
        // For orgs/{id}/action, the id must name a seed organization (else 404) before the action
        // is looked at; an unknown action falls through to the checks below and ends in 404.
        if (s.size() == 3 && s.get(0).equals("orgs")) {
            int orgId = organizationId(s.get(1));
            switch (s.get(2)) {
                case "follow":
                    need(method, "POST");
                    // The maxMessages query value overrides the seed's maxMessages for this answer
                    // only.
                    return follow(u, orgId, q.containsKey("maxMessages") ? Integer.parseInt(q.get("maxMessages")) : maxMessages());
                case "unfollow":
                    need(method, "POST");
                    return unfollow(u, orgId, body);
                case "info":
                    need(method, "GET");
                    return organizationInfo(u, orgId, at(q));
                case "rss":
                    need(method, "GET");
                    return rss(u, orgId);
                case "children":
                    need(method, "GET");
                    return children(u, orgId, at(q));
                case "messages":
                    need(method, "GET");
                    return organizationMessages(u, orgId, q);
                case "readall":
                    need(method, "POST");
                    return readAll(u, orgId);
                case "paid":
                    need(method, "POST");
                    return paid(u, body);
                default:
                    break;
            }
        }
        if (is(s, "payments", "create_intent")) {
            need(method, "POST");
            return createIntent(u, body.getAsJsonObject());
        }
        // messages/{id}/... has three segments and messages/response two, so the two branches
        // never collide.
        if (s.size() == 3 && s.get(0).equals("messages")) {
            int msgId = messageId(s.get(1));
            if (s.get(2).equals("reading")) {
                need(method, "POST");
                return reading(u, msgId, body);
            }
            if (s.get(2).equals("notified")) {
                need(method, "POST");
                return notified(u, msgId);
            }
        }
        if (is(s, "messages", "response")) {
            need(method, "POST");
            return questionAnswer(u, body.getAsJsonObject());
        }
        if (is(s, "alerts", "response")) {
            need(method, "POST");
            return alertAnswer(u, body.getAsJsonObject());
        }
        // RestfulService drops "sr/" from the configured "sr/ads/{orgId}"; both forms are taken.
        if ((s.size() == 2 && s.get(0).equals("ads")) || (s.size() == 3 && s.get(0).equals("sr") && s.get(1).equals("ads"))) {
            need(method, "POST");
            // The organization id is the last segment in both forms.
            return advertising(u, organizationId(s.get(s.size() - 1)));
        }
        if (is(s, "legal", "info")) {
            need(method, "GET");
            JsonObject r = response(u);
            // language picks the text set; legalInfo falls back to en when it is absent or
            // unknown.
            r.add("legalInfo", legalInfo(u, q.get("language")));
            return r;
        }
        if (is(s, "legal", "response")) {
            need(method, "POST");
            // The body must be a JSON array of options. Entries whose serverID isn't a seed option
            // are skipped, and an entry without checked stores false.
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject option = e.getAsJsonObject();
                if (legalOption(num(option, "serverID")) != null) {
                    u.legalChecks.put(num(option, "serverID"), bool(option, "checked"));
                }
            }
            JsonObject r = response(u);
            r.add("legalInfo", legalInfo(u, q.get("language")));
            return r;
        }
        // The modified form answers only followed organizations changed since the previous
        // organizations sync; the plain form answers all of them.
        if (is(s, "sync", "organizations") || is(s, "sync", "organizations", "modified")) {
            need(method, "POST");
            return syncOrganizations(u, s.size() == 3);
        }
        // Both forms run the same handler: the body lists the messages the app holds, and nothing
        // else tells the two forms apart.
        if (is(s, "sync", "messages") || is(s, "sync", "messages", "modified")) {
            need(method, "POST");
            return syncMessages(u, body);
        }
        // Reached by any unmatched path, including known paths with extra or missing segments.
        throw new Fail(404, "no such path: " + String.join("/", s));
    }

    // ---- users ----

    private static JsonObject initialLoad(JsonObject info) {
        // A returning install is recognised by uuid and keeps its code and follows; a request
        // without a uuid always makes a new user.
        String uuid = str(info, "uuid");
        User u = null;
        for (User known : users.values()) {
            if (uuid != null && uuid.equals(known.uuid)) u = known;
        }
        if (u == null) {
            u = new User();
            u.serverID = nextUserId++;
            // A random UUID becomes the authorization code that the app must send as x-kon-auth
            // from then on.
            u.code = UUID.randomUUID().toString();
            u.uuid = uuid;
            // A new user starts out following every seed organization marked followByDefault, all
            // with the same connection time.
            for (JsonObject o : organizations.values()) {
                if (bool(o, "followByDefault")) u.following.put(num(o, "serverID"), new Date());
            }
            users.put(u.code, u);
        }
        // Fields present in the body overwrite the stored ones, while absent or null ones keep
        // them; the key here is tokenpush, while updatePreferences reads tokenPush.
        if (str(info, "tokenpush") != null) u.tokenPush = str(info, "tokenpush");
        if (str(info, "email") != null) u.email = str(info, "email");
        if (str(info, "platform") != null) u.platform = str(info, "platform");
        if (str(info, "appVersion") != null) u.appVersion = str(info, "appVersion");
        u.lastAccessed = new Date();
        JsonObject r = response(u);
        for (int orgId : u.following.keySet()) {
            // Followed organizations in follow order, each with up to maxMessages messages and no
            // distance, since no position is given.
            r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, null, maxMessages()));
        }
        r.add("listCategories", categoryList());
        return r;
    }

    private static JsonObject saveLoggedIn(User u, Map<String, String> q, JsonElement body) {
        // An object body is stored field by field as strings; a nested object or array value
        // throws in getAsString and answers 400, after any earlier fields were stored.
        if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) u.account.put(e.getKey(), e.getValue().getAsString());
            }
        }
        // Query parameters with these six names are applied after the body, so they win over body
        // fields of the same name.
        for (String key : Arrays.asList("email", "providerID", "uid", "name", "token", "photo")) {
            if (q.get(key) != null) u.account.put(key, q.get(key));
        }
        // The account email, from either source, also becomes the user's email.
        if (u.account.get("email") != null) u.email = u.account.get("email");
        return response(u);
    }

    private static JsonObject updatePreferences(User u, JsonObject p) {
        // Same keep-unless-sent rule as initialLoad, except birthDate and notificationFlag take
        // any present value: an explicit null gives 0 and false.
        if (str(p, "tokenPush") != null) u.tokenPush = str(p, "tokenPush");
        if (str(p, "appVersion") != null) u.appVersion = str(p, "appVersion");
        if (str(p, "sex") != null) u.sex = str(p, "sex");
        if (p.has("birthDate")) u.birthDate = num(p, "birthDate");
        if (p.has("notificationFlag")) u.notificationFlag = bool(p, "notificationFlag");
        // Positions skip explicit nulls, so once set they can be replaced but never cleared.
        if (p.has("lastLatitude") && !p.get("lastLatitude").isJsonNull()) u.lastLatitude = p.get("lastLatitude").getAsDouble();
        if (p.has("lastLongitude") && !p.get("lastLongitude").isJsonNull()) u.lastLongitude = p.get("lastLongitude").getAsDouble();
        return response(u);
    }

    /** UserPreferences as the app reads it in loadUserInfoResponse. */
    private static JsonObject preferences(User u) {
        // Every response carries the authorization code, since each builder starts from
        // response(u).
        JsonObject o = new JsonObject();
        o.addProperty("authorizationCode", u.code);
        o.addProperty("tokenPush", u.tokenPush);
        o.addProperty("appVersion", u.appVersion);
        o.addProperty("sex", u.sex);
        o.addProperty("birthDate", u.birthDate);
        o.addProperty("notificationFlag", u.notificationFlag);
        o.addProperty("lastLatitude", u.lastLatitude);
        o.addProperty("lastLongitude", u.lastLongitude);
        return o;
    }

    // ---- organizations ----

    private static JsonObject myOrganizations(User u, Map<String, String> q) {
        // The lat/lon position, or null without one, decides distances, range filtering and
        // nearest-first order.
        double[] at = at(q);
        if (flag(q, "setLastAccessed")) u.lastAccessed = new Date();
        JsonObject r = response(u);
        Date now = new Date();
        for (int orgId : u.following.keySet()) {
            r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, at, maxMessages()));
            // The newest running main-screen alert (typeAlert 1) of a followed organization.
            for (JsonObject m : messagesOf(orgId)) {
                // Only the first match is kept. Messages come newest first per organization and
                // organizations in follow order, so this is the newest running alert of the
                // earliest-followed organization that has one. startDate is required; endDate is
                // optional and exclusive.
                if (!r.has("alertMessaje") && m.has("alert") && num(m.getAsJsonObject("alert"), "typeAlert") == 1
                        && !parse(str(m, "startDate")).after(now) && (!m.has("endDate") || parse(str(m, "endDate")).after(now))) {
                    r.add("alertMessaje", alert(u, m.getAsJsonObject("alert")));
                }
            }
        }
        // Recommendations here have no limit (max null).
        if (flag(q, "withRecommend")) addAll(r, "listRecomendOrganizations", recommended(u, at, null));
        if (flag(q, "withCategories")) r.add("listCategories", categoryList());
        if (flag(q, "withOthers")) {
            List<JsonObject> others = new ArrayList<>();
            // withOthers lists organizations in range that the user doesn't follow, paged like
            // search.
            for (JsonObject o : near(at)) {
                if (!u.following.containsKey(num(o, "serverID"))) others.add(o);
            }
            addAll(r, "listSearchOrganizations", page(u, others, at, q));
        }
        return r;
    }

    /**
     * Walks near(at), so with a position the list is limited to the radius and ordered nearest
     * first. Recommended organizations already followed are skipped, and each one is sent with no
     * messages (limit 0).
     */
    private static List<JsonObject> recommended(User u, double[] at, Integer max) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : near(at)) {
            if (bool(o, "recommended") && !u.following.containsKey(num(o, "serverID"))
                    && (max == null || list.size() < max)) {
                list.add(organization(u, num(o, "serverID"), at, 0));
            }
        }
        return list;
    }

    /** Filters by text (name, description, address), category and distance; pages by page/max. */
    private static JsonObject search(User u, Map<String, String> q) {
        double[] at = at(q);
        // Matching is a case-insensitive substring test, and an empty q matches every
        // organization, since every string contains the empty string.
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        // Category 0 or absent means any category; otherwise the organization's categories array
        // must contain the number. Every seed organization needs that array even when no category
        // is asked.
        int category = q.containsKey("category") ? Integer.parseInt(q.get("category")) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : near(at)) {
            String haystack = (str(o, "name") + " " + str(o, "description") + " " + str(o, "address")).toLowerCase(Locale.ROOT);
            boolean inCategory = category == 0;
            for (JsonElement c : o.getAsJsonArray("categories")) {
                if (c.getAsInt() == category) inCategory = true;
            }
            if (haystack.contains(text) && inCategory) found.add(o);
        }
        JsonObject r = response(u);
        addAll(r, "listSearchOrganizations", page(u, found, at, q));
        return r;
    }

    /** Seed organizations within the search radius of `at` (all without a position), nearest first. */
    private static List<JsonObject> near(double[] at) {
        // A fresh list, so the callers' filtering and sorting never touch the organizations map.
        List<JsonObject> list = new ArrayList<>(organizations.values());
        if (at == null) return list;
        // Organizations farther than the seed's searchRadiusKm are dropped; when a position is
        // given, every seed organization needs latitude and longitude.
        double radius = seed.get("searchRadiusKm").getAsDouble();
        list.removeIf(o -> distance(at, o) > radius);
        // The sort is stable, so organizations at equal distance keep seed order.
        list.sort(Comparator.comparingDouble(o -> distance(at, o)));
        return list;
    }

    private static List<JsonObject> page(User u, List<JsonObject> list, double[] at, Map<String, String> q) {
        // page is zero-based; with maxOrganizations absent or 0 the whole list comes back and page
        // is ignored. Example: 7 items, page 1, max 3 gives indexes 3 to 5; page 3 gives from 9
        // and to 7, so nothing.
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        int max = q.containsKey("maxOrganizations") ? Integer.parseInt(q.get("maxOrganizations")) : 0;
        int from = max > 0 ? page * max : 0;
        int to = max > 0 ? Math.min(list.size(), from + max) : list.size();
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            int orgId = num(list.get(i), "serverID");
            // Only followed organizations carry messages.
            out.add(organization(u, orgId, at, u.following.containsKey(orgId) ? maxMessages() : 0));
        }
        return out;
    }

    private static JsonObject follow(User u, int orgId, int maxMessages) {
        // Following again keeps the original connection date.
        if (!u.following.containsKey(orgId)) u.following.put(orgId, new Date());
        JsonObject r = response(u);
        // The answer holds the organization as followed, with up to maxMessages messages.
        r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, null, maxMessages));
        return r;
    }

    private static JsonObject unfollow(User u, int orgId, JsonElement body) {
        // Read counts posted with the unfollow are stored before the organization is dropped; an
        // empty or non-array body is ignored.
        applyReads(u, body);
        u.following.remove(orgId);
        JsonObject r = response(u);
        // The organization comes back unfollowed: followingFlag false, numUnreads 0 and no
        // messages.
        r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, null, 0));
        return r;
    }

    /** The organization in listMyOrganizations when followed, else in listSearchOrganizations. */
    private static JsonObject organizationInfo(User u, int orgId, double[] at) {
        JsonObject r = response(u);
        boolean followed = u.following.containsKey(orgId);
        r.getAsJsonArray(followed ? "listMyOrganizations" : "listSearchOrganizations")
                .add(organization(u, orgId, at, followed ? maxMessages() : 0));
        return r;
    }

    /**
     * The RSS organization (orgId's own or, as the app asks by the parent's id, its RSS child) and
     * one message whose description is the RSS items as HTML.
     */
    private static JsonObject rss(User u, int orgId) {
        // orgId was checked by organizationId in route, so org exists.
        JsonObject org = organizations.get(orgId);
        // A non-RSS organization is replaced by its first RSS child; after that org is RSS and the
        // condition stays false, so later children are ignored. An RSS organization keeps itself.
        for (JsonObject child : childrenOf(orgId)) {
            if (!bool(org, "isRss") && bool(child, "isRss")) org = child;
        }
        orgId = num(org, "serverID");
        JsonObject r = response(u);
        // When neither the organization nor any child is RSS, the answer has only empty lists.
        if (!bool(org, "isRss")) return r;
        // Every seed value goes through escape, so its text can't break the markup; a missing
        // value becomes an empty string.
        StringBuilder html = new StringBuilder("<h2>").append(escape(str(org, "rssName"))).append("</h2><ul>");
        // An RSS organization needs the rss array in the seed.
        for (JsonElement e : org.getAsJsonArray("rss")) {
            JsonObject item = e.getAsJsonObject();
            html.append("<li><a href=\"").append(escape(str(item, "link"))).append("\">")
                    .append(escape(str(item, "title"))).append("</a> ").append(escape(str(item, "date"))).append("</li>");
        }
        html.append("</ul>");
        String now = format(new Date());
        JsonObject m = new JsonObject();
        // serverID 0 marks a message built on the fly; it is not stored in messages, so it gets no
        // read state.
        m.addProperty("serverID", 0);
        m.addProperty("serverOrganizationFk", orgId);
        m.addProperty("title", str(org, "rssName"));
        m.addProperty("description", html.toString());
        m.addProperty("startDate", now);
        m.addProperty("creationDate", now);
        m.addProperty("modificationDate", now);
        m.addProperty("visibleFlag", true);
        // The RSS organization goes in listMyOrganizations whether followed or not, and without
        // messages of its own.
        r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, null, 0));
        r.getAsJsonArray("listMessages").add(m);
        return r;
    }

    /** The parent in listMyOrganizations with its children in lstChildrens. */
    private static JsonObject children(User u, int orgId, double[] at) {
        // The parent is sent with no messages; each child gets up to maxMessages when the user
        // follows it.
        JsonObject parent = organization(u, orgId, at, 0);
        for (JsonObject child : childrenOf(orgId)) {
            int childId = num(child, "serverID");
            parent.getAsJsonArray("lstChildrens").add(organization(u, childId, at, u.following.containsKey(childId) ? maxMessages() : 0));
        }
        JsonObject r = response(u);
        r.getAsJsonArray("listMyOrganizations").add(parent);
        return r;
    }

    /**
     * An organization as the app's Organization model reads it, for this user: following flag,
     * connection date, unread count, last message, distance from `at`, and up to `maxMessages`
     * of its messages (newest first) when followed.
     */
    private static JsonObject organization(User u, int orgId, double[] at, int maxMessages) {
        // Callers must pass a known id; an unknown one makes copy throw NullPointerException,
        // which answers 400.
        JsonObject seedOrg = organizations.get(orgId);
        JsonObject o = copy(seedOrg);
        List<JsonObject> children = childrenOf(orgId);
        boolean following = u.following.containsKey(orgId);
        // Defaults for keys the seed may leave out: a top-level organization reports parent 0.
        if (!o.has("parentServerID")) o.addProperty("parentServerID", 0);
        // A seed row may mark a parent whose children are answered empty.
        if (!o.has("hasChildrenFlag")) o.addProperty("hasChildrenFlag", !children.isEmpty());
        o.addProperty("numChildren", children.size());
        o.addProperty("visibleFlag", true);
        o.addProperty("favoriteFlag", false);
        o.addProperty("followingFlag", following);
        // The connection date is sent only for followed organizations, in the UTC pattern.
        if (following) o.addProperty("connectionDate", format(u.following.get(orgId)));
        // Distance in km rounded to two decimals: 3.14159 becomes round(314.159) = 314, then 314 /
        // 100.0 = 3.14.
        if (at != null) o.addProperty("distance", Math.round(distance(at, seedOrg) * 100) / 100.0);
        List<JsonObject> list = messagesOf(orgId);
        // Counts visible messages with no Read record or not read, but the count is sent only when
        // the user follows; otherwise 0.
        int unread = 0;
        for (JsonObject m : list) {
            Read read = u.reads.get(num(m, "serverID"));
            if (read == null || !read.read) unread++;
        }
        o.addProperty("numUnreads", following ? unread : 0);
        // The last-message fields come from the newest visible message, whether or not the user
        // follows.
        if (!list.isEmpty()) {
            o.addProperty("lastMessageText", str(list.get(0), "title"));
            o.addProperty("lastMessageTimestamp", str(list.get(0), "startDate"));
            o.addProperty("lastMessageID", num(list.get(0), "serverID"));
        }
        JsonArray lst = new JsonArray();
        if (following) {
            // At most maxMessages, newest first; a limit of 0 sends none, and non-followers get
            // none whatever the limit.
            for (int i = 0; i < list.size() && i < maxMessages; i++) lst.add(message(u, list.get(i)));
        }
        o.add("lstMessages", lst);
        // Always empty here; children() fills it for the parent only.
        o.add("lstChildrens", new JsonArray());
        return o;
    }

    /**
     * A linear scan in seed order; organizations without parentServerID count as top level.
     */
    private static List<JsonObject> childrenOf(int orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : organizations.values()) {
            if (o.has("parentServerID") && num(o, "parentServerID") == orgId) list.add(o);
        }
        return list;
    }

    private static JsonArray categoryList() {
        JsonArray a = new JsonArray();
        // Copies, so answers never share JSON objects with the seed.
        for (JsonObject c : categories.values()) a.add(copy(c));
        return a;
    }

    // ---- messages ----

    /** An organization's visible messages, newest first. */
    private static List<JsonObject> messagesOf(int orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages.values()) {
            // A message without visibleFlag counts as visible; every message of the organization
            // needs a startDate, since the sort parses it.
            if (num(m, "serverOrganizationFk") == orgId && (!m.has("visibleFlag") || bool(m, "visibleFlag"))) list.add(m);
        }
        // Sorted by startDate, newest first; the sort is stable and reversed() reverses only the
        // comparison, so messages with equal dates keep map order.
        list.sort(Comparator.comparing((JsonObject m) -> parse(str(m, "startDate"))).reversed());
        return list;
    }

    /** A message as the app's Message model reads it, with this user's read state and payment. */
    private static JsonObject message(User u, JsonObject seedMessage) {
        int msgId = num(seedMessage, "serverID");
        JsonObject o = copy(seedMessage);
        // Defaults the model expects; modificationDate falls back to creationDate.
        if (!o.has("visibleFlag")) o.addProperty("visibleFlag", true);
        if (!o.has("modificationDate")) o.add("modificationDate", o.get("creationDate"));
        Read read = u.reads.get(msgId);
        o.addProperty("readFlag", read != null && read.read);
        o.addProperty("receivedFlag", read != null && read.received);
        // The per-user fields are false or 0 until the user has a Read record; the dates are added
        // only when one exists, and null dates are left out of the JSON.
        o.addProperty("numReads", read == null ? 0 : read.numReads);
        if (read != null) {
            o.addProperty("readDate", read.readDate);
            o.addProperty("lastReadDate", read.lastReadDate);
            o.addProperty("receivedDate", read.receivedDate);
        }
        // If the user made several intents for this message, the last one made wins, since each
        // add replaces paymentsStripe.
        for (Intent intent : intents.values()) {
            if (intent.userId == u.serverID && intent.messageId == msgId) o.add("paymentsStripe", intent.info.deepCopy());
        }
        return o;
    }

    private static JsonObject organizationMessages(User u, int orgId, Map<String, String> q) {
        // Same paging as page(): page is zero-based, and maxMessages 0 or absent means all.
        // Example: 5 messages, page 0, max 2 gives the newest two.
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        int max = q.containsKey("maxMessages") ? Integer.parseInt(q.get("maxMessages")) : 0;
        List<JsonObject> list = messagesOf(orgId);
        int from = max > 0 ? page * max : 0;
        int to = max > 0 ? Math.min(list.size(), from + max) : list.size();
        JsonObject r = response(u);
        for (int i = from; i < to; i++) r.getAsJsonArray("listMessages").add(message(u, list.get(i)));
        boolean followed = u.following.containsKey(orgId);
        // The organization comes along without messages, in the list that matches its follow
        // state.
        r.getAsJsonArray(followed ? "listMyOrganizations" : "listSearchOrganizations").add(organization(u, orgId, null, 0));
        return r;
    }

    /** Marks every unread message of the organization read; answers the ones it changed. */
    private static JsonObject readAll(User u, int orgId) {
        JsonObject r = response(u);
        // One timestamp for the whole call, so every message marked here shares it.
        String now = format(new Date());
        for (JsonObject m : messagesOf(orgId)) {
            Read read = read(u, num(m, "serverID"));
            // Messages already read are left unchanged and out of the answer; numReads is not
            // touched.
            if (!read.read) {
                read.read = true;
                if (read.readDate == null) read.readDate = now;
                read.lastReadDate = now;
                r.getAsJsonArray("listMessages").add(message(u, m));
            }
        }
        return r;
    }

    /** Counts the read the app reports, answers the message, its organization and its alert. */
    private static JsonObject reading(User u, int msgId, JsonElement body) {
        // A body that isn't an object counts as empty, and the msgId from the path overrides any
        // in the body.
        JsonObject info = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        info.addProperty("msgId", msgId);
        // applyRead first adds the app's numReadsDelta and dates. Example: a delta of 2 raises
        // numReads by 2 and the next line adds nothing; no delta or 0 adds exactly 1.
        Read read = applyRead(u, info);
        // This call is itself a read.
        if (!info.has("numReadsDelta") || info.get("numReadsDelta").getAsLong() <= 0) read.numReads++;
        // The read is recorded even without dates: readDate falls back to now and lastReadDate to
        // readDate, each only while unset.
        read.read = true;
        if (read.readDate == null) read.readDate = format(new Date());
        if (read.lastReadDate == null) read.lastReadDate = read.readDate;
        // msgId was checked by messageId in route, so m exists.
        JsonObject m = messages.get(msgId);
        JsonObject r = response(u);
        r.getAsJsonArray("listMessages").add(message(u, m));
        r.getAsJsonArray("listMyOrganizations").add(organization(u, num(m, "serverOrganizationFk"), null, 0));
        // The message's alert comes back with any answer the user already gave.
        if (m.has("alert")) r.add("alertMessaje", alert(u, m.getAsJsonObject("alert")));
        return r;
    }

    /** The push service tells the server the message arrived. */
    private static JsonObject notified(User u, int msgId) {
        // Creates the Read record if needed; receivedDate keeps the time of the first notice.
        Read read = read(u, msgId);
        read.received = true;
        if (read.receivedDate == null) read.receivedDate = format(new Date());
        JsonObject m = messages.get(msgId);
        JsonObject r = response(u);
        r.getAsJsonArray("listMessages").add(message(u, m));
        r.getAsJsonArray("listMyOrganizations").add(organization(u, num(m, "serverOrganizationFk"), null, 0));
        return r;
    }

    private static JsonObject syncOrganizations(User u, boolean modifiedOnly) {
        JsonObject r = response(u);
        // since is read before it is overwritten, so each call compares against the previous
        // call's time, even when that call was a full sync.
        Date since = u.lastOrganizationsSync;
        for (int orgId : u.following.keySet()) {
            // Every followed organization needs a modificationDate in the seed; a missing one
            // throws and answers 400.
            Date modified = parse(str(organizations.get(orgId), "modificationDate"));
            if (!modifiedOnly || since == null || modified.after(since)) {
                r.getAsJsonArray("listMyOrganizations").add(organization(u, orgId, null, maxMessages()));
            }
        }
        // Both forms move the mark, so a full sync also narrows the next modified-only sync.
        u.lastOrganizationsSync = new Date();
        return r;
    }

    /** Stores the read counts the app sends; answers each message's current state. */
    private static JsonObject syncMessages(User u, JsonElement body) {
        // The body must be a JSON array of MessageInfo objects; applyReads skips unknown msgIds,
        // and the loop below reports those as gone.
        applyReads(u, body);
        JsonObject r = response(u);
        // A non-array body throws here and answers 400; applyReads has then done nothing.
        for (JsonElement e : body.getAsJsonArray()) {
            int msgId = num(e.getAsJsonObject(), "msgId");
            JsonObject m = messages.get(msgId);
            if (m != null) {
                r.getAsJsonArray("listMessages").add(message(u, m));
            } else {
                // Gone from the server: the app deletes invisible messages.
                JsonObject gone = new JsonObject();
                gone.addProperty("serverID", msgId);
                gone.addProperty("visibleFlag", false);
                r.getAsJsonArray("listMessages").add(gone);
            }
        }
        return r;
    }

    private static void applyReads(User u, JsonElement body) {
        // Non-array bodies are ignored, which lets unfollow post nothing.
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                // Entries for messages the server doesn't have are skipped instead of creating
                // Read records.
                if (messages.containsKey(num(e.getAsJsonObject(), "msgId"))) applyRead(u, e.getAsJsonObject());
            }
        }
    }

    /** Applies one MessageInfo: read count delta, first/last read dates, received state. */
    private static Read applyRead(User u, JsonObject info) {
        Read read = read(u, num(info, "msgId"));
        // numReadsDelta is added as it is, so a negative value lowers the count.
        long delta = info.has("numReadsDelta") ? info.get("numReadsDelta").getAsLong() : 0;
        read.numReads += delta;
        // A positive delta or a non-empty readDate marks the message read. readDate is set only
        // once, lastReadDate is replaced each time, and either becomes now when the app's value is
        // missing or unparseable.
        if (delta > 0 || notEmpty(str(info, "readDate"))) {
            read.read = true;
            if (read.readDate == null) read.readDate = normalize(str(info, "readDate"));
            read.lastReadDate = normalize(str(info, "lastReadDate"));
        }
        // received is only ever turned on here, never off.
        if (bool(info, "received")) {
            read.received = true;
            if (read.receivedDate == null) read.receivedDate = normalize(str(info, "receivedDate"));
        }
        return read;
    }

    private static Read read(User u, int msgId) {
        // Creates the record on first use, so any call that reaches here leaves the message with a
        // Read entry, even if no field is then set.
        return u.reads.computeIfAbsent(msgId, id -> new Read());
    }

    // ---- answers ----

    /** The answer to an organization's privacy question: stored, and the organization followed. */
    private static JsonObject questionAnswer(User u, JsonObject info) {
        // The body's orgId is checked like a path id, so an unknown one answers 404.
        int orgId = organizationId(String.valueOf(num(info, "orgId")));
        // A later answer replaces the earlier one; answering also follows the organization and
        // returns it with up to maxMessages messages.
        u.answers.put(orgId, str(info, "responseText"));
        return follow(u, orgId, maxMessages());
    }

    private static JsonObject alertAnswer(User u, JsonObject answer) {
        int alertId = num(answer, "serverID");
        JsonObject alert = null;
        // Alerts sit inside messages; if two messages carry the same alert serverID, the last one
        // in the map wins.
        for (JsonObject m : messages.values()) {
            if (m.has("alert") && num(m.getAsJsonObject("alert"), "serverID") == alertId) alert = m.getAsJsonObject("alert");
        }
        if (alert == null) throw new Fail(404, "no such alert: " + alertId);
        // The whole posted object is kept, but alert() copies back only selectedChoice,
        // editMessageResponse and typeButtonClicked.
        u.alertAnswers.put(alertId, answer);
        JsonObject r = response(u);
        r.add("alertMessaje", alert(u, alert));
        return r;
    }

    /** The alert with what the user answered; once answered it is not shown again on its own. */
    private static JsonObject alert(User u, JsonObject seedAlert) {
        JsonObject o = seedAlert.deepCopy();
        JsonObject answer = u.alertAnswers.get(num(seedAlert, "serverID"));
        if (answer != null) {
            for (String key : Arrays.asList("selectedChoice", "editMessageResponse", "typeButtonClicked")) {
                if (answer.has(key)) o.add(key, answer.get(key));
            }
            // Set only after an answer; an unanswered alert keeps whatever showNowAlert the seed
            // gives it.
            o.addProperty("showNowAlert", false);
        }
        return o;
    }

    // ---- advertising ----

    /** ShowAdvertising: the in-house adverts shown on this organization, in turn. */
    private static JsonObject advertising(User u, int orgId) {
        List<JsonObject> candidates = new ArrayList<>();
        Date now = new Date();
        // An advert is a candidate when its shownOn array holds this organization, its start is
        // not in the future and its end, if any, is still ahead; shownOn and startDate are
        // required.
        for (JsonObject a : advertisings.values()) {
            boolean shownHere = false;
            for (JsonElement e : a.getAsJsonArray("shownOn")) {
                if (e.getAsInt() == orgId) shownHere = true;
            }
            if (shownHere && !parse(str(a, "startDate")).after(now) && (!a.has("endDate") || parse(str(a, "endDate")).after(now))) {
                candidates.add(a);
            }
        }
        JsonObject r = new JsonObject();
        // When nothing runs here the answer is false with no advertising member.
        r.addProperty("shownAdvertising", !candidates.isEmpty());
        if (!candidates.isEmpty()) {
            // Round-robin by the user's counter: with 3 candidates, calls with counter 0, 1, 2, 3
            // pick candidates 0, 1, 2, 0.
            JsonObject a = candidates.get(u.advertisingsShown++ % candidates.size());
            JsonObject o = copy(a);
            // The advertiser's organization is attached without messages; its id key is in
            // SERVER_ONLY, so copy dropped it and the nested object takes its place.
            o.add("organization", organization(u, num(a, "organization"), null, 0));
            r.add("advertising", o);
        }
        return r;
    }

    // ---- legal information ----

    private static JsonObject legalInfo(User u, String language) {
        // The seed's legalInfo holds texts per language plus serverID, version and options; en
        // must exist as the fallback.
        JsonObject legal = seed.getAsJsonObject("legalInfo");
        JsonObject texts = legal.getAsJsonObject("texts");
        String lang = language != null && texts.has(language) ? language : "en";
        JsonObject o = texts.getAsJsonObject(lang).deepCopy();
        o.addProperty("serverID", num(legal, "serverID"));
        o.addProperty("version", num(legal, "version"));
        JsonArray options = new JsonArray();
        for (JsonElement e : legal.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject();
            JsonObject out = copy(option);
            JsonObject optionTexts = option.getAsJsonObject("texts");
            // Each option falls back to en on its own, so one option may be in English while the
            // rest uses the asked language.
            out.addProperty("textDescription", optionTexts.get(optionTexts.has(lang) ? lang : "en").getAsString());
            // Unchecked until the user's legal/response sets it.
            out.addProperty("checked", u.legalChecks.getOrDefault(num(option, "serverID"), false));
            options.add(out);
        }
        o.add("listLegalInfoOptions", options);
        return o;
    }

    /**
     * A linear search of the seed options; null when absent, which makes legal/response skip the
     * entry.
     */
    private static JsonObject legalOption(int serverID) {
        for (JsonElement e : seed.getAsJsonObject("legalInfo").getAsJsonArray("options")) {
            if (num(e.getAsJsonObject(), "serverID") == serverID) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- payments (records the app's calls; no payment is made) ----

    private static JsonObject createIntent(User u, JsonObject request) {
        JsonObject r = response(u);
        // messageId may be a JSON number or string; a non-numeric string throws and answers 400.
        JsonObject m = messages.get(request.has("messageId") ? Integer.parseInt(request.get("messageId").getAsString()) : -1);
        // Nothing is made unless the message exists and has payPrice; the reply then has only
        // empty lists.
        if (m == null || !m.has("payPrice")) return r;
        JsonObject org = organizations.get(num(m, "serverOrganizationFk"));
        Intent intent = new Intent();
        // Ids run pi_standin_1, pi_standin_2 and so on, unique within one server run.
        String id = "pi_standin_" + (nextIntentId++);
        intent.userId = u.serverID;
        intent.messageId = num(m, "serverID");
        intent.request = request;
        intent.info = new JsonObject();
        intent.info.addProperty("price", m.get("payPrice").getAsFloat());
        intent.info.addProperty("usersServerID", u.serverID);
        intent.info.addProperty("messageServerID", intent.messageId);
        intent.info.addProperty("paymentIntentID", id);
        // The client secret embeds the intent id, and paid accepts either value.
        intent.info.addProperty("clientSecret", id + "_secret_" + UUID.randomUUID().toString().replace("-", ""));
        intent.info.addProperty("stripeUserID", str(org, "stripeUserID"));
        // Every new intent starts as requires_payment_method; only paid changes it.
        intent.info.addProperty("status", "requires_payment_method");
        // The seed must hold stripePublishableKey, which is sent as it is.
        intent.info.addProperty("publishableKey", seed.get("stripePublishableKey").getAsString());
        // A new intent is made on every call, even for a message already paid; message() then
        // shows the newest.
        intents.put(id, intent);
        r.getAsJsonArray("listMessages").add(message(u, m));
        return r;
    }

    /** The app posts the payment intent as it got it back; the intent it names is marked paid. */
    private static JsonObject paid(User u, JsonElement body) {
        JsonObject r = response(u);
        List<String> values = new ArrayList<>();
        // Collects every primitive value in the body at any depth, so the app may post the intent
        // in any shape as long as the id or secret appears somewhere.
        strings(body, values);
        for (Intent intent : intents.values()) {
            // Only this user's intents can be marked; one body may match several, and each matched
            // message is answered.
            if (intent.userId == u.serverID && (values.contains(intent.info.get("paymentIntentID").getAsString())
                    || values.contains(intent.info.get("clientSecret").getAsString()))) {
                intent.info.addProperty("status", "succeeded");
                intent.paidBody = body;
                r.getAsJsonArray("listMessages").add(message(u, messages.get(intent.messageId)));
            }
        }
        return r;
    }

    /**
     * Depth-first; numbers and booleans are added in their string form, and JSON nulls are
     * skipped.
     */
    private static void strings(JsonElement e, List<String> out) {
        if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) strings(x, out);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) strings(x.getValue(), out);
        }
    }

    // ---- images and PDFs ----

    /** images/{logos,categories,covers,messages}?name=...: names the state knows, else 404. */
    private static byte[] image(String kind, String name) {
        // The allowed names are the logoName, coverName or imageName values of the seed objects;
        // objects without one add null, which never matches, since name must be non-null.
        List<String> known = new ArrayList<>();
        switch (kind) {
            case "logos":
                for (JsonObject o : organizations.values()) known.add(str(o, "logoName"));
                break;
            case "categories":
                for (JsonObject c : categories.values()) known.add(str(c, "logoName"));
                break;
            case "covers":
                for (JsonObject o : organizations.values()) known.add(str(o, "coverName"));
                break;
            case "messages":
                for (JsonObject m : messages.values()) known.add(str(m, "imageName"));
                for (JsonObject a : advertisings.values()) known.add(str(a, "imageName"));
                break;
            default:
                throw new Fail(404, "no such image folder: " + kind);
        }
        if (name == null || !known.contains(name)) throw new Fail(404, "no such image: " + name);
        // Every name gets the same content: the PDF for names ending in .pdf in any case, else the
        // image.
        return name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? pdf : image;
    }

    // ---- helpers ----

    /** A SuperResponse with empty lists and the user's preferences. */
    private static JsonObject response(User u) {
        // Every answer carries all five lists, empty when unused, so the builders add to them with
        // getAsJsonArray and no null checks.
        JsonObject r = new JsonObject();
        for (String list : Arrays.asList("listMyOrganizations", "listSearchOrganizations", "listRecomendOrganizations",
                "listCategories", "listMessages")) {
            r.add(list, new JsonArray());
        }
        r.add("loadUserInfoResponse", preferences(u));
        return r;
    }

    private static void addAll(JsonObject r, String list, List<JsonObject> items) {
        for (JsonObject o : items) r.getAsJsonArray(list).add(o);
    }

    /**
     * SERVER_ONLY keys are dropped and every other value is deep-copied, so what the builders add
     * never changes the seed.
     */
    private static JsonObject copy(JsonObject seedObject) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seedObject.entrySet()) {
            if (!SERVER_ONLY.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private static int maxMessages() {
        // Read from the seed on each call; a seed without maxMessages throws.
        return seed.get("maxMessages").getAsInt();
    }

    /**
     * Non-numbers and unknown ids both answer 404, so a bad path id never reaches a handler.
     */
    private static int organizationId(String text) {
        int id = parseId(text);
        if (!organizations.containsKey(id)) throw new Fail(404, "no such organization: " + text);
        return id;
    }

    private static int messageId(String text) {
        int id = parseId(text);
        if (!messages.containsKey(id)) throw new Fail(404, "no such message: " + text);
        return id;
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Fail(404, "not an id: " + text);
        }
    }

    /** The position the request gives (lat/lon), or null when absent or 0,0 (no fix). */
    private static double[] at(Map<String, String> q) {
        // Both lat and lon must be present, and an unparseable one throws and answers 400. The
        // point 0,0 counts as no fix, so that exact point can't be searched from.
        if (q.get("lat") == null || q.get("lon") == null) return null;
        double lat = Double.parseDouble(q.get("lat"));
        double lon = Double.parseDouble(q.get("lon"));
        return lat == 0 && lon == 0 ? null : new double[]{lat, lon};
    }

    /** Great-circle distance in km. */
    private static double distance(double[] at, JsonObject org) {
        double lat1 = Math.toRadians(at[0]);
        double lat2 = Math.toRadians(org.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(org.get("longitude").getAsDouble() - at[1]);
        // The haversine formula on a sphere of radius 6371 km. Example: two points one degree of
        // latitude apart give about 111.2 km.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static SimpleDateFormat dateFormat() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; times are
        // written in UTC, so the offset always reads +0000.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String format(Date date) {
        return dateFormat().format(date);
    }

    private static Date parse(String text) {
        try {
            return dateFormat().parse(text);
        } catch (ParseException e) {
            // An unparseable seed or stored date becomes IllegalArgumentException, which handle
            // answers with 400.
            throw new IllegalArgumentException("bad date: " + text);
        }
    }

    /** A date the app sent, in the app's pattern; now when missing or in another form. */
    private static String normalize(String text) {
        // Parses and formats again, so any offset the app sent is rewritten in UTC; the
        // NullPointerException catch covers a missing field.
        try {
            return format(dateFormat().parse(text));
        } catch (ParseException | NullPointerException e) {
            return format(new Date());
        }
    }

    private static String escape(String s) {
        // & is replaced first, so the entities added after it are not escaped twice.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean is(List<String> s, String... parts) {
        // An exact match: same segment count and the same values, so extra segments fail.
        return s.equals(Arrays.asList(parts));
    }

    private static void need(String method, String expected) {
        if (!method.equals(expected)) throw new Fail(405, method + " not allowed here, use " + expected);
    }

    private static boolean flag(Map<String, String> q, String key) {
        // Only true, in any case, counts; absent, empty and other values are false.
        return Boolean.parseBoolean(q.get(key));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        // Any primitive reads as a string, so numbers come back as text; absent and JSON null both
        // give null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        // Absent or null gives 0; a non-numeric string throws NumberFormatException and answers
        // 400.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        // Absent or null is false; a string value is read as Boolean.parseBoolean reads it.
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 keeps names non-empty: a pair such as =x is stored under the key =x with an
            // empty value, and a key without = also maps to an empty string.
            if (eq > 0) q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) q.put(decode(pair), "");
        }
        return q;
    }

    private static String decode(String s) {
        try {
            // URLDecoder turns + into a space, as in form encoding; a bad % escape throws
            // IllegalArgumentException and answers 400.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
