// Stand-in for the market backend: the catalog read from data.json and the catalog endpoints computed from it.
package market;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zenvira.util2.ApiUrls2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import market.MarketServer.Api;
import market.MarketServer.Fail;

import static market.MarketServer.m;

class Catalog {

    static class App {
        String id, packagename, name, cid, developer, versionname, created, updatetime, sdkversion, shortdesc, description, updatemsg;
        int versioncode, size;
        long downloads;
        double rating;
        List<String> screenshots = new ArrayList<>();
        List<Map<String, String>> comments = new ArrayList<>();
    }

    static class Category {
        String cid, group, title, img;
        List<Category> children = new ArrayList<>();
    }

    static class Topic {
        String typename, kind, group, title, description, img;
        List<String> apps = new ArrayList<>();
    }

    static class Tab {
        String typename, title, sort;
    }

    static class Ranking {
        String typename, group, title, img, background;
        List<Tab> tabs = new ArrayList<>();
    }

    static class MustGroup {
        String title, fcolor, background;
        List<String> apps = new ArrayList<>();
    }

    static class Must {
        String type;
        List<MustGroup> groups = new ArrayList<>();
    }

    static class Activity {
        String id, title, img, description, startdate, enddate, content;
    }

    static class Banner {
        String title, img, packagename, topic, big_img;
    }

    static class StartImage {
        String img, name, timestart, timeend;
        int flag;
    }

    static class Rebate {
        String rid, packagename, tg_type, fl_price, fl_point, condit, shortdesc;
    }

    static class Task {
        String id, type, name, dotype, point, icon;
        int need;
    }

    static class ExchangeItem {
        String id, title, img, point, type;
    }

    static class Message {
        int id;
        String title, content, addtime, type, headimg;
    }

    static class IpRegion {
        String prefix, country, region, city;
    }

    static class Page {
        String title, body;
    }

    static class Data {
        App market;
        List<Category> categories = new ArrayList<>();
        List<App> apps = new ArrayList<>();
        List<Banner> banners = new ArrayList<>(), rebateBanners = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Ranking> rankings = new ArrayList<>();
        List<Must> must = new ArrayList<>();
        String activityBackground;
        List<Activity> activities = new ArrayList<>();
        StartImage startImage;
        JsonArray searchSuggestions = new JsonArray();
        List<Rebate> rebates = new ArrayList<>();
        int signPoints;
        List<Task> tasks = new ArrayList<>();
        List<ExchangeItem> exchange = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<IpRegion> ipRegions = new ArrayList<>();
        Map<String, Page> pages = new HashMap<>();
    }

    final Data data;
    final Map<String, App> byPkg = new LinkedHashMap<>();
    final Map<String, App> byId = new HashMap<>();
    final Map<String, Category> byCid = new HashMap<>();
    final Map<String, Category> parentOf = new HashMap<>();
    private final Map<String, byte[]> apks = new ConcurrentHashMap<>();

    Catalog(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
        for (App a : data.apps) {
            byPkg.put(a.packagename, a);
            byId.put(a.id, a);
        }
        for (Category c : data.categories) {
            byCid.put(c.cid, c);
            for (Category child : c.children) {
                byCid.put(child.cid, child);
                parentOf.put(child.cid, c);
            }
        }
    }

    // ---- URLs and files ----

    static String img(String name) {
        if (name == null || name.isEmpty()) return "";
        return name.startsWith("http") ? name : ApiUrls2.fileBaseUrl + "img/" + name;
    }

    static String apkUrl(String pkg) {
        return ApiUrls2.fileBaseUrl + "apk/" + pkg + ".apk";
    }

    App app(String pkg) {
        if (data.market != null && data.market.packagename.equals(pkg)) return data.market;
        return byPkg.get(pkg);
    }

