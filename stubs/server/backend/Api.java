// Part of the stand-in for the app's REST backend (see BackendServer): the in-memory state and every
// endpoint the app calls, with the JSON names of the app's entities.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.BackendServer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Api {
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long REFRESH_LIFETIME = 30L * 24 * 3600_000;

    static class User {
        int id, lecturerId;
        Integer age;
        String mobile, wxCode, userName, headImgUrl, province, city, accid, imToken, smsMobile;
        double remain;
        final List<Map<String, Object>> income = new ArrayList<>(), expend = new ArrayList<>(),
                withdraws = new ArrayList<>(), videos = new ArrayList<>();
    }

    static class Lecturer {
        int id, userId, categoryId, certificationType;
        String liveRoomName, intro, headUrl, postUrl, userCode, orgName, realName, telphone, wechatNo;
        final Set<Integer> fans = new LinkedHashSet<>();
    }

    static class Course {
        int id, lecturerId, isCharge, isEncrypt, isDistribution, openStatus, direction = 1, uploadStatus, bindColumnId,
                watched, muted;
        double price, rate;
        String title, url, intro, openTime, streamEndTime, password, roomId, streamUrl, watchUrl, videoId, videoUrl,
                createTime;
        final Set<Integer> goods = new HashSet<>();
    }

    static class Column {
        int id, lecturerId, isCharge, isDistribution;
        double price, rate;
        String columnName, url, intro, suitablePeople, purchaseNotes, createTime;
    }

    record Vod(int userId, String name) {}

    record Enrol(int userId, int type, int targetId, int lecturerId, String product, String time) {}

    static class Order {
        String orderNo, time, product;
        int userId, orderType, consumeType, targetId, lecturerId, status; // consumeType 1 course, 2 column, 3 reward
        double amount, rate;
    }

    static class Batch {
        int id, targetType, targetId, lecturerId, totalNo;
        double discount;
        String couponName, shareUrl;
        final Map<String, Integer> codes = new LinkedHashMap<>(); // code -> status
    }

    static class Tok {
        int userId;
        String access, refresh;
        long accessExp, refreshExp;
        boolean revoked;
    }

    static class Seed {
        List<Cat> teacherCategories;
        List<ComplainCat> complainCategories;
        List<Tpl> cardTemplates;
        AppVer appVersion;
    }

    static class Cat { int id; String name, imgUrl; }

    static class ComplainCat { int id; String categoryName; }

    static class Tpl { int cardId; String color, cardUrl; }

    static class AppVer { int versionNo; String version, versionDesc, downloadUrl; }

    final String root;
    final Seed seed;
    final SecureRandom rnd = new SecureRandom();
    final byte[] vodKey = new byte[32];
    int seq = 100, fileSeq;
    /**
     * Users, lecturers, courses, orders, tokens and uploaded files exist only in these maps for
     * the life of the process. Nothing is written to disk, so a restart loses every account and
     * purchase, which the app's real backend keeps.
     */
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Lecturer> lecturers = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Integer, Column> columns = new LinkedHashMap<>();
    final Map<Integer, Batch> batches = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Enrol> enrols = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Tok> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, Vod> vods = new HashMap<>();
    final Map<String, int[]> pushes = new HashMap<>(); // "type:id" -> {epoch day, count}
    final Map<Integer, Set<String>> devices = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), complaints = new ArrayList<>(), appLogs = new ArrayList<>();
    final String defaultCover, defaultHead;

    Api(String root) {
        this.root = root;
        System.setProperty("java.awt.headless", "true");
        rnd.nextBytes(vodKey);
        try (InputStream in = Api.class.getResourceAsStream("seed.json")) {
            String json = in != null ? new String(in.readAllBytes(), UTF_8)
                    : Files.readString(Path.of("stubs/server/backend/seed.json"));
            seed = GSON.fromJson(json, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        for (Tpl t : seed.cardTemplates) t.cardUrl = image("card" + t.cardId + ".png", 180, 320, Color.decode(t.color));
        byte[] apk = new byte[64 * 1024]; // a small generated package behind the seeded download link
        rnd.nextBytes(apk);
        files.put("app.apk", new Upload("app.apk", apk));
        if (seed.appVersion != null && !seed.appVersion.downloadUrl.contains("://"))
            seed.appVersion.downloadUrl = root + seed.appVersion.downloadUrl;
        defaultCover = image("cover.png", 640, 360, Color.GRAY);
        defaultHead = image("head.png", 120, 120, Color.LIGHT_GRAY);
        routes();
    }

    // ---- helpers --------------------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String now() {
        return LocalDateTime.now().format(FMT);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.trim(), FMT);
        } catch (RuntimeException e) {
            throw fail("时间格式应为 yyyy-MM-dd HH:mm:ss");
        }
    }

    static <T> List<T> page(Stream<T> items, int size, int no) {
        return no < 1 || size < 1 ? List.of() : items.skip((long) (no - 1) * size).limit(size).collect(Collectors.toList());
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String store(Upload u) {
        String name = u.name(), ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String id = ++fileSeq + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(id, u);
        return root + "files/" + id;
    }

    String image(String name, int w, int h, Color bg, String... lines) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(14, w / 20)));
        for (int i = 0; i < lines.length; i++) g.drawString(String.valueOf(lines[i]), w / 12, h / 3 + i * w / 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store(new Upload(name, out.toByteArray()));
    }

    String share(String type, Object id) {
        return root + "share/" + type + "/" + id;
    }

    /** A small page behind each share link, or null when its target is gone. */
    String sharePage(String[] p) {
        if (p.length != 2) return null;
        int id = p[1].matches("\\d{1,9}") ? Integer.parseInt(p[1]) : -1;
        String title = switch (p[0]) {
            case "course" -> Optional.ofNullable(courses.get(id)).map(c -> c.title).orElse(null);
            case "column" -> Optional.ofNullable(columns.get(id)).map(c -> c.columnName).orElse(null);
            case "teacher" -> Optional.ofNullable(lecturers.get(id)).map(l -> l.liveRoomName).orElse(null);
            case "coupons" -> Optional.ofNullable(batches.get(id)).map(b -> b.couponName).orElse(null);
            case "coupon" -> batches.values().stream().filter(b -> b.codes.containsKey(p[1])).map(b -> b.couponName + " " + p[1]).findFirst().orElse(null);
            default -> null;
        };
        return title == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    String catName(int id) {
        return seed.teacherCategories.stream().filter(c -> c.id == id).map(c -> c.name).findFirst().orElse(null);
    }

    // ---- auth -----------------------------------------------------------------------------------

    /** The caller from the Access-Token header; open routes accept none. */
    User caller(Req r, boolean open) {
        String at = r.header("Access-Token");
        Tok t = blank(at) ? null : accessTokens.get(at);
        if (t != null && !t.revoked && t.accessExp > System.currentTimeMillis()) return users.get(t.userId);
        if (open) return null;
        if (t != null && !t.revoked) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        throw new Fail(NOT_LOGGED_IN, "请先登录");
    }

    Map<String, Object> issue(User u) {
        Tok t = new Tok();
        t.userId = u.id;
        t.access = hex(16);
        t.refresh = hex(16);
        t.accessExp = System.currentTimeMillis() + tokenLifetime;
        t.refreshExp = System.currentTimeMillis() + REFRESH_LIFETIME;
        accessTokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return m("accessToken", t.access, "refreshToken", t.refresh, "userId", u.id);
    }

    User newUser(String name) {
        User u = new User();
        u.id = ++seq;
        u.userName = name;
        u.accid = "im" + u.id;
        u.imToken = hex(16);
        u.headImgUrl = defaultHead;
        users.put(u.id, u);
        com.netease.nimlib.sdk.NimServer.createUser(u.accid, u.imToken, u.userName, u.headImgUrl);
        return u;
    }

    Map<String, Object> login(User u) {
        return m("my", my(u), "token", issue(u), "imAccid", u.accid, "imToken", u.imToken);
    }

    void checkSms(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(sms.get(mobile))) throw fail("验证码错误");
        sms.remove(mobile);
    }

    // ---- lookups --------------------------------------------------------------------------------

    Lecturer lecturer(User u) {
        Lecturer l = lecturers.get(u.lecturerId);
        if (l == null) throw fail("请先完成讲师认证");
        return l;
    }

    Lecturer anyLecturer(int id) {
        Lecturer l = lecturers.get(id);
        if (l == null) throw fail("讲师不存在");
        return l;
    }

    Course course(int id) {
        Course c = courses.get(id);
        if (c == null) throw fail("课程不存在或已下架");
        return c;
    }

    Course ownCourse(User u, int id) {
        Course c = course(id);
        if (c.lecturerId != u.lecturerId) throw fail("只能操作自己的课程");
        return c;
    }

    Column column(int id) {
        Column c = columns.get(id);
        if (c == null) throw fail("专栏不存在或已下架");
        return c;
    }

    Column ownColumn(User u, int id) {
        Column c = column(id);
        if (c.lecturerId != u.lecturerId) throw fail("只能操作自己的专栏");
        return c;
    }

    Stream<Course> coursesOf(int lecturerId) {
        return courses.values().stream().filter(c -> c.lecturerId == lecturerId).sorted((a, b) -> b.id - a.id);
    }

    Stream<Course> inColumn(int columnId) {
        return courses.values().stream().filter(c -> c.bindColumnId == columnId)
                .sorted(Comparator.comparing((Course c) -> c.openTime).reversed());
    }

    Stream<Course> upcoming() {
        return courses.values().stream().filter(c -> c.openStatus == 0).sorted(Comparator.comparing((Course c) -> c.openTime));
    }

    Stream<Course> hot() {
        return courses.values().stream().sorted(Comparator.comparingInt((Course c) -> -c.watched)
                .thenComparingInt(c -> -enrolCount(1, c.id)).thenComparingInt(c -> -c.id));
    }

    int categoryOf(Course c) {
        return lecturers.get(c.lecturerId).categoryId;
    }

    boolean enrolled(int userId, int type, int id) {
        return enrols.stream().anyMatch(e -> e.userId() == userId && e.type() == type && e.targetId() == id);
    }

    int enrolCount(int type, int id) {
        return (int) enrols.stream().filter(e -> e.type() == type && e.targetId() == id).count();
    }

    boolean isEnroll(Course c, User u) {
        return c.lecturerId == u.lecturerId || enrolled(u.id, 1, c.id) || c.bindColumnId > 0 && enrolled(u.id, 2, c.bindColumnId);
    }

    void enrol(User u, int type, int id) {
        if (enrolled(u.id, type, id)) return;
        int lid = type == 1 ? course(id).lecturerId : column(id).lecturerId;
        enrols.add(new Enrol(u.id, type, id, lid, type == 1 ? course(id).title : column(id).columnName, now()));
    }

    int pushTotal(int type, int id) {
        int[] p = pushes.get(type + ":" + id);
        return p != null && p[0] == LocalDate.now().toEpochDay() ? p[1] : 0;
    }

    // ---- views (JSON names of the app's entities) -----------------------------------------------

    Map<String, Object> my(User u) {
        Lecturer l = lecturers.get(u.lecturerId);
        return m("id", u.id, "accid", u.accid, "token", u.imToken, "userName", u.userName, "headImgUrl", u.headImgUrl,
                "telphone", u.mobile, "age", u.age, "province", u.province, "city", u.city, "lecturerId", u.lecturerId > 0 ? u.lecturerId : null,
                "liveRoomId", l == null ? null : l.userCode, "liveRoomName", l == null ? null : l.liveRoomName,
                "liveRoomLogo", l == null ? null : l.headUrl, "description", l == null ? null : l.intro,
                "courses", l == null ? 0 : (int) coursesOf(l.id).count(), "videos", u.videos.size(),
                "favors", (int) lecturers.values().stream().filter(x -> x.fans.contains(u.id)).count());
    }

    Map<String, Object> teacher(Lecturer l, User u, boolean full) {
        Map<String, Object> v = m("userId", l.id, "userName", l.liveRoomName, "liveRoomName", l.liveRoomName,
                "intro", l.intro, "headUrl", l.headUrl, "postUrl", l.postUrl, "userCode", l.userCode,
                "likeAmount", l.fans.size(), "isLike", l.fans.contains(u.id) ? 1 : 0, "shareUrl", share("teacher", l.id),
                "categoryId", l.categoryId, "categoryName", catName(l.categoryId));
        if (l.userId == u.id)
            v.putAll(m("orgName", l.orgName, "realName", l.realName, "telphone", l.telphone, "wechatNo", l.wechatNo));
        if (full) {
            v.put("columns", page(columns.values().stream().filter(c -> c.lecturerId == l.id).sorted((a, b) -> b.id - a.id)
                    .map(this::columns), 5, 1));
            v.put("courses", page(coursesOf(l.id).filter(c -> c.openStatus != 0).map(c -> courses(c, u)), 5, 1));
            v.put("newCourses", page(coursesOf(l.id).filter(c -> c.openStatus == 0).map(c -> courses(c, u)), 5, 1));
        }
        return v;
    }

    Map<String, Object> courses(Course c, User u) {
        Lecturer l = lecturers.get(c.lecturerId);
        Column col = columns.get(c.bindColumnId);
        return m("id", c.id, "lecturerId", c.lecturerId, "title", c.title, "url", c.url, "boardcastName", l.liveRoomName,
                "status", c.openStatus, "categoryName", catName(l.categoryId), "columnName", col == null ? null : col.columnName,
                "price", c.price, "isCharge", c.isCharge, "watched", c.watched, "enrollAmount", enrolCount(1, c.id),
                "openTime", c.openTime, "time", c.openTime, "createTime", c.createTime, "isLike", l.fans.contains(u.id) ? 1 : 0,
                "isEncrypt", c.isEncrypt, "isDistribution", c.isDistribution, "distributionRate", c.rate, "videoId", c.videoId);
    }

    Map<String, Object> course(Course c, User u) {
        Lecturer l = lecturers.get(c.lecturerId);
        Column col = columns.get(c.bindColumnId);
        boolean mine = c.lecturerId == u.lecturerId, en = isEnroll(c, u);
        Map<String, Object> v = m("id", c.id, "title", c.title, "url", c.url, "intro", c.intro, "openTime", c.openTime,
                "openStatus", c.openStatus, "status", c.openStatus, "streamEndTime", c.streamEndTime, "isEnroll", en ? 1 : 0,
                "isCharge", c.isCharge, "price", c.price, "chargeAmount", c.price, "isEncrypt", c.isEncrypt,
                "password", mine ? c.password : null, "isDistribution", c.isDistribution, "distributionRate", c.rate,
                "isBindColumn", col == null ? 0 : 1, "bindColumnId", col == null ? 0 : col.id,
                "columnName", col == null ? null : col.columnName, "categoryName", catName(l.categoryId),
                "lecturerId", l.id, "liveRoomId", l.id, "boardcastName", l.liveRoomName, "boardcastDesc", l.intro,
                "lecturerHeaderImg", l.headUrl, "totalCourse", (int) coursesOf(l.id).count(),
                "totalWatched", coursesOf(l.id).mapToInt(x -> x.watched).sum(), "watched", c.watched,
                "enrollAmount", enrolCount(1, c.id), "isLike", l.fans.contains(u.id) ? 1 : 0,
                "isGood", c.goods.contains(u.id) ? 1 : 0, "goodAmount", c.goods.size(), "shareUrl", share("course", c.id),
                "roomId", c.roomId, "direction", c.direction, "uploadStatus", c.uploadStatus, "videoId", c.videoId,
                "pushTotal", pushTotal(1, c.id), "createTime", c.createTime);
        if (en) v.putAll(m("watchUrl", c.watchUrl, "videoUrl", c.videoUrl));
        if (mine) v.put("streamUrl", c.streamUrl);
        return v;
    }

    Map<String, Object> columns(Column c) {
        return m("id", c.id, "lecturerId", c.lecturerId, "columnName", c.columnName, "url", c.url, "price", c.price,
                "isCharge", c.isCharge, "enrollAmount", enrolCount(2, c.id), "totalCourse", (int) inColumn(c.id).count(),
                "createTime", c.createTime);
    }

    Map<String, Object> column(Column c, User u) {
        Lecturer l = lecturers.get(c.lecturerId);
        Map<String, Object> v = columns(c);
        v.putAll(m("intro", c.intro, "suitablePeople", c.suitablePeople, "purchaseNotes", c.purchaseNotes,
                "chargeAmount", c.price, "isDistribution", c.isDistribution, "distributionRate", c.rate,
                "isEnroll", c.lecturerId == u.lecturerId || enrolled(u.id, 2, c.id) ? 1 : 0,
                "courses", inColumn(c.id).filter(x -> x.openStatus != 0).map(x -> courses(x, u)).collect(Collectors.toList()),
                "newCourses", inColumn(c.id).filter(x -> x.openStatus == 0).map(x -> courses(x, u)).collect(Collectors.toList()),
                "boardcastName", l.liveRoomName, "lecturerHeaderImg", l.headUrl, "liveRoomId", l.id,
                "shareUrl", share("column", c.id), "pushTotal", pushTotal(2, c.id)));
        return v;
    }

    Map<String, Object> batch(Batch b) {
        return m("id", b.id, "couponName", b.couponName, "targetType", b.targetType, "targetId", b.targetId,
                "discount", b.discount, "totalNo", b.totalNo, "shareUrl", b.shareUrl);
    }

    Map<String, Object> payEntity(Order o) {
        // The payment fields are made up. appId and partnerId are fixed, prepayId is the order
        // number with a prefix, sign is random hex, and orderInfo carries no signature. A real
        // WeChat Pay or Alipay SDK handed these cannot complete a payment, so a paid order here
        // only changes state through order/update.
        return m("targetStatus", 0, "orderNo", o.orderNo, "appId", "standin", "partnerId", "standin", "prepayId", "wx" + o.orderNo,
                "nonceStr", hex(8), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay",
                "sign", hex(16), "orderInfo", "out_trade_no=" + o.orderNo + "&total_amount=" + o.amount + "&subject=" + o.product);
    }

    // ---- writes shared by several endpoints -----------------------------------------------------

    Course newCourse(User u, Req r) {
        Lecturer l = lecturer(u);
        if (blank(r.f("courseTitle"))) throw fail("请输入课程标题");
        Course c = new Course();
        c.id = ++seq;
        c.lecturerId = l.id;
        c.roomId = "room" + c.id;
        c.createTime = now();
        c.url = defaultCover;
        c.openTime = now();
        c.streamEndTime = LocalDateTime.now().plusHours(3).format(FMT);
        updateCourse(u, c, r);
        courses.put(c.id, c);
        return c;
    }

    void updateCourse(User u, Course c, Req r) {
        if (!blank(r.f("courseTitle"))) c.title = r.f("courseTitle").trim();
        if (r.has("openTime")) {
            LocalDateTime open = time(r.f("openTime"));
            c.streamEndTime = open.plus(Duration.between(time(c.openTime), time(c.streamEndTime))).format(FMT);
            c.openTime = open.format(FMT);
        }
        c.isCharge = r.fi("isCharge", c.isCharge);
        c.price = c.isCharge == 1 ? money(r.fd("chargeAmount", c.price)) : 0;
        c.isEncrypt = r.fi("isEncrypt", c.isEncrypt);
        if (r.has("password")) c.password = r.f("password");
        c.isDistribution = r.fi("isDistribution", c.isDistribution);
        c.rate = c.isDistribution == 1 ? r.fd("distributionRate", c.rate * 100) / 100 : 0;
        if (r.has("intro")) c.intro = r.f("intro");
        if (r.file("posterImg") != null) c.url = store(r.file("posterImg"));
        int bind = r.fi("bindColumnId", 0);
        if (bind > 0 && bind != c.bindColumnId) c.bindColumnId = ownColumn(u, bind).id;
    }

    void updateColumn(User u, Column c, Req r) {
        if (!blank(r.f("columnName"))) c.columnName = r.f("columnName").trim();
        if (r.has("intro")) c.intro = r.f("intro");
        if (r.has("suitablePeople")) c.suitablePeople = r.f("suitablePeople");
        if (r.has("purchaseNotes")) c.purchaseNotes = r.f("purchaseNotes");
        c.isCharge = r.fi("isCharge", c.isCharge);
        c.price = c.isCharge == 1 ? money(r.fd("chargeAmount", c.price)) : 0;
        c.isDistribution = r.fi("isDistribution", c.isDistribution);
        c.rate = c.isDistribution == 1 ? r.fd("distributionRate", c.rate * 100) / 100 : 0;
        if (r.file("postImg") != null) c.url = store(r.file("postImg"));
        if (r.has("courseIds")) {
            List<Course> set = courseIds(u, r);
            courses.values().stream().filter(x -> x.bindColumnId == c.id && !set.contains(x)).forEach(x -> x.bindColumnId = 0);
            set.forEach(x -> x.bindColumnId = c.id);
        }
    }

    /** courseIds as repeated fields/parts, or one comma-separated value; each must be the caller's. */
    List<Course> courseIds(User u, Req r) {
        return r.all("courseIds").stream().flatMap(s -> Arrays.stream(s.split(","))).filter(s -> !s.isBlank())
                .map(s -> ownCourse(u, (int) Req.num(s, "courseIds"))).collect(Collectors.toList());
    }

    /** A completed order: enrolment for courses and columns, money to the lecturer. */
    void complete(Order o) {
        o.status = 1;
        User buyer = users.get(o.userId);
        if (o.consumeType != 3) enrol(buyer, o.consumeType, o.targetId);
        if (o.amount <= 0) return;
        Lecturer l = lecturers.get(o.lecturerId);
        User seller = users.get(l.userId);
        seller.remain = money(seller.remain + o.amount);
        String detail = (o.consumeType == 3 ? "打赏：" : o.consumeType == 1 ? "购买课程：" : "订阅专栏：") + o.product;
        seller.income.add(0, m("buyerHeadImg", buyer.headImgUrl, "buyerName", buyer.userName, "detail", detail,
                "payAmount", o.amount, "payTime", o.time));
        buyer.expend.add(0, m("teacherHeadImg", l.headUrl, "teacherName", l.liveRoomName, "detail", detail,
                "payAmount", o.amount, "payTime", o.time));
    }

    Order newOrder(User u, int orderType, int consumeType, int targetId, int lecturerId, double amount, String product) {
        Order o = new Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        o.time = now();
        o.userId = u.id;
        o.orderType = orderType;
        o.consumeType = consumeType;
        o.targetId = targetId;
        o.lecturerId = lecturerId;
        o.amount = money(amount);
        o.product = product;
        orders.put(o.orderNo, o);
        return o;
    }

    Stream<Order> soldBy(Lecturer l) {
        return orders.values().stream().filter(o -> o.lecturerId == l.id && o.status == 1);
    }

    Map<String, Object> members(User u, int type, int size, int no) {
        List<Enrol> rows = new ArrayList<>();
        if (type == 1 || type == 2) { // 1: who bought from me; 2: lecturers I bought from (latest purchase each)
            Set<Integer> seen = new HashSet<>();
            for (int i = enrols.size() - 1; i >= 0; i--) {
                Enrol e = enrols.get(i);
                boolean mine = type == 1 ? u.lecturerId > 0 && e.lecturerId() == u.lecturerId : e.userId() == u.id;
                if (mine && seen.add(type == 1 ? e.userId() : e.lecturerId())) rows.add(e);
            }
        } else if (type == 3) { // 3: the blacklist is kept on the IM side
            List<User> blocked = com.netease.nimlib.sdk.NimServer.blocked(u.accid).stream()
                    .flatMap(a -> users.values().stream().filter(x -> a.equals(x.accid))).collect(Collectors.toList());
            return m("total", blocked.size(), "members", page(blocked.stream().map(p -> m("userId", p.accid,
                    "userName", p.userName, "headUrl", p.headImgUrl, "isBlackList", 1)), size, no));
        }
        List<Map<String, Object>> list = page(rows.stream().map(e -> {
            User p = users.get(type == 1 ? e.userId() : lecturers.get(e.lecturerId()).userId);
            Lecturer l = lecturers.get(e.lecturerId());
            return m("userId", p.accid, "userName", type == 1 ? p.userName : l.liveRoomName,
                    "headUrl", type == 1 ? p.headImgUrl : l.headUrl, "productName", e.product, "lastestTime", e.time,
                    "isBlackList", 0);
        }), size, no);
        return m("total", rows.size(), "members", list);
    }

    String vodSignature(User u) throws Exception {
        long t = System.currentTimeMillis() / 1000;
        // The layout matches a Tencent Cloud VOD upload signature: Base64 of the HMAC-SHA1 over
        // the query string, followed by that string. Here, though, the secretId is fixed and the
        // key is random per run, so only vodUser on this server can check it. A signature from
        // before a restart fails, and Tencent's own upload service would reject it.
        String raw = "secretId=standin&currentTimeStamp=" + t + "&expireTime=" + (t + 86400) + "&random=" + rnd.nextInt(1_000_000)
                + "&uid=" + u.id;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(vodKey, "HmacSHA1"));
        byte[] sig = mac.doFinal(raw.getBytes(UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(sig.length + raw.length()).put(sig).put(raw.getBytes(UTF_8)).array());
    }

    /** The user a signature was issued to, after checking its MAC and expiry. */
    int vodUser(String signature) throws Exception {
        try {
            byte[] all = Base64.getDecoder().decode(signature.trim());
            String raw = new String(all, 20, all.length - 20, UTF_8);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(vodKey, "HmacSHA1"));
            Map<String, String> kv = Arrays.stream(raw.split("&")).map(s -> s.split("=", 2))
                    .collect(Collectors.toMap(a -> a[0], a -> a[1], (a, b) -> a));
            if (MessageDigest.isEqual(Arrays.copyOf(all, 20), mac.doFinal(raw.getBytes(UTF_8)))
                    && Long.parseLong(kv.get("expireTime")) > System.currentTimeMillis() / 1000)
                return Integer.parseInt(kv.get("uid"));
        } catch (RuntimeException ignored) {
        }
        throw fail("上传签名无效");
    }

    // ---- endpoints ------------------------------------------------------------------------------

    private void get(String path, H h) { route("GET", path, false, h); }

    private void post(String path, H h) { route("POST", path, false, h); }

    private void routes() {
        // auth
        route("GET", "auth/send/validcode/{mobile}", true, r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号码格式不正确");
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            sms.put(mobile, code);
            if (r.user != null) r.user.smsMobile = mobile;
            // The code is only printed to this server's console; no SMS reaches the phone as it
            // would from a real backend, so signing in needs that console line.
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return null;
        });
        route("GET", "auth/mobile/login/2/{mobile}/{code}", true, r -> {
            checkSms(r.p("mobile"), r.p("code"));
            User u = users.values().stream().filter(x -> r.p("mobile").equals(x.mobile)).findFirst().orElseGet(() -> {
                User n = newUser("用户" + r.p("mobile").substring(7));
                n.mobile = r.p("mobile");
                return n;
            });
            return login(u);
        });
        route("GET", "auth/wx/login/2/{code}", true, r -> { // sign-in stand-in: the code names the WeChat account
            User u = users.values().stream().filter(x -> r.p("code").equals(x.wxCode)).findFirst().orElseGet(() -> {
                User n = newUser("微信用户");
                n.userName += n.id;
                n.wxCode = r.p("code");
                return n;
            });
            return login(u);
        });
        route("GET", "auth/refreshToken", true, r -> {
            String rt = r.header("Refresh-Token");
            Tok t = blank(rt) ? null : refreshTokens.get(rt);
            if (t == null || t.revoked) throw new Fail(NOT_LOGGED_IN, "请先登录");
            if (t.refreshExp < System.currentTimeMillis()) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
            long now = System.currentTimeMillis(); // the old pair expires; its refresh token keeps a short grace
            t.accessExp = Math.min(t.accessExp, now);
            t.refreshExp = Math.min(t.refreshExp, now + 60_000);
            return issue(users.get(t.userId));
        });
        route("GET", "auth/logout/2", true, r -> {
            for (Tok t : Arrays.asList(accessTokens.get(String.valueOf(r.header("Access-Token"))),
                    refreshTokens.get(String.valueOf(r.header("Refresh-Token")))))
                if (t != null) t.revoked = true;
            return null;
        });
        get("auth/sms/verify/{code}", r -> {
            String mobile = r.user.smsMobile;
            if (mobile == null || !r.p("code").equals(sms.get(mobile))) throw fail("验证码错误");
            return null;
        });

        // my
        get("my", r -> my(r.user));
        get("my/favor", r -> lecturers.values().stream().filter(l -> l.fans.contains(r.user.id))
                .map(l -> teacher(l, r.user, false)).collect(Collectors.toList()));
        get("my/video/{pagesize}/{pageno}", r -> page(r.user.videos.stream(), r.pi("pagesize"), r.pi("pageno")));
        post("my/update", r -> {
            User u = r.user;
            if (!blank(r.f("userName"))) u.userName = r.f("userName").trim();
            if (!blank(r.f("age"))) u.age = r.fi("age", 0);
            if (r.has("province")) u.province = r.f("province");
            if (r.has("city")) u.city = r.f("city");
            if (r.file("headImg") != null) u.headImgUrl = store(r.file("headImg"));
            com.netease.nimlib.sdk.NimServer.createUser(u.accid, u.imToken, u.userName, u.headImgUrl);
            return u.headImgUrl;
        });
        get("my/changeMobile/{mobile}/{code}", r -> {
            String mobile = r.p("mobile");
            if (users.values().stream().anyMatch(x -> mobile.equals(x.mobile) && x != r.user)) throw fail("该手机号已绑定其他账号");
            checkSms(mobile, r.p("code"));
            r.user.mobile = mobile;
            return null;
        });

        // wallet
        get("my/wallet", r -> {
            String today = LocalDate.now().toString();
            List<Map<String, Object>> w = r.user.withdraws;
            return m("remain", r.user.remain, "withDrawable", r.user.remain,
                    "todayWithDrawn", money(w.stream().filter(x -> ((String) x.get("date")).startsWith(today)).mapToDouble(x -> (double) x.get("amount")).sum()),
                    "totalWithDrawn", money(w.stream().mapToDouble(x -> (double) x.get("amount")).sum()));
        });
        get("my/wallet/income/{pagesize}/{pageno}", r -> page(r.user.income.stream(), r.pi("pagesize"), r.pi("pageno")));
        get("my/wallet/expend/{pagesize}/{pageno}", r -> page(r.user.expend.stream(), r.pi("pagesize"), r.pi("pageno")));
        get("my/wallet/withdraw/{pagesize}/{pageno}", r -> page(r.user.withdraws.stream(), r.pi("pagesize"), r.pi("pageno")));
        post("my/wallet/withdraw", r -> {
            double amount = money(r.fd("amount", 0));
            int type = r.fi("type", 0);
            if (amount < 50) throw fail("提现金额不能少于50元");
            if (amount > r.user.remain) throw fail("可提现余额不足");
            if (type != 1 && type != 2) throw fail("请选择提现方式");
            r.user.remain = money(r.user.remain - amount);
            // The withdrawal is only recorded with status 0 and the balance lowered at once. No
            // money is paid out, and nothing in this server ever moves that status on.
            r.user.withdraws.add(0, m("channel", type, "status", 0, "date", now(), "amount", amount,
                    "realName", r.f("realName"), "account", r.f("account")));
            return null;
        });

        // courses
        post("course/create", r -> course(newCourse(r.user, r), r.user));
        post("course/update", r -> {
            Course c = ownCourse(r.user, r.fi("id", 0));
            updateCourse(r.user, c, r);
            return course(c, r.user);
        });
        post("course/delete", r -> {
            courses.remove(ownCourse(r.user, r.fi("id", 0)).id);
            return "ok";
        });
        get("course/{courseId}/{orderType}/{code}", r -> course(course(r.pi("courseId")), r.user));
        get("course/watched/{courseId}", r -> {
            Course c = course(r.pi("courseId"));
            c.watched++;
            return course(c, r.user);
        });
        get("course/good/{courseId}", r -> {
            if (!course(r.pi("courseId")).goods.add(r.user.id)) throw fail("您已经点过赞了");
            return null;
        });
        post("course/password", r -> {
            Course c = course(r.fi("courseId", 0));
            if (c.password == null || c.isEncrypt != 1 || !c.password.equals(r.f("password"))) throw fail("播放密码不正确");
            enrol(r.user, 1, c.id);
            return null;
        });
        get("course/purchased/{pagesize}/{pageno}/{quicksearch}", r -> {
            LocalDateTime now = LocalDateTime.now(), weekAgo = now.minusDays(7);
            Predicate<Course> filter = switch (r.pi("quicksearch")) {
                case 1 -> c -> c.openStatus == 0 && time(c.openTime).isAfter(now);
                case 2 -> c -> c.openStatus >= 2;
                case 3 -> c -> !time(c.openTime).isBefore(weekAgo) && !time(c.openTime).isAfter(now);
                case 4 -> c -> time(c.openTime).isBefore(weekAgo);
                default -> c -> true;
            };
            List<Enrol> mine = enrols.stream().filter(e -> e.userId() == r.user.id && e.type() == 1).collect(Collectors.toList());
            Collections.reverse(mine);
            return page(mine.stream().map(e -> courses.get(e.targetId())).filter(Objects::nonNull).filter(filter)
                    .map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno"));
        });
        post("course/upload", r -> {
            Course c = ownCourse(r.user, r.fi("courseId", 0));
            String videoId = r.f("videoId");
            Vod vod = vods.get(videoId);
            if (vod == null || vod.userId() != r.user.id) throw fail("视频不存在");
            c.videoId = videoId;
            c.videoUrl = r.f("videoUrl");
            c.uploadStatus = 4;
            c.openStatus = 3;
            r.user.videos.add(0, m("courseName", c.title, "courseImg", c.url, "createTime", now(), "videoUrl", c.videoUrl,
                    "videoName", vod.name(), "uploadStatus", 4, "elapseTime", 0));
            return null;
        });

        // columns
        post("column/create", r -> {
            Lecturer l = lecturer(r.user);
            if (blank(r.f("columnName"))) throw fail("请输入专栏名称");
            Column c = new Column();
            c.id = ++seq;
            c.lecturerId = l.id;
            c.createTime = now();
            c.url = defaultCover;
            updateColumn(r.user, c, r);
            columns.put(c.id, c);
            return null;
        });
        post("column/update", r -> {
            updateColumn(r.user, ownColumn(r.user, r.fi("id", 0)), r);
            return null;
        });
        post("column/delete", r -> {
            Column c = ownColumn(r.user, r.fi("id", 0));
            inColumn(c.id).forEach(x -> x.bindColumnId = 0);
            columns.remove(c.id);
            return null;
        });
        post("column/addCourses", r -> {
            Column c = ownColumn(r.user, r.fi("columnId", 0));
            courseIds(r.user, r).forEach(x -> x.bindColumnId = c.id);
            return "ok";
        });
        post("column/delCourse", r -> {
            Column c = ownColumn(r.user, r.fi("columnId", 0));
            Course x = ownCourse(r.user, r.fi("courseId", 0));
            if (x.bindColumnId == c.id) x.bindColumnId = 0;
            return "ok";
        });
        get("column/{columnId}/{orderType}/{code}", r -> column(column(r.pi("columnId")), r.user));
        get("column/{columnId}/courses/{pagesize}/{pageno}/{queryType}", r ->
                page(inColumn(column(r.pi("columnId")).id).map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno")));
        get("column/purchased/{pagesize}/{pageno}", r -> {
            List<Enrol> mine = enrols.stream().filter(e -> e.userId() == r.user.id && e.type() == 2).collect(Collectors.toList());
            Collections.reverse(mine);
            return page(mine.stream().map(e -> columns.get(e.targetId())).filter(Objects::nonNull).map(this::columns),
                    r.pi("pagesize"), r.pi("pageno"));
        });

        // lecturers
        post("teacher/auth", r -> {
            User u = r.user;
            if (u.lecturerId > 0) throw fail("您已经是认证讲师");
            if (blank(r.f("userName"))) throw fail("请输入直播间名称");
            int cat = r.fi("categoryId", 0);
            if (catName(cat) == null) throw fail("请选择讲师类型");
            int type = r.fi("certificationType", 1);
            if (type == 2 && blank(r.f("orgName"))) throw fail("请输入机构名称");
            Lecturer l = new Lecturer();
            l.id = ++seq;
            l.userId = u.id;
            l.categoryId = cat;
            l.certificationType = type;
            l.liveRoomName = r.f("userName").trim();
            l.intro = r.f("intro");
            l.orgName = r.f("orgName");
            l.realName = r.f("realName");
            l.telphone = r.f("telphone");
            l.wechatNo = r.f("wechatNo");
            l.userCode = String.valueOf(100000 + l.id);
            l.headUrl = r.file("headImg") != null ? store(r.file("headImg")) : u.headImgUrl;
            l.postUrl = r.file("posterImg") != null ? store(r.file("posterImg")) : defaultCover;
            lecturers.put(l.id, l);
            u.lecturerId = l.id;
            return "ok";
        });
        post("teacher/update", r -> {
            Lecturer l = lecturer(r.user);
            if (!blank(r.f("userName"))) l.liveRoomName = r.f("userName").trim();
            if (r.has("intro")) l.intro = r.f("intro");
            if (r.file("headImg") != null) l.headUrl = store(r.file("headImg"));
            if (r.file("posterImg") != null) l.postUrl = store(r.file("posterImg"));
            return "ok";
        });
        get("teacher/{teacherId}", r -> teacher(anyLecturer(r.pi("teacherId")), r.user, true));
        get("teacher/like/{id}/{status}", r -> {
            Lecturer l = anyLecturer(r.pi("id"));
            if (l.userId == r.user.id) throw fail("不能关注自己");
            if (r.pi("status") == 1) l.fans.add(r.user.id);
            else l.fans.remove(r.user.id);
            return null;
        });
        get("teacher/{teacherId}/courses/{pagesize}/{pageno}/{queryType}", r ->
                page(coursesOf(anyLecturer(r.pi("teacherId")).id).map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno")));
        get("teacher/{teacherId}/columns/{pagesize}/{pageno}", r -> {
            int lid = anyLecturer(r.pi("teacherId")).id;
            return page(columns.values().stream().filter(c -> c.lecturerId == lid).sorted((a, b) -> b.id - a.id).map(this::columns),
                    r.pi("pagesize"), r.pi("pageno"));
        });
        post("teacher/search", r -> {
            String q = Objects.toString(r.f("searchContent"), "").trim().toLowerCase();
            return page(lecturers.values().stream().filter(l -> l.liveRoomName.toLowerCase().contains(q) || l.userCode.equals(q))
                    .map(l -> teacher(l, r.user, false)), r.fi("pagesize", 10), r.fi("pageno", 1));
        });
        get("teacher/center", r -> {
            Lecturer l = lecturer(r.user);
            String today = LocalDate.now().toString();
            return m("income", money(soldBy(l).filter(o -> o.time.startsWith(today)).mapToDouble(o -> o.amount).sum()),
                    "totalCourses", (int) coursesOf(l.id).count(),
                    "totalIncome", money(soldBy(l).mapToDouble(o -> o.amount).sum()), "totalOrders", (int) soldBy(l).count());
        });
        get("teacher/distribution", r -> {
            Lecturer l = lecturer(r.user);
            List<Order> sold = soldBy(l).filter(o -> o.consumeType != 3 && o.amount > 0).collect(Collectors.toList());
            Collections.reverse(sold);
            return m("totalIncome", money(sold.stream().mapToDouble(o -> o.amount).sum()), "totalOrders", sold.size(),
                    "totalDistribution", money(sold.stream().mapToDouble(o -> o.amount * o.rate).sum()),
                    "courseOrders", (int) sold.stream().filter(o -> o.consumeType == 1).count(),
                    "courseIncome", money(sold.stream().filter(o -> o.consumeType == 1).mapToDouble(o -> o.amount).sum()),
                    "columnOrders", (int) sold.stream().filter(o -> o.consumeType == 2).count(),
                    "columnIncome", money(sold.stream().filter(o -> o.consumeType == 2).mapToDouble(o -> o.amount).sum()),
                    "details", sold.stream().map(o -> m("orderNo", o.orderNo, "orderTime", o.time, "boardcastName", l.liveRoomName,
                            "product", o.product, "buyer", users.get(o.userId).userName, "price", o.amount,
                            "prize", String.valueOf(money(o.amount * o.rate)))).collect(Collectors.toList()));
        });
        get("teacher/upload/courses", r -> coursesOf(lecturer(r.user).id).filter(c -> c.videoUrl == null)
                .map(c -> courses(c, r.user)).collect(Collectors.toList()));
        get("teacher/{columnId}/bindcourses/{pagesize}/{pageno}", r -> {
            int cid = r.pi("columnId");
            if (cid > 0) ownColumn(r.user, cid);
            return page(coursesOf(lecturer(r.user).id).filter(c -> cid == 0 ? c.bindColumnId == 0 : c.bindColumnId != cid)
                    .map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno"));
        });
        get("teacher/members/{type}/{pagesize}/{pageno}", r -> members(r.user, r.pi("type"), r.pi("pagesize"), r.pi("pageno")));

        // coupons
        post("teacher/coupon/create", r -> {
            Batch b = new Batch();
            b.targetType = r.fi("targetType", 0);
            b.targetId = r.fi("targetId", 0);
            b.lecturerId = b.targetType == 1 ? ownCourse(r.user, b.targetId).lecturerId
                    : b.targetType == 2 ? ownColumn(r.user, b.targetId).lecturerId : 0;
            if (b.lecturerId == 0) throw fail("优惠券类型不正确");
            b.couponName = Objects.toString(r.f("couponName"), "").trim();
            b.discount = r.fd("discount", 0) / 100;
            b.totalNo = r.fi("totalNo", 0);
            if (b.couponName.isEmpty() || b.discount <= 0 || b.discount > 1 || b.totalNo < 1 || b.totalNo > 500)
                throw fail("请填写优惠券名称、面额和数量（1-500张）");
            b.id = ++seq;
            b.shareUrl = share("coupons", b.id);
            while (b.codes.size() < b.totalNo) {
                String code = hex(4).toUpperCase();
                if (batches.values().stream().noneMatch(x -> x.codes.containsKey(code))) b.codes.put(code, 0);
            }
            batches.put(b.id, b);
            return batch(b);
        });
        get("teacher/coupon/{targetType}/{targetId}", r -> batches.values().stream().filter(b -> b.lecturerId == r.user.lecturerId
                && b.targetType == r.pi("targetType") && b.targetId == r.pi("targetId")).map(this::batch).collect(Collectors.toList()));
        get("teacher/coupons/{couponId}", r -> {
            Batch b = batches.get(r.pi("couponId"));
            if (b == null || b.lecturerId != r.user.lecturerId) throw fail("优惠券不存在");
            return b.codes.entrySet().stream().map(e -> m("couponId", b.id, "codeNo", e.getKey(), "status", e.getValue(),
                    "shareUrl", share("coupon", e.getKey()))).collect(Collectors.toList());
        });
        post("teacher/coupon/delete", r -> {
            Batch b = batches.get(r.fi("id", 0));
            if (b == null || b.lecturerId != r.user.lecturerId) throw fail("优惠券不存在");
            batches.remove(b.id);
            return null;
        });
        get("teacher/coupons/{couponId}/send/{couponCodeNo}", r -> {
            Batch b = batches.get(r.pi("couponId"));
            if (b == null || b.lecturerId != r.user.lecturerId) throw fail("优惠券不存在");
            String code = r.p("couponCodeNo");
            if (!code.equals("0") && !b.codes.containsKey(code)) throw fail("优惠码不存在");
            b.codes.replaceAll((k, v) -> (code.equals("0") || k.equals(code)) && (v == 0 || v == 3) ? 3 : v);
            return null;
        });

        // orders
        post("order/create", r -> {
            int orderType = r.fi("orderType", 0), type = r.fi("consumeType", 0), id = r.fi("targetId", 0);
            Course c = type == 1 ? courses.get(id) : null;
            Column col = type == 2 ? columns.get(id) : null;
            if (type != 1 && type != 2) throw fail("订单类型不正确");
            if (c == null && col == null) return m("targetStatus", 1);
            double price = c != null ? c.price : col.price;
            if (orderType == 0 && price > 0) throw fail("该内容需付费购买");
            Order o = newOrder(r.user, orderType, type, id, c != null ? c.lecturerId : col.lecturerId, price,
                    c != null ? c.title : col.columnName);
            o.rate = c != null ? c.rate : col.rate;
            if (orderType == 0) {
                complete(o);
                return m("targetStatus", 0, "orderNo", o.orderNo);
            }
            return payEntity(o);
        });
        post("order/update", r -> {
            Order o = orders.get(r.f("orderNo"));
            if (o == null || o.userId != r.user.id) throw fail("订单不存在");
            if (o.status == 0) {
                if (r.fi("status", 0) == 1) complete(o);
                else o.status = r.fi("status", 4);
            }
            return null;
        });
        post("order/reward", r -> {
            Lecturer l = anyLecturer(r.fi("lecturerId", 0));
            double amount = money(r.fd("rewardAmount", 0));
            if (amount <= 0) throw fail("请输入打赏金额");
            Course c = courses.get(r.fi("courseId", 0));
            return payEntity(newOrder(r.user, 1, 3, r.fi("courseId", 0), l.id, amount, c != null ? c.title : l.liveRoomName));
        });

        // invitation cards
        get("card/{targetType}/{targetId}", r -> seed.cardTemplates.stream().map(t -> m("cardId", t.cardId, "cardUrl", t.cardUrl))
                .collect(Collectors.toList()));
        get("card/{targetType}/{targetId}/{cardId}", r -> {
            Tpl t = seed.cardTemplates.stream().filter(x -> x.cardId == r.pi("cardId")).findFirst().orElseThrow(() -> fail("邀请卡模板不存在"));
            int id = r.pi("targetId");
            boolean isCourse = r.pi("targetType") == 1;
            String title = isCourse ? course(id).title : column(id).columnName;
            return image("invite.png", 540, 960, Color.decode(t.color), r.user.userName + " 邀请你", title,
                    share(isCourse ? "course" : "column", id));
        });

        // feedback and complaints
        post("common/feedback", r -> {
            if (blank(r.f("content"))) throw fail("请输入反馈内容");
            feedback.add(m("userId", r.user.id, "content", r.f("content"), "telphone", r.f("telphone"), "time", now()));
            return null;
        });
        get("common/complain/categories", r -> seed.complainCategories);
        post("common/complain", r -> {
            int cat = r.fi("complainCategory", 0);
            if (seed.complainCategories.stream().noneMatch(c -> c.id == cat)) throw fail("请选择投诉类型");
            if (blank(r.f("content"))) throw fail("请输入投诉内容");
            Map<String, Object> c = new LinkedHashMap<>();
            r.form.forEach((k, v) -> c.put(k, v.get(0)));
            c.put("imgs", r.files.getOrDefault("imgs", List.of()).stream().map(this::store).collect(Collectors.toList()));
            c.put("userId", r.user.id);
            c.put("time", now());
            complaints.add(c);
            return null;
        });

        // live
        get("boardcast/availableCourse", r -> coursesOf(lecturer(r.user).id).filter(c -> c.openStatus == 0 || c.openStatus == 1)
                .min(Comparator.comparing((Course c) -> c.openTime)).map(c -> course(c, r.user)).orElse(null));
        get("boardcast/start/{courseId}/{direction}", r -> {
            Course c = ownCourse(r.user, r.pi("courseId"));
            int dir = r.pi("direction");
            if (dir != 1 && dir != 2) throw fail("直播方向不正确");
            c.direction = dir;
            c.openStatus = 1;
            c.watchUrl = "rtmp://" + HOST + "/live/course" + c.id;
            // The push URL carries a random txSecret and no txTime. Tencent Cloud live push URLs
            // instead carry a txTime and a txSecret made as an MD5 over the key, stream name and
            // txTime.
            c.streamUrl = c.watchUrl + "?txSecret=" + hex(8);
            LocalDateTime end = LocalDateTime.now().plusHours(3);
            if (time(c.streamEndTime).isBefore(end)) c.streamEndTime = end.format(FMT);
            return c.streamUrl;
        });
        get("boardcast/end/{courseId}", r -> {
            Course c = ownCourse(r.user, r.pi("courseId"));
            if (c.openStatus == 1) c.openStatus = 2;
            c.muted = 0;
            return null;
        });
        get("chatroom/mute/{roomId}/{mute}", r -> {
            Course c = courses.values().stream().filter(x -> x.roomId.equals(r.p("roomId"))).findFirst().orElseThrow(() -> fail("聊天室不存在"));
            ownCourse(r.user, c.id).muted = r.pi("mute") == 1 ? 1 : 0;
            com.netease.nimlib.sdk.NimServer.muteRoom(c.roomId, c.muted == 1);
            return null;
        });

        // discover and categories
        get("discover/recommend", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            lecturers.values().stream().sorted(Comparator.comparingInt((Lecturer l) -> -l.fans.size())).limit(5)
                    .forEach(l -> banners.add(m("id", l.id, "imageUrl", l.postUrl, "seq", banners.size() + 1)));
            return m("banners", banners, "categories", seed.teacherCategories, "columns", List.of(
                    m("name", "最新课程", "courses", page(courses.values().stream().sorted((a, b) -> b.id - a.id).map(c -> courses(c, r.user)), 10, 1)),
                    m("name", "热门课程", "courses", page(hot().map(c -> courses(c, r.user)), 10, 1))));
        });
        get("discover/hot/{pagesize}/{pageno}", r -> page(hot().map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno")));
        get("discover/notice/{pagesize}/{pageno}", r -> page(upcoming().map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno")));
        get("categories/{categoryId}", r -> {
            int cat = r.pi("categoryId");
            return m("categoryId", cat,
                    "live", courses.values().stream().filter(c -> c.openStatus == 1 && categoryOf(c) == cat).map(c -> courses(c, r.user)).collect(Collectors.toList()),
                    "hotColumns", page(columns.values().stream().filter(c -> lecturers.get(c.lecturerId).categoryId == cat)
                            .sorted(Comparator.comparingInt((Column c) -> -enrolCount(2, c.id))).map(this::columns), 5, 1),
                    "hotTeachers", page(lecturers.values().stream().filter(l -> l.categoryId == cat)
                            .sorted(Comparator.comparingInt((Lecturer l) -> -l.fans.size())).map(l -> teacher(l, r.user, false)), 5, 1),
                    "newCourses", page(upcoming().filter(c -> categoryOf(c) == cat).map(c -> courses(c, r.user)), 10, 1));
        });
        get("categories/{categoryId}/{pagesize}/{pageno}", r -> page(upcoming().filter(c -> categoryOf(c) == r.pi("categoryId"))
                .map(c -> courses(c, r.user)), r.pi("pagesize"), r.pi("pageno")));

        // common
        route("POST", "common/appLog", true, r -> {
            Map<String, Object> log = new LinkedHashMap<>();
            r.form.forEach((k, v) -> log.put(k, v.get(0)));
            log.put("time", now());
            appLogs.add(log);
            return null;
        });
        get("common/teacher/categories", r -> seed.teacherCategories);
        get("common/tencent/video/signature", r -> vodSignature(r.user));
        // This route takes the place of Tencent Cloud VOD's upload service. The video is kept in
        // the in-memory files map and served by this server, and videoId comes from this server's
        // own counter rather than from VOD.
        route("POST", "common/tencent/video/upload", true, r -> {
            int uid = vodUser(Objects.toString(r.f("signature"), ""));
            Upload video = r.file("video");
            if (video == null || video.bytes().length == 0) throw fail("请选择视频文件");
            String videoId = "vod" + (++seq);
            vods.put(videoId, new Vod(uid, video.name()));
            return m("videoId", videoId, "videoUrl", store(video));
        });
        route("GET", "common/appVersion", true, r -> seed.appVersion);
        post("image/upload", r -> {
            if (r.file("postImg") == null) throw fail("请选择图片");
            return store(r.file("postImg"));
        });
        route("POST", "common/mobilePush", true, r -> {
            if (blank(r.f("deviceChannelId"))) throw fail("推送注册号为空");
            devices.computeIfAbsent(r.user == null ? 0 : r.user.id, k -> new LinkedHashSet<>())
                    .add(r.fi("deviceType", 0) + ":" + r.f("deviceChannelId"));
            return null;
        });
        post("common/mobilePushDetail", r -> {
            int type = r.fi("targetType", 0), id = r.fi("targetId", 0);
            int lid = type == 1 ? ownCourse(r.user, id).lecturerId : type == 2 ? ownColumn(r.user, id).lecturerId : 0;
            if (lid == 0) throw fail("推送类型不正确");
            if (pushTotal(type, id) >= 2) throw fail("今日推送次数已用完");
            pushes.put(type + ":" + id, new int[]{(int) LocalDate.now().toEpochDay(), pushTotal(type, id) + 1});
            String title = type == 1 ? courses.get(id).title : columns.get(id).columnName;
            // Pushes are only printed to the console together with the registered device ids; no
            // notification reaches any device as it would through a push service.
            for (int fan : lecturers.get(lid).fans)
                System.out.println("[backend] push to user " + fan + " " + devices.getOrDefault(fan, Set.of()) + ": " + title);
            return null;
        });
    }
}
