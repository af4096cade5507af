/*
 * Stand-in for the library back end, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers every URL the app calls from in-memory state seeded by
 * stubs/library-data.json. Answers are computed from that state and the request, in the envelope
 * the app's Result reads: {"code":1,"msg":"...","data":...}; 0 is a failure with its reason and -1
 * a token that is no longer the user's current one (a login from elsewhere replaced it).
 * Start it alone with: mvn -B -q test-compile exec:java (README); the port is a setting
 * (-Dstub.port, else "port" in the data file).
 */
package librarystub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class LibraryStubServer {
    static final Path DATA = Paths.get("stubs", "library-data.json");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Random random = new Random();
    private HttpServer server;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final List<Loan> loans = new ArrayList<>();
    public final List<Loan> history = new ArrayList<>();
    public final List<Loan> hongyanLoans = new ArrayList<>();
    public final List<Shelf> shelves = new ArrayList<>();
    public final Map<Long, Map<String, Integer>> stock = new HashMap<>();
    /** Device id to the value handed out by getMessageToken. */
    private final Map<String, String> messageTokens = new HashMap<>();
    /** Phone to the last SMS code issued for it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The path and query of each request, in the order they came. */
    public final List<String> requests = new ArrayList<>();
    /** The newest version of the app, as searchVersion answers it. */
    public JsonObject app;
    /** The key stat.json answers to. */
    public String statKey;
    /** How many entries a page of a list holds. */
    private final int pageSize;
    private long nextId = 1000;

    public static class User {
        public long userId;
        public String phone, pass, nickName, userCover, cardNumber, token;
    }

    public static class Card {
        public String cardNumber, cardPass, cardUserName, rdid, libcode;
        public int loanLimit;
    }

    public static class Loan {
        public long id, storeId;
        public String cardNumber, isbn, barNumber;
        public long loanTime, dueTime;
        public int renewCount;
    }

    public static class Shelf {
        public long id, userId;
        public String bookName, author, searchCode, isbn, publishDate, docNumber, publisher;
    }

    public LibraryStubServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        statKey = data.get("statKey").getAsString();
        app = data.getAsJsonObject("app");
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.userId, u);
        }
        for (JsonElement e : data.getAsJsonArray("cards")) {
            Card c = gson.fromJson(e, Card.class);
            cards.put(c.cardNumber, c);
        }
        long now = System.currentTimeMillis();
        for (String list : new String[]{"loans", "history", "hongyanLoans"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                Loan l = gson.fromJson(o, Loan.class);
                l.loanTime = now - o.get("loanDaysAgo").getAsLong() * DAY;
                l.dueTime = now + o.get("dueInDays").getAsLong() * DAY;
                (list.equals("loans") ? loans : list.equals("history") ? history : hongyanLoans).add(l);
            }
        }
        for (JsonElement e : data.getAsJsonArray("bookstores")) {
            Map<String, Integer> s = new HashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().getAsJsonObject("stock").entrySet()) {
                s.put(en.getKey(), en.getValue().getAsInt());
            }
            stock.put(e.getAsJsonObject().get("id").getAsLong(), s);
        }
        for (JsonElement e : data.getAsJsonArray("shelves")) {
            JsonObject book = book(e.getAsJsonObject().get("isbn").getAsString());
            addShelf(e.getAsJsonObject().get("userId").getAsLong(), book.get("name").getAsString(), book.get("author").getAsString(),
                    book.get("searchCode").getAsString(), book.get("isbn").getAsString(), book.get("publishDate").getAsString(),
                    book.get("docNumber").getAsString(), book.get("publisher").getAsString());
        }
    }

    public static void main(String[] args) throws IOException {
        LibraryStubServer stub = new LibraryStubServer();
        stub.start(Integer.getInteger("stub.port", stub.data.get("port").getAsInt()));
        System.out.println("Library stub listening at " + stub.baseUrl());
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public LibraryStubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        Object answer;
        synchronized (this) {
            requests.add(ex.getRequestURI().toString());
            try {
                answer = route(path, q, body, type);
            } catch (RuntimeException e) {
                answer = fail(e.getMessage());
            }
        }
        if (answer instanceof byte[]) {
            send(ex, 200, path.endsWith(".htm") ? "text/html; charset=utf-8" : "image/png", (byte[]) answer);
        } else if (answer == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> q, byte[] body, String type) {
        if (path.startsWith("upload/")) return uploads.containsKey(path) ? uploads.get(path) : png(path);
        if (path.startsWith("static/")) return page(path);
        if (path.equals("CustCount/site/stat.json")) return stat(q);
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        if (path.startsWith("app/book/") || (!q.containsKey("userId") && (name.equals("getBorrowList") || name.equals("continueBorrow")))) {
            // the library system's own API: the card number names the reader, no user token
            Card card = cards.get(q.get("cardNumber"));
            if (card == null) return fail("借书证不存在");
            if (name.equals("getBorrowList")) return ok(loanList(loans, card.cardNumber, 0));
            if (name.equals("continueBorrow")) return renew(card, q.get("barNumber"), null);
            return null;
        }
        switch (name) {
            case "getLibraryInfo": return ok(libraryInfo());
            case "loginByPhone": return loginByPhone(q.get("phone"), q.get("pass"));
            case "loginByCardNumberAndPass": return loginByCard(q.get("cardNumber"), q.get("cardPass"));
            case "getMessageToken": return messageToken(q.get("deviceId"));
            case "getMessageCode": return messageCode(q.get("phone"), q.get("deviceId"), q.get("token"));
            case "registerByPhone": return register(q.get("phone"), q.get("pass"), q.get("verificationCode"));
            case "retrievePass": return retrievePass(q.get("phone"), q.get("pass"), q.get("verificationCode"));
            case "getSearchCodeAndHotwords": return ok(hotWords());
            case "getSearchCriteria": return ok(criteria());
            case "searchBook": return ok(search(q.get("keywords"), q.get("searchType"), q.get("branchLibCode"), page(q)));
            case "getItem": return ok(holdings(q.get("docnumber"), q.get("branchLibCode")));
            case "getEbAllShopEbook": return ebook(q.get("isbn"));
            case "getHomeInfo": return ok(homeInfo(users.get(parseLong(q.get("userId"))), q.get("token")));
            case "getAllShopEbooks": return ok(obj("url", url(data.get("ebookShopUrl").getAsString())));
            default: break;
        }
        User user = users.get(parseLong(q.get("userId")));
        if (user != null && (user.token == null || !user.token.equals(q.get("token")))) {
            return envelope(-1, "你的账号已在其他设备上登录", null);
        }
        if (name.equals("searchVersion")) {
            JsonObject newest = app.deepCopy();
            newest.addProperty("downloadurl", url(app.get("downloadurl").getAsString()));
            return ok(newest);
        }
        if (user == null) return fail("请先登录");
        switch (name) {
            case "bind": return bind(user, q.get("cardNumber"), q.get("cardPass"));
            case "editNickName": user.nickName = q.get("nickName"); return ok(user.nickName);
            case "updatePassword": return updatePassword(user, q.get("oldPassword"), q.get("newPassword"));
            case "editHeader": return editHeader(user, body, type);
            case "addBookToMyShell": return addBookToShelf(user, q);
            case "getMyBookShell": return ok(myShelf(user, parseInt(q.get("size"), pageSize), page(q)));
            case "delMyShell": return deleteShelf(user, q.get("ids"));
            default: break;
        }
        Card card = cards.get(user.cardNumber);
        if (card == null) return fail("请先绑定借书证");
        switch (name) {
            case "loginBookFastBorrow": return ok(obj("rdid", card.rdid, "libcode", card.libcode));
            case "getBookStore": return ok(obj("dataList", page(bookstores(), page(q), pageSize)));
            case "borrowByIsbn": return borrowByIsbn(card, String.valueOf(q.get("isbn")).replaceAll("[- ]", ""), parseLong(q.get("bookStoreId")));
            case "getBorrowList": return ok(loanList(loans, card.cardNumber, page(q)));
            case "getBorrowHistory": return ok(loanList(history, card.cardNumber, page(q)));
            case "getHongYanBorrowBook": return ok(loanList(hongyanLoans, card.cardNumber, page(q)));
            case "returnBook": return returnBook(card, parseLong(q.get("borrowRecordId")));
            case "continueBorrow": return renew(card, q.get("barNumber"), q.get("passWord"));
            case "getQRCodeInfo": return ok(md5(q.get("barCode") + card.cardNumber).substring(0, 16).toUpperCase());
            case "getVerificationCode": return ok(String.format("%06d", random.nextInt(1000000)));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject libraryInfo() {
        JsonObject lib = data.getAsJsonObject("library");
        return obj("title", lib.get("title").getAsString(), "cover", lib.get("cover").getAsString());
    }

    private JsonObject loginBean(User u) {
        JsonObject lib = data.getAsJsonObject("library");
        Card card = cards.get(u.cardNumber);
        JsonObject o = obj("userId", u.userId, "nickName", u.nickName, "userCover", u.userCover, "token", u.token,
                "libraryId", lib.get("id").getAsLong(), "userLibraryId", lib.get("id").getAsLong(),
                "libraryName", lib.get("title").getAsString(), "bingStatus", card == null ? 0 : 1);
        if (card != null) {
            o.addProperty("cardNumber", card.cardNumber);
            o.addProperty("cardUserName", card.cardUserName);
        }
        return o;
    }

    private Object signIn(User u) {
        u.token = UUID.randomUUID().toString();
        return ok(loginBean(u));
    }

    private Object loginByPhone(String phone, String pass) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u.pass.equals(pass) ? signIn(u) : fail("用户名或密码错误");
            }
        }
        return fail("用户名或密码错误");
    }

    private Object loginByCard(String cardNumber, String cardPass) {
        Card card = cards.get(cardNumber);
        if (card == null || !card.cardPass.equals(cardPass)) return fail("借书证号或密码错误");
        for (User u : users.values()) {
            if (cardNumber.equals(u.cardNumber)) return signIn(u);
        }
        User u = newUser(null, cardPass);
        u.cardNumber = cardNumber;
        return signIn(u);
    }

    private User newUser(String phone, String pass) {
        User u = new User();
        u.userId = nextId++;
        u.phone = phone;
        u.pass = pass;
        u.nickName = phone == null ? "读者" : "读者" + phone.substring(phone.length() - 4);
        u.userCover = "";
        u.cardNumber = "";
        users.put(u.userId, u);
        return u;
    }

    private Object messageToken(String deviceId) {
        if (deviceId == null) return fail("缺少设备号");
        String value = UUID.randomUUID().toString().replace("-", "");
        messageTokens.put(deviceId, value);
        return ok(value);
    }

    private Object messageCode(String phone, String deviceId, String token) {
        String issued = messageTokens.get(deviceId);
        if (issued == null || !md5("sb" + issued).equals(token)) return fail("验证失败，请重试");
        messageTokens.remove(deviceId);
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送");
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    private Object register(String phone, String pass, String code) {
        if (userByPhone(phone) != null) return fail("该手机号已注册");
        if (!codeMatches(phone, code)) return fail("验证码错误");
        smsCodes.remove(phone);
        return signIn(newUser(phone, pass));
    }

    private Object retrievePass(String phone, String pass, String code) {
        User u = userByPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!codeMatches(phone, code)) return fail("验证码错误");
        smsCodes.remove(phone);
        u.pass = pass;
        return ok(loginBean(u));
    }

    private Object bind(User u, String cardNumber, String cardPass) {
        Card card = cards.get(cardNumber);
        if (card == null || !card.cardPass.equals(cardPass)) return fail("借书证号或密码错误");
        u.cardNumber = cardNumber;
        return ok(loginBean(u));
    }

    private Object updatePassword(User u, String oldPass, String newPass) {
        if (!u.pass.equals(oldPass)) return fail("原密码错误");
        u.pass = newPass;
        return ok("密码修改成功");
    }

    private Object editHeader(User u, byte[] body, String type) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return fail("没有上传头像");
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"coverFile\"");
        if (part < 0) return fail("没有上传头像");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf(new String(sep, StandardCharsets.ISO_8859_1), start) - 2;
        String name = "header/" + u.userId + "_" + System.currentTimeMillis() + ".jpg";
        uploads.put("upload/" + name, java.util.Arrays.copyOfRange(body, start, end));
        u.userCover = name;
        return ok(name);
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject book(String isbn) {
        for (JsonElement e : data.getAsJsonArray("catalogue")) {
            if (e.getAsJsonObject().get("isbn").getAsString().equals(isbn)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject hotWords() {
        JsonArray words = new JsonArray();
        for (JsonElement w : data.getAsJsonArray("hotWords")) words.add(obj("keywords", w.getAsString()));
        return obj("seachCodes", data.get("searchCodes"), "hotWordsList", words);
    }

    private JsonObject criteria() {
        return obj("branchLibrary", data.get("branches"), "documentType", data.get("documentTypes"), "publishDate", data.get("publishDates"));
    }

    private List<JsonObject> search(String keywords, String searchType, String branch, int page) {
        String field = "AUTHOR".equals(searchType) ? "author" : "ISBN".equals(searchType) ? "isbn"
                : "PUBLISHER".equals(searchType) ? "publisher" : "name";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("catalogue")) {
            JsonObject b = e.getAsJsonObject();
            if (keywords == null || !b.get(field).getAsString().contains(keywords)) continue;
            for (JsonElement h : b.getAsJsonArray("holdings")) {
                String code = h.getAsJsonObject().get("branch").getAsString();
                if (branch == null || branch.isEmpty() || branch.equals(code)) {
                    found.add(obj("name", b.get("name").getAsString(), "author", b.get("author").getAsString(),
                            "publisher", b.get("publisher").getAsString(), "publish_DATE", b.get("publishDate").getAsString(),
                            "isbn", b.get("isbn").getAsString(), "search_CODE", b.get("searchCode").getAsString(),
                            "doc_NUMBER", b.get("docNumber").getAsString(), "branchLibCode", code,
                            "summary", b.get("summary").getAsString(), "coverUrl", ""));
                }
            }
        }
        return page(found, page, pageSize);
    }

    private List<JsonObject> holdings(String docNumber, String branch) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("catalogue")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("docNumber").getAsString().equals(docNumber)) continue;
            for (JsonElement h : b.getAsJsonArray("holdings")) {
                JsonObject o = h.getAsJsonObject();
                String code = o.get("branch").getAsString();
                if (branch != null && !branch.isEmpty() && !branch.equals(code)) continue;
                int canLend = o.get("canLend").getAsInt() - onLoan(o.get("barNumber").getAsString());
                items.add(obj("bookName", b.get("name").getAsString(), "author", b.get("author").getAsString(),
                        "isbn", b.get("isbn").getAsString(), "publisher", b.get("publisher").getAsString(),
                        "branch_LIBRARY_CODE", code, "branch_LIBRARY_NAME", branchName(code),
                        "save_AREA_NAME", o.get("location").getAsString(), "location", o.get("location").getAsString(),
                        "shelfno", o.get("shelfno").getAsString(), "bar_NUMBER", o.get("barNumber").getAsString(),
                        "search_CODE", b.get("searchCode").getAsString(), "item_COUNT_TOTAL", o.get("total").getAsInt(),
                        "item_COUNT_CANLEND", Math.max(canLend, 0), "state", canLend > 0 ? "在馆" : "借出", "bookstatus", canLend > 0 ? "1" : "2"));
            }
        }
        return items;
    }

    private int onLoan(String barNumber) {
        int n = 0;
        for (Loan l : loans) if (barNumber.equals(l.barNumber)) n++;
        return n;
    }

    private String branchName(String code) {
        for (JsonElement e : data.getAsJsonArray("branches")) {
            if (e.getAsJsonObject().get("libCode").getAsString().equals(code)) return e.getAsJsonObject().get("libName").getAsString();
        }
        return code;
    }

    private Object ebook(String isbn) {
        for (JsonElement e : data.getAsJsonArray("eshops")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("isbn").getAsString().equals(isbn)) {
                return ok(obj("url", url(o.get("url").getAsString()), "openTouristMode", o.get("openTouristMode").getAsInt()));
            }
        }
        return fail("暂无电子书");
    }

    // ---------------------------------------------------------------- home, shelf, stores

    private JsonObject homeInfo(User u, String token) {
        JsonArray banners = data.getAsJsonArray("banners").deepCopy();
        for (JsonElement b : banners) b.getAsJsonObject().addProperty("link", url(b.getAsJsonObject().get("link").getAsString()));
        JsonObject info = obj("bannerList", banners, "url", url(data.get("ebookShopUrl").getAsString()));
        // a signed-in reader with a card also gets the Hongyan books on loan
        if (u != null && u.cardNumber != null && token != null && token.equals(u.token)) {
            info.add("borrowBookList", gson.toJsonTree(loanList(hongyanLoans, u.cardNumber, 0)));
        }
        return info;
    }

    private Object addBookToShelf(User u, Map<String, String> q) {
        for (Shelf s : shelves) {
            if (s.userId == u.userId && s.isbn.equals(q.get("isbn"))) return ok("已在书架");
        }
        addShelf(u.userId, q.get("bookName"), q.get("author"), q.get("searchCode"), q.get("isbn"), q.get("publishDate"), q.get("docNumber"), q.get("publisher"));
        return ok("已加入书架");
    }

    private void addShelf(long userId, String bookName, String author, String searchCode, String isbn, String publishDate, String docNumber, String publisher) {
        Shelf s = new Shelf();
        s.id = nextId++;
        s.userId = userId;
        s.bookName = bookName;
        s.author = author;
        s.searchCode = searchCode;
        s.isbn = isbn == null ? "" : isbn;
        s.publishDate = publishDate;
        s.docNumber = docNumber;
        s.publisher = publisher;
        shelves.add(s);
    }

    private JsonObject myShelf(User u, int size, int page) {
        List<Shelf> mine = new ArrayList<>();
        for (Shelf s : shelves) if (s.userId == u.userId) mine.add(s);
        return obj("dataList", gson.toJsonTree(page(mine, page, size)));
    }

    private Object deleteShelf(User u, String ids) {
        boolean removed = false;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            removed |= shelves.removeIf(s -> s.userId == u.userId && String.valueOf(s.id).equals(id.trim()));
        }
        return removed ? ok("删除成功") : fail("记录不存在");
    }

    private List<JsonObject> bookstores() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bookstores")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id").getAsLong(), "libraryId", data.getAsJsonObject("library").get("id").getAsLong(),
                    "bookStoreName", o.get("bookStoreName").getAsString(), "bookStoreAddress", o.get("bookStoreAddress").getAsString(),
                    "cover", o.get("cover").getAsString(), "openStatus", o.get("openStatus").getAsInt(), "status", 1,
                    "nowTime", System.currentTimeMillis()));
        }
        return list;
    }

    // ---------------------------------------------------------------- loans

    private int activeLoans(String cardNumber) {
        int n = 0;
        for (Loan l : loans) if (l.cardNumber.equals(cardNumber)) n++;
        for (Loan l : hongyanLoans) if (l.cardNumber.equals(cardNumber)) n++;
        return n;
    }

    private Object borrowByIsbn(Card card, String isbn, long storeId) {
        Map<String, Integer> s = stock.get(storeId);
        if (s == null) return fail("书店不存在");
        if (book(isbn) == null || !s.containsKey(isbn)) return fail("该书店没有这本书");
        for (Loan l : hongyanLoans) {
            if (l.cardNumber.equals(card.cardNumber) && l.isbn.equals(isbn)) return fail("您已借阅过这本书");
        }
        if (s.get(isbn) <= 0) return fail("这本书已被借完");
        if (activeLoans(card.cardNumber) >= card.loanLimit) return fail("借阅数量已达上限");
        Loan l = new Loan();
        l.id = nextId++;
        l.cardNumber = card.cardNumber;
        l.isbn = isbn;
        l.storeId = storeId;
        l.barNumber = "HY" + l.id;
        l.loanTime = System.currentTimeMillis();
        l.dueTime = l.loanTime + 30 * DAY;
        hongyanLoans.add(l);
        s.put(isbn, s.get(isbn) - 1);
        return ok("借阅成功，请到书店服务台登记结算");
    }

    private Object returnBook(Card card, long id) {
        for (Loan l : hongyanLoans) {
            if (l.id == id && l.cardNumber.equals(card.cardNumber)) {
                hongyanLoans.remove(l);
                history.add(l);
                return ok("还书成功，请在3日内将图书送还至图书馆或合作书店");
            }
        }
        return fail("借阅记录不存在");
    }

    private Object renew(Card card, String barNumber, String password) {
        if (password != null && !password.isEmpty() && !password.equals(card.cardPass) && !passwordOfCardUser(card, password)) {
            return fail("密码错误");
        }
        for (Loan l : loans) {
            if (!l.cardNumber.equals(card.cardNumber) || !l.barNumber.equals(barNumber)) continue;
            if (l.dueTime < System.currentTimeMillis()) return fail("图书已超期，不能续借");
            if (l.renewCount >= 1) return fail("已达续借次数上限");
            l.renewCount++;
            l.dueTime += 30 * DAY;
            return ok("续借成功，新的还书日期：" + date(l.dueTime));
        }
        return fail("没有这本在借图书");
    }

    private boolean passwordOfCardUser(Card card, String password) {
        for (User u : users.values()) if (card.cardNumber.equals(u.cardNumber) && password.equals(u.pass)) return true;
        return false;
    }

    /** One record in the shape both Result<List<BorrowBookBean>> and LoanListBean read. */
    private List<JsonObject> loanList(List<Loan> list, String cardNumber, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (Loan l : list) {
            if (!l.cardNumber.equals(cardNumber)) continue;
            JsonObject b = book(l.isbn);
            String name = b.get("name").getAsString(), author = b.get("author").getAsString();
            JsonObject hongYan = obj("bookName", name, "authoer", author, "isbn", l.isbn, "press", b.get("publisher").getAsString(),
                    "publicatinDate", b.get("publishDate").getAsString(), "summary", b.get("summary").getAsString(), "price", "45.00", "coverUrl", "");
            JsonObject o = obj("id", l.id, "cardNumber", l.cardNumber, "bookName", name, "name", name, "author", author, "isbn", l.isbn,
                    "publisher", b.get("publisher").getAsString(), "search_CODE", b.get("searchCode").getAsString(),
                    "doc_NUMBER", b.get("docNumber").getAsString(), "bar_NUMBER", l.barNumber, "barCode", l.barNumber,
                    "loan_DATE", date(l.loanTime), "due_DATE", date(l.dueTime), "createTime", l.loanTime, "nowTime", System.currentTimeMillis(),
                    "settleStatus", 0, "returnStatus", history.contains(l) ? 1 : 0, "status", 1,
                    // the library system's field names (LoanBean)
                    "title", name, "barcode", l.barNumber, "callno", b.get("searchCode").getAsString(), "loandate", date(l.loanTime),
                    "returndate", date(l.dueTime), "loancount", l.renewCount, "libname", data.getAsJsonObject("library").get("title").getAsString(),
                    "localname", holdingLocation(b, l.barNumber), "cirtypename", "普通图书");
            if (l.storeId != 0) o.add("hongYanBooks", hongYan);
            out.add(o);
        }
        return page == 0 ? out : page(out, page, pageSize);
    }

    private String holdingLocation(JsonObject book, String barNumber) {
        for (JsonElement h : book.getAsJsonArray("holdings")) {
            if (h.getAsJsonObject().get("barNumber").getAsString().equals(barNumber)) return h.getAsJsonObject().get("location").getAsString();
        }
        return "合作书店";
    }

    // ---------------------------------------------------------------- visitor statistics

    private Object stat(Map<String, String> q) {
        if (!statKey.equals(q.get("key"))) return obj("error", "key错误");
        Calendar now = Calendar.getInstance();
        int[] year = new int[2], month = new int[2], today = new int[2];
        Map<String, JsonObject> hours = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("visitorLog")) {
            JsonObject o = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -o.get("daysAgo").getAsInt());
            int in = o.get("in").getAsInt(), out = o.get("out").getAsInt();
            if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) continue;
            year[0] += in; year[1] += out;
            if (c.get(Calendar.MONTH) != now.get(Calendar.MONTH)) continue;
            month[0] += in; month[1] += out;
            if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) continue;
            today[0] += in; today[1] += out;
            JsonObject hour = hours.computeIfAbsent(String.format("%02d", o.get("hour").getAsInt()), h -> obj("incount", 0, "outcount", 0));
            hour.addProperty("incount", hour.get("incount").getAsInt() + in);
            hour.addProperty("outcount", hour.get("outcount").getAsInt() + out);
        }
        return obj("year", obj("incount", year[0], "outcount", year[1]), "month", obj("incount", month[0], "outcount", month[1]),
                "today", obj("incount", today[0], "outcount", today[1]), "timer60", gson.toJsonTree(hours));
    }

    // ---------------------------------------------------------------- pages and images

    private byte[] page(String path) {
        String title = path.contains("instructions") ? "鸿雁借阅使用说明" : path.contains("ebook") ? "电子书" : "图书馆";
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A small solid PNG whose colour follows the file name, so covers tell apart. */
    private byte[] png(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        int w = 40, h = 56;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        writeInt(out, crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, long v) {
        for (int i = 3; i >= 0; i--) out.write((int) (v >> (8 * i)));
    }

    // ---------------------------------------------------------------- helpers

    private String url(String relative) {
        return baseUrl() + relative;
    }

    private JsonObject ok(Object data) {
        return envelope(1, "成功", data);
    }

    private JsonObject fail(String msg) {
        return envelope(0, msg, null);
    }

    private JsonObject envelope(int code, String msg, Object payload) {
        JsonObject o = obj("code", code, "msg", msg);
        o.add("data", gson.toJsonTree(payload));
        return o;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int page(Map<String, String> q) {
        return parseInt(q.get("page"), 1);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
