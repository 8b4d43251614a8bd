// Stand-in backend (not the real server): repayment contracts, their bank cards per channel (FY/BF), the BF SMS code and the FY card page.
package backend;

import com.google.gson.JsonArray;

final class RepayRoutes {

    private RepayRoutes() {
    }

    static void register(final StubBackend b) {
        b.route("/rest/api/100/bank/getRepayInfo", r -> repayInfo(b, r));
        b.route("/rest/api/100/bank/getBankCardInfo", r -> cards(b, r));
        b.route("/rest/api/100/bank/bindBankCard", r -> bindCard(b, r));
        b.prefix("/rest/api/100/apply/dictionary/bank/", r -> banks(b, r));
        b.route("/rest/api/100/bank/expectBaofu", r -> requestCode(b, r));
        b.route("/rest/api/100/bank/dealBankCard", r -> dealCard(b, r));
        b.prefix("/fuyou/", r -> fuyouPage(b, r));
    }

    /** data {@code {items:[{contractCode, bankName, bankAccountNo, orgBizDeptId, applyId, payNo}]}}, the bound repayment card of each contract. */
    private static Req.Reply repayInfo(StubBackend b, Req r) {
        JsonArray items = new JsonArray();
        for (Store.Contract c : b.store.contracts) {
            if (!c.userId.equals(r.user.id)) continue;
            Store.Card card = boundCard(c, "FY");
            if (card == null) card = boundCard(c, "BF");
            items.add(Req.obj("contractCode", c.code,
                    "bankName", card == null ? "" : card.bankName,
                    "bankAccountNo", card == null ? "" : card.accountNo,
                    "orgBizDeptId", c.orgBizDeptId, "applyId", c.applyId, "payNo", c.payNo));
        }
        return Req.Reply.ok(Req.obj("items", items));
    }

    /**
     * Form {@code applyId, cardFlag, payNo} → data {@code {name, items:[{bankCardId, bankCardIcon,
     * bankName, bankAccountNo, bBind, chgFlag}]}}: bBind "1" for the card repayments use; chgFlag "0"
     * when the card is bound in another contract (it cannot be switched to).
     */
    private static Req.Reply cards(StubBackend b, Req r) {
        Store.Contract c = b.store.contractOf(r.user, r.str("applyId"));
        String channel = r.str("cardFlag");
        if (c == null || Req.blank(channel)) {
            return Req.Reply.fail(2100, "查询失败");
        }
        JsonArray items = new JsonArray();
        for (Store.Card card : c.cards(channel.toUpperCase())) {
            items.add(Req.obj("bankCardId", card.id,
                    "bankCardIcon", b.url() + "/static/bank/" + (card.bankId == null ? "unknown" : card.bankId) + ".png",
                    "bankName", card.bankName, "bankAccountNo", card.accountNo,
                    "bBind", card.bound ? "1" : "0",
                    "chgFlag", b.store.boundElsewhere(c, card.accountNo) == null ? "1" : "0"));
        }
        return Req.Reply.ok(Req.obj("name", r.user.realName, "items", items));
    }

    /** Form {@code applyId, id, cardFlag}: repayments of the contract use that card from now on. */
    private static Req.Reply bindCard(StubBackend b, Req r) {
        Store.Contract c = b.store.contractOf(r.user, r.str("applyId"));
        String channel = r.str("cardFlag");
        if (c == null || Req.blank(channel)) {
            return Req.Reply.fail(1, "合同不存在");
        }
        Store.Card chosen = null;
        for (Store.Card card : c.cards(channel.toUpperCase())) {
            if (card.id.equals(r.str("id"))) chosen = card;
        }
        if (chosen == null) {
            return Req.Reply.fail(1, "银行卡不存在");
        }
        if (b.store.boundElsewhere(c, chosen.accountNo) != null) {
            return Req.Reply.fail(1, "当前银行卡已绑定其他进件，无法更换");
        }
        for (Store.Card card : c.cards(channel.toUpperCase())) {
            card.bound = card == chosen;
        }
        return Req.Reply.ok(Req.obj());
    }

    /** {@code dictionary/bank/{FY|BF}} → data {@code {banklist:[Dict]}}. */
    private static Req.Reply banks(StubBackend b, Req r) {
        JsonArray list = b.seed.banks(r.tail);
        return list == null ? Req.Reply.fail(2100, "查询失败") : Req.Reply.ok(Req.obj("banklist", list));
    }

