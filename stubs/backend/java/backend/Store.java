// Stand-in backend (not the real server): the in-memory records (users, devices, codes, applications, images, messages, contracts) and the rules they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the stand-in knows, in memory. All access is under the lock of this object (the
 * backend takes it around every request and every back-office call).
 */
final class Store {

    /** SMS purposes: one code per mobile and purpose. */
    static final String SMS_REGISTER = "register";
    static final String SMS_FINDPWD = "findpwd";
    static final String SMS_UPDATEPWD = "updatepwd";
    static final String SMS_BIND = "bind";
    static final String SMS_BAOFU = "baofu";
    /** A new code for the same mobile and purpose is refused within this time (state 3101). */
    static final long SMS_RESEND_MILLIS = 180_000L;

    /** Real-name states as selectRealName reports them: "0" verified, "1" none, "2" under review. */
    static final String RN_VERIFIED = "0";
    static final String RN_NONE = "1";
    static final String RN_REVIEW = "2";

    /** Application states. */
    static final String APP_DRAFT = "draft";
    static final String APP_SUBMITTED = "submitted";
    static final String APP_APPROVED = "approved";

    static final class User {
        String id;
        String mobile;
        /** As the app sends it (upper-case MD5 of the typed password). */
        String password;
        String token;
        boolean agreement;
        /** Id of the device this account is bound to (from the first login with a device). */
        String deviceId;
        String realName = "";
        String idCard = "";
        String realNameStatus = RN_NONE;
        /** Anti-fraud result: null passes, otherwise the message the app shows. */
        String antiFraudMessage;
    }

    static final class Device {
        String id;
        String hardwareId;
        /** The account bound to this device, or null. */
        String userId;
    }

    static final class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** An uploaded image; kind is "realname" (B1), "apply" (attached to applyId) or "loose" (not yet attached). */
    static final class Image {
        String id;
        String userId;
        String applyId;
        String imageType;
        String kind;
        byte[] bytes;
        long createTime;
    }

    static final class Application {
        String id;
        String userId;
        String status = APP_DRAFT;
        JsonObject aim;
        JsonObject person;
        JsonObject company;
        JsonArray relations;
        String remark;
        /** Image types whose data the user authorised online instead of uploading pictures. */
        final List<String> onlineTypes = new ArrayList<>();
        long createTime;
        long submitTime;
    }

    static final class Message {
        String id;
        String userId;
        String applyId = "";
        String type;
        String status;
        String content;
        long time;
        boolean read;
    }

    static final class Assist {
        String userId;
        String name;
        String idCard;
        String area;
        boolean open = true;
        long time;
    }

    static final class Card {
        String id;
        String channel;
        String bankId;
        String bankName;
        String accountNo;
        String accountName;
        String mobile;
        String province;
        String city;
        boolean bound;
    }

    static final class Contract {
        String code;
        String userId;
        String applyId;
        String payNo;
        String orgBizDeptId;
        /** Cards per payment channel (FY, BF). */
        final Map<String, List<Card>> cards = new HashMap<>();

        List<Card> cards(String channel) {
            List<Card> list = cards.get(channel);
            if (list == null) {
                list = new ArrayList<>();
                cards.put(channel, list);
            }
            return list;
        }
    }

    /** A card to add or change, waiting for the BF SMS code or the FY page. */
    static final class CardRequest {
        String uniqueCode;
        String userId;
        String applyId;
        String channel;
        String deal;
        String oldCardId;
        Card card;
    }

    final Map<String, User> usersByMobile = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Image> images = new LinkedHashMap<>();
    final Map<String, Application> applications = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Assist> assists = new ArrayList<>();
    final List<Contract> contracts = new ArrayList<>();
    final Map<String, CardRequest> cardRequests = new HashMap<>();
    /** Credit authorisations per ID number: zxType ("01" 360 … "05" fund) → zxState ("02" = verified). */
    final Map<String, Map<String, String>> credit = new HashMap<>();

