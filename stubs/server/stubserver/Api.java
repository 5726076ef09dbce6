// Stand-in for the app's training server: the 49 endpoints of BaseApi, answered from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Api {
    static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "简答题"};
    final Store st;
    final Data d;
    final Random random = new Random();
    static final Comparator<Data.Course> NEWEST = (x, y) -> y.created.compareTo(x.created);
    JsonObject b;
    Store.Session session;
    Data.User user;

    Api(Store st) {
        this.st = st;
        this.d = st.data;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    String s(String key) {
        JsonElement e = b.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    void need() {
        if (user == null) throw new Fail(56015, "请先登录");
    }

    Map<String, Object> page(List<?> all) {
        int n = Math.max(1, i("page_count", 20)), p = Math.max(1, i("page_num", 1));
        int from = Math.min(all.size(), (p - 1) * n);
        return m("count", all.size(), "rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
    }

    /** Answers one call; route is e.g. "Course/details" or "partner/Content/details". */
    Object call(String route, String token, JsonObject body) {
        b = body;
        session = st.session(token);
        user = session == null ? null : st.userById(session.userId);
        switch (route) {
            case "HomePage/baseInfo": return home();
            case "User/info": return userInfo();
            case "partner/Content/details": return partnerDetails();
            case "Basic/hotSearch": return hotSearch();
            case "Course/courseList": return courseList();
            case "Course/recordList": return recordList();
            case "Collection/collectionList": return collectionList();
            case "Collection/addCourse": return addCourse();
            case "partner/Collection/addContent": return addContent();
            case "Course/details": return courseDetails();
            case "Course/opinionList": return opinionList();
            case "Course/addOpinion": return addOpinion();
            case "Exam/examList": return examList();
            case "TeachingMaterial/videoDetails": return materialDetails("video");
            case "TeachingMaterial/fileDetails": return materialDetails("file");
            case "TeachingMaterial/sceneDetails": return materialDetails("scene");
            case "Learn/setMaterialFinish": return materialFinish();
            case "TeachingMaterial/setLikes": return setLikes();
            case "Learn/learnList": return learnList();
            case "Learn/setCourseLearnStatus": return setLearnStatus();
            case "Exam/examInfo": return examInfo();
            case "Exam/examSubmit": return examSubmit();
            case "Exam/examQuestions": return examQuestions();
            case "Exam/examScore": return examScore();
            case "Exam/answersList": return answersList();
            case "Exam/answersInfo": return answersInfo();
            case "Message/messageList": return messageList();
            case "Message/setRead": return setRead();
            case "Message/unreadMessageCount": need(); return m("num", unread());
            case "Exam/checkExamIsRevoke": return checkRevoke();
            case "User/sendVerCode": return sendVerCode();
            case "User/setPassword": return setPassword();
            case "User/setPhone": return setPhone();
            case "User/setHeadPhoto": return setHeadPhoto();
            case "AppLogin/getAuthorizationCode": return authCode();
            case "Login/getTokenByCode": return tokenByCode();
            case "Login/Logout": st.sessions.remove(token); return null;
            case "Basic/baseInfo": return baseInfo();
            case "Ranking/scoreList": return ranking(1);
            case "Ranking/onlineList": return ranking(0);
            case "Ranking/examList": return ranking(2);
            case "User/resetPassword": return resetPassword();
            case "Basic/online": need(); st.state(user).onlineSeconds += d.online_step; return null;
            case "Basic/update": return update();
            case "Activity/activityList": return page(activities());
            case "Activity/activityClick": return activityClick();
            case "Checkin/checkinDays": need(); return m("checkinDays", st.checkinStreak(st.state(user)));
            case "Checkin/checkin": return checkin();
            case "AppLogin/getAuthorizationCodeByToken": return authCodeByToken();
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- sign-in and account ----

    Map<String, Object> authReply(Data.User u, String agentid, String corp) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Store.AuthCode c = new Store.AuthCode();
        c.userId = u.id;
        c.agentid = agentid;
        c.at = System.currentTimeMillis();
        st.authCodes.put(code, c);
        List<Object> corps = new ArrayList<>();
        for (String id : u.corps) corps.add(m("corp_id", id, "corp_name", st.corpName(id), "last", id.equals(corp) ? 1 : 0));
        return m("code", code, "corp_id", corp, "api_host", d.api_host, "corp_list", corps);
    }

    Object authCode() {
        String phone = s("username"), pw = s("password");
        if (phone.isEmpty() || pw.isEmpty()) throw new Fail(40000, "请输入手机号和密码");
        Data.User u = st.user(phone);
        if (u == null) throw new Fail(40001, "账号不存在");
        if (!u.password.equals(pw)) throw new Fail(40002, "密码错误");
        return authReply(u, s("agentid"), st.state(u).lastCorp);
    }

    Object authCodeByToken() {
        Store.Session se = st.session(s("token"));
        if (se == null) throw new Fail(56015, "请先登录");
        if (s("agentid").isEmpty()) throw new Fail(40000, "缺少agentid");
        return authReply(st.userById(se.userId), s("agentid"), se.corp);
    }

    Object tokenByCode() {
        Store.AuthCode c = st.authCodes.remove(s("code"));
        if (c == null || System.currentTimeMillis() - c.at > 300000) throw new Fail(40003, "授权码无效或已过期");
        Data.User u = st.userById(c.userId);
        String corp = s("corp_id").isEmpty() ? st.state(u).lastCorp : s("corp_id");
        if (!u.corps.contains(corp)) throw new Fail(40005, "您不属于该企业");
        Store.Session se = new Store.Session();
        se.token = UUID.randomUUID().toString().replace("-", "");
        se.userId = u.id;
        se.corp = corp;
        st.sessions.put(se.token, se);
        st.state(u).lastCorp = corp;
        return m("token", se.token, "push_sign", "user_" + u.id);
    }

    String phone() {
        String phone = s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(40000, "请输入正确的手机号");
        return phone;
    }

    String newPassword() {
        if (s("new_password").isEmpty()) throw new Fail(40000, "请输入新密码");
        return s("new_password");
    }

    Object sendVerCode() {
        String phone = phone();
        Data.User owner = st.user(phone);
        if (user == null && owner == null) throw new Fail(40001, "该手机号未注册");
        if (user != null && owner != null) throw new Fail(40007, owner == user ? "新手机号不能与原手机号相同" : "该手机号已被使用");
        Store.Sms old = st.sms.get(phone);
        long now = System.currentTimeMillis();
        if (old != null && now - old.at < d.sms_interval * 1000L)
            throw new Fail(40006, "验证码发送过于频繁，请" + (d.sms_interval - (now - old.at) / 1000) + "秒后再试");
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.at = now;
        st.sms.put(phone, sms);
        System.out.println("[stub-server] 短信验证码 " + phone + ": " + sms.code);
        return m("interval_time", d.sms_interval);
    }

    void checkSms(String phone) {
        Store.Sms sms = st.sms.get(phone);
        if (s("ver_code").isEmpty()) throw new Fail(40000, "请输入验证码");
        if (sms == null || !sms.code.equals(s("ver_code"))) throw new Fail(40006, "验证码错误");
        if (System.currentTimeMillis() - sms.at > d.sms_valid_seconds * 1000L) throw new Fail(40006, "验证码已过期，请重新获取");
        st.sms.remove(phone);
    }

    Object resetPassword() {
        Data.User u = st.user(s("phone"));
        if (u == null) throw new Fail(40001, "该手机号未注册");
        String pw = newPassword();
        checkSms(u.phone);
        u.password = pw;
        return null;
    }

    Object setPassword() {
        need();
        if (!user.password.equals(s("old_password"))) throw new Fail(40002, "旧密码错误");
        user.password = newPassword();
        return null;
    }

    Object setPhone() {
        need();
        String phone = phone();
        if (st.user(phone) != null) throw new Fail(40007, "该手机号已被使用");
        checkSms(phone);
        user.phone = phone;
        return null;
    }

    Object setHeadPhoto() {
        need();
        String v = s("head_photo_base64");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(v.substring(v.indexOf("base64,") + 7));
        } catch (RuntimeException e) {
            img = new byte[0];
        }
        if (!v.contains("base64,") || img.length == 0) throw new Fail(40000, "图片格式错误");
        st.heads.put(user.id, img);
        st.state(user).headVersion++;
        return null;
    }

    String head(Data.User u) {
        int v = st.state(u).headVersion;
        return v == 0 ? u.head : "/head/" + u.id + "_" + v + ".jpg";
    }

    Object userInfo() {
        need();
        return m("head_photo", head(user), "username", user.name, "phone", user.phone, "pass_rate", st.passRate(user) + "%",
                "checkin", st.state(user).checkins.contains(Store.today()) ? 1 : 0);
    }

    static String hours(int sec) {
        return sec / 3600 + "小时" + sec % 3600 / 60 + "分";
    }

    // ---- home, base data, search ----

    Object home() {
        List<Data.Course> pub = new ArrayList<>();
        for (Data.Course c : d.courses) if ("public".equals(c.source)) pub.add(c);
        List<Data.Course> byTime = new ArrayList<>(pub), byClicks = new ArrayList<>(pub);
        byTime.sort(NEWEST);
        byClicks.sort(this::hotter);
        List<Object> subjects = new ArrayList<>();
        Set<Integer> types = new HashSet<>();
        for (Data.Course c : byClicks)
            if (subjects.size() < 3 && types.add(c.type)) subjects.add(m("id", c.type, "name", st.typeName(c.type), "img", "/img/subject" + c.type + ".png"));
        List<Object> acts = activities();
        return m("banner", d.banners, "content_area", d.content_area, "hot_subject", subjects, "scene", d.scenes,
                "activities", acts.subList(0, Math.min(3, acts.size())),
                "new_course", rows(byTime.subList(0, Math.min(4, byTime.size()))),
                "hot_course", rows(byClicks.subList(0, Math.min(4, byClicks.size()))));
    }

    int hotter(Data.Course x, Data.Course y) {
        return st.clicks(y) - st.clicks(x);
    }

    Object baseInfo() {
        Map<String, Object> r = new LinkedHashMap<>(d.base);
        r.put("course_type", m("total", String.valueOf(d.course_types.size()), "rows", d.course_types));
        return r;
    }

    Object hotSearch() {
        List<String> words = new ArrayList<>(d.hot_words);
        for (String k : st.searches.keySet()) if (!words.contains(k) && st.searches.get(k) > 1) words.add(k);
        words.sort(Comparator.comparingInt((String w) -> -st.searches.getOrDefault(w, 0)));
        List<Object> rows = new ArrayList<>();
        for (String w : words.subList(0, Math.min(10, words.size()))) rows.add(m("words", w));
        return m("count", rows.size(), "rows", rows);
    }

    Object update() {
        Data.Version v = d.version;
        String ver = s("app_ver");
        String level = cmp(ver, v.newest) >= 0 ? "0" : cmp(ver, v.force_below) < 0 ? "3" : "1";
        return m("new_app_ver", v.newest, "level", level, "download_url", "/download/training-" + v.newest + ".apk",
                "update_explain", v.explain);
    }

    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return p - q;
        }
        return 0;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<Object> activities() {
        List<Object> r = new ArrayList<>();
        for (Data.Activity a : d.activities)
            r.add(m("id", a.id, "url", "/page/activity/" + a.id, "title", a.title, "img", a.img, "clicks", String.valueOf(st.activityClicks(a.id))));
        return r;
    }

    Object activityClick() {
        String id = s("act_id");
        if (st.activityClicks(id) < 0) throw new Fail(40004, "活动不存在");
        st.activityClicks.merge(id, 1, Integer::sum);
        return null;
    }

    Object checkin() {
        need();
        Store.UserState s = st.state(user);
        if (!s.checkins.add(Store.today())) throw new Fail(40007, "今日已签到");
        return m("checkinDays", st.checkinStreak(s));
    }

    // ---- courses ----

    boolean visible(Data.Course c) {
        return "public".equals(c.source) || session != null && session.corp.equals(c.corp);
    }

    Data.Course course(String id) {
        Data.Course c = st.course(id);
        if (c == null || !visible(c)) throw new Fail(40004, "课程不存在");
        return c;
    }

    List<Object> rows(List<Data.Course> cs) {
        List<Object> r = new ArrayList<>();
        for (Data.Course c : cs) {
            String type = st.typeName(c.type);
            boolean col = user != null && st.state(user).courseCollections.contains(c.id);
            r.add(m("id", c.id, "img", c.img, "name", c.name, "course_type", type, "course_type_val", type,
                    "clickcount", st.clicks(c), "clicks", st.clicks(c), "collection", String.valueOf(col),
                    "image", c.img, "title", c.name, "update_status", c.update_status, "state", c.state, "sta_color", c.sta_color));
        }
        return r;
    }

    Object courseList() {
        boolean priv = "private".equals(s("course_source"));
        if (priv) need();
        String type = s("course_type"), kw = s("keywords"), sort = s("sort_mode");
        if (!kw.isEmpty() && i("page_num", 1) == 1) st.searches.merge(kw, 1, Integer::sum);
        List<Data.Course> list = new ArrayList<>();
        for (Data.Course c : d.courses) {
            if (priv ? !session.corp.equals(c.corp) : !"public".equals(c.source)) continue;
            if (!type.isEmpty() && !type.equals(String.valueOf(c.type))) continue;
            if (!kw.isEmpty() && !(c.name + c.explain + c.tags + st.typeName(c.type)).contains(kw)) continue;
            list.add(c);
        }
        if ("clicks".equals(sort)) list.sort(this::hotter);
        if ("time".equals(sort)) list.sort(NEWEST);
        return page(rows(list));
    }

    Object recordList() {
        need();
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, String> e : st.state(user).browse.entrySet())
            r.add(0, m("course_id", e.getKey(), "course_name", st.course(e.getKey()).name, "date", e.getValue()));
        return page(r);
    }

    Object collectionList() {
        need();
        List<Data.Course> list = new ArrayList<>();
        for (String id : st.state(user).courseCollections) list.add(0, st.course(id));
        return page(rows(list));
    }

    Object addCourse() {
        need();
        Data.Course c = course(s("course_id"));
        return m("collection_status", toggle(st.state(user).courseCollections, c.id));
    }

    Object addContent() {
        need();
        Data.Partner p = st.partner(s("id"));
        if (p == null) throw new Fail(40004, "内容不存在");
        toggle(st.state(user).contentCollections, p.id);
        return null;
    }

    /** Adds the id to the set, or takes it out when it was there; 1 when it is now in. */
    static int toggle(Set<String> set, String id) {
        return set.add(id) || !set.remove(id) ? 1 : 0;
    }

    Object partnerDetails() {
        Data.Partner p = st.partner(s("id"));
        if (p == null) throw new Fail(40004, "内容不存在");
        boolean col = user != null && st.state(user).contentCollections.contains(p.id);
        return m("title", p.title, "url", p.url, "img", p.img, "profile", p.profile, "is_collection", col ? 1 : 0,
                "recommend_count", String.valueOf(p.recommend_count + st.usersWith(u -> u.contentCollections, p.id)),
                "partner", m("name", p.partner), "tags", p.tags);
    }

    static List<Object> tags(List<String> tags) {
        List<Object> r = new ArrayList<>();
        if (tags != null) for (String t : tags) r.add(m("val", t));
        return r;
    }

    Store.Learn learnFor(Data.Course c, String learnId) {
        if (user == null) return null;
        Store.Learn l = st.learns.get(learnId);
        if (l != null && l.userId.equals(user.id) && l.courseId.equals(c.id)) return l;
        return st.learn(user.id, session.corp, c.id);
    }

    Object courseDetails() {
        Data.Course c = course(s("course_id"));
        st.courseViews.merge(c.id, 1, Integer::sum);
        Map<String, Object> learn = null;
        Store.UserState us = user == null ? new Store.UserState() : st.state(user);
        if (user != null) {
            us.browse.remove(c.id);
            us.browse.put(c.id, Store.now().substring(0, 16));
            Store.Learn l = learnFor(c, s("learn_id"));
            if (l != null) learn = m("learn_id", l.id, "val", l.status,
                    "date", l.status == 0 ? l.assigned : l.status == 1 ? l.started : l.finished,
                    "text", new String[]{"分配学习任务", "开始学习", "完成学习"}[l.status]);
        }
        List<Object> catalog = new ArrayList<>();
        int n = 0;
        for (Data.Material mt : c.materials)
            catalog.add(m("id", mt.id, "name", mt.name, "number", ++n, "update_status", mt.update_status,
                    "learn", us.finished.contains(mt.id) ? 1 : 0, "read", us.read.contains(mt.id) ? 1 : 0, "material_type", mt.type));
        return m("name", c.name, "cover_img", c.img, "collection_status", us.courseCollections.contains(c.id) ? 1 : 0,
                "opinion_status", user != null && reviewed(c) ? 1 : 0, "learn_status", learn, "explain", c.explain, "tags", tags(c.tags),
                "catalog_row", catalog);
    }

    Object opinionList() {
        Data.Course c = course(s("course_id"));
        List<Object> rows = new ArrayList<>();
        int sum = 0;
        for (Data.Opinion o : st.opinions) {
            if (!o.course.equals(c.id)) continue;
            Data.User u = st.userById(o.user);
            rows.add(0, m("head_photo", head(u), "realname", u.name, "content", o.content, "date", st.day(-o.days_ago), "score", o.score));
            sum += o.score;
        }
        Map<String, Object> r = page(rows);
        r.put("opinion_total", rows.size());
        r.put("opinion_score", rows.isEmpty() ? 0 : Math.round((float) sum / rows.size()));
        return r;
    }

    Object addOpinion() {
        need();
        Data.Course c = course(s("course_id"));
        if (s("content").isEmpty()) throw new Fail(40000, "请输入评价内容");
        if (reviewed(c)) throw new Fail(40007, "您已评价过该课程");
        Data.Opinion o = new Data.Opinion();
        o.user = user.id;
        o.course = c.id;
        o.content = s("content");
        o.score = Math.max(0, Math.min(5, i("score", 5)));
        st.opinions.add(o);
        return null;
    }

    boolean reviewed(Data.Course c) {
        for (Data.Opinion o : st.opinions) if (o.user.equals(user.id) && o.course.equals(c.id)) return true;
        return false;
    }

    // ---- materials and learning ----

    Object materialDetails(String type) {
        need();
        Data.Course c = st.courseOf(s("material_id"));
        if (c == null || !visible(c)) throw new Fail(40004, "课件不存在");
        Data.Material mt = Store.material(c, s("material_id"));
        Store.UserState us = st.state(user);
        us.read.add(mt.id);
        Map<String, Object> r = m("name", mt.name, "explain", mt.explain, "update_status", mt.update_status,
                "likes_status", us.likes.contains(mt.id) ? 1 : 0, "likes", mt.likes + st.usersWith(u -> u.likes, mt.id), "tags", tags(mt.tags));
        if ("scene".equals(type)) {
            List<Object> ds = new ArrayList<>();
            for (Data.Hotspot h : mt.details)
                ds.add(m("num", h.num, "left", h.left, "top", h.top, "target", h.target, "method", h.method,
                        "warning", h.warning, "tools", tags(h.tools), "standard", tags(h.standard), "more_method", h.more_method));
            r.put("scene_img", mt.scene_img);
            r.put("details", ds);
        } else {
            r.put("img", mt.img);
            r.put("min_length", mt.min_length);
            r.put(type + "_url", mt.url);
        }
        return r;
    }

    Object setLikes() {
        need();
        Data.Course c = st.courseOf(s("material_id"));
        if (c == null) throw new Fail(40004, "课件不存在");
        return m("likes_status", toggle(st.state(user).likes, s("material_id")));
    }

    Store.Learn myLearn() {
        Store.Learn l = st.learns.get(s("learn_id"));
        if (l == null || !l.userId.equals(user.id)) throw new Fail(40004, "学习记录不存在");
        return l;
    }

    Object materialFinish() {
        need();
        Store.Learn l = myLearn();
        Data.Course c = st.courseOf(s("material_id"));
        if (c == null || !c.id.equals(l.courseId)) throw new Fail(40004, "课件不存在");
        Store.UserState us = st.state(user);
        us.read.add(s("material_id"));
        us.finished.add(s("material_id"));
        start(l);
        return null;
    }

    static void start(Store.Learn l) {
        if (l.status == 0) {
            l.status = 1;
            l.started = Store.today();
        }
    }

    Object learnList() {
        need();
        int status = Arrays.asList(Store.LEARN_STATUS).indexOf(s("learn_status"));
        List<Store.Learn> list = new ArrayList<>();
        for (Store.Learn l : st.learns.values())
            if (l.userId.equals(user.id) && l.corp.equals(session.corp) && l.status == status) list.add(l);
        if (status == 2) list.sort((x, y) -> y.finished.compareTo(x.finished));
        else list.sort(Comparator.comparingLong(x -> x.deadline));
        List<Object> rows = new ArrayList<>();
        for (Store.Learn l : list) {
            Data.Course c = st.course(l.courseId);
            rows.add(m("learn_id", l.id, "course_id", c.id, "name", c.name, "img", c.img,
                    "last_date", Store.fmt(l.deadline, "yyyy-MM-dd"), "finish_date", l.finished,
                    "course_type_val", st.typeName(c.type), "course_source_val", "public".equals(c.source) ? "公开课" : "企业课",
                    "need_exam", examOf(l) == null ? 0 : 1));
        }
        return page(rows);
    }

    Data.Exam examOf(Store.Learn l) {
        for (Data.Exam e : d.exams) if (l.courseId.equals(e.course) && l.corp.equals(e.corp)) return e;
        return null;
    }

    Object setLearnStatus() {
        need();
        Store.Learn l = myLearn();
        String status = s("status");
        if (!"start".equals(status) && !"finish".equals(status)) throw new Fail(40000, "参数错误");
        start(l);
        if ("finish".equals(status) && l.status == 1) {
            l.status = 2;
            l.finished = Store.today();
        }
        Data.Exam e = examOf(l);
        int examId = e == null || st.best(user.id, e.id) != null ? 0 : Integer.parseInt(e.id);
        return m("rows", m("exam_id", examId));
    }

    // ---- exams ----

    Data.Exam exam(String id) {
        Data.Exam e = st.exam(id);
        if (e == null || !e.corp.equals(session.corp)) throw new Fail(40004, "考试不存在");
        return e;
    }

    /** Why the exam cannot be taken now, including unfinished study of its course, or null. */
    String blocked(Data.Exam e) {
        String r = st.closedReason(user.id, e);
        if (r != null || e.course == null) return r;
        Store.Learn l = st.learn(user.id, e.corp, e.course);
        return l != null && l.status < 2 ? "本次考试需完成学习" : null;
    }

    Map<String, Object> examRow(Data.Exam e) {
        String tab = st.examTab(user.id, e);
        Store.Attempt last = st.last(user.id, e.id), best = st.best(user.id, e.id), shown = shown(e);
        Map<String, Object> status;
        if (best != null) status = m("key", 1, "val", "已通过", "color", "#009C86");
        else if (last == null) status = "never".equals(tab) ? m("key", 0, "val", "待考试", "color", "#FD9C3B") : m("key", 0, "val", "未参加", "color", "#999999");
        else if (st.pending(last)) status = m("key", 2, "val", "阅卷中", "color", "#3468CE");
        else status = m("key", 1, "val", "未通过", "color", "#C93131");
        String reason = blocked(e);
        Store.Learn l = e.course == null ? null : st.learn(user.id, e.corp, e.course);
        boolean study = "本次考试需完成学习".equals(reason);
        Data.Course c = e.course == null ? null : st.course(e.course);
        int used = st.attempts(user.id, e.id).size();
        return m("id", e.id, "name", e.name, "img", e.img, "exam_type", e.exam_type,
                "sec_remaining", Math.max(0, (st.examEnd(e) - System.currentTimeMillis()) / 1000),
                "score", shown == null ? "" : String.valueOf(st.score(shown)), "use_time", shown == null ? "0" : String.valueOf(shown.useTime),
                "status", status, "start_date", Store.fmt(st.examStart(e), "yyyy-MM-dd HH:mm"), "end_date", Store.fmt(st.examEnd(e), "yyyy-MM-dd HH:mm"),
                "time_length", e.time_length, "number", String.valueOf(e.questions.size()), "make_up_exam_num", String.valueOf(e.make_up),
                "already_make_up", String.valueOf(Math.max(0, used - 1)), "exam_open", reason == null ? 1 : 0,
                "learn_id", study && l != null ? l.id : "", "course_id", study ? e.course : "",
                "cannot_exam_reason", reason == null ? "" : reason, "course_name", c == null ? "" : c.name);
    }

    Object examList() {
        need();
        List<Object> rows = new ArrayList<>();
        for (Data.Exam e : d.exams)
            if (e.corp.equals(session.corp) && st.examTab(user.id, e).equals(s("status"))) rows.add(examRow(e));
        return page(rows);
    }

    Object examInfo() {
        need();
        return examRow(exam(s("id")));
    }

    Map<String, Object> question(Data.Question q, int sn) {
        List<Object> opts = new ArrayList<>();
        for (List<String> o : q.options) opts.add(m("key", o.get(0), "text", o.get(1), "img", ""));
        return m("id", q.id, "sn", String.valueOf(sn), "type", m("key", q.type, "val", TYPE_NAMES[q.type]),
                "question", q.question, "question_img", "", "option", opts);
    }

    /** The exam of the request, when the user may take it now. */
    Data.Exam open() {
        need();
        Data.Exam e = exam(s("id"));
        String reason = blocked(e);
        if (reason != null) throw new Fail(60001, reason);
        return e;
    }

    Object examQuestions() {
        Data.Exam e = open();
        List<Object> rows = new ArrayList<>();
        for (Data.Question q : e.questions) rows.add(question(q, rows.size() + 1));
        return m("count", rows.size(), "start_time", Store.now(), "time_length", e.time_length, "rows", rows);
    }

    Object examSubmit() {
        Data.Exam e = open();
        Store.Attempt a = new Store.Attempt();
        a.userId = user.id;
        a.examId = e.id;
        a.submitted = System.currentTimeMillis();
        a.useTime = Math.max(0, Math.min(e.time_length, i("time_lenght", 0)));
        JsonElement answers = b.get("answers");
        if (answers != null && answers.isJsonArray()) for (JsonElement x : (JsonArray) answers) {
            JsonObject o = x.getAsJsonObject();
            if (o.has("id") && o.has("val")) a.answers.put(o.get("id").getAsString(), o.get("val").getAsString());
        }
        st.attempts.add(a);
        boolean pending = st.pending(a);
        return m("marking", pending ? 1 : 0, "msg", pending ? "试卷已提交，简答题需等待阅卷" : "提交成功");
    }

    /** The attempt the user's results show: the best pass, else the last try; null before any. */
    Store.Attempt shown(Data.Exam e) {
        Store.Attempt best = st.best(user.id, e.id);
        return best != null ? best : st.last(user.id, e.id);
    }

    Store.Attempt shownAttempt(Data.Exam e) {
        Store.Attempt a = shown(e);
        if (a == null) throw new Fail(40004, "您还未参加该考试");
        return a;
    }

    /** The attempt whose answers the user may look through. */
    Store.Attempt explained(Data.Exam e) {
        if (!e.explain) throw new Fail(40005, "本次考试不允许查看答题详情");
        return shownAttempt(e);
    }

    Object examScore() {
        need();
        Data.Exam e = exam(s("id"));
        Store.Attempt a = shownAttempt(e);
        boolean passed = st.passed(a);
        return m("score", String.valueOf(st.score(a)), "status", passed ? 1 : 0,
                "make_up", !passed && st.closedReason(user.id, e) == null ? 1 : 0, "number", String.valueOf(e.questions.size()),
                "time_length", a.useTime, "already_exam_num", String.valueOf(st.attempts(user.id, e.id).size()),
                "exam_explain", e.explain ? 1 : 0);
    }

    Map<String, Object> mark(Store.Attempt a, Data.Question q) {
        int p = st.points(a, q);
        return p < 0 ? m("key", 0, "val", "待阅卷", "color", "#999999")
                : p >= q.score ? m("key", 1, "val", "正确", "color", "#009C86") : m("key", 2, "val", "错误", "color", "#C93131");
    }

    Object answersList() {
        need();
        Data.Exam e = exam(s("id"));
        Store.Attempt a = explained(e);
        List<Object> groups = new ArrayList<>();
        for (int t = 1; t <= 4; t++) {
            List<Object> rows = new ArrayList<>();
            for (int k = 0; k < e.questions.size(); k++) {
                Data.Question q = e.questions.get(k);
                if (q.type == t) rows.add(m("id", q.id, "sn", String.valueOf(k + 1), "status", mark(a, q)));
            }
            if (!rows.isEmpty()) groups.add(m("group_name", TYPE_NAMES[t], "rows", rows));
        }
        return m("count", groups.size(), "rows", groups);
    }

    Object answersInfo() {
        need();
        for (Data.Exam e : d.exams) {
            for (int k = 0; k < e.questions.size(); k++) {
                Data.Question q = e.questions.get(k);
                if (!q.id.equals(s("id"))) continue;
                Store.Attempt a = explained(exam(e.id));
                int p = st.points(a, q);
                Map<String, Object> r = question(q, k + 1);
                String mine = a.answers.get(q.id);
                r.put("my_answers", mine == null ? "" : mine);
                r.put("status", p < 0 ? "" : p >= q.score ? "right" : "wrong");
                r.put("right_answers", q.answer);
                r.put("explain", q.explain);
                r.put("notes", q.type != 4 ? "" : p < 0 ? "待阅卷" : "得分 " + p + "/" + q.score);
                return r;
            }
        }
        throw new Fail(40004, "试题不存在");
    }

    Object checkRevoke() {
        need();
        Data.Exam e = st.exam(s("id"));
        return m("is_revoke", e != null && st.closedReason(user.id, e) == null ? 0 : 1);
    }

    // ---- messages ----

    List<Data.Message> messages() {
        List<Data.Message> r = new ArrayList<>();
        for (Data.Message msg : d.messages) if (msg.corp == null || msg.corp.equals(session.corp)) r.add(msg);
        r.sort(Comparator.comparingInt(x -> x.days_ago));
        return r;
    }

    int unread() {
        int n = 0;
        for (Data.Message msg : messages()) if (!st.state(user).readMessages.contains(msg.id)) n++;
        return n;
    }

    Object messageList() {
        need();
        List<Object> rows = new ArrayList<>();
        for (Data.Message msg : messages())
            rows.add(m("id", msg.id, "msg_status", msg.kind, "course_id", msg.course == null ? "" : msg.course,
                    "exam_record_id", msg.exam == null ? "" : msg.exam, "url", msg.url == null ? "" : msg.url,
                    "img", msg.course != null ? st.course(msg.course).img : msg.exam != null ? st.exam(msg.exam).img : "", "title", msg.title,
                    "datetime", Store.fmt(st.startedAt - msg.days_ago * Store.DAY, "yyyy-MM-dd HH:mm"),
                    "read", st.state(user).readMessages.contains(msg.id) ? 1 : 0));
        return page(rows);
    }

    Object setRead() {
        need();
        for (Data.Message msg : messages())
            if (msg.id.equals(s("msg_id"))) {
                st.state(user).readMessages.add(msg.id);
                return null;
            }
        throw new Fail(40004, "消息不存在");
    }

    // ---- rankings ----

    Object ranking(int kind) {
        need();
        List<Data.User> us = new ArrayList<>();
        for (Data.User u : d.users) if (u.corps.contains(session.corp)) us.add(u);
        final Map<String, Integer> value = new LinkedHashMap<>();
        for (Data.User u : us)
            value.put(u.id, kind == 0 ? st.state(u).onlineSeconds : kind == 1 ? st.points(u) : st.passRate(u) * 1000 + st.examCounts(u)[1]);
        us.sort(Comparator.comparingInt((Data.User u) -> -value.get(u.id)));
        List<Object> rows = new ArrayList<>();
        Object my = null;
        for (Data.User u : us) {
            Map<String, Object> r = m("head_photo", head(u), "name", u.name,
                    "score", kind == 1 ? String.valueOf(value.get(u.id)) : "",
                    "online_length", kind == 0 ? hours(value.get(u.id)) : "",
                    "pass_rate", kind == 2 ? st.passRate(u) + "%" : "", "place", String.valueOf(rows.size() + 1));
            rows.add(r);
            if (u == user) my = r;
        }
        Map<String, Object> r = page(rows);
        r.put("my", my);
        return r;
    }
}
