// Stand-in backend (not the real server): the HTTP server, its routing and the back-office methods tests and the start call.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement of the app's server, in memory, on 127.0.0.1 at a free port.
 * Routes go by path only (host ignored, repeated slashes collapsed: the app writes
 * {@code //rest/...}); a path under {@code /rest/} needs the token of a logged-in user in
 * {@code Authorization}, else the reply is state 1012. Replies use the app's envelope
 * {@code {"state","message","showMessage","data"}} with state 0 for success.
 *
 * <pre>
 * StubBackend backend = new StubBackend().start();
 * System.setProperty("server.url", backend.url());
 * ...
 * backend.stop();
 * </pre>
 */
public final class StubBackend {

    /** A route: turns a request into a reply. */
    interface Route {
        Req.Reply handle(Req req) throws Exception;
    }

    final Store store = new Store();
    final Seed seed = Seed.load();
    private final Map<String, Route> exact = new HashMap<>();
    private final List<String> prefixes = new ArrayList<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private final Map<String, Req.Reply> nextReplies = new HashMap<>();
    private HttpServer server;
    private volatile String url;

    public StubBackend() {
        readAppVersion();
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        ApplyRoutes.register(this);
        ProfileRoutes.register(this);
        RepayRoutes.register(this);
    }

    /** Starts listening on 127.0.0.1 at a free port; returns this. */
    public synchronized StubBackend start() {
        if (server != null) {
            return this;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    /**
     * Stops the server. Routes never take this object's lock (url() is a plain read), since
     * HttpServer.stop waits for the dispatcher thread that runs them.
     */
    public synchronized void stop() {
        if (server != null) {
            url = null;
            server.stop(0);
            server = null;
        }
    }

    /** {@code http://127.0.0.1:PORT}, the address to put in the system property {@code server.url}. */
    public String url() {
        String u = url;
        if (u == null) {
            throw new IllegalStateException("backend not started");
        }
        return u;
    }

    // ---------------------------------------------------------------- back office

    /**
     * The last SMS code sent to a mobile for a purpose, or null. Purposes: "register",
     * "findpwd", "updatepwd", "bind" (device unbinding) and "baofu" (BF bank-card code, sent to
     * the card's mobile).
     */
    public String smsCode(String mobile, String purpose) {
        synchronized (store) {
            return store.smsCode(mobile, purpose);
        }
    }

    /** An account registered earlier, with the password as the app sends it (upper-case MD5), agreement given. */
    public void addUser(String mobile, String passwordMd5) {
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.uuid();
            u.mobile = mobile;
            u.password = passwordMd5;
            u.agreement = true;
            store.usersByMobile.put(mobile, u);
        }
    }

    /** A new user agreement for the account: its next login asks to agree (state 0, {@code agreement} false). */
    public void requireAgreement(String mobile) {
        synchronized (store) {
            store.requireUser(mobile).agreement = false;
        }
    }

    /** A real name checked earlier: the user's identity is verified under this name and ID number. */
    public void verifyRealName(String mobile, String name, String idCard) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            u.realName = name;
            u.idCard = idCard;
            u.realNameStatus = Store.RN_VERIFIED;
        }
    }

    /** An account the server keeps no identity status for (made before the real-name check): it answers null. */
    public void clearIdentityStatus(String mobile) {
        synchronized (store) {
            store.requireUser(mobile).realNameStatus = null;
        }
    }

    /** Approves the real name under review: it becomes verified and a type-0/status-2 message tells the user. */
    public void approveRealName(String mobile) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            if (!Store.RN_REVIEW.equals(u.realNameStatus)) {
                throw new IllegalStateException("no real name under review for " + mobile);
            }
            u.realNameStatus = Store.RN_VERIFIED;
            store.addMessage(u, "0", "2", "尊敬的用户，您的实名认证已审核通过。", null);
        }
    }

    /**
     * Rejects the real name under review: the record and its photos are dropped (state "1" again)
     * and a type-0/status-3 message asks the user to verify again.
     */
    public void rejectRealName(String mobile) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            if (!Store.RN_REVIEW.equals(u.realNameStatus)) {
                throw new IllegalStateException("no real name under review for " + mobile);
            }
            u.realNameStatus = Store.RN_NONE;
            u.realName = "";
            u.idCard = "";
            store.images.values().removeAll(store.imagesOf(u, "realname"));
            store.addMessage(u, "0", "3", "尊敬的用户，您的实名认证未通过审核，请重新认证。", null);
        }
    }

    /**
     * Asks for more documents for an application: a message of the given type ("8" or "6") with
     * status "0", which the app answers through the upload screen.
     */
    public void askSupplementaryDocuments(String mobile, String applyId, String type) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            if (store.applicationOf(u, applyId) == null) {
                throw new IllegalArgumentException("no application " + applyId + " of " + mobile);
            }
            store.addMessage(u, type, "0", "尊敬的用户，您的借款申请（" + applyId + "）需要补充资料，请尽快上传。", applyId);
        }
    }

    /** Id of the user's newest application, or null. */
    public String latestApplyId(String mobile) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            String id = null;
            for (Store.Application a : store.applications.values()) {
                if (a.userId.equals(u.id)) id = a.id;
            }
            return id;
        }
    }

    /**
     * An application the user filled in and submitted earlier (under review), made for the
     * institution {@code ownedCompany}; returns its id.
     */
    public String submitApplication(String mobile, String ownedCompany) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            Store.Application a = new Store.Application();
            a.id = store.nextId("AP");
            a.userId = u.id;
            a.aim = Req.obj("ownedCompany", ownedCompany);
            a.person = new JsonObject();
            a.company = new JsonObject();
            a.relations = new JsonArray();
            a.status = Store.APP_SUBMITTED;
            a.createTime = a.submitTime = System.currentTimeMillis();
            store.applications.put(a.id, a);
            return a.id;
        }
    }

    /**
     * Approves the user's application under review and makes its repayment contract, whose
     * repayment card (bank name and account number) is bound in both channels FY and BF.
     * The institution of the application is the contract's orgBizDeptId. Returns the contract code.
     */
    public String createContract(String mobile, String bankName, String bankAccountNo) {
        synchronized (store) {
            Store.User u = store.requireUser(mobile);
            Store.Application a = store.submittedApplication(u);
            if (a == null) {
                throw new IllegalStateException("no application under review for " + mobile);
            }
            a.status = Store.APP_APPROVED;
            Store.Contract c = new Store.Contract();
            c.code = store.nextId("HT");
            c.userId = u.id;
            c.applyId = a.id;
            c.payNo = store.nextId("PAY");
            c.orgBizDeptId = a.aim != null && a.aim.has("ownedCompany") && !a.aim.get("ownedCompany").isJsonNull()
                    ? a.aim.get("ownedCompany").getAsString() : "";
            for (String channel : new String[]{"FY", "BF"}) {
                Store.Card card = new Store.Card();
                card.id = store.nextId("CARD");
                card.channel = channel;
                card.bankName = bankName;
                card.bankId = seed.bankValue(channel, bankName);
                card.accountNo = bankAccountNo;
                card.accountName = u.realName;
                card.mobile = u.mobile;
                card.bound = true;
                c.cards(channel).add(card);
            }
            store.contracts.add(c);
            return c.code;
        }
    }

    /** A card the user added earlier to a contract in channel FY or BF, not bound; returns its id. */
    public String addCard(String contractCode, String channel, String bankName, String bankAccountNo) {
        synchronized (store) {
            for (Store.Contract c : store.contracts) {
                if (!c.code.equals(contractCode)) continue;
                Store.Card card = new Store.Card();
                card.id = store.nextId("CARD");
                card.channel = channel;
                card.bankName = bankName;
                card.bankId = seed.bankValue(channel, bankName);
                card.accountNo = bankAccountNo;
                card.accountName = store.userById(c.userId).realName;
                card.mobile = store.userById(c.userId).mobile;
                c.cards(channel).add(card);
                return card.id;
            }
            throw new IllegalArgumentException("no contract " + contractCode);
        }
    }

    /**
     * Publishes an app version: the version file then offers it, with the APK bytes (may be
     * null) at {@code url()/static/versions/android/<version>.apk}.
     */
    public void publishVersion(int version, String displayVersion, String size, List<String> notes, byte[] apk) {
        synchronized (store) {
            store.version = version;
            store.displayVersion = displayVersion;
            store.size = size;
            store.notes = notes == null ? new ArrayList<String>() : new ArrayList<>(notes);
            store.apk = apk;
        }
    }

    /** The anti-fraud check refuses the user's online applications with this message; null lets them pass again. */
    public void blockByAntiFraud(String mobile, String message) {
        synchronized (store) {
            store.requireUser(mobile).antiFraudMessage = message;
        }
    }

    /** The next request to this path (e.g. "/rest/api/100/isonlineLoan/apply") gets {@code {state, message, data:null}}. */
    public void answerNextWith(String path, int state, String message) {
        synchronized (store) {
            nextReplies.put(path, Req.Reply.fail(state, message));
        }
    }

    // ---------------------------------------------------------------- routing

    /** Where an uploaded image is served: {@code url()/img/<id>.jpg}. */
    String imageUrl(Store.Image img) {
        return url() + "/img/" + img.id + ".jpg";
    }

    void route(String path, Route route) {
        exact.put(path, route);
    }

    /** A route for every path under {@code prefix}; the rest of the path is {@link Req#tail}. */
    void prefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
        prefixes.add(prefix);
        prefixes.sort((a, b) -> b.length() - a.length());
    }

    private void serve(HttpExchange ex) throws IOException {
        Req.Reply reply;
        try {
            // "//rest/x" reaches the server as authority "rest" and path "/x": join them back.
            URI uri = ex.getRequestURI();
            String raw = (uri.getScheme() != null || uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getRawPath();
            String path = raw.replaceAll("/{2,}", "/");
            Req req = Req.parse(ex, path);
            synchronized (store) {
                req.user = store.userByToken(req.header("Authorization"));
                req.device = store.deviceFromAgent(req.header("User-Agent"));
                Route route = find(req);
                if (route == null) {
                    reply = Req.Reply.notFound();
                } else if (path.startsWith("/rest/") && req.user == null) {
                    reply = Req.Reply.fail(1012, "用户未登录");
                } else if (nextReplies.containsKey(path)) {
                    reply = nextReplies.remove(path);
                } else {
                    reply = route.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Req.Reply.fail(9999, "系统异常");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.http, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Route find(Req req) {
        Route route = exact.get(req.path);
        if (route == null && req.path.length() > 1 && req.path.endsWith("/")) {
            route = exact.get(req.path.substring(0, req.path.length() - 1));
        }
        if (route != null) {
            return route;
        }
        for (String p : prefixes) {
            if (req.path.startsWith(p)) {
                req.tail = req.path.substring(p.length());
                return prefixRoutes.get(p);
            }
        }
        return null;
    }

    /**
     * By default the published version is the app's own (versionCode/versionName of
     * src/main/AndroidManifest.xml, 0 when it has none), so no update is offered.
     */
    private void readAppVersion() {
        File manifest = new File("src/main/AndroidManifest.xml");
        if (!manifest.isFile()) {
            return;
        }
        try {
            String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
            Matcher code = Pattern.compile("android:versionCode\\s*=\\s*\"(\\d+)\"").matcher(xml);
            Matcher name = Pattern.compile("android:versionName\\s*=\\s*\"([^\"]*)\"").matcher(xml);
            if (code.find()) store.version = Integer.parseInt(code.group(1));
            if (name.find()) store.displayVersion = name.group(1);
        } catch (IOException e) {
            // keep version 0
        }
    }
}
