// Stand-in for the app's training server: its data and the state the requests change, per user.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * Store.load parses the JSON file into Data, and the constructor seeds each user's state. That
 * state takes the user's online seconds and, as the last company, the first listed corp. It also
 * gets a check-in for each of the previous checkin_streak days and a Learn record, numbered from
 * 1001, for every learn task in one of the user's companies. Deadlines, exam windows and those
 * days all count from startedAt, so they move with each start. Lookups scan the Data lists and
 * give null, "" or -1 when nothing matches. Scores are recomputed on every call. A type 4 answer
 * earns its share of keywords found once marking_seconds have passed since submission or markAll
 * has run. Any other type must give the same comma-separated set as the key. Pending, passed,
 * best, closedReason, examTab and points all build on these scores.
 */
public class Store {
    public static final long DAY = 86400000L;
    public static final String[] LEARN_STATUS = {"never", "learning", "finish"};
    public final Data data;
    public final long startedAt = System.currentTimeMillis();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, AuthCode> authCodes = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    public final Map<String, UserState> states = new HashMap<>();
    public final Map<String, Learn> learns = new LinkedHashMap<>();
    public final List<Attempt> attempts = new ArrayList<>();
    public final List<Data.Opinion> opinions;
    public final Map<String, Integer> courseViews = new HashMap<>();
    public final Map<String, Integer> activityClicks = new HashMap<>();
    public final Map<String, Integer> searches = new HashMap<>();
    public final Map<String, byte[]> heads = new HashMap<>();

    public static class Session { public String token, userId, corp; }
    public static class AuthCode { public String userId, agentid; public long at; }
    public static class Sms { public String code; public long at; }

    public static class UserState {
        public final Set<String> courseCollections = new LinkedHashSet<>(), contentCollections = new LinkedHashSet<>();
        public final Set<String> likes = new LinkedHashSet<>(), read = new LinkedHashSet<>(), finished = new LinkedHashSet<>();
        public final Set<String> readMessages = new LinkedHashSet<>();
        public final Map<String, String> browse = new LinkedHashMap<>();
        public final TreeSet<String> checkins = new TreeSet<>();
        public int onlineSeconds, headVersion;
        public String lastCorp;
    }

    public static class Learn {
        public String id, userId, corp, courseId, assigned, started = "", finished = "";
        public int status;
        public long deadline;
    }

    public static class Attempt {
        public String userId, examId;
        public Map<String, String> answers = new LinkedHashMap<>();
        public long submitted;
        public int useTime;
        public boolean marked;
    }

    public Store(Data data) {
        this.data = data;
        this.opinions = data.opinions;
        int n = 1000;
        for (Data.User u : data.users) {
            UserState st = state(u);
            st.onlineSeconds = u.online;
            st.lastCorp = u.corps.get(0);
            for (int i = 1; i <= u.checkin_streak; i++) st.checkins.add(day(-i));
            for (Data.Task t : data.learn_tasks) {
                if (!u.corps.contains(t.corp)) continue;
                Learn l = new Learn();
                l.id = String.valueOf(++n);
                l.userId = u.id;
                l.corp = t.corp;
                l.courseId = t.course;
                l.assigned = day(-1);
                l.deadline = startedAt + t.deadline_days * DAY;
                learns.put(l.id, l);
            }
        }
    }