    /**
     * The card form (BF): sends an SMS code to the card's mobile and returns data
     * {@code {uniqueCode}}, which dealBankCard brings back with the typed code.
     */
    private static Req.Reply requestCode(StubBackend b, Req r) {
        Store.CardRequest req = cardRequest(b, r);
        if (req == null) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if (b.store.sendSms(req.card.mobile, Store.SMS_BAOFU) == 3101) {
            return Req.Reply.fail(3101, "180秒内无法重新获取");
        }
        b.store.cardRequests.put(req.uniqueCode, req);
        return Req.Reply.ok(Req.obj("uniqueCode", req.uniqueCode));
    }

    /**
     * Adds (deal "0") or changes (deal "1") a card. BF: needs the uniqueCode of expectBaofu and the
     * SMS code (uniqueNo) sent then (3000 when wrong); done at once. FY: data {@code {fuyouURL}},
     * the channel's page where the user confirms; it ends on an {@code hzd:} link.
     */
    private static Req.Reply dealCard(StubBackend b, Req r) {
        Store.CardRequest req = cardRequest(b, r);
        if (req == null) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if ("FY".equals(req.channel)) {
            b.store.cardRequests.put(req.uniqueCode, req);
            return Req.Reply.ok(Req.obj("fuyouURL", b.url() + "/fuyou/" + req.uniqueCode));
        }
        Store.CardRequest pending = b.store.cardRequests.get(r.str("uniqueCode"));
        if (pending == null || !pending.userId.equals(r.user.id) || !pending.card.mobile.equals(req.card.mobile)
                || !pending.card.accountNo.equals(req.card.accountNo)) {
            return Req.Reply.fail(3000, "请先获取验证码");
        }
        if (!b.store.smsMatches(pending.card.mobile, Store.SMS_BAOFU, r.str("uniqueNo"))) {
            return Req.Reply.fail(3000, "验证码有误");
        }
        b.store.consumeSms(pending.card.mobile, Store.SMS_BAOFU);
        b.store.cardRequests.remove(pending.uniqueCode);
        if (!b.store.applyCardRequest(req)) {
            return Req.Reply.fail(1, "银行卡不存在");
        }
        return Req.Reply.ok(Req.obj());
    }

    /** The form fields of expectBaofu/dealBankCard as a card request; null when a needed one is missing. */
    private static Store.CardRequest cardRequest(StubBackend b, Req r) {
        Store.Contract c = b.store.contractOf(r.user, r.str("applyId"));
        String channel = r.str("cardFlag");
        if (c == null || Req.blank(channel) || Req.blank(r.str("bankAccountNo")) || Req.blank(r.str("mobile"))) {
            return null;
        }
        Store.CardRequest req = new Store.CardRequest();
        req.uniqueCode = b.store.hex(8);
        req.userId = r.user.id;
        req.applyId = c.applyId;
        req.channel = channel.toUpperCase();
        req.deal = r.str("deal");
        req.oldCardId = r.str("oldBankCardId");
        Store.Card card = new Store.Card();
        card.channel = req.channel;
        card.bankId = r.str("bankId");
        card.bankName = Req.blank(r.str("bankName")) ? b.seed.bankText(req.channel, card.bankId) : r.str("bankName");
        card.accountNo = r.str("bankAccountNo");
        card.accountName = r.str("bankAccountName");
        card.mobile = r.str("mobile");
        card.province = r.str("bankProvince");
        card.city = r.str("bankCity");
        req.card = card;
        return req;
    }

    /** {@code /fuyou/<uniqueCode>}: the FY confirmation page; {@code …/confirm} applies the card and sends the app to {@code hzd:}. */
    private static Req.Reply fuyouPage(StubBackend b, Req r) {
        String[] parts = r.tail.split("/");
        Store.CardRequest req = b.store.cardRequests.get(parts[0]);
        if (req == null) {
            return Req.Reply.notFound();
        }
        if (parts.length > 1 && "confirm".equals(parts[1])) {
            b.store.cardRequests.remove(req.uniqueCode);
            String result = b.store.applyCardRequest(req) ? "银行卡设置成功" : "银行卡不存在";
            return Req.Reply.html("富友银行卡", "<p>" + result + "</p>"
                    + "<p><a id=\"back\" href=\"hzd://bankcard\">返回</a></p>"
                    + "<script>location.href='hzd://bankcard';</script>");
        }
        return Req.Reply.html("富友银行卡", "<p>" + req.card.bankName + " " + req.card.accountNo + "</p>"
                + "<p><a id=\"confirm\" href=\"/fuyou/" + req.uniqueCode + "/confirm\">确认</a></p>");
    }

    private static Store.Card boundCard(Store.Contract c, String channel) {
        for (Store.Card card : c.cards(channel)) {
            if (card.bound) return card;
        }
        return null;
    }
}
