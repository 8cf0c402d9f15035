// Stand-in for the market backend: accounts, sessions, member points, comments and rebates, kept in memory.
package market;

import com.google.gson.JsonParser;
import com.zenvira.util2.ApiUrls2;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import market.Catalog.App;
import market.Catalog.Rebate;
import market.Catalog.Task;
import market.MarketServer.Api;
import market.MarketServer.Call;
import market.MarketServer.Fail;
import market.MarketServer.Reply;

import static market.Catalog.img;
import static market.MarketServer.m;

class Members {

    /** Endpoints the app calls through ApiClient/UserApi: their msg goes out URL-encoded, as UserApi decodes it. */
    static final Set<String> ACCOUNT = new HashSet<>(Arrays.asList("createcode", "register", "login", "onelogin", "forgetPwd1",
            "forgetPwd", "resetPwd", "checkmodifymobile", "modifymobile", "updateInfo", "logout", "updateHead", "comments",
            "getUserInfoBySid"));

    static class User {
        String id, mobile, password = "", nickname, gender = "0", age = "", province = "", city = "", headimg = "";
        byte[] head;
        int points;
        long moneyCents;
        final List<Object> pointLog = new ArrayList<>(), exchanges = new ArrayList<>(), withdrawals = new ArrayList<>();
        final TreeSet<String> signDays = new TreeSet<>();
        final Set<String> claimed = new HashSet<>();
        final Map<String, String> rebateStatus = new HashMap<>();
        final List<LocalDate> shares = new ArrayList<>(), comments = new ArrayList<>();
        final List<Catalog.Message> messages = new ArrayList<>();
    }

    static class Session {
        final String sid;
        User user;
        int indexPage = 1;

        Session(String sid) {
            this.sid = sid;
        }
    }

    static class Code {
        String code, type;
        long expires;
    }

    final Catalog catalog;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Object> events = new ArrayList<>();
    final List<Object> feedback = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextUserId = 10001, nextMessageId, headVersion;

    Members(Catalog catalog) {
        this.catalog = catalog;
        for (Catalog.Message msg : catalog.data.messages) nextMessageId = Math.max(nextMessageId, msg.id);
    }

