// Stand-in backend (not the real server): dictionaries, the online application and its steps, application images, preview, submit and the credit services.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ApplyRoutes {

    private static final String[] IMAGE_TYPES = {"E1", "D8", "C8", "F7", "C3", "L5", "B1"};

    private ApplyRoutes() {
    }

    static void register(final StubBackend b) {
        b.route("/rest/api/100/apply/dictionary/jkyt", r -> Req.Reply.ok(b.seed.purposes()));
        b.route("/rest/api/100/apply/dictionary/info", r -> Req.Reply.ok(b.seed.info()));
        b.route("/rest/api/100/apply/dictionary/sheng", r -> Req.Reply.ok(b.seed.provinces()));
        b.route("/rest/api/100/apply/dictionary/relation", r -> Req.Reply.ok(b.seed.relation()));
        b.prefix("/rest/api/100/apply/dictionary/shi/", r -> Req.Reply.ok(b.seed.children(r.tail, false)));
        b.prefix("/rest/api/100/apply/dictionary/qu/", r -> Req.Reply.ok(b.seed.children(r.tail, true)));
        b.route("/rest/api/100/isonlineLoan/apply", r -> applyState(b, r));
        b.route("/rest/api/100/onlineLoanapply/one", r -> createApplication(b, r));
        b.prefix("/rest/api/100/onlineLoanapply/info/two/", r -> saveStep(b, r, "two"));
        b.prefix("/rest/api/100/onlineLoanapply/info/three/", r -> saveStep(b, r, "three"));
        b.prefix("/rest/api/100/onlineLoanapply/info/perfect/", r -> saveStep(b, r, "perfect"));
        b.prefix("/rest/api/100/onlineLoanapply/info/Preview/", r -> preview(b, r));
        b.prefix("/rest/api/100/onlineLoanapply/submit/", r -> submit(b, r));
        b.prefix("/rest/api/100/onlineLoanapply/ImgUpload/", r -> uploadApplyImage(b, r));
        b.route("/rest/api/100/uploadImg", r -> uploadLooseImage(b, r));
        b.prefix("/api/100/queryImgByApplyId/", r -> applyImages(b, r));
        b.route("/rest/api/100/user/findImageInfo", r -> idCardImages(b, r));
        b.route("/rest/api/100/delete/imgurl", r -> deleteImage(b, r));
        b.prefix("/rest/api/100/saveImgByApplyId/", r -> attachImages(b, r));
        b.route("/rest/api/100/credit/queryState", r -> creditState(b, r));
        b.route("/rest/api/100/credit/check360", r -> credit360(b, r));
        b.prefix("/credit/360/", r -> credit360Page(b, r));
    }

    /**
     * data {@code {identityStatus, onlineApplyLoanStatus, offlineApplyLoanStatus, noCheatStates,
     * noCheatMsg}}: identity as selectRealName ("0" verified, "1" none, "2" under review); online
     * "1" while an application is under review; offline "1" while an assist request is open;
     * noCheatStates "1" unless the anti-fraud check refuses the user.
     */
    private static Req.Reply applyState(StubBackend b, Req r) {
        Store.User u = r.user;
        return Req.Reply.ok(Req.obj(
                "identityStatus", u.realNameStatus,
                "onlineApplyLoanStatus", b.store.submittedApplication(u) == null ? "0" : "1",
                "offlineApplyLoanStatus", b.store.openAssist(u) == null ? "0" : "1",
                "noCheatStates", u.antiFraudMessage == null ? "1" : "0",
                "noCheatMsg", u.antiFraudMessage == null ? "" : u.antiFraudMessage));
    }

    /** Step one (BorrowAimInfoBean) makes a new application: data {@code {applyId}}; 2333 while another is under review. */
    private static Req.Reply createApplication(StubBackend b, Req r) {
        if (r.json == null || !r.json.isJsonObject()) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if (b.store.submittedApplication(r.user) != null) {
            return Req.Reply.fail(2333, "您有一条正在处理的进件");
        }
        Store.Application a = new Store.Application();
        a.id = b.store.nextId("AP");
        a.userId = r.user.id;
        a.aim = r.json.getAsJsonObject();
        a.createTime = System.currentTimeMillis();
        b.store.applications.put(a.id, a);
        return Req.Reply.ok(Req.obj("applyId", a.id));
    }

    /** Steps two (person), three (company) and perfect (contacts + remark) of a draft: data {@code {applyId}}. */
    private static Req.Reply saveStep(StubBackend b, Req r, String step) {
        Store.Application a = b.store.applicationOf(r.user, r.tail);
        if (a == null || !Store.APP_DRAFT.equals(a.status)) {
            return Req.Reply.fail(1, "申请不存在或已提交");
        }
        if (r.json == null || !r.json.isJsonObject()) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        JsonObject body = r.json.getAsJsonObject();
        if ("two".equals(step)) {
            a.person = body;
        } else if ("three".equals(step)) {
            a.company = body;
        } else {
            a.relations = body.has("userRelationVO") && body.get("userRelationVO").isJsonArray()
                    ? body.getAsJsonArray("userRelationVO") : new JsonArray();
            a.remark = str(body, "remark");
        }
        return Req.Reply.ok(Req.obj("applyId", a.id));
    }

    /** data {@code {userApplyInfoVO, userInfoVO, userRelationVOList}} with dictionary texts in place of codes. */
    private static Req.Reply preview(StubBackend b, Req r) {
        Store.Application a = b.store.applicationOf(r.user, r.tail);
        if (a == null) {
            return Req.Reply.fail(2100, "查询失败");
        }
        Seed seed = b.seed;
        JsonObject aim = a.aim == null ? new JsonObject() : a.aim;
        JsonObject p = a.person == null ? new JsonObject() : a.person;
        JsonObject c = a.company == null ? new JsonObject() : a.company;
        String purpose = str(aim, "loanPurposeOne");
        JsonObject applyInfo = Req.obj(
                "ownedCompany", or(seed.infoText("OWNED_COMPANY", str(aim, "ownedCompany")), str(aim, "ownedCompany")),
                "loanPurposeOne", or(seed.purposeText(purpose), purpose),
                "loanPurposeTwo", or(seed.subPurposeText(purpose, str(aim, "loanPurposeTwo")), str(aim, "loanPurposeTwo")),
                "minApplyAmount", str(aim, "minApplyAmount"),
                "maxApplyAmount", str(aim, "maxApplyAmount"),
                "maxMonthlyPayment", str(aim, "maxMonthlyPayment"),
                "period", or(seed.infoText("PERIOD_NUM", str(aim, "period")), str(aim, "period")),
                "productId", or(seed.infoText("PRODUCT", str(aim, "productId")), str(aim, "productId")));
        JsonObject userInfo = Req.obj(
                "idcardValidity", p.has("idcardValidity") ? str(p, "idcardValidity") : null,
                "education", dict(seed, "EDUCATION", p, "education"),
                "nation", dict(seed, "NATION", p, "nation"),
                "domicileProvince", or(seed.areaText(str(p, "domicileProvince")), str(p, "domicileProvince")),
                "domicileCity", or(seed.areaText(str(p, "domicileCity")), str(p, "domicileCityText")),
                "domicileAddress", str(p, "domicileAddress"),
                "residentProvince", or(seed.areaText(str(p, "residentProvince")), str(p, "residentProvince")),
                "residentCity", or(seed.areaText(str(p, "residentCity")), str(p, "residentCityText")),
                "residentAddress", str(p, "residentAddress"),
                "residentTelCode", str(p, "residentTelCode"),
                "email", str(p, "email"),
                "annualIncome", str(p, "annualIncome"),
                "creditCardLimit", str(p, "creditCardLimit"),
                "liveTogether", dict(seed, "LIVE_TOGETHER", p, "liveTogether"),
                "staffNo", str(p, "staffNo"),
                "childrenStatus", dict(seed, "CHILDRE_STATUS", p, "childrenStatus"),
                "houseStatus", dict(seed, "HOUSE_STATUS", p, "houseStatus"),
                "marriageStatus", dict(seed, "MARRIAGE_STATUS", p, "marriageStatus"),
                "orgName", str(c, "orgName"),
                "orgType", dict(seed, "ORG_TYPE", c, "orgType"),
                "orgProvince", or(seed.areaText(str(c, "orgProvince")), str(c, "orgProvince")),
                "orgCity", or(seed.areaText(str(c, "orgCity")), str(c, "orgCityText")),
                "orgAddress", str(c, "orgAddress"),
                "orgTelCode", str(c, "orgTelCode"),
                "department", str(c, "department"),
                "positions", dict(seed, "ORG_TITLE", c, "positions"),
                "entryDate", str(c, "entryDate"),
                "remark", a.remark == null ? "" : a.remark);
        JsonArray relations = new JsonArray();
        if (a.relations != null) {
            for (JsonElement e : a.relations) {
                JsonObject rel = e.getAsJsonObject();
                String type = str(rel, "type");
                relations.add(Req.obj(
                        "type", or(seed.relationKindText(type), type),
                        "relationType", or(seed.relationText(type, str(rel, "relationType")), str(rel, "relationType")),
                        "name", str(rel, "name"),
                        "mobile", str(rel, "mobile"),
                        "organName", str(rel, "organName"),
                        "organAddr", str(rel, "organAddr")));
            }
        }
        return Req.Reply.ok(Req.obj("userApplyInfoVO", applyInfo, "userInfoVO", userInfo, "userRelationVOList", relations));
    }

    /**
     * Submits a complete draft for review: 0; 2333 when it or another application is already under
     * review; 2200 when a step is missing or a required picture type (D8, F7, and E1 / C8 unless
     * authorised online) has no picture.
     */
    private static Req.Reply submit(StubBackend b, Req r) {
        Store.Application a = b.store.applicationOf(r.user, r.tail);
        if (a == null) {
            return Req.Reply.fail(1, "申请不存在");
        }
        if (!Store.APP_DRAFT.equals(a.status) || b.store.submittedApplication(r.user) != null) {
            return Req.Reply.fail(2333, "您有一条正在处理的进件");
        }
        if (a.person == null || a.company == null || a.relations == null) {
            return Req.Reply.fail(2200, "申请信息不完整");
        }
        for (String type : new String[]{"E1", "C8", "D8", "F7"}) {
            if (!a.onlineTypes.contains(type) && !hasImage(b, a, type)) {
                return Req.Reply.fail(2200, "申请资料不完整");
            }
        }
        a.status = Store.APP_SUBMITTED;
        a.submitTime = System.currentTimeMillis();
        return Req.Reply.ok(Req.obj("applyId", a.id));
    }

    /**
     * Multipart {@code imageType} + one file for an application: data {@code {url}}. With no file
     * the type is recorded as authorised online (its data came from the credit services).
     */
    private static Req.Reply uploadApplyImage(StubBackend b, Req r) {
        Store.Application a = b.store.applicationOf(r.user, r.tail);
        String type = r.str("imageType");
        if (a == null) {
            return Req.Reply.fail(1, "申请不存在");
        }
        if (Req.blank(type)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if (r.files.isEmpty()) {
            if (!a.onlineTypes.contains(type)) a.onlineTypes.add(type);
            return Req.Reply.ok(Req.obj("imageType", type));
        }
        Store.Image img = b.store.addImage(r.user, "apply", a.id, type, r.files.get(0).bytes);
        return Req.Reply.ok(Req.obj("url", b.imageUrl(img)));
    }

    /** Multipart {@code imageType} + one file kept for a later saveImgByApplyId: data {@code {url}}. */
    private static Req.Reply uploadLooseImage(StubBackend b, Req r) {
        if (r.files.isEmpty()) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        Store.Image img = b.store.addImage(r.user, "loose", null, r.str("imageType"), r.files.get(0).bytes);
        return Req.Reply.ok(Req.obj("url", b.imageUrl(img)));
    }

    /** The images of an application by type: data {@code {E1, D8, C8, F7, C3, L5, B1: [ApplyerImageInfo], imgUrlIp}}. */
    private static Req.Reply applyImages(StubBackend b, Req r) {
        Store.Application a = b.store.applications.get(r.tail);
        if (a == null) {
            return Req.Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        for (String type : IMAGE_TYPES) {
            data.add(type, new JsonArray());
        }
        for (Store.Image img : b.store.images.values()) {
            if (a.id.equals(img.applyId) && "apply".equals(img.kind) && data.has(img.imageType)) {
                data.getAsJsonArray(img.imageType).add(imageInfo(b, img));
            }
        }
        data.addProperty("imgUrlIp", b.url());
        return Req.Reply.ok(data);
    }

    /** The user's ID-card photos (real-name pictures): data {@code [ApplyerImageInfo]}. */
    private static Req.Reply idCardImages(StubBackend b, Req r) {
        JsonArray list = new JsonArray();
        for (Store.Image img : b.store.imagesOf(r.user, "realname")) {
            list.add(imageInfo(b, img));
        }
        return Req.Reply.ok(list);
    }

    /** {@code {applyId?, artWork}}: deletes the user's uploaded image at that URL. */
    private static Req.Reply deleteImage(StubBackend b, Req r) {
        Store.Image img = b.store.imageByUrl(r.str("artWork"));
        if (img == null || !img.userId.equals(r.user.id)) {
            return Req.Reply.fail(1, "图片不存在");
        }
        b.store.images.remove(img.id);
        return Req.Reply.ok(Req.obj());
    }

    /**
     * {@code saveImgByApplyId/{type}/{applyId}} with {@code {"userImageVO":[{artWork, imageType}]}}:
     * attaches uploaded images to the application and marks the request for documents of that
     * type done (message status "1"); 2200 when no such request is open.
     */
    private static Req.Reply attachImages(StubBackend b, Req r) {
        String[] parts = r.tail.split("/");
        if (parts.length != 2) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        Store.Application a = b.store.applicationOf(r.user, parts[1]);
        String type = parts[0];
        if (a == null) {
            return Req.Reply.fail(1, "申请不存在");
        }
        JsonElement forms = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get("userImageVO") : null;
        if (forms == null || !forms.isJsonArray()) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        List<Store.Message> open = new ArrayList<>();
        for (Store.Message m : b.store.messagesOf(r.user)) {
            if (m.applyId.equals(a.id) && m.type.equals(type) && "0".equals(m.status)) {
                open.add(m);
            }
        }
        if (open.isEmpty()) {
            return Req.Reply.fail(2200, "没有待补充的资料");
        }
        for (JsonElement e : forms.getAsJsonArray()) {
            Store.Image img = b.store.imageByUrl(str(e.getAsJsonObject(), "artWork"));
            if (img != null && img.userId.equals(r.user.id)) {
                img.kind = "apply";
                img.applyId = a.id;
                img.imageType = str(e.getAsJsonObject(), "imageType");
            }
        }
        for (Store.Message m : open) {
            m.status = "1";
        }
        return Req.Reply.ok(Req.obj("applyId", a.id));
    }

    /** {@code {idcard}} → data {@code [{zxType, zxState}]} for 01 360, 02 carrier, 03 bank card, 04 social security, 05 fund ("02" = verified). */
    private static Req.Reply creditState(StubBackend b, Req r) {
        JsonArray list = new JsonArray();
        String idCard = r.str("idcard");
        if (!Req.blank(idCard)) {
            for (Map.Entry<String, String> e : b.store.creditOf(idCard.toUpperCase()).entrySet()) {
                list.add(Req.obj("zxType", e.getKey(), "zxState", e.getValue()));
            }
        }
        return Req.Reply.ok(list);
    }

    /**
     * {@code {name, mobile, idcard}} → {@code {success, url, msg}} (not the envelope): "ok" with the
     * address of the credit authorisation page when the ID is the user's own.
     */
    private static Req.Reply credit360(StubBackend b, Req r) {
        String idCard = r.str("idcard");
        if (Req.blank(r.str("name")) || Req.blank(idCard)) {
            return Req.Reply.json(Req.obj("success", "fail", "url", "", "msg", "请先完成实名认证"));
        }
        if (!idCard.equalsIgnoreCase(r.user.idCard)) {
            return Req.Reply.json(Req.obj("success", "fail", "url", "", "msg", "身份信息不符"));
        }
        return Req.Reply.json(Req.obj("success", "ok", "url", b.url() + "/credit/360/" + idCard.toUpperCase(), "msg", "成功"));
    }

    /** {@code /credit/360/<idcard>}: the authorisation page; its link {@code …/authorize} marks 360 verified. */
    private static Req.Reply credit360Page(StubBackend b, Req r) {
        String[] parts = r.tail.split("/");
        String idCard = parts[0];
        if (parts.length > 1 && "authorize".equals(parts[1])) {
            b.store.creditOf(idCard).put("01", "02");
            return Req.Reply.html("人行征信", "<p>授权成功，请返回应用。</p>");
        }
        return Req.Reply.html("人行征信", "<p>授权查询身份证号 " + idCard + " 的人行征信报告。</p>"
                + "<p><a id=\"authorize\" href=\"/credit/360/" + idCard + "/authorize\">同意授权</a></p>");
    }

    private static boolean hasImage(StubBackend b, Store.Application a, String type) {
        for (Store.Image img : b.store.images.values()) {
            if (a.id.equals(img.applyId) && "apply".equals(img.kind) && type.equals(img.imageType)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject imageInfo(StubBackend b, Store.Image img) {
        String url = b.imageUrl(img);
        return Req.obj("id", img.id, "userInfoId", img.userId, "userId", img.userId, "applyId", img.applyId,
                "type", img.imageType, "imageId", img.id, "small", url, "artWork", url, "imageType", img.imageType,
                "createTime", img.createTime, "updateTime", Store.time(img.createTime), "logicalDel", 0);
    }

    private static String dict(Seed seed, String key, JsonObject o, String field) {
        return or(seed.infoText(key, str(o, field)), str(o, field));
    }

    private static String or(String text, String fallback) {
        return text != null ? text : fallback;
    }

    /** A member as text; "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