    public static Store load(String path) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(r, Data.class));
        }
    }

    public String day(int offset) {
        return fmt(startedAt + offset * DAY, "yyyy-MM-dd");
    }

    public static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    public static String now() {
        return fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String today() {
        return fmt(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    // ---- lookups for the server and for tests ----

    public Data.User user(String phone) {
        for (Data.User u : data.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public Data.User userById(String id) {
        for (Data.User u : data.users) if (u.id.equals(id)) return u;
        return null;
    }

    public UserState state(Data.User u) {
        return states.computeIfAbsent(u.id, k -> new UserState());
    }

    public UserState state(String phone) {
        return state(user(phone));
    }

    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public Data.Course course(String id) {
        for (Data.Course c : data.courses) if (c.id.equals(id)) return c;
        return null;
    }

    public static Data.Material material(Data.Course c, String id) {
        for (Data.Material m : c.materials) if (m.id.equals(id)) return m;
        return null;
    }

    public Data.Course courseOf(String materialId) {
        for (Data.Course c : data.courses) if (material(c, materialId) != null) return c;
        return null;
    }

    public Data.Exam exam(String id) {
        for (Data.Exam e : data.exams) if (e.id.equals(id)) return e;
        return null;
    }

    public Data.Partner partner(String id) {
        for (Data.Partner p : data.partner_contents) if (p.id.equals(id)) return p;
        return null;
    }

    public String typeName(int id) {
        for (Data.Type t : data.course_types) if (t.id == id) return t.value;
        return "";
    }

    public String corpName(String id) {
        for (Data.Corp c : data.corps) if (c.id.equals(id)) return c.name;
        return "";
    }

    public Learn learn(String userId, String corp, String courseId) {
        for (Learn l : learns.values())
            if (l.userId.equals(userId) && l.corp.equals(corp) && l.courseId.equals(courseId)) return l;
        return null;
    }

    /** never / learning / finish, or null when the user has no record of that course in that company. */
    public String learnStatus(String phone, String corp, String courseId) {
        Learn l = learn(user(phone).id, corp, courseId);
        return l == null ? null : LEARN_STATUS[l.status];
    }

    public int onlineSeconds(String phone) {
        return state(phone).onlineSeconds;
    }

    public String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    public int clicks(Data.Course c) {
        Integer v = courseViews.get(c.id);
        return c.clicks + (v == null ? 0 : v);
    }

    public int activityClicks(String id) {
        for (Data.Activity a : data.activities) if (a.id.equals(id)) {
            Integer v = activityClicks.get(id);
            return a.clicks + (v == null ? 0 : v);
        }
        return -1;
    }

    /** How many users hold the id in the set that the function picks from their state. */
    public int usersWith(Function<UserState, Set<String>> set, String id) {
        int n = 0;
        for (UserState s : states.values()) if (set.apply(s).contains(id)) n++;
        return n;
    }

    public int checkinStreak(UserState s) {
        String d = today();
        long t = System.currentTimeMillis();
        if (!s.checkins.contains(d)) t -= DAY;
        int n = 0;
        while (s.checkins.contains(fmt(t, "yyyy-MM-dd"))) {
            n++;
            t -= DAY;
        }
        return n;
    }

    // ---- exams ----

    public long examStart(Data.Exam e) {
        return startedAt + e.start_days * DAY;
    }

    public long examEnd(Data.Exam e) {
        return startedAt + e.end_days * DAY;
    }

    public List<Attempt> attempts(String userId, String examId) {
        List<Attempt> r = new ArrayList<>();
        for (Attempt a : attempts) if (a.userId.equals(userId) && a.examId.equals(examId)) r.add(a);
        return r;
    }

    public boolean marked(Attempt a) {
        if (!a.marked && System.currentTimeMillis() - a.submitted >= data.marking_seconds * 1000L) a.marked = true;
        return a.marked;
    }

    /** Marks every text answer still waiting, as the marker would after marking_seconds. */
    public void markAll() {
        for (Attempt a : attempts) a.marked = true;
    }

    /** Points of one answer, or -1 while a text answer awaits its mark. */
    public int points(Attempt a, Data.Question q) {
        String mine = a.answers.get(q.id);
        if (mine == null) mine = "";
        if (q.type == 4) {
            if (!marked(a)) return -1;
            int hit = 0;
            for (String k : q.keywords) if (mine.contains(k)) hit++;
            return q.keywords.isEmpty() ? q.score : q.score * hit / q.keywords.size();
        }
        return new TreeSet<>(split(mine)).equals(new TreeSet<>(split(q.answer))) ? q.score : 0;
    }

    static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        for (String p : s.split(",")) if (!p.trim().isEmpty()) r.add(p.trim());
        return r;
    }

    public int score(Attempt a) {
        int sum = 0;
        for (Data.Question q : exam(a.examId).questions) sum += Math.max(0, points(a, q));
        return sum;
    }

    public boolean pending(Attempt a) {
        for (Data.Question q : exam(a.examId).questions) if (points(a, q) < 0) return true;
        return false;
    }

    public boolean passed(Attempt a) {
        return !pending(a) && score(a) >= exam(a.examId).pass_score;
    }

    public Attempt last(String userId, String examId) {
        List<Attempt> l = attempts(userId, examId);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public Attempt best(String userId, String examId) {
        Attempt b = null;
        for (Attempt a : attempts(userId, examId)) if (passed(a) && (b == null || score(a) > score(b))) b = a;
        return b;
    }

    /** Why the user cannot take the exam now, or null when they can. */
    public String closedReason(String userId, Data.Exam e) {
        long now = System.currentTimeMillis();
        Attempt last = last(userId, e.id);
        if (best(userId, e.id) != null) return "您已通过本次考试";
        if (last != null && pending(last)) return "试卷正在阅卷中";
        if (now < examStart(e)) return "考试尚未开始";
        if (now > examEnd(e)) return "考试已结束";
        if (attempts(userId, e.id).size() > e.make_up) return "考试次数已用完";
        return null;
    }

    /** never / finish / failed: the exam tab the exam belongs in for this user. */
    public String examTab(String userId, Data.Exam e) {
        if (best(userId, e.id) != null) return "finish";
        Attempt last = last(userId, e.id);
        if (last != null && pending(last)) return "never";
        String r = closedReason(userId, e);
        return r == null || "考试尚未开始".equals(r) ? "never" : "failed";
    }

    // ---- derived numbers ----

    public int[] examCounts(Data.User u) {
        int taken = u.exams_taken, passed = u.exams_passed;
        for (Data.Exam e : data.exams) {
            boolean any = false;
            for (Attempt a : attempts(u.id, e.id)) any |= !pending(a);
            if (any) taken++;
            if (best(u.id, e.id) != null) passed++;
        }
        return new int[]{taken, passed};
    }

    public int passRate(Data.User u) {
        int[] c = examCounts(u);
        return c[0] == 0 ? 0 : c[1] * 100 / c[0];
    }

    public int points(Data.User u) {
        UserState s = state(u);
        Map<String, Integer> p = data.points;
        int n = u.points + s.checkins.size() * p.get("checkin") + s.finished.size() * p.get("material");
        for (Learn l : learns.values()) if (l.userId.equals(u.id) && l.status == 2) n += p.get("course");
        n += (examCounts(u)[1] - u.exams_passed) * p.get("exam_pass");
        for (Data.Opinion o : opinions) if (o.user.equals(u.id)) n += p.get("opinion");
        return n;
    }
}
