// Stand-in backend (not the real server): device registration, the version file and APK, the static protocol pages, uploaded images and bank icons.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class CoreRoutes {

    /** The pages under /static/protocol/ the app opens: file name → title and text. */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("Dynamic", new String[]{"公司动态", "示例金服持续完善线上咨询服务，新版应用已上线。"});
        PAGES.put("Charitable", new String[]{"慈善公益", "示例金服长期支持助学与社区公益活动。"});
        PAGES.put("prodcut", new String[]{"产品介绍", "薪金贷、业主贷、生意贷：额度最高20万元，期限6至36期。"});
        PAGES.put("Compliance", new String[]{"合规资讯", "我们依法合规经营，保护用户信息安全。"});
        PAGES.put("about", new String[]{"关于我们", "示例金服是一家提供借款咨询服务的机构。"});
        PAGES.put("agreement", new String[]{"用户注册协议", "用户注册即表示同意本协议的全部条款。"});
        PAGES.put("Grant", new String[]{"委托扣款授权书", "本人授权合作支付机构从本人银行卡账户中扣划应还款项。"});
    }

    private CoreRoutes() {
    }

    static void register(final StubBackend b) {
        b.route("/api/100/user/registerDevice", r -> registerDevice(b, r));
        b.route("/static/versions/android/android-version.json", r -> versionFile(b));
        b.prefix("/static/versions/android/", r -> apk(b, r));
        b.prefix("/static/protocol/", CoreRoutes::page);
        b.prefix("/img/", r -> image(b, r));
        b.prefix("/static/bank/", CoreRoutes::bankIcon);
    }

    /**
     * {@code {"deviceId"}} → data {@code {"id"}}: the device id the backend keeps for that
     * hardware id (the same one on every call); the app then sends it in its User-Agent.
     */
    private static Req.Reply registerDevice(StubBackend b, Req r) {
        String hardwareId = r.str("deviceId");
        Store.Device device = null;
        if (!Req.blank(hardwareId)) {
            for (Store.Device d : b.store.devices.values()) {
                if (hardwareId.equals(d.hardwareId)) device = d;
            }
        }
        if (device == null) {
            device = new Store.Device();
            device.id = b.store.uuid();
            device.hardwareId = hardwareId;
            b.store.devices.put(device.id, device);
        }
        return Req.Reply.ok(Req.obj("id", device.id));
    }

    /** The static version file: {@code {"data":{version, displayVersion, size, notes, dlurl}}}. */
    private static Req.Reply versionFile(StubBackend b) {
        Store s = b.store;
        return Req.Reply.json(Req.obj("data", Req.obj(
                "version", s.version,
                "displayVersion", s.displayVersion,
                "size", s.size,
                "notes", s.notes,
                "dlurl", b.url() + "/static/versions/android/" + s.version + ".apk")));
    }

    private static Req.Reply apk(StubBackend b, Req r) {
        if (b.store.apk == null || !r.tail.equals(b.store.version + ".apk")) {
            return Req.Reply.notFound();
        }
        return Req.Reply.file("application/vnd.android.package-archive", b.store.apk);
    }

    private static Req.Reply page(Req r) {
        String name = r.tail.endsWith(".html") ? r.tail.substring(0, r.tail.length() - 5) : r.tail;
        String[] page = PAGES.get(name);
        return page == null ? Req.Reply.notFound() : Req.Reply.html(page[0], "<p>" + page[1] + "</p>");
    }

    /** Uploaded images at {@code /img/<id>.jpg}. */
    private static Req.Reply image(StubBackend b, Req r) {
        Store.Image img = b.store.imageByUrl(r.tail);
        return img == null ? Req.Reply.notFound() : Req.Reply.file("image/jpeg", img.bytes);
    }

    /** {@code /static/bank/<bankId>.png}: a small square in a colour of its own per bank. */
    private static Req.Reply bankIcon(Req r) throws IOException {
        String id = r.tail.endsWith(".png") ? r.tail.substring(0, r.tail.length() - 4) : r.tail;
        BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                icon.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(icon, "png", out);
        return Req.Reply.file("image/png", out.toByteArray());
    }
}
