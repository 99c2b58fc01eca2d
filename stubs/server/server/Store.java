package server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's server: the data it holds in memory, seeded from one plain JSON file
 * (courses, banners, stores, recommended courses, one agent user with invited users and income
 * records, a few posts, and the keys of the media files it generates at start).
 * StubServer locks this object around every request.
 */
class Store {

    static class Action { int id; String actionName, actionVideo; }

    static class Part { int id; String partName, partImage; int partStatus; List<Action> actions = new ArrayList<>(); }

    static class Course {
        int id, courseTotle;
        String courseName, courseMoney, courseInfo, courseRebate, courseImage;
        List<Part> parts = new ArrayList<>();
    }

    static class Banner { int id; String bannerImage, openHref; }

    static class Shop { int id; String storeName, storeImage; }

    static class Income { String courseName, incomeDatetime; int invitationIncome; }

    static class User {
        int id, userType, orgStatus, modelType, age, inviterId, balanceMoney, bountyMoney;
        float height, weight, shoes;
        String userPhone, userNickName, userImage, openId, ownerInvitationCode, weixin, provice, city, area,
                orgName, orgMainProject, orgImage, buyDateTime;
        boolean buy;
        List<Income> incomes = new ArrayList<>();
        // Only read while seeding: the agent's invited users and the courses already paid.
        List<User> invited = new ArrayList<>();
        List<Integer> paidCourses = new ArrayList<>();
    }

    static class Comment { int userId; String sayMsg; }

    static class Post {
        int id, userId;
        String textInfo, imageInfo, videoInfo, datetimeInfo;
        List<Integer> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Order {
        int id, userId, courseId;
        String orderNo, payType, money, creatTime, payTime;
        boolean paid;
    }

    static class Bind { int id, userId, courseId; }

    static class Account { int id, userId; String aliPayAccount, realName; }

    static class Withdrawal { int userId; String aliPayAccount, time; double money; }

    static class Rating { int userId, actionId, rating; }

    /** The shape of the seed file. */
    static class Seed {
        List<Course> courses = new ArrayList<>();
        List<Integer> recommended = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Shop> stores = new ArrayList<>();
        User agent;
        List<Post> posts = new ArrayList<>();
        List<String> files = new ArrayList<>();
    }

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    List<Course> courses;
    List<Integer> recommended;
    List<Banner> banners;
    List<Shop> stores;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Bind> binds = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSmsCodes = new ConcurrentHashMap<>();
    final List<String> uploadTokens = new ArrayList<>();
    /** Served files by key (the URL path without its leading slash). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Ids made at run time start above the seeded ones. */
    int seq = 100;

    static String now() {
        return LocalDateTime.now().format(MINUTES);
    }

    static Store load(String path) throws IOException {
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        Store s = new Store();
        s.courses = seed.courses;
        s.recommended = seed.recommended;
        s.banners = seed.banners;
        s.stores = seed.stores;
        User agent = seed.agent;
        s.users.put(agent.id, agent);
        for (User u : agent.invited) {
            u.inviterId = agent.id;
            s.users.put(u.id, u);
        }
        for (int courseId : agent.paidCourses) {
            Order o = s.newOrder(agent.id, courseId, "alipay");
            o.paid = true;
            o.payTime = o.creatTime;
            s.bind(agent.id, courseId);
        }
        s.posts.addAll(seed.posts);
        for (String key : seed.files) {
            s.files.put(key, key.endsWith(".mp4") ? video() : png(key));
        }
        return s;
    }

    /** A small solid PNG whose colour follows the key. */
    static byte[] png(String key) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(key.hashCode() & 0xffffff).brighter());
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Any small bytes do for a video: an MP4 file-type box alone. */
    static byte[] video() {
        return new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
    }

    static <T> T first(Collection<T> items, Predicate<T> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    Course course(int id) {
        return first(courses, c -> c.id == id);
    }

    Part part(int id) {
        return courses.stream().flatMap(c -> c.parts.stream()).filter(p -> p.id == id).findFirst().orElse(null);
    }

    Action action(int id) {
        return courses.stream().flatMap(c -> c.parts.stream()).flatMap(p -> p.actions.stream())
                .filter(a -> a.id == id).findFirst().orElse(null);
    }

    Post post(int id) {
        return first(posts, p -> p.id == id);
    }

    User user(Predicate<User> test) {
        return first(users.values(), test);
    }

    String userName(int id) {
        User u = users.get(id);
        return u == null ? "" : u.userNickName;
    }

    User newUser(String phone, int userType, User inviter) {
        User u = new User();
        u.id = ++seq;
        u.userPhone = phone;
        u.userType = userType;
        u.userNickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.userImage = "http://video.media-host.example/img/avatar.png";
        u.ownerInvitationCode = "KF" + u.id;
        u.weixin = u.provice = u.city = u.area = u.orgName = u.orgMainProject = "";
        u.inviterId = inviter == null ? 0 : inviter.id;
        users.put(u.id, u);
        return u;
    }

    /** Users who registered with this user's invitation code. */
    List<User> invitedBy(int userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (userId != 0 && u.inviterId == userId) list.add(u);
        }
        return list;
    }

    boolean paid(int userId, int courseId) {
        return first(orders, o -> o.paid && o.userId == userId && o.courseId == courseId) != null;
    }

    Bind bound(int userId, int courseId) {
        return first(binds, b -> b.userId == userId && b.courseId == courseId);
    }

    void bind(int userId, int courseId) {
        if (bound(userId, courseId) != null) return;
        Bind b = new Bind();
        b.id = ++seq;
        b.userId = userId;
        b.courseId = courseId;
        binds.add(b);
    }

    Order newOrder(int userId, int courseId, String payType) {
        Order o = new Order();
        o.id = ++seq;
        o.orderNo = "KF" + (100000 + o.id);
        o.userId = userId;
        o.courseId = courseId;
        o.payType = payType;
        o.money = course(courseId).courseMoney;
        o.creatTime = now();
        orders.add(o);
        return o;
    }

    /**
     * Marks an order paid: the course opens for the buyer and joins their list, and the buyer's
     * inviter earns the course's rebate as bounty with an income record.
     */
    void pay(Order o) {
        o.paid = true;
        o.payTime = now();
        bind(o.userId, o.courseId);
        User buyer = users.get(o.userId);
        if (!buyer.buy) {
            buyer.buy = true;
            buyer.buyDateTime = o.payTime;
        }
        User inviter = users.get(buyer.inviterId);
        Course c = course(o.courseId);
        if (inviter != null) {
            int rebate = (int) Double.parseDouble(c.courseRebate);
            inviter.bountyMoney += rebate;
            inviter.balanceMoney += rebate;
            Income in = new Income();
            in.courseName = c.courseName;
            in.incomeDatetime = o.payTime;
            in.invitationIncome = rebate;
            inviter.incomes.add(in);
        }
    }
}
