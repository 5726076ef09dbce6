// Stand-in for the app's training server: the shape of stubs/server/data.json, read with Gson.
package stubserver;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;

/**
 * Holds the sample data that Store.load reads with Gson from a JSON file, so each field name has
 * to match its JSON key. Banners, content_area and scenes stay raw JsonArray values. Times are
 * whole-day offsets such as start_days or days_ago.
 */
public class Data {
    public String api_host, web_host;
    public int sms_interval, sms_valid_seconds, marking_seconds, online_step;
    public Version version;
    public Map<String, String> base;
    public Map<String, Integer> points;
    public List<Corp> corps;
    public List<User> users;
    public List<Type> course_types;
    public List<Course> courses;
    public List<Partner> partner_contents;
    public List<Task> learn_tasks;
    public List<Exam> exams;
    public List<Message> messages;
    public List<Activity> activities;
    public List<Opinion> opinions;
    public JsonArray banners, content_area, scenes;
    public List<String> hot_words;
    public Map<String, Page> pages;

    public static class Version { public String newest, force_below, explain; }
    public static class Corp { public String id, name; }
    public static class Type { public int id; public String value; }
    public static class Page { public String title, body; }
    public static class Opinion { public String user, course, content; public int score, days_ago; }
    public static class Task { public String corp, course; public int deadline_days; }

    public static class User {
        public String id, phone, password, name, head;
        public List<String> corps;
        public int online, points, exams_taken, exams_passed, checkin_streak;
    }

    public static class Course {
        public String id, name, source, corp, img, created, state, sta_color, explain;
        public int type, clicks, update_status;
        public List<String> tags;
        public List<Material> materials;
    }

    public static class Material {
        public String id, name, type, img, url, scene_img, explain;
        public int min_length, likes, update_status;
        public List<String> tags;
        public List<Hotspot> details;
    }

    public static class Hotspot {
        public int num, left, top;
        public String target, method, warning;
        public List<String> tools, standard;
        public MoreMethod more_method;
    }

    public static class MoreMethod { public int matrial_id; public String material_type; }

    public static class Partner {
        public String id, title, type, url, img, partner, profile;
        public int recommend_count;
        public List<String> tags;
    }

    public static class Exam {
        public String id, corp, name, img, course;
        public int exam_type, start_days, end_days, time_length, pass_score, make_up;
        public boolean explain;
        public List<Question> questions;
    }

    public static class Question {
        public String id, question, answer, explain;
        public int type, score;
        public List<List<String>> options;
        public List<String> keywords;
    }

    public static class Message {
        public String id, corp, kind, course, exam, url, title;
        public int days_ago;
    }

    public static class Activity {
        public String id, title, img, course, body;
        public int clicks;
    }
}
