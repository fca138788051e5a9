// Stand-in for the real API server, which can't be had. It runs on 127.0.0.1, answers every POST path the
// app's A25175Http/task/*Task interfaces declare (read by reflection) in the app's envelope
// {"code":"1","msg":...,"data":...,"count":n}, keeps what the app posts in memory per company and collection,
// and answers only from that. It also serves the order-notification websocket and the update info file.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStandIn {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String TASKS = "com.jalmeria.shoes2.A25175Http.task";
    static final String EMPLOYEES = "employee:employee";
    static final String CUSTOMERS = "customer:customer";
    static final String ORDERS = "order:order";
    /** Every permission name the app checks (findByName / getPermission, and the icon aliases); a new company's owner holds them all. */
    static final String[] PERMISSIONS = ("achievementAdd achievementDelete achievementEdit addOrder addOtherFee addPayment addcpayAdd"
            + " approveAdd approveAudit approveDelete approveEdit cancelOtherFee cpayEdit cuCategoryAdd cuCategoryDelete cuCategoryEdit"
            + " customerAdd customerDelete customerEdit customerList draft editOtherFee editPayment employeeDelete employeeEdit"
            + " finCategoryAdd finCategoryDelete finCategoryEdit holidayAdd holidayDelete holidayEdit inRecord machineEmpDelete"
            + " machineScan machineScanRecordDelete machineScanRecordEdit machineSignIn machineSignOut manufacture manufactureFail"
            + " manufactureRecordDelete manufactureRecordEdit materialCateAdd materialCateDelete materialCateEdit materialIn"
            + " materialInAdd materialInDelete materialInEdit materialOrderAdd materialOrderDelete materialOrderDetail"
            + " materialOrderDetailDelete materialOrderDetailEdit materialOrderEdit materialOrderIn materialOrderPass"
            + " materialRecordDelete materialReturnAdd materialReturnDelete materialReturnDetail materialReturnDetailDelete"
            + " materialReturnDetailEdit materialReturnEdit materialWareAdd materialWareDelete materialWareEdit meterListDelete"
            + " meterListEdit meterScan meterScanSearch meterSearch notice order orderClose orderDetail orderDraft orderEdit orderLock"
            + " orderOpen orderRevoke orderSend orderSendAdd orderSendDetailCancel orderSendDetailEdit orderStaticisByCust"
            + " orderStaticisByEmp orderStaticisByProd orderStatics other otherCancel otherFee outRecord paymentCancel paymentList"
            + " planAdd planDelete planEdit planPrint proCategoryAdd proCategoryDelete proCategoryEdit product"
            + " productProcessProcessSet productProcessSet receiveOut receiveOutAdd receiveOutDelete receiveOutEdit"
            + " recordReportDelete recordReportEdit scanProcessSelCust settlementAdd settlementDelete settlementEdit stockIn"
            + " stockInfo stockMoney stockOut stockReport supplyAdd supplyCateAdd supplyCateDelete supplyCateEdit supplyDelete"
            + " supplyEdit transportDelete transportEdit").split(" ");
    /** Posted fields that page, sort or scope a list rather than match record fields. */
    static final Set<String> NOT_FILTERS = Set.of("page", "limit", "column", "order", "cmp", "platform", "start", "end", "datestart", "dateend");
    /** Posted fields that name the records an edit, delete or detail works on. */
    static final List<String> ID_KEYS = List.of("id", "ids", "uuid", "uuids", "deleteId", "deleteIds", "srid", "srIds", "sdiid", "mseid");
    /** The product form's posted names (ProductManagerModel.addProduct / editProduct) and the names ProductBean and ProductBean2 read them under. */
    static final Map<String, String> PRODUCT_FIELDS = Map.ofEntries(Map.entry("news", "number"), Map.entry("barCode", "code"), Map.entry("classid", "category"),
            Map.entry("date", "year"), Map.entry("keyword", "label"), Map.entry("fpspec", "spec"), Map.entry("basesize", "unit"), Map.entry("packsize", "packing"),
            Map.entry("packunit", "basePack"), Map.entry("acquisition", "price"), Map.entry("store", "warehouse"), Map.entry("positions", "pos"),
            Map.entry("minimum", "minstock"), Map.entry("value", "remark"), Map.entry("image", "img"), Map.entry("open", "normal"), Map.entry("forbid", "banProcessIn"),
            Map.entry("forbid2", "out"));

    /** A logged-in user: company, "0" employee / "1" customer, and the stored record. */
    record Session(String cmp, String type, Map<String, Object> user) {
    }

    record Reply(String code, String msg, Object data, int count) {
    }

    private record Upload(String name, String filename, byte[] bytes) {
    }

    private final int port;
    private final Map<String, TaskRoutes.Route> routes;
    private final List<Map<String, Object>> companies = new ArrayList<>();
    private final List<Map<String, Object>> versions = new ArrayList<>();
    /** company code -> collection -> records. */
    private final Map<String, Map<String, List<Map<String, Object>>>> data = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> numbers = new HashMap<>();
    private long nextId;
    private volatile String apkInfo;
    private HttpServer http;
    private ExecutorService pool;
    private OrderSocket socket;
    private String apiUrl, filesUrl, wsUrl;

    public ApiStandIn() {
        this(0);
    }

    /** tasks: the Task interfaces to answer; none means every *Task in the app's task package. */
    public ApiStandIn(int port, Class<?>... tasks) {
        this.port = port;
        routes = TaskRoutes.read(tasks.length > 0 ? Arrays.asList(tasks) : TaskRoutes.scan(TASKS, ApiStandIn.class.getClassLoader()));
        setAppVersion(1, "1.0", "");
    }

    /** Starts the HTTP server and the websocket; returns the API base URL, e.g. http://127.0.0.1:PORT/shoes/. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/shoes/", ex -> serve(ex, true));
        http.createContext("/files/", ex -> serve(ex, false));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        String host = "127.0.0.1:" + http.getAddress().getPort();
        apiUrl = "http://" + host + "/shoes/";
        filesUrl = "http://" + host + "/files/";
        socket = new OrderSocket(port == 0 ? 0 : port + 1, token -> {
            Session s = token == null ? null : sessions.get(token);
            return s == null ? null : s.cmp();
        });
        try {
            wsUrl = socket.begin();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return apiUrl;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        try {
            if (socket != null) socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String apiUrl() {
        return apiUrl;
    }

    public String filesUrl() {
        return filesUrl;
    }

    public String wsUrl() {
        return wsUrl;
    }

    /** Where the app's picture addresses (shoes.images.url) point: uploaded pictures are served with the other files. */
    public String imagesUrl() {
        return filesUrl;
    }

    /** The version app/apkInfo.txt announces; it is also the version offered when a company registers. */
    public synchronized void setAppVersion(int versionCode, String versionName, String content) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("versionCode", String.valueOf(versionCode));
        info.put("versionName", versionName);
        info.put("content", content);
        info.put("fileSize", files.containsKey("app/shoes2.apk") ? files.get("app/shoes2.apk").length : 0);
        apkInfo = GSON.toJson(info);
        versions.clear();
        versions.add(new LinkedHashMap<>(Map.of("id", String.valueOf(versionCode), "name", versionName)));
    }

    /**
     * Adds a record that the real server gets from outside the app (its back office, the JuShuiTan ERP): machines,
     * approval templates, salary records, JuShuiTan purchase orders. collection is the stand-in's key, e.g.
     * "machine:machine"; a record without an id gets a new one. Returns the stored record.
     */
    public synchronized Map<String, Object> putRecord(String cmp, String collection, Map<String, Object> fields) {
        Map<String, Object> rec = new LinkedHashMap<>(fields);
        rec.putIfAbsent("id", String.valueOf(++nextId));
        data.computeIfAbsent(cmp, k -> new HashMap<>()).computeIfAbsent(collection, k -> new ArrayList<>()).add(rec);
        if (collection.equals(ORDERS)) notifyOrder(cmp, rec); // an order that came from outside is pushed as an added one is
        return rec;
    }

    /** Starts a stand-in on port (0: any free port) and points shoes.api.url, shoes.ws.url, shoes.files.url and shoes.images.url at it. */
    public static ApiStandIn startAll(int port) throws IOException {
        ApiStandIn s = new ApiStandIn(port);
        s.start();
        System.setProperty("shoes.api.url", s.apiUrl);
        System.setProperty("shoes.ws.url", s.wsUrl);
        System.setProperty("shoes.files.url", s.filesUrl);
        System.setProperty("shoes.images.url", s.imagesUrl());
        return s;
    }

    public static ApiStandIn startAll() throws IOException {
        return startAll(0);
    }

    /** java -cp ... stubs.server.ApiStandIn [port]: the API and files on port, the websocket on port + 1 (any free ports for 0). */
    public static void main(String[] args) throws Exception {
        ApiStandIn s = startAll(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shoes.api.url=" + s.apiUrl);
        System.out.println("shoes.ws.url=" + s.wsUrl);
        System.out.println("shoes.files.url=" + s.filesUrl);
        System.out.println("shoes.images.url=" + s.imagesUrl());
        System.out.println(s.routes.size() + " paths");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex, boolean api) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(api ? "/shoes/".length() : "/files/".length());
            if (api) {
                Map<String, String> f = new LinkedHashMap<>();
                List<Upload> uploads = new ArrayList<>();
                read(ex, f, uploads);
                Reply r;
                synchronized (this) {
                    r = answer(path, ex.getRequestHeaders().getFirst("X-Token"), f, uploads);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", r.code());
                envelope.put("msg", r.msg());
                envelope.put("data", r.data());
                envelope.put("count", r.count());
                out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            } else {
                out = path.equals("app/apkInfo.txt") || path.equals("app/apkUpdate.txt") ? apkInfo.getBytes(StandardCharsets.UTF_8) : files.get(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Form fields (urlencoded or multipart text parts) into f, file parts into uploads. */
    private static void read(HttpExchange ex, Map<String, String> f, List<Upload> uploads) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : buf.toString(StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String body = part.substring(h + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename == null) f.put(name, new String(bytes, StandardCharsets.UTF_8));
                else uploads.add(new Upload(name, filename, bytes));
            }
        } else {
            query = query == null ? buf.toString(StandardCharsets.ISO_8859_1) : query + "&" + buf.toString(StandardCharsets.ISO_8859_1);
        }
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            f.put(TaskRoutes.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : TaskRoutes.decode(pair.substring(eq + 1)));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- answers

    static Reply ok(Object data, int count) {
        return new Reply("1", "成功", data, count);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, null, 0);
    }

    Reply answer(String path, String token, Map<String, String> f, List<Upload> uploads) {
        TaskRoutes.Route r = routes.get(path);
        if (r == null) return fail("404", "未知接口：" + path);
        Session s = null;
        if (r.token && !(path.equals("mobile/system/getAndroid") && "0".equals(f.get("cmp")))) { // the platform's own pages (cmp 0: agreement, privacy policy) are read before login
            s = token == null ? null : sessions.get(token);
            if (s == null) return fail("300", "登录已失效，请重新登录");
        }
        if (path.matches("(mobile|emp)/login/.*")) {
            Reply login = login(r, TaskRoutes.last(path), f, s, token);
            if (login != null) return login;
        }
        String cmp = s != null ? s.cmp() : f.getOrDefault("cmp", "");
        String verb = TaskRoutes.verb(path);
        String key = TaskRoutes.collection(path, f);
        key = PieceWork.collection(path, key);
        Map<String, List<Map<String, Object>>> store = data.computeIfAbsent(cmp, c -> new HashMap<>());
        String other = TaskRoutes.collection(path, f, true);
        if (verb.equals("edit") && store.get(key) == null && store.get(other) != null) key = other; // editOrderPass edits an order
        List<Map<String, Object>> coll = store.computeIfAbsent(key, c -> new ArrayList<>());
        Type t = r.type();
        Set<String> ids = ids(f);
        if (key.equals("product:product")) product(verb, f, store);
        Reply sends = Deliveries.answer(path, t, store, f, () -> ++nextId, s == null ? null : s.user()); // deliveries of order lines
        if (sends != null) return sends;
        Reply figures = OrderFigures.answer(path, t, store, f, () -> ++nextId);
        if (figures != null) return new Reply(figures.code(), figures.msg(), r.shaped(figures.data()), figures.count()); // orderStatisticByProd: read as OrderByProductBean and OrderByProductBean2
        Reply balances = Finance.answer(path, r, store, f); // customers' balances from orders, receipts and fees
        if (balances != null) return balances;
        Reply material = MaterialBook.answer(path, t, store, f, () -> ++nextId, s == null ? null : s.user()); // purchase orders, returns, supplier accounts
        if (material != null) return material;
        Reply materialStock = MaterialStock.answer(path, f, store, t, () -> ++nextId); // material stock and movements from receipts and issues
        if (materialStock != null) return materialStock;
        if (!verb.equals("add")) {
            for (Upload u : uploads) f.put(u.name(), store(u, ++nextId));
        }
        if (f.get("image") != null) f.put("img", f.get("image")); // a product's pictures (posted as image), as its beans read them
        if (path.endsWith("attendance/getCurrentAccounting") && s != null) f.put("eid", String.valueOf(s.user().get("id"))); // the month's salary record of the logged-in employee (the back office ties each to its eid)
        if (path.endsWith("home/orderAmountInfo")) return ok(orderAmount(store.getOrDefault(ORDERS, List.of()), f), 1);
        Reply stock = StockLedger.answer(path, f, store, t, () -> String.valueOf(++nextId), s == null ? null : s.user()); // stock documents and figures
        if (stock != null) return stock;
        Reply piece = PieceWork.answer(path, f, store, s, t, () -> String.valueOf(++nextId)); // piece-work tickets and scans
        if (piece != null) return piece;
        switch (verb) {
            case "number": {
                int n = numbers.merge(path, 1, Integer::sum);
                return ok(new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", n), 1);
            }
            case "add": {
                List<Map<String, Object>> added = new ArrayList<>();
                Object batch = f.containsKey("data") && f.size() <= (f.containsKey("cmp") ? 2 : 1) ? json(f.get("data")) : null;
                if (batch instanceof List) {
                    for (Object o : (List<?>) batch) {
                        if (o instanceof Map) added.add(record((Map<?, ?>) o, f.get("cmp")));
                    }
                } else if (uploads.isEmpty()) {
                    added.add(record(f, null));
                }
                for (Map<String, Object> rec : added) rec.put("id", String.valueOf(++nextId));
                if (key.equals("approve:approve") && s != null) { // an approval names who filed it
                    for (Map<String, Object> rec : added) {
                        rec.put("eid", String.valueOf(s.user().get("id")));
                        rec.put("ename", String.valueOf(s.user().getOrDefault("name", "")));
                        rec.put("enumber", String.valueOf(s.user().getOrDefault("number", "")));
                    }
                }
                if ((key.startsWith("payment:") || key.equals("salary/score:achieve")) && s != null) { // who filed a payment (经办人: creator, cteator as AccountBean spells it) or a performance record (操作员: cename)
                    for (Map<String, Object> rec : added) {
                        for (String k : key.startsWith("payment:") ? new String[]{"creator", "cteator"} : new String[]{"cename"}) rec.put(k, String.valueOf(s.user().getOrDefault("name", "")));
                    }
                }
                List<String> paths = new ArrayList<>();
                for (Upload u : uploads) {
                    Map<String, Object> rec = record(f, null);
                    rec.put("id", String.valueOf(++nextId));
                    rec.put("name", u.filename());
                    rec.put("url", store(u, nextId));
                    paths.add(((String) rec.get("url")).substring(filesUrl.length())); // the picture's path under the images address
                    added.add(rec);
                }
                coll.addAll(added);
                if (key.equals(ORDERS)) added.forEach(o -> notifyOrder(cmp, o));
                if (!paths.isEmpty() && TaskRoutes.isList(t) && TaskRoutes.raw(TaskRoutes.element(t)) == String.class) return ok(paths, paths.size()); // uploadImg: the paths the app puts after shoes.images.url
                return ok(shape(t, added), added.size());
            }
            case "delete": {
                int before = coll.size();
                coll.removeIf(rec -> matches(rec, ids));
                if (before == coll.size()) return fail("0", "记录不存在");
                return ok(shape(t, new ArrayList<>()), before - coll.size());
            }
            case "edit": {
                List<Map<String, Object>> targets = new ArrayList<>();
                for (Map<String, Object> rec : coll) {
                    if (matches(rec, ids)) targets.add(rec);
                }
                if (ids.isEmpty()) {
                    if (s != null && coll.contains(s.user())) {
                        targets.add(s.user()); // a user editing their own record
                    } else {
                        for (Map<String, Object> rec : coll) {
                            if (f.get("key") == null || f.get("key").equals(rec.get("key"))) {
                                targets.add(rec); // a setting: one record, or one per posted key
                                break;
                            }
                        }
                        if (targets.isEmpty()) {
                            Map<String, Object> rec = record(f, null);
                            rec.put("id", String.valueOf(++nextId));
                            coll.add(rec);
                            targets.add(rec);
                        }
                    }
                }
                if (targets.isEmpty() && coll.isEmpty() && TaskRoutes.last(path).startsWith("set") && f.get("id") != null) { // the first save of a setting the app names by id (setPrintFooter with id 1)
                    Map<String, Object> rec = record(f, null);
                    coll.add(rec);
                    targets.add(rec);
                }
                if (targets.isEmpty()) return fail("0", "记录不存在");
                Object posted = f.containsKey("data") ? json(f.get("data")) : null; // a setting posted as one JSON object (setCustomerProduct) keeps its fields
                for (Map<String, Object> rec : targets) {
                    f.forEach((k, v) -> {
                        if (!ID_KEYS.contains(k) && !(v.isEmpty() && (k.equals("pass") || k.equals("password")))) rec.put(k, v); // a blank password keeps the old one
                    });
                    if (posted instanceof Map) ((Map<?, ?>) posted).forEach((k, v) -> rec.put(String.valueOf(k), v));
                }
                return ok(shape(t, targets), targets.size());
            }
            default:
                return query(t, r.names(), verb.equals("get") ? ids : Set.of(), Finance.views(key, MaterialBook.views(path, key.equals(ORDERS) ? OrderFigures.views(coll, store) : StockLedger.views(key, coll, store), store), store), f);
        }
    }

    /** list / get: records matching the posted fields (or the posted ids), newest first, paged, shaped as type t, with the totals named in names. */
    private Reply query(Type t, Set<String> names, Set<String> ids, List<Map<String, Object>> coll, Map<String, String> f) {
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> rec : coll) {
            if (ids.isEmpty() ? filter(rec, f) : matches(rec, ids)) matched.add(rec);
        }
        Collections.reverse(matched);
        String column = f.getOrDefault("column", f.get("sort")); // the posted sort (column, or sort for the scan records): by that field, ascending when order is "asc", else descending
        if (column != null && !column.isEmpty()) matched.sort((a, b) -> ("asc".equals(f.get("order")) ? 1 : -1) * compare(a.get(column), b.get(column)));
        if (!ids.isEmpty() && matched.isEmpty()) return fail("0", "记录不存在");
        List<Map<String, Object>> page = matched;
        int p = number(f.get("page")), limit = number(f.get("limit"));
        if (p > 0 && limit > 0) page = matched.subList(Math.min(matched.size(), (p - 1) * limit), Math.min(matched.size(), p * limit));
        int n = matched.size();
        Object one = n == 1 ? TaskRoutes.single(matched.get(0)) : null;
        if (t == null) return ok(ids.isEmpty() ? page : matched.get(0), n);
        if (TaskRoutes.raw(t) == String.class) return ok(one != null ? TaskRoutes.coerce(one, t) : GSON.toJson(page), n);
        if (TaskRoutes.isList(t) && TaskRoutes.fields(TaskRoutes.raw(TaskRoutes.element(t))).containsKey("children")) {
            List<Map<String, Object>> all = new ArrayList<>(matched);
            Collections.reverse(all);
            return ok(TaskRoutes.coerce(tree(all, "0", 1), t), n); // a category tree: the records by pid
        }
        if (TaskRoutes.isList(t)) {
            Object stored = one != null && !TaskRoutes.isBean(TaskRoutes.element(t)) ? TaskRoutes.coerce(one, t) : null;
            return ok(stored != null ? stored : TaskRoutes.coerce(page, t), n);
        }
        String list = TaskRoutes.listField(t);
        if (list != null && ids.isEmpty()) {
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put(list, page);
            OrderFigures.sums(wrapper, names, matched);
            MaterialBook.sums(wrapper, names, matched);
            for (String total : new String[]{"total", "count", "data_count"}) { // data_count: JuShuiTan pages
                if (names.contains(total)) wrapper.put(total, String.valueOf(n));
            }
            return ok(TaskRoutes.coerce(wrapper, t), n);
        }
        return ok(TaskRoutes.coerce(matched.isEmpty() ? new LinkedHashMap<>() : matched.get(0), t), n);
    }

    /** Two field values in order: numbers as numbers, other values as text, an absent one as empty text. */
    private static int compare(Object a, Object b) {
        String x = a == null ? "" : String.valueOf(a), y = b == null ? "" : String.valueOf(b);
        return x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?") ? new java.math.BigDecimal(x).compareTo(new java.math.BigDecimal(y)) : x.compareTo(y);
    }

    /** The records under parent pid ("0", empty or absent: the top), each with its children, its depth as level and its name as label. */
    private static List<Map<String, Object>> tree(List<Map<String, Object>> records, String pid, int level) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            Object p = first(rec, "pid", "parentNo", "parentId", "upClassifyId"); // the parent, as each category form names it
            if (!pid.equals(p == null || "".equals(p) ? "0" : String.valueOf(p))) continue;
            Map<String, Object> node = new LinkedHashMap<>(rec);
            node.putIfAbsent("label", first(rec, "name", "pname", "customerClassName", "classifyName"));
            node.put("level", String.valueOf(level));
            node.put("children", tree(records, String.valueOf(rec.get("id")), level + 1));
            nodes.add(node);
        }
        return nodes;
    }

    private static Object first(Map<String, Object> rec, String... keys) {
        for (String k : keys) if (rec.get(k) != null) return rec.get(k);
        return null;
    }

    /** The reply to an add or edit: the records' ids for a String, the records for a list or a bean. */
    private static Object shape(Type t, List<Map<String, Object>> records) {
        if (t != null && TaskRoutes.raw(t) == String.class) {
            List<String> ids = new ArrayList<>();
            records.forEach(rec -> ids.add(String.valueOf(rec.get("id"))));
            return String.join(",", ids);
        }
        if (t == null || TaskRoutes.isList(t)) return TaskRoutes.coerce(records, t);
        return TaskRoutes.coerce(records.isEmpty() ? new LinkedHashMap<>() : records.get(0), t);
    }

    /** A list record matches when every posted field it also has equals it (or, for text, is part of it; a number, as ids, states and types are, only whole), and its date lies in start..end. */
    private static boolean filter(Map<String, Object> rec, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String v = e.getValue();
            Object have = rec.get(e.getKey());
            if (v == null || v.isEmpty() || NOT_FILTERS.contains(e.getKey()) || !(have instanceof String) || v.startsWith("[") || v.startsWith("{")) continue;
            String h = (String) have;
            if (!h.equals(v) && (v.matches("-?\\d+") && h.matches("-?\\d+") || !h.toLowerCase().contains(v.toLowerCase()))) return false;
        }
        Object date = rec.get("date");
        String start = f.getOrDefault("start", f.getOrDefault("datestart", f.get("startDate"))), end = f.getOrDefault("end", f.getOrDefault("dateend", f.get("endDate")));
        if (date instanceof String && !((String) date).isEmpty()) {
            String d = day((String) date);
            if (start != null && !start.isEmpty() && d.compareTo(day(start)) < 0) return false;
            if (end != null && !end.isEmpty() && d.compareTo(day(end)) > 0) return false;
        }
        return true;
    }

    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    private static Set<String> ids(Map<String, String> f) {
        Set<String> ids = new LinkedHashSet<>();
        for (String k : ID_KEYS) {
            String v = f.get(k);
            if (v == null) continue;
            for (String id : v.split("[\\[\\]\",\\s]+")) {
                if (!id.isEmpty()) ids.add(id);
            }
        }
        return ids;
    }

    private static boolean matches(Map<String, Object> rec, Set<String> ids) {
        return ids.contains(String.valueOf(rec.get("id"))) || ids.contains(String.valueOf(rec.get("uuid")));
    }

    private static Map<String, Object> record(Map<?, ?> fields, String cmp) {
        Map<String, Object> rec = new LinkedHashMap<>();
        fields.forEach((k, v) -> rec.put(String.valueOf(k), v));
        if (cmp != null) rec.putIfAbsent("cmp", cmp);
        return rec;
    }

    /**
     * A posted product as the screens read it: each field of the product form under its read name, with its warehouse's
     * name and its category's names; an edit's specs and tabSpec "[]" (the form posts no specs) keep the stored ones. The lists' year (the
     * current year) and valid (a bit of the product's valid flags) are no fields to match.
     */
    private static void product(String verb, Map<String, String> f, Map<String, List<Map<String, Object>>> store) {
        if (verb.equals("list")) {
            f.remove("year");
            f.remove("valid");
        }
        if (verb.equals("edit")) f.entrySet().removeIf(e -> (e.getKey().equals("specs") || e.getKey().equals("tabSpec")) && e.getValue().equals("[]"));
        PRODUCT_FIELDS.forEach((posted, read) -> {
            if (f.containsKey(posted)) f.put(read, f.remove(posted));
        });
        for (Map<String, Object> w : store.getOrDefault("product:warehouse", List.of())) {
            if (String.valueOf(w.get("id")).equals(f.get("warehouse"))) f.put("warehouseName", String.valueOf(w.get("name")));
        }
        // the posted category's name and those of the categories above it, top first (the edit form shows the last)
        if (f.containsKey("category") && !verb.equals("list")) f.put("categorys", GSON.toJson(OrderFigures.categoryPath(store.get("product:classify"), f.get("category"), "pid", "name")));
    }

    private String store(Upload u, long id) {
        String name = "upload/" + id + "/" + u.filename();
        files.put(name, u.bytes());
        return filesUrl + "upload/" + id + "/" + URLEncoder.encode(u.filename(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Object json(String s) {
        try {
            return TaskRoutes.plain(JsonParser.parseString(s));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Pushes a NotificationBean-shaped message for a new order to the company's connected clients. */
    private void notifyOrder(String cmp, Map<String, Object> order) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        d.put("oid", Long.parseLong(String.valueOf(order.get("id"))));
        d.put("text", "订单：" + order.getOrDefault("number", order.get("id")));
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msg_type", "order");
        msg.put("code", 200);
        msg.put("data", d);
        if (socket != null) socket.push(cmp, GSON.toJson(msg));
        Map<String, List<Map<String, Object>>> store = data.computeIfAbsent(cmp, c -> new HashMap<>());
        List<Map<String, Object>> labels = store.computeIfAbsent("notice:labels", c -> new ArrayList<>());
        if (labels.stream().noneMatch(l -> "订单".equals(l.get("label")))) labels.add(new LinkedHashMap<>(Map.of("id", String.valueOf(++nextId), "label", "订单")));
        Map<String, Object> notice = new LinkedHashMap<>(Map.of("id", String.valueOf(++nextId), "label", "订单", "title", "新订单", "read", "0", "type", "1"));
        notice.put("create", String.valueOf(order.getOrDefault("ename", "")));
        notice.put("edate", d.get("date"));
        notice.put("content", d.get("text"));
        store.computeIfAbsent("notice:notice", c -> new ArrayList<>()).add(notice);
    }

    /** mobile/home/orderAmountInfo: units, detail rows and amount of the orders dated in start..end (mode month/year: this month/year), all, confirmed (state not 0) and not confirmed. */
    private static Map<String, Object> orderAmount(List<Map<String, Object>> orders, Map<String, String> f) {
        String mode = f.getOrDefault("mode", ""), today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String within = mode.equals("month") ? today.substring(0, 7) : mode.equals("year") ? today.substring(0, 4) : null;
        double[][] sums = new double[3][3];
        for (Map<String, Object> o : orders) {
            String d = day(String.valueOf(o.getOrDefault("date", "")));
            if (within != null ? !d.startsWith(within) : d.compareTo(day(f.getOrDefault("start", "").trim())) < 0 || d.compareTo(day(f.getOrDefault("end", "").trim())) > 0) continue;
            String state = String.valueOf(o.getOrDefault("state", "0"));
            Object detail = json(String.valueOf(o.get("detail")));
            for (int k : new int[]{0, state.equals("0") || state.isEmpty() ? 2 : 1}) {
                if (!(detail instanceof List)) continue;
                for (Object row : (List<?>) detail) {
                    if (!(row instanceof Map)) continue;
                    double unit = number(String.valueOf(((Map<?, ?>) row).get("unit")));
                    sums[k][0] += unit;
                    sums[k][1]++;
                    sums[k][2] += unit * decimal(String.valueOf(((Map<?, ?>) row).get("price")));
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        String[] names = {"order", "confirmed", "noconfirmed"};
        for (int k = 0; k < 3; k++) r.put(names[k], Map.of("sumUnit", (long) sums[k][0], "sumParts", (long) sums[k][1], "sumAmount", (long) sums[k][2]));
        return r;
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- login

    /** The login paths; null hands a path on to the generic rules. */
    private Reply login(TaskRoutes.Route r, String name, Map<String, String> f, Session s, String token) {
        String type = f.getOrDefault("type", "0");
        switch (name) {
            case "register": {
                String company = f.get("companyName"), phone = f.get("phone"), password = f.get("password");
                if (blank(company) || blank(phone) || blank(password)) return fail("0", "请填写公司名称、手机号和密码");
                String cmp = String.valueOf(10001 + companies.size());
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", cmp);
                c.put("cmp", cmp);
                c.put("name", company);
                c.put("version", f.get("version"));
                for (Map<String, Object> v : versions) {
                    if (v.get("id").equals(f.get("version"))) c.put("versionName", v.get("name"));
                }
                companies.add(c);
                Map<String, Object> owner = new LinkedHashMap<>();
                owner.put("id", String.valueOf(++nextId));
                owner.put("name", phone);
                owner.put("phone", phone);
                owner.put("account", phone);
                owner.put("pass", password);
                owner.put("rank", "2"); // the company's manager
                owner.put("number", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", numbers.merge("emp/employee/getEnumber", 1, Integer::sum))); // numbered as getEnumber numbers employees
                owner.put("valid", "1");
                List<String> held = new ArrayList<>(Arrays.asList(PERMISSIONS));
                for (String p : iconPermissions()) {
                    if (!held.contains(p)) held.add(p);
                }
                owner.put("permissions", held);
                data.computeIfAbsent(cmp, k -> new HashMap<>()).computeIfAbsent(EMPLOYEES, k -> new ArrayList<>()).add(owner);
                putRecord(cmp, "customer:ranksSetting", Map.of("ranks", "普通客户")); // the first customer rank, after which the rank screen adds the others
                return ok(TaskRoutes.coerce(c, r.type()), 1);
            }
            case "listOpenVersion":
                return ok(TaskRoutes.coerce(new ArrayList<>(versions), r.type()), versions.size());
            case "company": {
                Map<String, Object> c = company(f.get("cmp"));
                return c == null ? fail("0", "公司不存在") : ok(TaskRoutes.coerce(c, r.type()), 1);
            }
            case "tryLogin": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : companies) {
                    if (user(String.valueOf(c.get("cmp")), type, f.get("username"), f.get("password")) != null) {
                        found.add(new LinkedHashMap<>(Map.of("cmp", c.get("cmp"), "name", c.get("name"))));
                    }
                }
                return ok(TaskRoutes.coerce(Map.of("data", found), r.type()), found.size());
            }
            case "login": {
                Map<String, Object> u = user(f.get("cmp"), type, f.get("username"), f.get("password"));
                if (u == null) return fail("0", "用户名或密码错误");
                if ("1".equals(type) && "0".equals(String.valueOf(u.get("valid")))) return fail("0", "该账号已禁止登录"); // a customer saved with 禁止登录
                String newToken = UUID.randomUUID().toString().replace("-", "");
                Session ns = new Session(f.get("cmp"), type, u);
                sessions.put(newToken, ns);
                return ok(TaskRoutes.coerce(info(ns, newToken), r.type(type.equals("1") ? "Customer" : "Employee")), 1);
            }
            case "getLoginUser":
                return s == null ? fail("300", "登录已失效，请重新登录")
                        : ok(TaskRoutes.coerce(info(s, token), r.type(s.type().equals("1") ? "Customer" : "Employee")), 1);
            default:
                return null;
        }
    }

    private Map<String, Object> company(String cmp) {
        for (Map<String, Object> c : companies) {
            if (c.get("cmp").equals(cmp)) return c;
        }
        return null;
    }

    /** The employee (account or phone + pass) or customer (username or phone + password) of company cmp. */
    private Map<String, Object> user(String cmp, String type, String name, String password) {
        if (blank(name) || blank(password) || !data.containsKey(cmp)) return null;
        boolean customer = "1".equals(type);
        for (Map<String, Object> u : data.get(cmp).getOrDefault(customer ? CUSTOMERS : EMPLOYEES, List.of())) {
            boolean named = name.equals(u.get(customer ? "username" : "account")) || name.equals(u.get("phone"));
            if (named && password.equals(u.get(customer ? "password" : "pass"))) return u;
        }
        return null;
    }

    /** The logged-in user as EmployeeInfoBean / CustomerInfoBean read it: the record, token, company, and for employees their own permissions. */
    private Map<String, Object> info(Session s, String token) {
        Map<String, Object> info = new LinkedHashMap<>(s.user());
        info.remove("pass");
        info.remove("password");
        info.put("token", token);
        Map<String, Object> c = company(s.cmp());
        String cname = c == null ? "" : String.valueOf(c.get("name"));
        info.put("company", List.of(Map.of("id", s.cmp(), "name", cname)));
        info.put("cmpName", cname);
        if (!"1".equals(s.type())) {
            if (c != null && c.get("versionName") != null) info.put("versionName", c.get("versionName"));
            info.putIfAbsent("permissions", List.of()); // an employee given none holds none
        }
        return info;
    }

    /** The permission names of the app's employee icons (assets/icon.json), so that every icon the owner may use shows. */
    private static List<String> iconPermissions() {
        List<String> names = new ArrayList<>();
        try (InputStream in = ApiStandIn.class.getClassLoader().getResourceAsStream("assets/icon.json")) {
            if (in == null) return names;
            Matcher m = Pattern.compile("\"permission\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) names.add(m.group(1));
        } catch (IOException e) {
            return names;
        }
        return names;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
