// Stand-in backend (not the real server): real-name photos and submission, the message box, my progress and offline assist requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(final StubBackend b) {
        b.route("/rest/api/100/user/saveRealNamePic", r -> saveRealNamePic(b, r));
        b.route("/rest/api/100/user/saveRealName", r -> saveRealName(b, r));
        b.route("/rest/api/100/user/znInfo/all", r -> messages(b, r));
        b.route("/rest/api/100/user/selectloadprogress", r -> progress(b, r));
        b.route("/rest/api/100/offlineLoan/apply", r -> offlineAssist(b, r));
    }

    /** Multipart {@code imageType=B1} + one photo for the real name: data {@code {url}}. */
    private static Req.Reply saveRealNamePic(StubBackend b, Req r) {
        if (r.files.isEmpty()) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        Store.Image img = b.store.addImage(r.user, "realname", null, r.str("imageType"), r.files.get(0).bytes);
        return Req.Reply.ok(Req.obj("url", b.imageUrl(img)));
    }

    /**
     * {@code {name, idCard}}: the real name goes under review (0). 1031 name not 2-10 Chinese
     * characters or ·; 1032 not a valid ID number; 1088 one is already under review; 1034 already
     * verified, or the ID number is another account's.
     */
    private static Req.Reply saveRealName(StubBackend b, Req r) {
        Store.User u = r.user;
        String name = r.str("name");
        String idCard = r.str("idCard");
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,10}")) {
            return Req.Reply.fail(1031, "真实姓名请输入2-10位的汉字或·");
        }
        if (!validIdCard(idCard)) {
            return Req.Reply.fail(1032, "身份证号格式有误");
        }
        idCard = idCard.toUpperCase();
        if (Store.RN_REVIEW.equals(u.realNameStatus)) {
            return Req.Reply.fail(1088, "实名信息正在审核中");
        }
        if (Store.RN_VERIFIED.equals(u.realNameStatus)) {
            return Req.Reply.fail(1034, "您已完成实名认证");
        }
        for (Store.User other : b.store.usersByMobile.values()) {
            if (other != u && idCard.equals(other.idCard) && !Store.RN_NONE.equals(other.realNameStatus)) {
                return Req.Reply.fail(1034, "该身份证号已被其他账号认证");
            }
        }
        u.realName = name;
        u.idCard = idCard;
        u.realNameStatus = Store.RN_REVIEW;
        for (Store.Message m : b.store.messagesOf(u)) {
            if ("0".equals(m.type) && "3".equals(m.status)) {
                m.status = "2";
            }
        }
        return Req.Reply.ok(Req.obj("checkStatus", u.realNameStatus));
    }

    /** 18 characters, the last a check digit (0-9 or X) over the first 17 digits. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dxX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * The whole message box, newest first, all then read: {@code data {applyId, additionalStatus,
     * msgBoxVO:[{msgType, status, msgContent, createTimeDesc}]}}; applyId and additionalStatus "1"
     * belong to an open request for documents. 5100 when there is no message.
     */
    private static Req.Reply messages(StubBackend b, Req r) {
        List<Store.Message> list = b.store.messagesOf(r.user);
        if (list.isEmpty()) {
            return Req.Reply.fail(5100, "暂无记录");
        }
        JsonArray box = new JsonArray();
        String applyId = "";
        boolean open = false;
        for (Store.Message m : list) {
            box.add(Req.obj("msgType", m.type, "status", m.status, "msgContent", m.content,
                    "createTimeDesc", Store.time(m.time)));
            m.read = true;
            boolean documents = "8".equals(m.type) || "6".equals(m.type);
            if (documents && "0".equals(m.status) && !open) {
                applyId = m.applyId;
                open = true;
            } else if (documents && applyId.isEmpty()) {
                applyId = m.applyId;
            }
        }
        return Req.Reply.ok(Req.obj("applyId", applyId, "additionalStatus", open ? "1" : "0", "msgBoxVO", box));
    }

    /**
     * Progress rows, newest first: submitted applications (isWFXZFlag "0") and assist requests
     * (isWFXZFlag "1") as {@code [{weiXinApplicationStatus, createTime, isWFXZFlag, idcard}]};
     * data null when there is none.
     */
    private static Req.Reply progress(StubBackend b, Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (Store.Application a : b.store.applications.values()) {
            if (a.userId.equals(r.user.id) && !Store.APP_DRAFT.equals(a.status)) {
                String state = Store.APP_APPROVED.equals(a.status) ? "审核通过" : "审核中";
                rows.add(new Object[]{a.submitTime, Req.obj("weiXinApplicationStatus", state,
                        "createTime", Store.time(a.submitTime), "isWFXZFlag", "0", "idcard", r.user.idCard)});
            }
        }
        for (Store.Assist a : b.store.assists) {
            if (a.userId.equals(r.user.id)) {
                String state = a.open ? "已受理，等待工作人员联系" : "已完成";
                rows.add(new Object[]{a.time, Req.obj("weiXinApplicationStatus", state,
                        "createTime", Store.time(a.time), "isWFXZFlag", "1", "idcard", a.idCard)});
            }
        }
        if (rows.isEmpty()) {
            return Req.Reply.ok(null);
        }
        rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        JsonArray data = new JsonArray();
        for (Object[] row : rows) {
            data.add((JsonObject) row[1]);
        }
        return Req.Reply.ok(data);
    }

    /** {@code {name, idCard, area}} (area "省/市/区"): a new assist request; 2333 while one is open. */
    private static Req.Reply offlineAssist(StubBackend b, Req r) {
        String name = r.str("name");
        String idCard = r.str("idCard");
        String area = r.str("area");
        if (Req.blank(name) || Req.blank(idCard) || Req.blank(area)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if (b.store.openAssist(r.user) != null) {
            return Req.Reply.fail(2333, "您有一条正在处理的协助");
        }
        Store.Assist a = new Store.Assist();
        a.userId = r.user.id;
        a.name = name;
        a.idCard = idCard;
        a.area = area;
        a.time = System.currentTimeMillis();
        b.store.assists.add(a);
        return Req.Reply.ok(Req.obj());
    }
}