    /** The APK file of a package: a zip whose payload is data.size bytes made from the package name, built once. */
    byte[] apk(String pkg) {
        App a = app(pkg);
        if (a == null) return null;
        return apks.computeIfAbsent(pkg, k -> {
            try {
                byte[] payload = new byte[a.size];
                // The archive holds no manifest or code, so unlike the packages a market backend
                // serves it cannot be installed; seeding with the name's hash keeps a package's
                // bytes, and so its reported apksize, the same on every run.
                new Random(k.hashCode()).nextBytes(payload);
                byte[] info = ("package=" + k + "\nversionCode=" + a.versioncode + "\nversionName=" + a.versionname + "\n")
                        .getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    putStored(zip, "META-INF/market.properties", info);
                    putStored(zip, "assets/payload.bin", payload);
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void putStored(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry e = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        e.setMethod(ZipEntry.STORED);
        e.setSize(bytes.length);
        e.setCompressedSize(bytes.length);
        e.setCrc(crc.getValue());
        e.setTime(1704067200000L);
        zip.putNextEntry(e);
        zip.write(bytes);
        zip.closeEntry();
    }

    String apksize(App a) {
        return String.format(Locale.US, "%.2fM", apk(a.packagename).length / 1048576.0);
    }

    static String downloads(long n) {
        return n < 10000 ? n + "次" : String.format(Locale.US, "%.1f万次", n / 10000.0);
    }

    String group(App a) {
        Category p = parentOf.get(a.cid);
        return p == null ? "" : p.group;
    }

    String categoryTitle(String cid) {
        Category c = byCid.get(cid);
        return c == null ? "" : c.title;
    }

    // ---- item builders (field names as the app's beans read them) ----

    Map<String, Object> item(App a) {
        List<String> shots = new ArrayList<>();
        for (String s : a.screenshots) shots.add(img(s));
        return m("id", a.id, "packagename", a.packagename, "title", a.name, "name", a.name, "iconurl", img("icon_" + a.packagename + ".png"),
                "imgurl", shots.isEmpty() ? "" : shots.get(0), "apkurl", apkUrl(a.packagename), "apksize", apksize(a),
                "downloads", downloads(a.downloads), "versionname", a.versionname, "shortdesc", a.shortdesc,
                "description", a.description, "typename", categoryTitle(a.cid), "snapshot", shots, "parentType", "", "status", "1");
    }

    List<Object> items(List<App> apps) {
        List<Object> out = new ArrayList<>();
        for (App a : apps) out.add(item(a));
        return out;
    }

    static Map<String, Object> topicItem(Topic t) {
        return m("title", t.title, "typename", t.typename, "description", t.description, "imgurl", img(t.img),
                "iconurl", img(t.img), "parentType", t.kind);
    }

    static Map<String, Object> section(String type, List<?> data) {
        return m("type", type, "data", data);
    }

    static Map<String, Object> section(String type, Object one) {
        List<Object> l = new ArrayList<>();
        l.add(one);
        return section(type, l);
    }

    /** offset/limit slice; offset in the reply is where the next page starts. */
    static Map<String, Object> page(List<?> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.max(from, Math.min(all.size(), from + Math.max(0, limit)));
        return m("offset", to, "total", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    Map<String, Object> recommendInfo(App a) {
        return m("iconurl", img("icon_" + a.packagename + ".png"), "apkname", a.name, "packagename", a.packagename,
                "apkurl", apkUrl(a.packagename), "apksize", apksize(a));
    }

    // ---- lists ----

    List<App> sorted(String group, String sort) {
        List<App> out = new ArrayList<>();
        for (App a : data.apps) if (group == null || group.equals(group(a))) out.add(a);
        Comparator<App> c;
        switch (sort) {
            case "updatetime": c = Comparator.comparing(a -> a.updatetime); break;
            case "created": c = Comparator.comparing(a -> a.created); break;
            case "rating": c = Comparator.comparingDouble(a -> a.rating); break;
            default: c = Comparator.comparingLong(a -> a.downloads);
        }
        out.sort(c.reversed());
        return out;
    }

    List<App> apps(List<String> pkgs) {
        List<App> out = new ArrayList<>();
        for (String p : pkgs) if (byPkg.containsKey(p)) out.add(byPkg.get(p));
        return out;
    }

    /** Apps of a category; a parent category takes the apps of all its children. */
    List<App> inCategory(String cid) {
        List<App> out = new ArrayList<>();
        for (App a : data.apps) {
            Category p = parentOf.get(a.cid);
            if (a.cid.equals(cid) || (p != null && p.cid.equals(cid))) out.add(a);
        }
        out.sort(Comparator.comparingLong((App a) -> a.downloads).reversed());
        return out;
    }

    Tab tab(String typename) {
        for (Ranking r : data.rankings) for (Tab t : r.tabs) if (t.typename.equals(typename)) return t;
        return null;
    }

    Ranking rankingOfTab(String typename) {
        for (Ranking r : data.rankings) for (Tab t : r.tabs) if (t.typename.equals(typename)) return r;
        return null;
    }

    Topic topic(String typename) {
        for (Topic t : data.topics) if (t.typename.equals(typename)) return t;
        return null;
    }

    boolean ended(Activity a) {
        return a.enddate.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    Map<String, Object> activityItem(Activity a) {
        return m("id", a.id, "title", a.title, "description", a.description, "imgurl", img(a.img),
                "status", ended(a) ? "0" : "1", "parentType", "dituiactivity");
    }

    /** The home feed of refresh page n (1..5): the same sections, with the apps and topics turned by the page. */
    List<Object> feed(int page) {
        List<App> apps = sorted(null, "rating");
        Collections.rotate(apps, -3 * Math.max(0, page - 1));
        List<Object> f = new ArrayList<>();
        List<Object> banners = new ArrayList<>();
        for (Banner b : data.banners) {
            Topic t = b.topic == null ? null : topic(b.topic);
            Map<String, Object> it = t != null ? topicItem(t) : item(byPkg.get(b.packagename));
            it.put("title", b.title);
            it.put("imgurl", img(b.img));
            banners.add(it);
        }
        f.add(section("Ads", banners));
        f.add(section("IndexThree", items(apps.subList(0, Math.min(3, apps.size())))));
        f.add(section("Indexlist", items(apps.subList(Math.min(3, apps.size()), Math.min(7, apps.size())))));
        List<Topic> singles = new ArrayList<>(), columns = new ArrayList<>();
        for (Topic t : data.topics) (t.kind.equals("IndexSingle") ? singles : columns).add(t);
        if (!singles.isEmpty()) f.add(section("IndexSingle", topicItem(singles.get((page - 1 + singles.size()) % singles.size()))));
        f.add(section("Indexlist", items(apps.subList(Math.min(7, apps.size()), Math.min(10, apps.size())))));
        List<Object> cols = new ArrayList<>();
        for (Topic t : columns) cols.add(topicItem(t));
        f.add(section("Column", cols));
        f.add(section("IndexScorll", items(sorted("game", "downloads"))));
        if (apps.size() > 10) f.add(section("Indexlist", items(apps.subList(10, apps.size()))));
        for (Activity a : data.activities) if (!ended(a)) f.add(section("dituiactivity", activityItem(a)));
        f.add(section("AllTopicBtn", m("title", "全部专题", "parentType", "AllTopicBtn")));
        return f;
    }

    List<Object> rankingTitles(String sort) {
        List<Object> list = new ArrayList<>();
        for (Ranking r : data.rankings) {
            for (Tab t : r.tabs) {
                if (!t.sort.equals(sort)) continue;
                list.add(section("Rankingtitle", m("title", r.title + " · " + t.title, "typename", t.typename,
                        "iconurl", img(r.img), "parentType", "Rankingtitle")));
                List<App> top = sorted(r.group, t.sort);
                list.add(section("Indexlist", items(top.subList(0, Math.min(3, top.size())))));
            }
        }
        return list;
    }

    Map<String, Object> mustList(String type, String titleType) {
        List<Object> list = new ArrayList<>();
        for (Must must : data.must) {
            if (!must.type.equals(type)) continue;
            for (MustGroup g : must.groups) {
                list.add(section(titleType, m("title", g.title, "fcolor", g.fcolor, "background", img(g.background), "parentType", titleType)));
                list.add(section("Indexlist", items(apps(g.apps))));
            }
        }
        return m("list", list);
    }

    Map<String, Object> topicList(String typename) {
        Topic t = topic(typename);
        if (t == null) throw new Fail("1", "专题不存在");
        List<App> in = apps(t.apps);
        List<App> related = new ArrayList<>();
        for (App a : data.apps) if (!in.contains(a) && group(a).equals(t.group)) related.add(a);
        List<Object> list = new ArrayList<>();
        list.add(section("Indexlist", items(in)));
        return m("list", list, "topicHead", m("imgurl", img(t.img), "title", t.title, "description", t.description),
                "relevant", m("type", "subjecttitlepic", "title", "相关推荐", "data", items(related)));
    }

    /** A page of a ranking list's apps, as one Indexlist section (none past the end). */
    Map<String, Object> rankingPage(Ranking rk, Tab t, MarketServer.Call c) {
        Map<String, Object> p = page(sorted(rk.group, t.sort), c.i("offset", 0), c.i("limit", 20));
        @SuppressWarnings("unchecked") List<App> slice = (List<App>) p.get("list");
        List<Object> list = new ArrayList<>();
        if (!slice.isEmpty()) list.add(section("Indexlist", items(slice)));
        p.put("list", list);
        return p;
    }

    /** softlist / gamelist: the four ranking tabs of a group as radio buttons. */
    Map<String, Object> rankingTabs(String group) {
        List<Object> cells = new ArrayList<>();
        for (Ranking r : data.rankings) {
            if (!r.group.equals(group)) continue;
            for (Tab t : r.tabs) cells.add(m("cid", "", "title", t.title, "typename", t.typename, "imgurl", img(r.img),
                    "parentType", "", "isChecked", false, "child", new ArrayList<>()));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(m("type", "softRankingChildInfo", "data", cells));
        return m("data", groups);
    }

    /** Category page of a group: group 0 the topics as cells, group 1 the categories with their children. */
    Map<String, Object> categoryPage(String group) {
        List<Object> cells = new ArrayList<>(), cards = new ArrayList<>();
        for (Topic t : data.topics) {
            if (t.group.equals(group)) cells.add(m("cid", "", "title", t.title, "typename", t.typename, "imgurl", img(t.img),
                    "parentType", t.kind, "isChecked", false, "child", new ArrayList<>()));
        }
        for (Category c : data.categories) {
            if (!c.group.equals(group)) continue;
            List<Object> children = new ArrayList<>();
            for (Category ch : c.children) children.add(m("cid", ch.cid, "title", ch.title));
            cards.add(m("cid", c.cid, "title", c.title, "typename", "", "imgurl", img(c.img), "parentType", "", "isChecked", false, "child", children));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(m("type", "categoryTab", "data", cells));
        groups.add(m("type", "categoryList", "data", cards));
        return m("data", groups);
    }

    Map<String, Object> details(App a) {
        Map<String, Object> it = item(a);
        return m("id", a.id, "packagename", a.packagename, "name", a.name, "iconurl", it.get("iconurl"), "cid", a.cid,
                "created", a.created, "changed", a.updatetime, "downloads", it.get("downloads"), "versionname", a.versionname,
                "apksize", it.get("apksize"), "apkurl", it.get("apkurl"), "shortdesc", a.shortdesc, "category", categoryTitle(a.cid),
                "from_source", "Zenvira", "sdkversion", a.sdkversion, "updatetime", a.updatetime, "developer", a.developer,
                "description", a.description, "snapshot", it.get("snapshot"), "updatemsg", a.updatemsg);
    }

    /** Every term of the keywords must appear in the name, the short or the long description (tags stripped). */
    List<App> search(String keywords) {
        String[] terms = keywords.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<App> hits = new ArrayList<>();
        for (App a : data.apps) {
            String text = (a.name + " " + a.shortdesc + " " + a.description.replaceAll("<[^>]*>", "")).toLowerCase(Locale.ROOT);
            boolean all = !keywords.trim().isEmpty();
            for (String t : terms) all &= text.contains(t);
            if (all) hits.add(a);
        }
        String first = terms[0];
        hits.sort(Comparator.comparing((App a) -> !a.name.toLowerCase(Locale.ROOT).contains(first))
                .thenComparing(Comparator.comparingLong((App a) -> a.downloads).reversed()));
        return hits;
    }

    Map<String, Object> searchPage(String keywords, int offset, int limit) {
        List<App> hits = search(keywords);
        Map<String, Object> p = page(hits, offset, limit);
        @SuppressWarnings("unchecked") List<App> slice = (List<App>) p.get("list");
        List<Object> list = new ArrayList<>();
        int from = 0;
        if (offset == 0 && !slice.isEmpty()) {
            list.add(section("searchfirst", item(slice.get(0))));
            from = 1;
        }
        if (slice.size() > from) list.add(section("Indexlist", items(slice.subList(from, slice.size()))));
        p.put("list", list);
        p.put("keywords", keywords);
        return p;
    }

    void register(Map<String, Api> r) {
        r.put("index", c -> {
            c.session.indexPage = c.i("page", 1);
            // The first page holds the feed's head (six sections); indexmore serves the rest.
            return page(feed(c.session.indexPage), 0, 6);
        });
        r.put("indexmore", c -> page(feed(c.session.indexPage), c.i("offset", 0), c.i("limit", 20)));
        r.put("hotnewranking", c -> m("list", rankingTitles("new".equals(c.p("type")) ? "updatetime" : "downloads")));
        r.put("hotnewInforanking", c -> {
            Tab t = tab(c.p("type"));
            if (t == null) throw new Fail("1", "榜单不存在");
            Ranking rk = rankingOfTab(t.typename);
            Map<String, Object> p = rankingPage(rk, t, c);
            p.put("hotnewHead", m("imgurl", img(rk.img), "title", rk.title + " · " + t.title, "description", rk.title + "：" + t.title));
            return p;
        });
        // 应用主榜: the pictures of all rankings, then one ranking (the first one's first list) paged by its apps, as
        // the app numbers the rows of a reply's first list and of the pages that follow it
        r.put("mainranking", c -> {
            Ranking main = data.rankings.get(0);
            Tab t = main.tabs.get(0);
            Map<String, Object> p = rankingPage(main, t, c);
            if (c.i("offset", 0) == 0) {
                List<Object> pics = new ArrayList<>();
                for (Ranking rk : data.rankings) pics.add(m("title", rk.title, "typename", rk.typename, "imgurl", img(rk.img),
                        "background", rk.background, "parentType", "RankingMainpic"));
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) p.get("list");
                list.addAll(0, Arrays.asList(section("RankingMainTitle", m("title", "排行榜", "parentType", "RankingMainTitle")),
                        section("RankingMainpic", pics),
                        section("Rankingtitle", m("title", main.title + " · " + t.title, "typename", t.typename,
                                "iconurl", img(main.img), "parentType", "Rankingtitle"))));
            }
            return p;
        });
        r.put("childInforanking", c -> {
            List<Object> out = new ArrayList<>();
            for (Ranking rk : data.rankings) {
                if (rk.typename.equals(c.p("type"))) for (Tab t : rk.tabs) out.add(m("title", t.title, "typename", t.typename));
            }
            return out;
        });
        r.put("childranking", c -> {
            Tab t = tab(c.p("type"));
            if (t == null) throw new Fail("1", "榜单不存在");
            return rankingPage(rankingOfTab(t.typename), t, c);
        });
        r.put("topicranking", c -> {
            List<Object> list = new ArrayList<>();
            for (Topic t : data.topics) if (t.kind.equals("IndexSingle")) list.add(section("IndexSingle", topicItem(t)));
            return page(list, c.i("offset", 0), c.i("limit", 20));
        });
        r.put("topicInforanking", c -> topicList(c.p("type")));
        r.put("sameInforanking", c -> topicList(c.p("type")));
        r.put("mustranking", c -> mustList(c.p("type"), "mustRankingtitle"));
        r.put("softmustranking", c -> mustList("softmust", "softmustTitle"));
        r.put("gamemustranking", c -> mustList("game_must", "gamemustTitle"));
        r.put("sparelist", c -> {
            List<App> apps = new ArrayList<>(data.apps);
            Collections.shuffle(apps);
            return m("list", Collections.singletonList(section("Indexlist", items(apps.subList(0, Math.min(c.i("n", 20), apps.size()))))));
        });
        r.put("activitylist", c -> {
            List<Object> list = new ArrayList<>();
            for (Activity a : data.activities) list.add(section("dituiactivity", activityItem(a)));
            Map<String, Object> p = page(list, 0, list.size());
            p.put("background", img(data.activityBackground));
            return p;
        });
        r.put("activityview", c -> {
            for (Activity a : data.activities) {
                if (a.id.equals(c.p("id"))) return m("title", a.title, "startdate", a.startdate, "enddate", a.enddate, "content", a.content);
            }
            throw new Fail("1", "活动不存在");
        });
        r.put("getAppStartImg", c -> {
            StartImage s = data.startImage;
            return m("url", img(s.img), "name", s.name, "timestart", s.timestart, "timeend", s.timeend, "flag", s.flag);
        });
        r.put("search", c -> data.searchSuggestions);
        r.put("searchlist", c -> searchPage(c.p("keywords"), c.i("offset", 0), c.i("limit", 20)));
        r.put("searchlistnew", c -> searchPage(c.p("keywords"), c.i("offset", 0), c.i("limit", 20)));
        Api tabs = c -> rankingTabs("gamelist".equals(c.p("type")) ? "game" : "soft").get("data");
        r.put("softChildInforanking", tabs);
        r.put("gameChildInforanking", tabs);
        r.put("softCategoryranking", c -> categoryPage("soft").get("data"));
        r.put("gameCategoryranking", c -> categoryPage("game").get("data"));
        Api childRanking = c -> {
            Tab t = tab(c.p("type"));
            if (t == null) throw new Fail("1", "榜单不存在");
            Map<String, Object> p = page(sorted(rankingOfTab(t.typename).group, t.sort), c.i("offset", 0), c.i("total", 20));
            @SuppressWarnings("unchecked") List<App> slice = (List<App>) p.get("list");
            List<Object> list = new ArrayList<>();
            list.add(m("type", "Indexlist", "data", items(slice)));
            return m("offset", String.valueOf(p.get("offset")), "total", String.valueOf(p.get("total")), "list", list);
        };
        r.put("softChildranking", childRanking);
        r.put("gameChildranking", childRanking);
        r.put("cateapplist", c -> {
            String cid = c.p("cid");
            Category cat = byCid.get(cid);
            if (cat == null) throw new Fail("1", "分类不存在");
            Category parent = parentOf.containsKey(cid) ? parentOf.get(cid) : cat;
            Map<String, Object> p = page(inCategory(cid), c.i("offset", 0), c.i("total", 20));
            @SuppressWarnings("unchecked") List<App> slice = (List<App>) p.get("list");
            p.put("list", items(slice));
            List<Object> head = new ArrayList<>();
            head.add(m("id", parent.cid, "name", "全部"));
            for (Category ch : parent.children) head.add(m("id", ch.cid, "name", ch.title));
            p.put("childcateHead", head);
            return p;
        });
        r.put("realtedCateApp", c -> {
            List<Object> out = new ArrayList<>();
            for (App a : inCategory(c.p("cid"))) out.add(recommendInfo(a));
            return out;
        });
        r.put("realtedApp", c -> {
            List<Object> out = new ArrayList<>();
            for (App a : sorted(null, "rating").subList(0, Math.min(8, data.apps.size()))) out.add(recommendInfo(a));
            return out;
        });
        r.put("appinfo", c -> {
            App a = byPkg.get(c.p("pkg"));
            if (a == null) throw new Fail("1", "应用不存在");
            return details(a);
        });
        r.put("updateversion", c -> {
            List<Object> out = new ArrayList<>();
            for (String v : c.params.values()) {
                String[] f = v.split("\\|", 3);
                App a = byPkg.get(f[0]);
                int code;
                try {
                    code = Integer.parseInt(f.length > 1 ? f[1] : "0");
                } catch (NumberFormatException e) {
                    code = 0;
                }
                if (a == null || a.versioncode <= code) continue;
                // the update list sums these sizes, written like "12.5MB"
                out.add(m("itemtype", "normalType", "name", a.name, "iconurl", img("icon_" + a.packagename + ".png"),
                        "apkurl", apkUrl(a.packagename), "packagename", a.packagename, "versionname", a.versionname,
                        "position", out.size(), "apksize", apksize(a) + "B", "versioncode", String.valueOf(a.versioncode), "updatemsg", a.updatemsg));
            }
            return out;
        });
        r.put("newupdatemarket", c -> {
            App mk = data.market;
            boolean newer = mk.versioncode > c.i("versioncode", 0);
            return m("apkUrl", apkUrl(mk.packagename), "description", mk.description, "status", newer ? "0" : "1");
        });
    }
}
