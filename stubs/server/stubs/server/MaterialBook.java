// Stand-in for the real API server: material purchasing. Purchase orders (type 1) and purchase returns (type 2)
// are kept together in "material/order:order", each line of their posted "detail" with an id, as the app reads
// a return through orderDetail too. Lists, details and line records read the orders with their supplier,
// warehouse, materials and sums; the supplier balance, account statement and purchase dashboard are summed from them.
package stubs.server;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

final class MaterialBook {
    static final String ORDERS = "material/order:order", RECEIPTS = "material/order:receipt", SUPPLIES = "material/supply:supply";
    /** JuShuiTan purchase orders, from the ERP: po_id, so_id, supplier_id, po_date, ..., items (sku_id, qty, ...). */
    static final String JU_PURCHASES = "material/order:juPurchase";

    private MaterialBook() {
    }

    /** Replies for the purchase paths that need more than the naming rules; null hands the path on. */
    static ApiStandIn.Reply answer(String path, Type t, Map<String, List<Map<String, Object>>> store, Map<String, String> f, LongSupplier ids, Map<String, Object> user) {
        if (!path.matches("material/order/.*|emp/home/get(PurchaseInfo|DaysReturn|PurchaseSum|SpreadPurchase)|material/supply/supplyPayment")) return null;
        List<Map<String, Object>> orders = store.computeIfAbsent(ORDERS, k -> new ArrayList<>());
        String name = TaskRoutes.last(path);
        switch (name) {
            case "createOrder":
            case "createReturn": {
                Map<String, Object> o = new LinkedHashMap<>(f);
                o.put("id", String.valueOf(ids.getAsLong()));
                o.put("type", name.equals("createOrder") ? "1" : "2");
                o.put("payState", f.getOrDefault("state", ""));
                if (name.equals("createOrder")) o.put("state", "1"); // a new order waits for approval
                o.put("detail", numbered(f.get("detail"), ids));
                if (user != null) {
                    o.put("emp", user.get("id"));
                    o.put("ename", user.get("name"));
                }
                orders.add(o);
                return ApiStandIn.ok(o.get("id"), 1);
            }
            case "editOrder":
            case "editReturn": {
                Map<String, Object> o = byId(orders, f.get("id"));
                if (o == null) return ApiStandIn.fail("0", "记录不存在");
                f.forEach((k, v) -> {
                    if (!k.equals("id") && !k.equals("cmp")) o.put(k.equals("state") ? "payState" : k, v);
                });
                o.put("detail", numbered(f.get("detail"), ids));
                return ApiStandIn.ok(o.get("id"), 1);
            }
            case "editOrderPass": { // pass 1: approved, waiting for stock; else back to not passed
                Map<String, Object> o = byId(orders, f.get("id"));
                if (o == null) return ApiStandIn.fail("0", "记录不存在");
                o.put("state", "1".equals(f.get("pass")) ? "2" : "0");
                return ApiStandIn.ok(o.get("id"), 1);
            }
            case "deleteOrder":
            case "deleteReturn":
                return orders.removeIf(o -> String.valueOf(o.get("id")).equals(f.get("deleteId"))) ? ApiStandIn.ok(f.get("deleteId"), 1) : ApiStandIn.fail("0", "记录不存在");
            case "editOrderDetil":
            case "deleteDetail": {
                String id = f.getOrDefault("id", f.get("deleteId"));
                for (Map<String, Object> o : orders) {
                    List<Map<String, Object>> lines = lines(o);
                    for (Map<String, Object> l : lines) {
                        if (!String.valueOf(l.get("id")).equals(id)) continue;
                        if (name.equals("deleteDetail")) lines.remove(l);
                        else f.forEach((k, v) -> l.put(k, v));
                        o.put("detail", lines);
                        return ApiStandIn.ok(id, 1);
                    }
                }
                return ApiStandIn.fail("0", "记录不存在");
            }
            case "orderInRecord": { // receiving: each posted line's "in" adds to its complete; all complete: state 4, else 3
                Map<String, Object> o = byId(orders, f.get("id"));
                if (o == null) return ApiStandIn.fail("0", "记录不存在");
                List<Map<String, Object>> lines = lines(o), received = new ArrayList<>();
                for (Object item : list(f.get("data"))) {
                    Map<?, ?> in = (Map<?, ?>) item;
                    Map<String, Object> l = byId(lines, in.get("id"));
                    if (l == null || num(in.get("in")).signum() <= 0) continue;
                    l.put("complete", num(l.get("complete")).add(num(in.get("in"))).toPlainString());
                    l.put("present", in.get("present"));
                    received.add(new LinkedHashMap<>(Map.of("mid", String.valueOf(l.get("mid")), "msid", "".equals(l.getOrDefault("msid", "")) ? "0" : l.get("msid"), // the default spec "0"
                            "amount", num(in.get("in")).toPlainString(), "price", String.valueOf(in.get("present") == null ? l.get("price") : in.get("present")))));
                }
                // the receipt as a movement into stock (MaterialStock), labelled by the order it received
                store.computeIfAbsent(RECEIPTS, k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of("id", String.valueOf(ids.getAsLong()), "oid", o.get("id"), "type", "1",
                        "number", String.valueOf(o.get("number")), "mwid", f.get("mwid") == null || f.get("mwid").isEmpty() ? String.valueOf(o.get("mwid")) : f.get("mwid"),
                        "date", f.getOrDefault("date", ""), "remark", String.valueOf(o.getOrDefault("remark", "")), "data", received)));
                boolean all = true;
                for (Map<String, Object> l : lines) all &= num(l.get("complete")).compareTo(num(l.get("amount"))) >= 0;
                o.put("detail", lines);
                o.put("state", all ? "4" : "3");
                if (f.get("mwid") != null && !f.get("mwid").isEmpty()) o.put("mwid", f.get("mwid"));
                return ApiStandIn.ok(o.get("id"), 1);
            }
            case "listJuPurchase": { // dated in startTime..endTime, keyword in a header field, defaultFilter: a code on one of its lines
                List<Map<String, Object>> found = new ArrayList<>();
                String from = f.getOrDefault("startTime", ""), to = f.getOrDefault("endTime", ""), kw = f.getOrDefault("keyword", ""), code = f.getOrDefault("defaultFilter", "");
                for (Map<String, Object> o : store.getOrDefault(JU_PURCHASES, List.of())) {
                    String d = String.valueOf(o.getOrDefault("po_date", ""));
                    if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0 || !code.isEmpty() && !juLine(o, code)) continue;
                    if (kw.isEmpty() || o.values().stream().anyMatch(v -> v instanceof String && ((String) v).contains(kw))) found.add(0, o);
                }
                int page = num(f.get("page")).intValue(), limit = num(f.get("limit")).intValue();
                List<Map<String, Object>> datas = page > 0 && limit > 0 ? found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit)) : found;
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("data_count", found.size(), "page_index", page, "page_size", limit, "datas", datas), t), found.size());
            }
            case "juScanIn": { // a code on a line of the purchase po_id: a scan-in to stock (wp_id, customer c_id), noted with the purchase
                String code = f.getOrDefault("c_serial", "");
                boolean onOrder = false;
                for (Map<String, Object> o : store.getOrDefault(JU_PURCHASES, List.of())) onOrder |= String.valueOf(o.get("po_id")).equals(f.get("po_id")) && juLine(o, code);
                if (!onOrder) return ApiStandIn.fail("0", "采购单中没有该商品：" + code);
                Map<String, String> in = new LinkedHashMap<>(Map.of("code", code, "wid", f.getOrDefault("wp_id", ""), "cid", f.getOrDefault("c_id", ""),
                        "remark", "采购单：" + f.get("po_id"), "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                ApiStandIn.Reply r = StockLedger.answer("mobile/stock/otherScanIn", in, store, t, () -> String.valueOf(ids.getAsLong()), user);
                if (r.data() instanceof List) for (Object m : (List<?>) r.data()) ((Map<String, Object>) m).put("sinumber", code);
                return r;
            }
            case "supplyPayment":
                return ApiStandIn.ok(TaskRoutes.coerce(statement(store, f.get("id"), f), t), 1);
            case "getPurchaseSum":
                return ApiStandIn.ok(TaskRoutes.coerce(purchaseSum(store), t), 1);
            case "getSpreadPurchase": {
                List<Map<String, Object>> data = new ArrayList<>();
                for (String s : new String[]{"0", "1", "2", "3", "4"}) {
                    long n = views(orders, store).stream().filter(o -> "1".equals(o.get("type")) && s.equals(o.get("state")) && inRange(o, period(f))).count();
                    data.add(Map.of("value", n, "name", s));
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("data", data), t), 5);
            }
            case "getPurchaseInfo":
            case "getDaysReturn": {
                Map<String, Object> r = new LinkedHashMap<>();
                List<String> days = days(period(f));
                boolean in = "1".equals(f.get("tag"));
                // in: purchase receipts and other receipts; out (tag 2): issued materials and returns; getDaysReturn: returns
                List<Map<String, Object>> returns = new ArrayList<>();
                for (Map<String, Object> o : views(orders, store)) if ("2".equals(o.get("type"))) returns.add(o);
                r.put("date", days);
                if (name.equals("getDaysReturn")) r.put("amount", perDay(days, returns, "money"));
                else {
                    r.put("order", perDay(days, moved(store.get(in ? RECEIPTS : "material/order:outRecord")), "amount"));
                    r.put("other", perDay(days, in ? moved(store.get("material/order:inRecord")) : returns, "amount"));
                }
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), days.size());
            }
            default:
                return null;
        }
    }

    /** The records a list or detail reads for the purchase paths; other paths keep coll. */
    static List<Map<String, Object>> views(String path, List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        String name = TaskRoutes.last(path);
        List<Map<String, Object>> orders = store.getOrDefault(ORDERS, new ArrayList<>());
        if (path.matches("material/supply/(listSupply|supplyDetail)")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : coll) {
                Map<String, Object> v = new LinkedHashMap<>(s);
                v.put("sum", String.valueOf(statement(store, String.valueOf(s.get("id")), Map.of()).get("total")));
                v.put("categoryStr", field(store.get("material/supply:classify"), s.get("category"), "name"));
                out.add(v);
            }
            return out;
        }
        if (path.matches("material/order/(list(In|Out)Record|(in|out)RecordDetail)")) return MaterialStock.records(coll, store); // receipts and issues
        if (path.equals("material/product/listProduct")) { // a material with its supplier's name (sname) and its category's path of names (cateStr)
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : coll) {
                Map<String, Object> v = new LinkedHashMap<>(m);
                v.put("sname", field(store.get(SUPPLIES), m.get("supply"), "name"));
                v.put("cateStr", OrderFigures.categoryPath(store.get("material/product:classify"), m.get("cate"), "pid", "name"));
                v.put("clazz", java.util.Objects.toString(m.get("cate"), "")); // the posted category (clazz) matches its id only; none: empty, which no category matches
                out.add(v);
            }
            return out;
        }
        if (!path.startsWith("material/order/") || !name.matches("listOrder|listReturn|orderDetail|listDetail")) return coll;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : views(orders, store)) {
            if (name.equals("listOrder") && !"1".equals(o.get("type")) || name.equals("listReturn") && !"2".equals(o.get("type"))) continue;
            if (!name.equals("listDetail")) out.add(o);
            else for (Object l : (List<?>) o.get("detail")) out.add(recordLine(o, (Map<?, ?>) l));
        }
        return out;
    }

    /** An order with supplier, warehouse, customer, product and materials joined, and its money, payments and discount. */
    private static List<Map<String, Object>> views(List<Map<String, Object>> orders, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            Map<String, Object> v = new LinkedHashMap<>(o);
            v.put("supplyName", field(store.get(SUPPLIES), o.get("supply"), "name"));
            v.put("wid", o.get("mwid"));
            v.put("wname", field(store.get("material/ware:ware"), o.get("mwid"), "name"));
            v.put("cname", java.util.Objects.toString(field(store.get(ApiStandIn.CUSTOMERS), o.get("cid"), "cname"), "")); // none: empty, which the list's customer and product searches do not match
            v.put("pname", java.util.Objects.toString(field(store.get("product:product"), o.get("pid"), "name"), ""));
            v.put("cdate", o.get("date"));
            BigDecimal money = BigDecimal.ZERO, paid = BigDecimal.ZERO, free = BigDecimal.ZERO;
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : lines(o)) {
                Map<String, Object> line = new LinkedHashMap<>(l);
                Map<String, Object> m = byId(store.get("material/product:product"), l.get("mid"));
                if (m != null) {
                    line.put("mname", m.get("name"));
                    line.put("mnumber", m.get("number"));
                    line.put("packing", m.get("packing"));
                    line.put("inter", m.getOrDefault("inter", "0"));
                    Map<String, Object> spec = byId(list(m.get("specs")), l.get("msid"));
                    if (spec != null) {
                        line.put("mspec1", spec.get("spec1"));
                        line.put("mspec2", spec.get("spec2"));
                    }
                }
                line.putIfAbsent("complete", "0");
                line.put("price", num(l.get("price")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()); // a decimal column
                line.put("money", num(l.get("amount")).multiply(num(l.get("price"))).toPlainString());
                line.putIfAbsent("present", line.get("price")); // the price received at, the order's price until received
                line.put("presentMoney", num(line.get("complete")).multiply(num(line.get("present"))).toPlainString());
                money = money.add(num(line.get("money")));
                lines.add(line);
            }
            List<Map<String, Object>> pays = list(o.get("pay"));
            for (Map<String, Object> p : pays) {
                if ("2".equals(p.get("type"))) free = free.add(num(p.get("money")));
                else paid = paid.add(num(p.get("money")));
            }
            v.put("detail", lines);
            v.put("pays", pays);
            v.put("money", money.toPlainString());
            v.put("paySum", paid.toPlainString());
            v.put("return", paid.toPlainString()); // a return's refund
            v.put("freeSum", free.toPlainString());
            out.add(v);
        }
        return out;
    }

    /** A line as the purchase and return records read it. */
    private static Map<String, Object> recordLine(Map<String, Object> o, Map<?, ?> l) {
        Map<String, Object> r = new LinkedHashMap<>();
        l.forEach((k, v) -> r.put(String.valueOf(k), v));
        r.put("moid", o.get("id"));
        r.put("modid", l.get("id"));
        for (String k : new String[]{"number", "supplyName", "ename", "cdate", "type", "date"}) r.put(k, o.get(k));
        r.put("udate", o.get("date"));
        return r;
    }

    /** The supplier's account in start..end: payments, refunds, purchase and return lines, and the balance. */
    private static Map<String, Object> statement(Map<String, List<Map<String, Object>>> store, String supply, Map<String, String> f) {
        Map<String, Object> s = byId(store.get(SUPPLIES), supply);
        List<Object> pays = new ArrayList<>(), backs = new ArrayList<>(), bought = new ArrayList<>(), returned = new ArrayList<>();
        BigDecimal paySum = BigDecimal.ZERO, backSum = BigDecimal.ZERO, freeSum = BigDecimal.ZERO, orderSum = BigDecimal.ZERO, returnSum = BigDecimal.ZERO;
        for (Map<String, Object> o : views(store.getOrDefault(ORDERS, List.of()), store)) {
            if (!String.valueOf(o.get("supply")).equals(supply) || !inRange(o, f)) continue;
            boolean order = "1".equals(o.get("type"));
            for (Object l : (List<?>) o.get("detail")) {
                Map<String, Object> line = recordLine(o, (Map<?, ?>) l);
                (order ? bought : returned).add(line);
                if (order) orderSum = orderSum.add(num(line.get("money")));
                else returnSum = returnSum.add(num(line.get("money")));
            }
            for (Map<String, Object> p : list(o.get("pay"))) {
                if ("2".equals(p.get("type"))) {
                    freeSum = freeSum.add(num(p.get("money")));
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(Map.of("accountName", String.valueOf(p.get("way")), "money", String.valueOf(p.get("money")), "date", String.valueOf(o.get("date"))));
                row.put("remark", o.getOrDefault("remark", ""));
                (order ? pays : backs).add(row);
                if (order) paySum = paySum.add(num(p.get("money")));
                else backSum = backSum.add(num(p.get("money")));
            }
        }
        BigDecimal begin = s == null ? BigDecimal.ZERO : num(s.get("beginBill")).subtract(num(s.get("beginReceive")));
        BigDecimal money = orderSum.subtract(returnSum).subtract(freeSum);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payData", pays);
        r.put("backData", backs);
        r.put("orderDetail", bought);
        r.put("returnDetail", returned);
        r.put("total1", bought.size());
        r.put("total2", returned.size());
        r.put("total3", pays.size());
        r.put("total4", backs.size());
        r.put("orderSum", Map.of("orderPresentMoneySum", orderSum.toPlainString()));
        r.put("returnSum", Map.of("returnMoneySum", returnSum.toPlainString()));
        r.put("paySum", paySum.toPlainString());
        r.put("backSum", backSum.toPlainString());
        r.put("freeSum", freeSum.toPlainString());
        r.put("beginBill", s == null ? "0" : num(s.get("beginBill")).toPlainString());
        r.put("beginReceive", s == null ? "0" : num(s.get("beginReceive")).toPlainString());
        r.put("lmoney", begin.toPlainString());
        r.put("money", money.toPlainString());
        r.put("total", begin.add(money).subtract(paySum).add(backSum).toPlainString());
        return r;
    }

    /** The dashboard's counters: orders approved or not, returns, receipts, issues and what suppliers are owed. */
    private static Map<String, Object> purchaseSum(Map<String, List<Map<String, Object>>> store) {
        long orders = 0, pass = 0, fail = 0, returns = 0, received = 0;
        BigDecimal returnMoney = BigDecimal.ZERO, inCount = BigDecimal.ZERO, inMoney = BigDecimal.ZERO, outCount = BigDecimal.ZERO, outMoney = BigDecimal.ZERO, pay = BigDecimal.ZERO, receive = BigDecimal.ZERO;
        for (Map<String, Object> o : views(store.getOrDefault(ORDERS, List.of()), store)) {
            if ("2".equals(o.get("type"))) {
                returns++;
                returnMoney = returnMoney.add(num(o.get("money")));
                continue;
            }
            orders++;
            if (num(o.get("state")).intValue() >= 2) pass++;
            if ("0".equals(o.get("state"))) fail++;
            if (num(o.get("state")).intValue() >= 3) received++;
            for (Object l : (List<?>) o.get("detail")) {
                inCount = inCount.add(num(((Map<?, ?>) l).get("complete")));
                inMoney = inMoney.add(num(((Map<?, ?>) l).get("complete")).multiply(num(((Map<?, ?>) l).get("price"))));
            }
        }
        List<Map<String, Object>> out = store.getOrDefault("material/order:outRecord", List.of());
        for (Map<String, Object> m : moved(out)) {
            outCount = outCount.add(num(m.get("amount")));
            outMoney = outMoney.add(num(m.get("money")));
        }
        List<Map<String, Object>> supplies = store.getOrDefault(SUPPLIES, List.of());
        for (Map<String, Object> s : supplies) {
            BigDecimal total = num(statement(store, String.valueOf(s.get("id")), Map.of()).get("total"));
            if (total.signum() > 0) pay = pay.add(total);
            else receive = receive.subtract(total);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("purchase", Map.of("ordercount", String.valueOf(orders), "pass", String.valueOf(pass), "fail", String.valueOf(fail)));
        r.put("orderReturn", Map.of("ordercount", String.valueOf(returns), "amount", returnMoney.toPlainString()));
        r.put("inPurchase", Map.of("ordercount", String.valueOf(received), "count", inCount.toPlainString(), "amount", inMoney.toPlainString()));
        r.put("outPurchase", Map.of("ordercount", String.valueOf(out.size()), "count", outCount.toPlainString(), "amount", outMoney.toPlainString()));
        r.put("supply", Map.of("count", String.valueOf(supplies.size()), "needPay", pay.toPlainString(), "needReceive", receive.toPlainString()));
        return r;
    }

    /** The lines of stock records (posted as "data"), each with its record's date and its money. */
    private static List<Map<String, Object>> moved(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : records == null ? List.<Map<String, Object>>of() : records) {
            for (Map<String, Object> l : list(rec.get("data"))) {
                Map<String, Object> m = new LinkedHashMap<>(l);
                m.put("date", rec.get("date"));
                m.put("money", num(l.get("amount")).multiply(num(l.get("price"))).toPlainString());
                out.add(m);
            }
        }
        return out;
    }

    private static List<String> perDay(List<String> days, List<Map<String, Object>> records, String field) {
        List<String> out = new ArrayList<>();
        for (String d : days) {
            BigDecimal n = BigDecimal.ZERO;
            for (Map<String, Object> r : records) if (day(String.valueOf(r.get("date"))).equals(d)) n = n.add(num(r.get(field)));
            out.add(n.toPlainString());
        }
        return out;
    }

    /** The dashboard's period: day (today), week (the last 7 days), month, year, auto (the posted beginTime..endTime). */
    private static Map<String, String> period(Map<String, String> f) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String today = fmt.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -6);
        switch (f.getOrDefault("type", "")) {
            case "day":
                return Map.of("start", today, "end", today);
            case "week":
                return Map.of("start", fmt.format(c.getTime()), "end", today);
            case "month":
                return Map.of("start", today.substring(0, 8) + "01", "end", today);
            case "year":
                return Map.of("start", today.substring(0, 5) + "01-01", "end", today);
            default:
                return Map.of("start", day(f.getOrDefault("beginTime", "")), "end", day(f.getOrDefault("endTime", "")));
        }
    }

    private static List<String> days(Map<String, String> range) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(fmt.parse(range.get("start")));
            for (String d = range.get("start"); d.compareTo(range.get("end")) <= 0 && days.size() < 366; c.add(Calendar.DATE, 1), d = fmt.format(c.getTime())) days.add(d);
        } catch (java.text.ParseException e) {
            return days;
        }
        return days;
    }

    private static boolean inRange(Map<String, Object> o, Map<String, String> f) {
        String d = day(String.valueOf(o.getOrDefault("date", "")));
        String start = day(f.getOrDefault("start", "")), end = day(f.getOrDefault("end", ""));
        return (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
    }

    private static String day(String s) {
        s = s.trim();
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    /** The posted lines, each without an id given a new one. */
    private static List<Map<String, Object>> numbered(String json, LongSupplier ids) {
        List<Map<String, Object>> lines = list(json);
        for (Map<String, Object> l : lines) {
            if (l.get("id") == null || String.valueOf(l.get("id")).isEmpty()) l.put("id", String.valueOf(ids.getAsLong()));
        }
        return lines;
    }

    /** Whether a JuShuiTan purchase has a line of the code (its sku_id). */
    private static boolean juLine(Map<String, Object> o, String code) {
        for (Map<String, Object> l : list(o.get("items"))) if (code.equals(String.valueOf(l.get("sku_id")))) return true;
        return false;
    }

    private static List<Map<String, Object>> lines(Map<String, Object> o) {
        return list(o.get("detail"));
    }

    /** A JSON list (or a list) of objects, as maps. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object json) {
        Object v = json;
        if (!(json instanceof List)) {
            try {
                v = json == null ? null : TaskRoutes.plain(com.google.gson.JsonParser.parseString(String.valueOf(json)));
            } catch (RuntimeException e) {
                v = null;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) for (Object x : (List<?>) v) if (x instanceof Map) out.add(new LinkedHashMap<>((Map<String, Object>) x));
        return out;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> records, Object id) {
        if (records == null || id == null) return null;
        for (Map<String, Object> r : records) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) return r;
        }
        return null;
    }

    private static Object field(List<Map<String, Object>> records, Object id, String name) {
        Map<String, Object> r = byId(records, id);
        return r == null ? null : r.get(name);
    }

    private static BigDecimal num(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Wrapper totals named xSum (moneySum, amountSum, ...): the sum of field x over the matched records. */
    static void sums(Map<String, Object> wrapper, Iterable<String> names, List<Map<String, Object>> records) {
        for (String n : names) {
            if (!n.endsWith("Sum") || n.length() == 3 || wrapper.containsKey(n)) continue;
            String field = n.substring(0, n.length() - 3);
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> r : records) total = total.add(num(r.get(field)));
            wrapper.put(n, total.toPlainString());
        }
    }
}
