// Stand-in for the real API server: the figures a server computes from stored orders. An order keeps the lines
// the app posted as a JSON "detail" list; each line gets an id when stored, and every reply about orders reads
// the lines with their product, spec, customer and employee, as the app's beans expect them.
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

final class OrderFigures {
    private OrderFigures() {
    }

    /** Replies for the order paths that need more than the naming rules; null hands the path on (after adjusting f for addOrder/editOrder). */
    static ApiStandIn.Reply answer(String path, Type t, Map<String, List<Map<String, Object>>> store, Map<String, String> f, LongSupplier ids) {
        if (!path.matches("(mobile|emp)/(order|home)/.*")) return null;
        List<Map<String, Object>> orders = store.computeIfAbsent(ApiStandIn.ORDERS, k -> new ArrayList<>());
        String name = TaskRoutes.last(path);
        switch (name) {
            case "addOrder":
                f.put("detail", ApiStandIn.GSON.toJson(numbered(f.get("detail"), ids)));
                return null;
            case "editOrder": { // new lines come as adddetail and join the order's lines
                for (Map<String, Object> o : orders) {
                    if (!String.valueOf(o.get("id")).equals(f.get("id"))) continue;
                    List<Object> all = list(o.get("detail"));
                    all.addAll(numbered(f.remove("adddetail"), ids));
                    o.put("detail", ApiStandIn.GSON.toJson(all));
                    if (f.containsKey("addpay")) f.put("pay", f.remove("addpay")); // the detail's edited 已收 and 优惠 sums
                    if (f.containsKey("addfree")) f.put("free", f.remove("addfree"));
                }
                return null;
            }
            case "setOrderState": // 6 confirms a draft or reopens an order: a confirmed order (views count its deliveries)
                if ("6".equals(f.get("state"))) f.putAll(Map.of("state", "1", "type", "1"));
                return null;
            case "editOrderDetail":
            case "setOrderDetailValid": {
                int n = 0;
                List<String> wanted = List.of(f.getOrDefault(name.equals("editOrderDetail") ? "id" : "ids", "").split(","));
                for (Map<String, Object> o : orders) {
                    List<Object> lines = list(o.get("detail"));
                    for (Object l : lines) {
                        if (!(l instanceof Map) || !wanted.contains(String.valueOf(((Map<?, ?>) l).get("id")))) continue;
                        @SuppressWarnings("unchecked") Map<String, Object> line = (Map<String, Object>) l;
                        f.forEach((k, v) -> {
                            if (!k.equals("id") && !k.equals("ids") && !k.equals("cmp")) line.put(k, v);
                        });
                        n++;
                    }
                    o.put("detail", ApiStandIn.GSON.toJson(lines));
                }
                return n == 0 ? ApiStandIn.fail("0", "记录不存在") : ApiStandIn.ok(String.join(",", wanted), n);
            }
            case "getStatisticDetail": {
                List<String> wanted = List.of(f.getOrDefault("odids", "").replaceAll("[\\[\\]\\s\"]", "").split(","));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> line : lines(orders, store, f, false)) {
                    if (wanted.contains(String.valueOf(line.get("id")))) out.add(line);
                }
                return ApiStandIn.ok(TaskRoutes.coerce(out, t), out.size());
            }
            case "orderStatisticByProd": // the report's product tab reads a row per colour/size (OrderByProductBean2); the deliver screen posts model 1 and reads a row per product (OrderByProductBean)
                if ("1".equals(f.get("model"))) return groups(t, lines(orders, store, f, true), f, "pid", new String[]{"pid", "pname", "pnumber", "pspec", "packing", "img"});
                return groups(t, lines(orders, store, f, true), f, "pid,color,size", new String[]{"pid", "pname", "pnumber", "pspec", "packing", "img", "color", "size"});
            case "orderStatisticByCust": // the customers whose name holds the posted cname
                return groups(t, lines(orders, store, f, true).stream().filter(l -> String.valueOf(l.get("cname")).contains(f.getOrDefault("cname", ""))).collect(java.util.stream.Collectors.toList()), f, "cid", new String[]{"cid", "cname", "cnumber", "phone"});
            case "orderStatisticByEmp":
                return groups(t, lines(orders, store, f, true), f, "eid", new String[]{"eid", "ename", "enumber"});
            case "getCustomerOrderProduct": {
                Map<String, String> range = Map.of("start", f.getOrDefault("startTime", ""), "end", f.getOrDefault("endTime", ""));
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                Map<String, Object> sums = new LinkedHashMap<>();
                long units = 0, pieces = 0;
                for (Map<String, Object> l : lines(orders, store, range, true)) {
                    Map<String, Object> row = rows.computeIfAbsent(l.get("cid") + "/" + l.get("spid") + "/" + l.get("pid"), k -> {
                        Map<String, Object> r = new LinkedHashMap<>();
                        for (String c : new String[]{"cname", "cnumber", "pname", "pnumber", "color", "size", "punit", "remark"}) r.put(c, l.get(c));
                        r.put("orderUnit", 0L);
                        r.put("orderAmount", 0L);
                        stock(store, l, r, sums);
                        return r;
                    });
                    row.merge("orderUnit", l.get("unit"), (a, b) -> (Long) a + (Long) b);
                    row.merge("orderAmount", l.get("amount"), (a, b) -> (Long) a + (Long) b);
                    units += (Long) l.get("unit");
                    pieces += (Long) l.get("amount");
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("data", page(new ArrayList<>(rows.values()), f));
                r.put("total", rows.size());
                sums.put("sumOrderUnit", units);
                sums.put("sumOrderAmount", pieces);
                r.put("sumData", sums);
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), rows.size());
            }
            case "getCustomerSendProduct": { // per customer and product: pairs sent (Deliveries counts them in "sended") and the product's stock moves
                Map<String, String> range = Map.of("start", f.getOrDefault("startTime", ""), "end", f.getOrDefault("endTime", ""));
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                Map<String, Object> sums = new LinkedHashMap<>();
                for (Map<String, Object> l : lines(orders, store, range, true)) {
                    long sent = whole(l.get("sended")), punit = Math.max(1, whole(l.get("punit")));
                    if (sent <= 0) continue;
                    Map<String, Object> row = rows.computeIfAbsent(l.get("cid") + "/" + l.get("spid") + "/" + l.get("pid"), k -> {
                        Map<String, Object> r = new LinkedHashMap<>();
                        for (String c : new String[]{"cname", "cnumber", "pname", "pnumber", "color", "size", "punit"}) r.put(c, l.get(c));
                        stock(store, l, r, sums);
                        r.put("sendUnit", "0");
                        return r;
                    });
                    row.put("sendUnit", String.valueOf(whole(row.get("sendUnit")) + sent));
                    row.put("sendAmount", String.valueOf(whole(row.get("sendUnit")) / punit));
                    sums.merge("sumSendUnit", sent, (x, y) -> (Long) x + (Long) y);
                    sums.merge("sumSendAmount", sent / punit, (x, y) -> (Long) x + (Long) y);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("data", page(new ArrayList<>(rows.values()), f));
                r.put("total", rows.size());
                r.put("sumData", sums);
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), rows.size());
            }
            case "getOrderSendInfo": { // the stock dashboard's bars per product in the period: pairs ordered, sent (Deliveries counts them in "sended") and not sent
                Map<String, long[]> sums = new LinkedHashMap<>();
                Map<String, String> names = new LinkedHashMap<>();
                for (Map<String, Object> l : lines(orders, store, period(f), true)) {
                    long[] s = sums.computeIfAbsent(String.valueOf(l.get("pid")), k -> new long[2]);
                    names.put(String.valueOf(l.get("pid")), String.valueOf(l.get("pname")));
                    s[0] += whole(l.get("unit"));
                    s[1] += whole(l.get("sended"));
                }
                List<String> order = new ArrayList<>(), send = new ArrayList<>(), notSend = new ArrayList<>();
                for (long[] s : sums.values()) {
                    order.add(String.valueOf(s[0]));
                    send.add(String.valueOf(s[1]));
                    notSend.add(String.valueOf(s[0] - s[1]));
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("product", new ArrayList<>(names.values()), "order", order, "send", send, "notSend", notSend), t), sums.size());
            }
            case "getOrderCount": {
                Map<String, String> range = period(f);
                long count = 0, units = 0;
                BigDecimal amount = BigDecimal.ZERO;
                for (Map<String, Object> o : views(orders, store)) {
                    if (!inRange(o, range) || "0".equals(o.get("type"))) continue;
                    count++;
                    units += (Long) o.get("totalUnit");
                    amount = amount.add(new BigDecimal(String.valueOf(o.get("sum"))));
                }
                Map<String, Object> r = Map.of("ordercount", String.valueOf(count), "count", units, "amount", amount.setScale(2).toPlainString());
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), 1);
            }
            case "getStateOrder": { // waitConfirm 0, confirm 1/6, sendPart 3, sended 4, closed -1; unChecked: payed 0
                Map<String, Object> r = new LinkedHashMap<>();
                String[][] states = {{"waitConfirm", "0"}, {"confirm", "1", "6"}, {"sendPart", "3"}, {"sended", "4"}, {"closed", "-1"}};
                for (String[] s : states) {
                    long count = 0, units = 0, sent = 0;
                    BigDecimal amount = BigDecimal.ZERO;
                    for (Map<String, Object> o : views(orders, store)) {
                        if ("0".equals(o.get("type")) || !List.of(s).subList(1, s.length).contains(String.valueOf(o.getOrDefault("state", "0")))) continue;
                        count++;
                        units += (Long) o.get("totalUnit");
                        sent += (Long) o.get("sended");
                        amount = amount.add(new BigDecimal(String.valueOf(o.get("sum"))));
                    }
                    r.put(s[0], Map.of("ordercount", String.valueOf(count), "count", amount.setScale(2).toPlainString(), "amount", String.valueOf(units),
                            "notSend", String.valueOf(units), "sended", String.valueOf(sent))); // the panel reads count as money, amount as pairs, notSend less sended as pairs left
                }
                BigDecimal unchecked = BigDecimal.ZERO, checked = BigDecimal.ZERO;
                long open = 0;
                for (Map<String, Object> o : views(orders, store)) {
                    if ("0".equals(o.get("type"))) continue;
                    BigDecimal sum = new BigDecimal(String.valueOf(o.get("sum")));
                    if ("1".equals(o.get("payed"))) {
                        checked = checked.add(sum);
                    } else {
                        unchecked = unchecked.add(sum);
                        open++;
                    }
                }
                r.put("unChecked", Map.of("ordercount", String.valueOf(open), "uncheckAmount", unchecked.setScale(2).toPlainString(), "checkAmount", checked.setScale(2).toPlainString()));
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), 1);
            }
            case "getDaysOrder": {
                Map<String, String> range = period(f);
                List<String> days = new ArrayList<>(), counts = new ArrayList<>();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar c = Calendar.getInstance();
                    c.setTime(fmt.parse(range.get("start")));
                    for (String d = range.get("start"); d.compareTo(range.get("end")) <= 0; c.add(Calendar.DATE, 1), d = fmt.format(c.getTime())) {
                        long n = 0;
                        for (Map<String, Object> o : orders) {
                            if (!"0".equals(o.get("type")) && String.valueOf(o.get("date")).startsWith(d)) n++;
                        }
                        days.add(d);
                        counts.add(String.valueOf(n));
                    }
                } catch (java.text.ParseException e) {
                    return ApiStandIn.fail("0", "日期格式错误");
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("date", days, "order", counts), t), days.size());
            }
            default:
                return null;
        }
    }

    /** The orders as OrderBean reads them: customer and employee joined, valid lines with their products, and the sums. */
    static List<Map<String, Object>> views(List<Map<String, Object>> orders, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            Map<String, Object> v = new LinkedHashMap<>(o);
            Map<String, Object> c = byId(store.get(ApiStandIn.CUSTOMERS), o.get("cid"));
            if (c != null) v.put("customer", Map.of("id", c.get("id"), "name", String.valueOf(c.getOrDefault("cname", "")), "number", String.valueOf(c.getOrDefault("cnumber", ""))));
            Map<String, Object> e = byId(store.get(ApiStandIn.EMPLOYEES), o.get("emp"));
            if (e != null) v.putIfAbsent("empName", e.get("name"));
            List<Object> lines = new ArrayList<>();
            long units = 0, amount = 0, parts = 0, sent = 0;
            BigDecimal sum = BigDecimal.ZERO;
            StringBuilder prod = new StringBuilder(), notsend = new StringBuilder(); // the lines' product numbers and names, for the list's prod and notsend filters
            for (Object l : list(o.get("detail"))) {
                if (!(l instanceof Map) || "0".equals(String.valueOf(((Map<?, ?>) l).get("valid")))) continue;
                Map<String, Object> line = line((Map<?, ?>) l, store);
                lines.add(line);
                units += (Long) line.get("unit");
                amount += (Long) line.get("amount");
                parts += (Long) line.get("parts");
                sent += (Long) line.get("sended");
                prod.append(line.get("pnumber")).append(' ').append(line.get("pname")).append(' ');
                if ((Long) line.get("notSendUnit") > 0) notsend.append(line.get("pnumber")).append(' ').append(line.get("pname")).append(' ');
                sum = sum.add(new BigDecimal(String.valueOf(line.get("price"))).multiply(BigDecimal.valueOf((Long) line.get("unit"))));
            }
            if (List.of("1", "3", "4").contains(String.valueOf(o.get("state")))) v.put("state", sent == 0 ? "1" : sent < units ? "3" : "4"); // confirmed: sent in part or in full
            v.put("sended", sent);
            v.put("cust", c == null ? "" : String.valueOf(c.getOrDefault("cname", "")));
            v.put("cnumber", c == null ? "" : String.valueOf(c.getOrDefault("cnumber", ""))); // the list's sort keys by customer and by salesman
            v.put("enumber", e == null ? "" : String.valueOf(e.getOrDefault("number", e.get("phone"))));
            v.put("prod", prod.toString());
            v.put("notsend", notsend.toString());
            v.putIfAbsent("cdate", o.get("date"));
            v.put("detail", lines);
            v.put("sum", sum.setScale(2).toPlainString());
            v.put("totalUnit", units);
            v.put("totalAmount", amount);
            v.put("totalParts", parts);
            v.put("sumPro", lines.size());
            v.put("sumPrice", v.get("sum"));
            v.put("sumAmount", money(o.get("pay"))); // money received, as paySum
            v.put("paySum", money(o.get("pay")));
            v.put("freeSum", money(o.get("free")));
            v.put("contact", contact(c, o.get("contact")));
            Map<String, Object> account = byId(store.get("company:account"), o.get("accountid"));
            v.put("account", account == null ? new LinkedHashMap<>(Map.of("id", java.util.Objects.toString(o.get("accountid"), ""))) : account); // no such record: the id the order holds
            v.putIfAbsent("invoicetype", ""); // never posted by addOrder; editOrder sends it back
            out.add(v);
        }
        return out;
    }

    /** The posted amount as money: blank is 0.00. */
    private static String money(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** The customer's contact with the posted id, else its first contact, else none (an empty contact). */
    private static Map<String, Object> contact(Map<String, Object> customer, Object id) {
        Map<String, Object> first = null;
        for (Object x : customer == null ? List.of() : list(customer.get("contacts"))) {
            if (!(x instanceof Map)) continue;
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) x;
            if (String.valueOf(m.get("id")).equals(String.valueOf(id))) return m;
            if (first == null) first = m;
        }
        return first == null ? new LinkedHashMap<>(Map.of("id", java.util.Objects.toString(id, ""))) : first;
    }

    /** Fills a wrapper's sumX fields that it lacks with the total of its records' sumX values. */
    static void sums(Map<String, Object> wrapper, Iterable<String> names, List<Map<String, Object>> records) {
        for (String n : names) {
            if (!n.startsWith("sum") || wrapper.containsKey(n)) continue;
            BigDecimal total = null;
            for (Map<String, Object> r : records) {
                if (r.get(n) == null) continue;
                try {
                    total = (total == null ? BigDecimal.ZERO : total).add(new BigDecimal(String.valueOf(r.get(n))));
                } catch (NumberFormatException e) {
                    // not a number: not summed
                }
            }
            if (total != null) wrapper.put(n, total.toPlainString());
        }
    }

    /** A statistic row's stock of the line's product spec (all its moves: in, out, left) as pairs and pieces; sums adds them once per row. */
    private static void stock(Map<String, List<Map<String, Object>>> store, Map<String, Object> l, Map<String, Object> r, Map<String, Object> sums) {
        long in = 0, out = 0, punit = Math.max(1, whole(l.get("punit")));
        for (Map<String, Object> m : store.getOrDefault(StockLedger.MOVES, List.of())) {
            if (!String.valueOf(m.get("pid")).equals(String.valueOf(l.get("pid"))) || !String.valueOf(m.get("spid")).equals(String.valueOf(l.get("spid")))) continue;
            long u = whole(m.get("unit"));
            if (u > 0) in += u; else out -= u;
        }
        long[] v = {in, out, in - out};
        String[] n = {"stkIn", "stkOut", "stk"};
        for (int i = 0; i < 3; i++) {
            r.put(n[i] + "Unit", String.valueOf(v[i]));
            r.put(n[i] + "Amount", String.valueOf(v[i] / punit));
        }
        for (String a : new String[]{"", "All"}) { // the rows' stock moves, once per row
            sums.merge("sumStk" + a + "InUnit", in, (x, y) -> (Long) x + (Long) y);
            sums.merge("sumStk" + a + "InAmount", in / punit, (x, y) -> (Long) x + (Long) y);
            sums.merge("sumStk" + a + "OutUnit", out, (x, y) -> (Long) x + (Long) y);
            sums.merge("sumStk" + a + "OutAmount", out / punit, (x, y) -> (Long) x + (Long) y);
        }
    }

    /** A stored line with its product and spec: units are pairs, amount whole pieces of punit pairs, parts the pairs left over. */
    private static Map<String, Object> line(Map<?, ?> l, Map<String, List<Map<String, Object>>> store) {
        Map<String, Object> line = new LinkedHashMap<>();
        l.forEach((k, v) -> line.put(String.valueOf(k), v));
        Map<String, Object> p = byId(store.get("product:product"), l.get("pid"));
        Map<?, ?> spec = null;
        if (p != null) {
            line.putIfAbsent("pname", p.get("name"));
            line.putIfAbsent("pnumber", p.get("number"));
            line.putIfAbsent("pspec", p.get("spec"));
            if (p.get("img") != null) line.putIfAbsent("img", p.get("img"));
            for (Object s : list(p.get("specs"))) {
                if (s instanceof Map && String.valueOf(((Map<?, ?>) s).get("id")).equals(String.valueOf(l.get("spid")))) spec = (Map<?, ?>) s;
            }
        }
        if (spec != null) {
            for (String k : new String[]{"color", "size", "packing"}) {
                if (spec.get(k) != null) line.putIfAbsent(k, spec.get(k));
            }
        }
        long unit = whole(l.get("unit"));
        long punit = Math.max(1, whole(spec != null ? spec.get("unit") : p != null ? p.get("unit") : null));
        line.put("unit", unit);
        line.put("punit", punit);
        line.put("amount", unit / punit);
        line.put("parts", unit % punit);
        line.putIfAbsent("valid", "1");
        line.put("price", money(l.get("price")));
        long sent = whole(l.get("sended")), left = unit - sent; // less what deliveries sent (Deliveries)
        line.put("sended", sent);
        line.put("sendedAmount", sent / punit);
        line.put("sendedParts", sent % punit);
        for (String k : new String[]{"allNotSendUnit", "notSendUnit"}) line.put(k, left);
        line.put("allNotSendAmount", left / punit);
        line.put("notSendAmount", left / punit);
        line.put("allNotSendParts", left % punit);
        line.put("notSendParts", left % punit);
        return line;
    }

    /** The valid lines of the orders (not drafts) dated in f's start..end, each with its order's number, date, state, customer and employee. */
    private static List<Map<String, Object>> lines(List<Map<String, Object>> orders, Map<String, List<Map<String, Object>>> store, Map<String, String> f, boolean range) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : views(orders, store)) {
            if (range && (!inRange(o, f) || "0".equals(o.get("type")))) continue;
            Map<?, ?> c = (Map<?, ?>) o.get("customer");
            Map<String, Object> e = byId(store.get(ApiStandIn.EMPLOYEES), o.get("emp"));
            for (Object l : (List<?>) o.get("detail")) {
                @SuppressWarnings("unchecked") Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) l);
                line.put("odid", line.get("id"));
                line.put("sendedUnit", line.get("sended")); // the statistic detail's 已发 pairs
                line.put("onumber", o.get("number"));
                line.put("date", o.get("date"));
                line.put("ostate", o.getOrDefault("state", "0"));
                line.put("cid", o.get("cid"));
                line.put("cname", c == null ? "" : c.get("name"));
                line.put("cnumber", c == null ? "" : c.get("number"));
                line.put("eid", o.get("emp"));
                line.put("ename", e == null ? "" : e.get("name"));
                line.put("enumber", e == null ? "" : e.getOrDefault("number", e.get("phone")));
                out.add(line);
            }
        }
        return out;
    }

    /** Statistic rows: the lines grouped by key (its comma-separated columns), each row with the group's columns, unit/piece/pair/price sums and line ids; the wrapper sums the rows. */
    private static ApiStandIn.Reply groups(Type t, List<Map<String, Object>> lines, Map<String, String> f, String key, String[] columns) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> row = rows.computeIfAbsent(java.util.Arrays.stream(key.split(",")).map(c -> String.valueOf(l.get(c))).collect(java.util.stream.Collectors.joining("/")), k -> {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String c : columns) r.put(c, l.get(c));
                r.put("detail", new ArrayList<>());
                return r;
            });
            ((List<Object>) row.get("detail")).add(l.get("id"));
            for (String[] s : new String[][]{{"sumUnit", "unit"}, {"sumAmount", "amount"}, {"sumParts", "parts"}, {"sumSendedUnit", "sended"}, {"sumSendedAmount", "sendedAmount"}, {"sumSendedParts", "sendedParts"}, {"sumNotSendUnit", "notSendUnit"}, {"sumNotSendAmount", "notSendAmount"}, {"sumNotSendParts", "notSendParts"}}) {
                row.merge(s[0], l.get(s[1]), (a, b) -> (Long) a + (Long) b);
            }
            BigDecimal price = new BigDecimal(String.valueOf(l.get("price"))).multiply(BigDecimal.valueOf((Long) l.get("unit")));
            row.merge("sumPrice", price.setScale(2).toPlainString(), (a, b) -> new BigDecimal((String) a).add(new BigDecimal((String) b)).toPlainString());
        }
        List<Map<String, Object>> all = new ArrayList<>(rows.values());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("data", page(all, f));
        r.put("total", all.size());
        sums(r, TaskRoutes.fields(TaskRoutes.raw(t)).keySet(), all);
        if (!r.containsKey("sumPrice")) r.put("sumPrice", "0.00");
        return ApiStandIn.ok(TaskRoutes.coerce(r, t), all.size());
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> f) {
        int p = whole(f.get("page")) > 0 ? (int) whole(f.get("page")) : 0, limit = (int) whole(f.get("limit"));
        return p > 0 && limit > 0 ? all.subList(Math.min(all.size(), (p - 1) * limit), Math.min(all.size(), p * limit)) : all;
    }

    /** The dashboard's period as start..end days: day, week (last 7 days), month, auto (the posted dates); none: all time. */
    private static Map<String, String> period(Map<String, String> f) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = fmt.format(new Date());
        switch (f.getOrDefault("type", "")) {
            case "day":
                return Map.of("start", today, "end", today);
            case "week":
                c.add(Calendar.DATE, -6);
                return Map.of("start", fmt.format(c.getTime()), "end", today);
            case "month":
                return Map.of("start", today.substring(0, 8) + "01", "end", today);
            case "auto":
                return Map.of("start", day(f.getOrDefault("start", "")), "end", day(f.getOrDefault("end", "")));
            default:
                return Map.of("start", "", "end", "");
        }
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

    /** The posted lines, each with a new id. */
    private static List<Object> numbered(String json, LongSupplier ids) {
        List<Object> lines = list(json);
        for (Object l : lines) {
            if (l instanceof Map) ((Map<String, Object>) l).putIfAbsent("id", String.valueOf(ids.getAsLong()));
        }
        return lines;
    }

    static List<Object> list(Object json) {
        if (json instanceof List) return new ArrayList<>((List<?>) json);
        try {
            Object v = json == null ? null : TaskRoutes.plain(com.google.gson.JsonParser.parseString(String.valueOf(json)));
            return v instanceof List ? new ArrayList<>((List<?>) v) : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The name of category id and those of the categories above it (parent under parentKey), top first. */
    static List<Object> categoryPath(List<Map<String, Object>> categories, Object id, String parentKey, String nameKey) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> c = byId(categories, id); c != null && names.size() < 10; c = byId(categories, c.get(parentKey))) names.add(0, c.get(nameKey));
        return names;
    }

    static Map<String, Object> byId(List<Map<String, Object>> records, Object id) {
        if (records == null || id == null) return null;
        for (Map<String, Object> r : records) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) return r;
        }
        return null;
    }

    private static long whole(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim()).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