    /** The session of an Mf-Sid; an empty id gets a fresh one, an unknown id is adopted so both client paths keep theirs. */
    Session session(String sid) {
        if (sid == null || sid.isEmpty()) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append(String.format("%02x", random.nextInt(256)));
            sid = b.toString();
        }
        return sessions.computeIfAbsent(sid, Session::new);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String week(LocalDate d) {
        return d.get(IsoFields.WEEK_BASED_YEAR) + "-W" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    static String money(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    User need(Call c) {
        if (c.session.user == null) throw new Fail("1001", "请先登录");
        return c.session.user;
    }

    User byMobile(String mobile) {
        User u = users.get(mobile);
        if (u == null) throw new Fail("1", "该手机号未注册");
        return u;
    }

    void checkCode(String mobile, String code, boolean consume) {
        Code k = codes.get(mobile);
        if (k == null || code == null || !k.code.equals(code) || k.expires < System.currentTimeMillis()) {
            throw new Fail("1", "验证码错误或已过期");
        }
        if (consume) codes.remove(mobile);
    }

    static void checkPasswords(String password, String repassword) {
        if (password == null || password.isEmpty()) throw new Fail("1", "密码不能为空");
        if (!password.equals(repassword)) throw new Fail("1", "两次输入的密码不一致");
    }

    User create(String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.password = password == null ? "" : password;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(mobile, u);
        return u;
    }

    Map<String, Object> userInfo(User u) {
        return m("id", u.id, "mobile", u.mobile, "nickname", u.nickname, "gender", u.gender, "age", u.age,
                "province", u.province, "city", u.city, "headimg", u.headimg);
    }

    Map<String, Object> signIn(Call c, User u) {
        c.session.user = u;
        return userInfo(u);
    }

    void log(User u, String title, int num) {
        u.points += num;
        u.pointLog.add(0, m("title", title, "time", now(), "num", String.valueOf(num)));
    }

    void notify(User u, String title, String content) {
        Catalog.Message msg = new Catalog.Message();
        msg.id = ++nextMessageId;
        msg.title = title;
        msg.content = content;
        msg.addtime = now();
        msg.type = "1";
        msg.headimg = "msg_system.png";
        u.messages.add(msg);
    }

    int streak(User u) {
        int n = 0;
        for (LocalDate d = streakStart(u); u.signDays.contains(d.toString()); d = d.plusDays(1)) n++;
        return n;
    }

    /** First day of the run of daily sign-ins that ends today, or yesterday when today is not signed yet. */
    LocalDate streakStart(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        while (u.signDays.contains(d.toString())) d = d.minusDays(1);
        return d.plusDays(1);
    }

    static int thisWeek(List<LocalDate> days) {
        int n = 0;
        for (LocalDate d : days) if (week(d).equals(week(LocalDate.now()))) n++;
        return n;
    }

    /** {status, claim key, count} of a task: "1" to do, "2" done and claimable, "3" claimed. */
    String[] taskState(User u, Task t) {
        int count;
        String key = t.id;
        switch (t.dotype) {
            case "threeSign":
            case "sevenSign":
                count = streak(u);
                key = t.id + "@" + streakStart(u);
                break;
            case "uploadHead":
                count = u.headimg.isEmpty() ? 0 : 1;
                break;
            case "supplementInfo":
                count = !"0".equals(u.gender) && !u.age.isEmpty() && !u.province.isEmpty() && !u.city.isEmpty() ? 1 : 0;
                break;
            case "shareApp":
                count = thisWeek(u.shares);
                key = t.id + "@" + week(LocalDate.now());
                break;
            case "commentApp":
                count = thisWeek(u.comments);
                key = t.id + "@" + week(LocalDate.now());
                break;
            default:
                count = 0;
        }
        String status = u.claimed.contains(key) ? "3" : count >= t.need ? "2" : "1";
        return new String[]{status, key, String.valueOf(count)};
    }

    Map<String, Object> rebateItem(Rebate r, User u) {
        Map<String, Object> it = catalog.item(catalog.byPkg.get(r.packagename));
        it.put("id", r.rid);
        it.put("shortdesc", r.shortdesc);
        it.put("tg_type", r.tg_type);
        it.put("fl_price", r.fl_price);
        it.put("fl_point", r.fl_point);
        it.put("condit", r.condit);
        it.put("big_img", "");
        it.put("task_status", u == null ? "0" : u.rebateStatus.getOrDefault(r.packagename, "0"));
        return it;
    }

    Rebate rebate(String pkg) {
        for (Rebate r : catalog.data.rebates) if (r.packagename.equals(pkg)) return r;
        throw new Fail("1", "该应用没有返利活动");
    }

    /** Exchange of a convertlist item for points, from the exchange web page. Returns the text to show. */
    String exchange(User u, String itemId) {
        for (Catalog.ExchangeItem e : catalog.data.exchange) {
            if (!e.id.equals(itemId)) continue;
            int cost = Integer.parseInt(e.point);
            if (u.points < cost) return "金豆不足，兑换需要 " + cost + " 金豆，当前 " + u.points + " 金豆。";
            log(u, "兑换" + e.title, -cost);
            u.exchanges.add(0, m("icon", img(e.img), "title", e.title, "point", e.point));
            notify(u, "兑换成功", "您已成功兑换" + e.title + "，消耗 " + cost + " 金豆。");
            return "兑换成功：" + e.title + "，剩余 " + u.points + " 金豆。";
        }
        return "兑换项目不存在。";
    }

    String withdraw(User u, String amount) {
        long c;
        try {
            c = cents(amount);
        } catch (NumberFormatException e) {
            return "请输入提现金额。";
        }
        if (c <= 0) return "请输入提现金额。";
        if (c > u.moneyCents) return "余额不足，当前余额 " + money(u.moneyCents) + " 元。";
        u.moneyCents -= c;
        u.withdrawals.add(0, m("time", now(), "amount", money(c)));
        notify(u, "提现申请已提交", "提现 " + money(c) + " 元，将在 3 个工作日内到账。");
        return "提现申请已提交：" + money(c) + " 元，余额 " + money(u.moneyCents) + " 元。";
    }

    void register(Map<String, Api> r) {
        // ---- accounts (ApiClient) ----
        r.put("createcode", c -> {
            String mobile = c.p("mobile"), type = c.p("msgtype");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("1", "手机号格式不正确");
            if (("reg_vcode".equals(type) || "mbe_vcode".equals(type)) && users.containsKey(mobile)) throw new Fail("1", "该手机号已注册");
            if ("pwd_vcode".equals(type)) byMobile(mobile);
            Code k = new Code();
            k.code = String.format("%06d", random.nextInt(1000000));
            k.type = type;
            k.expires = System.currentTimeMillis() + 10 * 60 * 1000;
            codes.put(mobile, k);
            System.out.println("[market] SMS " + mobile + " (" + type + "): code " + k.code);
            return new Reply("0", "验证码已发送", null);
        });
        r.put("register", c -> {
            String mobile = c.p("mobile");
            if (users.containsKey(mobile)) throw new Fail("1", "该手机号已注册");
            checkPasswords(c.p("password"), c.p("repassword"));
            checkCode(mobile, c.p("code"), true);
            return signIn(c, create(mobile, c.p("password")));
        });
        r.put("login", c -> {
            User u = byMobile(c.p("username"));
            if (u.password.isEmpty() || !u.password.equals(c.p("password"))) throw new Fail("1", "密码错误");
            return signIn(c, u);
        });
        r.put("onelogin", c -> {
            String mobile = c.p("mobile");
            checkCode(mobile, c.p("code"), true);
            User u = users.get(mobile);
            return signIn(c, u != null ? u : create(mobile, null));
        });
        r.put("forgetPwd1", c -> {
            byMobile(c.p("mobile"));
            checkCode(c.p("mobile"), c.p("code"), false);
            return null;
        });
        r.put("forgetPwd", c -> {
            User u = byMobile(c.p("mobile"));
            checkPasswords(c.p("password"), c.p("repassword"));
            checkCode(u.mobile, c.p("code"), true);
            u.password = c.p("password");
            return new Reply("0", "密码已重置", null);
        });
        r.put("resetPwd", c -> {
            User u = byMobile(c.p("mobile"));
            if (!u.password.equals(c.p("oldpwd"))) throw new Fail("1", "原密码错误");
            checkPasswords(c.p("newpwd"), c.p("newpwd"));
            u.password = c.p("newpwd");
            return new Reply("0", "密码已修改", null);
        });
        r.put("checkmodifymobile", c -> {
            User u = byMobile(c.p("mobile"));
            if (u.password.isEmpty() || !u.password.equals(c.p("password"))) throw new Fail("1", "密码错误");
            return null;
        });
        r.put("modifymobile", c -> {
            User u = byMobile(c.p("oldmobile"));
            String mobile = c.p("mobile");
            if (users.containsKey(mobile)) throw new Fail("1", "该手机号已注册");
            checkCode(mobile, c.p("code"), true);
            users.remove(u.mobile);
            u.mobile = mobile;
            users.put(mobile, u);
            return new Reply("0", "手机号已修改", null);
        });
        r.put("updateInfo", c -> {
            User u = byMobile(c.p("mobile"));
            if (c.params.containsKey("gender")) u.gender = c.p("gender");
            if (c.params.containsKey("age")) u.age = c.p("age");
            if (c.params.containsKey("province")) u.province = c.p("province");
            if (c.params.containsKey("city")) u.city = c.p("city");
            return userInfo(u);
        });
        r.put("logout", c -> {
            User u = byMobile(c.p("mobile"));
            if (c.session.user == u) c.session.user = null;
            return new Reply("0", "已退出登录", null);
        });
        r.put("updateHead", c -> {
            User u = byMobile(c.p("mobile"));
            try {
                u.head = Base64.getMimeDecoder().decode(c.p("headimg"));
            } catch (IllegalArgumentException | NullPointerException e) {
                throw new Fail("1", "头像数据无效");
            }
            u.headimg = ApiUrls2.fileBaseUrl + "head/" + u.id + ".png?v=" + (++headVersion);
            return m("imgurl", u.headimg);
        });
        r.put("getUserInfoBySid", c -> userInfo(need(c)));

        // ---- comments ----
        r.put("comments", c -> {
            App a = catalog.byId.get(c.p("id"));
            if (a == null) throw new Fail("1", "应用不存在");
            List<Object> out = new ArrayList<>();
            List<Map<String, String>> list = new ArrayList<>(a.comments);
            list.sort((x, y) -> Long.compare(Long.parseLong(y.get("ctime")), Long.parseLong(x.get("ctime"))));
            for (Map<String, String> cm : list) out.add(m("username", cm.get("username"), "content", cm.get("content"), "ctime", cm.get("ctime")));
            return out;
        });
        r.put("addAppComment", c -> {
            App a = catalog.byPkg.get(c.p("pkgname"));
            if (a == null) throw new Fail("1", "应用不存在");
            String content = c.p("content");
            if (content == null || content.trim().isEmpty()) throw new Fail("1", "评论内容不能为空");
            User u = c.session.user;
            Map<String, String> cm = new LinkedHashMap<>();
            cm.put("username", u == null ? "游客" : u.nickname);
            cm.put("content", content);
            cm.put("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            a.comments.add(cm);
            if (u != null) u.comments.add(LocalDate.now());
            return new Reply("0", "评论成功", null);
        });

        // ---- members ----
        r.put("memberinfo", c -> {
            User u = need(c);
            return m("headimg", u.headimg, "money", money(u.moneyCents), "nickname", u.nickname, "points", String.valueOf(u.points),
                    "sign", u.signDays.contains(LocalDate.now().toString()) ? "1" : "0");
        });
        r.put("membertasklist", c -> {
            User u = need(c);
            List<Object> out = new ArrayList<>();
            for (Task t : catalog.data.tasks) {
                if (!t.type.equals(c.p("type"))) continue;
                String[] s = taskState(u, t);
                out.add(m("id", t.id, "type", t.type, "name", t.name, "dotype", t.dotype, "point", t.point, "icon", img(t.icon),
                        "count", Integer.parseInt(s[2]), "status", s[0], "statusname", s[0].equals("3") ? "已完成" : s[0].equals("2") ? "领取" : "去完成"));
            }
            return out;
        });
        r.put("sign", c -> {
            User u = need(c);
            if (!u.signDays.add(LocalDate.now().toString())) throw new Fail("11601", "今天已经签到过了");
            log(u, "每日签到", catalog.data.signPoints);
            return String.valueOf(catalog.data.signPoints);
        });
        r.put("receivePoints", c -> {
            User u = need(c);
            for (Task t : catalog.data.tasks) {
                if (!t.id.equals(c.p("task_id"))) continue;
                String[] s = taskState(u, t);
                if (s[0].equals("3")) throw new Fail("1", "奖励已领取");
                if (!s[0].equals("2")) throw new Fail("1", "任务还未完成");
                u.claimed.add(s[1]);
                log(u, t.name, Integer.parseInt(t.point));
                return new Reply("0", "领取成功，获得" + t.point + "金豆", null);
            }
            throw new Fail("1", "任务不存在");
        });
        r.put("convertlist", c -> {
            List<Object> out = new ArrayList<>();
            for (Catalog.ExchangeItem e : catalog.data.exchange) out.add(m("id", e.id, "title", e.title, "img", img(e.img), "point", e.point, "type", e.type));
            return out;
        });
        r.put("convertRecord", c -> Catalog.page(need(c).exchanges, c.i("offset", 0), c.i("limit", 20)));
        r.put("pointRecord", c -> Catalog.page(need(c).pointLog, c.i("offset", 0), c.i("limit", 20)));
        r.put("getMessage", c -> {
            int after = c.i("id", 0);
            List<Catalog.Message> all = new ArrayList<>(catalog.data.messages);
            if (c.session.user != null) all.addAll(c.session.user.messages);
            List<Object> out = new ArrayList<>();
            for (Catalog.Message msg : all) {
                if (msg.id > after) out.add(m("id", msg.id, "title", msg.title, "content", msg.content, "addtime", msg.addtime,
                        "type", msg.type, "headimg", img(msg.headimg), "read", 0));
            }
            return out;
        });
        r.put("feedback", c -> {
            feedback.add(m("content", c.p("content"), "contact", c.p("contact"), "time", now()));
            System.out.println("[market] feedback from " + c.p("contact") + ": " + c.p("content"));
            return new Reply("0", "感谢您的反馈", null);
        });
        r.put("sharereport", c -> {
            User u = c.session.user;
            for (User x : users.values()) if (x.id.equals(c.p("uid"))) u = x;
            if (u != null) u.shares.add(LocalDate.now());
            return null;
        });
        r.put("neweventreport", c -> {
            String text = c.p("event");
            try {
                JsonParser.parseString(text).getAsJsonArray().forEach(events::add);
            } catch (RuntimeException e) {
                events.add(text);
            }
            System.out.println("[market] events stored: " + events.size());
            return null;
        });

        // ---- rebates ----
        r.put("rebatelist", c -> {
            User u = c.session.user;
            List<Object> list = new ArrayList<>();
            for (Rebate rb : catalog.data.rebates) {
                if (rb.tg_type.equals(c.p("type")) && catalog.byPkg.containsKey(rb.packagename)) list.add(Catalog.section("promotionlist", rebateItem(rb, u)));
            }
            Map<String, Object> p = Catalog.page(list, c.i("offset", 0), c.i("limit", 20));
            p.put("oldtype", c.p("type"));
            return p;
        });
        r.put("rebateheadimg", c -> {
            List<Object> data = new ArrayList<>();
            for (Catalog.Banner b : catalog.data.rebateBanners) data.add(m("title", b.title, "imgurl", img(b.img), "big_img", img(b.big_img), "parentType", ""));
            return m("type", "promotionVP", "title", "下载有礼", "data", data);
        });
        r.put("rebatereport", c -> {
            User u = need(c);
            Rebate rb = rebate(c.p("pkgname"));
            String now = u.rebateStatus.getOrDefault(rb.packagename, "0"), reported = c.p("status");
            if (reported != null && reported.matches("[123]") && reported.compareTo(now) > 0) u.rebateStatus.put(rb.packagename, reported);
            return new Reply("0", "ok", u.rebateStatus.getOrDefault(rb.packagename, "0"));
        });
        r.put("receiveRebateMoney", c -> {
            User u = need(c);
            Rebate rb = rebate(c.p("pkgname"));
            String s = u.rebateStatus.getOrDefault(rb.packagename, "0");
            if (!(s.equals("2") && rb.condit.equals("1")) && !(s.equals("3") && rb.condit.equals("2"))) throw new Fail("100", "还未达到领取条件");
            String name = catalog.byPkg.get(rb.packagename).name, award;
            if (rb.tg_type.equals("1")) {
                u.moneyCents += cents(rb.fl_price);
                award = rb.fl_price + "元";
            } else {
                log(u, "下载有礼：" + name, Integer.parseInt(rb.fl_point));
                award = rb.fl_point + "金豆";
            }
            u.rebateStatus.put(rb.packagename, "4");
            notify(u, "返利到账", "体验" + name + "获得" + award + "。");
            return new Reply("0", "领取成功，获得" + award, "4");
        });
    }
}