    /** The published app version (the version file); apk bytes may be null. */
    int version;
    String displayVersion = "";
    String size = "";
    List<String> notes = new ArrayList<>();
    byte[] apk;

    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String uuid() {
        return UUID.randomUUID().toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    User userById(String id) {
        for (User u : usersByMobile.values()) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.trim().isEmpty()) return null;
        for (User u : usersByMobile.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    /** The device of a {@code User-Agent: Android#<versionName>#<deviceId>} header, or null. */
    Device deviceFromAgent(String agent) {
        if (agent == null || !agent.startsWith("Android#")) return null;
        return devices.get(agent.substring(agent.lastIndexOf('#') + 1));
    }

    /** The user with that mobile; IllegalArgumentException when there is none (back-office calls). */
    User requireUser(String mobile) {
        User u = usersByMobile.get(mobile);
        if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
        return u;
    }

    // ---- SMS codes ----

    /**
     * Sends a new random 6-digit code for mobile and purpose (printed to stdout) and returns 0, or
     * 3101 when one was sent less than 180 s ago.
     */
    int sendSms(String mobile, String purpose) {
        String key = purpose + ":" + mobile;
        Sms last = sms.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < SMS_RESEND_MILLIS) {
            return 3101;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(key, new Sms(code, now));
        System.out.println("[stand-in backend] SMS " + purpose + " to " + mobile + ": " + code);
        return 0;
    }

    boolean smsMatches(String mobile, String purpose, String code) {
        Sms s = sms.get(purpose + ":" + mobile);
        return s != null && code != null && s.code.equals(code.trim());
    }

    /** A used code cannot be used again (a new one may then be sent at once). */
    void consumeSms(String mobile, String purpose) {
        sms.remove(purpose + ":" + mobile);
    }

    String smsCode(String mobile, String purpose) {
        Sms s = sms.get(purpose + ":" + mobile);
        return s == null ? null : s.code;
    }

    // ---- messages ----

    Message addMessage(User u, String type, String status, String content, String applyId) {
        Message m = new Message();
        m.id = nextId("M");
        m.userId = u.id;
        m.type = type;
        m.status = status;
        m.content = content;
        m.applyId = applyId == null ? "" : applyId;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    List<Message> messagesOf(User u) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).userId.equals(u.id)) list.add(messages.get(i));
        }
        return list;
    }

    // ---- applications and assists ----

    Application applicationOf(User u, String applyId) {
        Application a = applyId == null ? null : applications.get(applyId);
        return a != null && a.userId.equals(u.id) ? a : null;
    }

    /** The user's application under review, if any. */
    Application submittedApplication(User u) {
        for (Application a : applications.values()) {
            if (a.userId.equals(u.id) && APP_SUBMITTED.equals(a.status)) return a;
        }
        return null;
    }

    Assist openAssist(User u) {
        for (Assist a : assists) {
            if (a.userId.equals(u.id) && a.open) return a;
        }
        return null;
    }

    // ---- images ----

    Image addImage(User u, String kind, String applyId, String imageType, byte[] bytes) {
        Image img = new Image();
        img.id = nextId("IMG");
        img.userId = u.id;
        img.kind = kind;
        img.applyId = applyId;
        img.imageType = imageType;
        img.bytes = bytes;
        img.createTime = System.currentTimeMillis();
        images.put(img.id, img);
        return img;
    }

    /** The image an URL of the form {@code …/img/<id>.jpg} points at, or null. */
    Image imageByUrl(String url) {
        if (url == null) return null;
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return images.get(dot < 0 ? name : name.substring(0, dot));
    }

    List<Image> imagesOf(User u, String kind) {
        List<Image> list = new ArrayList<>();
        for (Image i : images.values()) {
            if (i.userId.equals(u.id) && kind.equals(i.kind)) list.add(i);
        }
        return list;
    }

    // ---- contracts and cards ----

    Contract contractOf(User u, String applyId) {
        for (Contract c : contracts) {
            if (c.userId.equals(u.id) && c.applyId.equals(applyId)) return c;
        }
        return null;
    }

    /** The contract other than {@code own} in which a card with this account number is bound, or null. */
    Contract boundElsewhere(Contract own, String accountNo) {
        for (Contract c : contracts) {
            if (c == own) continue;
            for (List<Card> list : c.cards.values()) {
                for (Card card : list) {
                    if (card.bound && card.accountNo.equals(accountNo)) return c;
                }
            }
        }
        return null;
    }

    /** Applies an add ("0") or change ("1") of a card; false when the card to change is gone. */
    boolean applyCardRequest(CardRequest req) {
        User u = userById(req.userId);
        Contract c = u == null ? null : contractOf(u, req.applyId);
        if (c == null) return false;
        List<Card> list = c.cards(req.channel);
        if ("1".equals(req.deal)) {
            for (Card old : list) {
                if (old.id.equals(req.oldCardId)) {
                    req.card.id = old.id;
                    req.card.bound = old.bound;
                    list.set(list.indexOf(old), req.card);
                    return true;
                }
            }
            return false;
        }
        req.card.id = nextId("CARD");
        req.card.bound = list.isEmpty();
        list.add(req.card);
        return true;
    }

    Map<String, String> creditOf(String idCard) {
        Map<String, String> states = credit.get(idCard);
        if (states == null) {
            states = new LinkedHashMap<>();
            for (String type : new String[]{"01", "02", "03", "04", "05"}) {
                states.put(type, "01");
            }
            credit.put(idCard, states);
        }
        return states;
    }
}
