// Stand-in backend (not the real server): login, registration, SMS codes, passwords, agreement, device binding, logout, real-name state and unread count.
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubBackend b) {
        b.route("/api/100/user/logon", r -> logon(b, r));
        b.prefix("/rest/api/100/user/agreement/", AccountRoutes::agreement);
        b.route("/api/100/sms/register", r -> sendSms(b, r, Store.SMS_REGISTER));
        b.route("/api/100/sms/findpwd", r -> sendSms(b, r, Store.SMS_FINDPWD));
        b.route("/rest/api/100/sms/updatepwd", r -> sendSms(b, r, Store.SMS_UPDATEPWD));
        b.route("/api/100/sms/bind", r -> sendSms(b, r, Store.SMS_BIND));
        b.prefix("/api/100/sms/smsCheck/", r -> smsCheck(b, r));
        b.prefix("/api/100/user/register/", r -> registerUser(b, r));
        b.prefix("/api/100/user/findpwd/", r -> findPassword(b, r));
        b.prefix("/api/100/user/updatepwd/", r -> updatePassword(b, r));
        b.prefix("/api/100/user/unbindDevice/", r -> unbindDevice(b, r));
        b.route("/rest/api/100/user/exitLogon", AccountRoutes::exitLogon);
        b.route("/rest/api/100/user/znInfo/status", r -> unreadCount(b, r));
        b.route("/rest/api/100/user/selectRealName", AccountRoutes::selectRealName);
    }

    /**
     * {@code {mobile, password}} → 0 with {@code {token, mobile, id, idcard, agreement}} and a new
     * token; 1011 not registered; 1022 wrong password. With a device in the User-Agent: 7400 when
     * the device is bound to another account (data {@code {mobile}} masked), 7300 when the account
     * is bound to another device; otherwise the first login binds account and device.
     */
    private static Req.Reply logon(StubBackend b, Req r) {
        Store s = b.store;
        String mobile = r.str("mobile");
        String password = r.str("password");
        if (Req.blank(mobile) || Req.blank(password)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        Store.User u = s.usersByMobile.get(mobile);
        if (u == null) {
            return Req.Reply.fail(1011, "用户未注册");
        }
        if (!u.password.equals(password)) {
            return Req.Reply.fail(1022, "手机号或密码有误");
        }
        Store.Device d = r.device;
        if (d != null) {
            if (d.userId != null && !d.userId.equals(u.id)) {
                Store.User other = s.userById(d.userId);
                return Req.Reply.envelope(7400, "该设备已绑定其他账号", Req.obj("mobile", mask(other.mobile)));
            }
            if (u.deviceId != null && !u.deviceId.equals(d.id)) {
                return Req.Reply.fail(7300, "该账号已绑定其他设备");
            }
            d.userId = u.id;
            u.deviceId = d.id;
        }
        u.token = s.uuid().replace("-", "");
        return Req.Reply.ok(Req.obj("token", u.token, "mobile", u.mobile, "id", u.id,
                "idcard", u.idCard, "agreement", u.agreement));
    }

    /** {@code /rest/api/100/user/agreement/1}: the user of the token agrees to the user agreement. */
    private static Req.Reply agreement(Req r) {
        r.user.agreement = "1".equals(r.tail);
        return Req.Reply.ok(Req.obj("agreement", r.user.agreement));
    }

    /**
     * {@code {mobile}} → a new code for the purpose: 1010 when registering a registered mobile,
     * 1011 when the mobile is not registered for the other purposes, 3101 within 180 s of the last
     * code.
     */
    private static Req.Reply sendSms(StubBackend b, Req r, String purpose) {
        String mobile = r.str("mobile");
        if (Req.blank(mobile)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        boolean registered = b.store.usersByMobile.containsKey(mobile);
        if (Store.SMS_REGISTER.equals(purpose) && registered) {
            return Req.Reply.fail(1010, "手机号码已被注册");
        }
        if (!Store.SMS_REGISTER.equals(purpose) && !registered) {
            return Req.Reply.fail(1011, "用户未注册");
        }
        if (b.store.sendSms(mobile, purpose) == 3101) {
            return Req.Reply.fail(3101, "180秒内无法重新获取");
        }
        return Req.Reply.ok(Req.obj());
    }

    /** {@code smsCheck/{code}} with {@code {mobile, smsCacheType}}: checks without using up the code. */
    private static Req.Reply smsCheck(StubBackend b, Req r) {
        String mobile = r.str("mobile");
        String purpose = purposeOf(r.str("smsCacheType"));
        if (Req.blank(mobile) || purpose == null) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        boolean registered = b.store.usersByMobile.containsKey(mobile);
        if (Store.SMS_REGISTER.equals(purpose) && registered) {
            return Req.Reply.fail(1010, "该手机号已注册");
        }
        if (!Store.SMS_REGISTER.equals(purpose) && !registered) {
            return Req.Reply.fail(1011, "用户未注册");
        }
        if (!b.store.smsMatches(mobile, purpose, r.tail)) {
            return Req.Reply.fail(3000, "验证码有误");
        }
        return Req.Reply.ok(Req.obj());
    }

    private static String purposeOf(String smsCacheType) {
        if ("SMS_CACHE_REG_".equals(smsCacheType)) return Store.SMS_REGISTER;
        if ("SMS_CACHE_FINDPWD_".equals(smsCacheType)) return Store.SMS_FINDPWD;
        if ("SMS_CACHE_UPDATEPWD_".equals(smsCacheType)) return Store.SMS_UPDATEPWD;
        return null;
    }

    /** {@code register/{code}} with {@code {mobile, password}}: 1010 registered, 3000 wrong code; the new account has agreed. */
    private static Req.Reply registerUser(StubBackend b, Req r) {
        Store s = b.store;
        String mobile = r.str("mobile");
        String password = r.str("password");
        if (Req.blank(mobile) || Req.blank(password)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        if (s.usersByMobile.containsKey(mobile)) {
            return Req.Reply.fail(1010, "该手机号已注册");
        }
        if (!s.smsMatches(mobile, Store.SMS_REGISTER, r.tail)) {
            return Req.Reply.fail(3000, "验证码有误");
        }
        s.consumeSms(mobile, Store.SMS_REGISTER);
        Store.User u = new Store.User();
        u.id = s.uuid();
        u.mobile = mobile;
        u.password = password;
        // The app registers only after the user ticked the agreement, and its login right after
        // registration does not ask for it again.
        u.agreement = true;
        s.usersByMobile.put(mobile, u);
        return Req.Reply.ok(Req.obj("id", u.id));
    }

    /** {@code findpwd/{code}} with {@code {mobile, password}}: 1011 not registered, 3000 wrong code. */
    private static Req.Reply findPassword(StubBackend b, Req r) {
        return setPassword(b, r, Store.SMS_FINDPWD, null);
    }

    /** {@code updatepwd/{code}} with {@code {mobile, password, id}}: as findpwd, 1022 when id is not that mobile's user. */
    private static Req.Reply updatePassword(StubBackend b, Req r) {
        return setPassword(b, r, Store.SMS_UPDATEPWD, r.str("id"));
    }

    private static Req.Reply setPassword(StubBackend b, Req r, String purpose, String userId) {
        Store s = b.store;
        String mobile = r.str("mobile");
        String password = r.str("password");
        if (Req.blank(mobile) || Req.blank(password)) {
            return Req.Reply.fail(9000, "传入参数有误");
        }
        Store.User u = s.usersByMobile.get(mobile);
        if (u == null) {
            return Req.Reply.fail(1011, "用户未注册");
        }
        if (Store.SMS_UPDATEPWD.equals(purpose) && !u.id.equals(userId)) {
            return Req.Reply.fail(1022, "账号信息有误");
        }
        if (!s.smsMatches(mobile, purpose, r.tail)) {
            return Req.Reply.fail(3000, "验证码有误");
        }
        s.consumeSms(mobile, purpose);
        u.password = password;
        return Req.Reply.ok(Req.obj());
    }

    /** {@code unbindDevice/{code}} with {@code {mobile}}: frees the account from its device (code from sms/bind). */
    private static Req.Reply unbindDevice(StubBackend b, Req r) {
        Store s = b.store;
        String mobile = r.str("mobile");
        Store.User u = mobile == null ? null : s.usersByMobile.get(mobile);
        if (u == null) {
            return Req.Reply.fail(1011, "用户未注册");
        }
        if (!s.smsMatches(mobile, Store.SMS_BIND, r.tail)) {
            return Req.Reply.fail(3000, "验证码有误");
        }
        s.consumeSms(mobile, Store.SMS_BIND);
        Store.Device old = u.deviceId == null ? null : s.devices.get(u.deviceId);
        if (old != null && u.id.equals(old.userId)) {
            old.userId = null;
        }
        u.deviceId = null;
        return Req.Reply.ok(Req.obj());
    }

    /** Ends the session: the token is no longer valid. */
    private static Req.Reply exitLogon(Req r) {
        r.user.token = null;
        return Req.Reply.ok(Req.obj());
    }

    /** data {@code {number}}: unread messages of the user. */
    private static Req.Reply unreadCount(StubBackend b, Req r) {
        int number = 0;
        for (Store.Message m : b.store.messagesOf(r.user)) {
            if (!m.read) number++;
        }
        return Req.Reply.ok(Req.obj("number", number));
    }

    /** data {@code {checkStatus ("0" verified, "1" none, "2" under review), name, idCard}}. */
    private static Req.Reply selectRealName(Req r) {
        Store.User u = r.user;
        return Req.Reply.ok(Req.obj("checkStatus", u.realNameStatus, "name", u.realName, "idCard", u.idCard));
    }

    static String mask(String mobile) {
        return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
