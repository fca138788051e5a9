// Stand-in for the real API server: deliveries of sales-order lines. A delivery ("order/send:send") keeps its lines
// (posted order line, warehouse and pairs) under "detail"; each order line counts the pairs sent in "sended", so
// what is left to send, the delivery list's sums and the delivery lines all follow from what the app posted.
package stubs.server;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

final class Deliveries {
    static final String SENDS = "order/send:send";

    private Deliveries() {
    }

    /** The reply to a delivery path, or null for paths the generic rules answer (listSend lists the stored deliveries). */
    static ApiStandIn.Reply answer(String path, Type t, Map<String, List<Map<String, Object>>> store, Map<String, String> f, LongSupplier ids, Map<String, Object> user) {
        if (!path.matches("(mobile|emp)/order/send/.*|emp/product/getProductSpecByWare")) return null;
        List<Map<String, Object>> sends = store.computeIfAbsent(SENDS, k -> new ArrayList<>());
        switch (TaskRoutes.last(path)) {
            case "getNeedSendOrderDetail": // the order's lines with pairs left to send, and the stock of each warehouse
            case "getCustomerNotSendOrderDetail": // the same for all orders of a customer
            case "getProductNotSendOrderDetail": { // the same for the posted products ("prods": [{pid, sid}], a blank sid for all specs)
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : lines(store)) {
                    boolean wanted = path.contains("Customer") ? str(l.get("cid")).equals(f.get("id")) : path.contains("Product")
                            ? OrderFigures.list(f.get("prods")).stream().anyMatch(p -> p instanceof Map && str(((Map<?, ?>) p).get("pid")).equals(str(l.get("pid")))
                            && (str(((Map<?, ?>) p).get("sid")).isEmpty() || str(((Map<?, ?>) p).get("sid")).equals(str(l.get("spid")))))
                            : str(l.get("oid")).equals(f.get("oid"));
                    long left = num(l.get("unit")) - num(l.get("sended")), punit = Math.max(1, num(l.get("punit")));
                    if (!wanted || left <= 0) continue;
                    Map<String, Object> row = new LinkedHashMap<>(l);
                    row.put("name", l.get("pname"));
                    row.put("notSendUnit", left);
                    row.put("notSendAmount", left / punit);
                    row.put("notSendParts", left % punit);
                    row.put("sendedAmount", num(l.get("sended")) / punit);
                    row.put("sendedParts", num(l.get("sended")) % punit);
                    List<Map<String, Object>> stock = new ArrayList<>();
                    for (Map<String, Object> w : store.getOrDefault(StockLedger.WARES, List.of())) {
                        long units = 0;
                        for (Map<String, Object> m : store.getOrDefault(StockLedger.MOVES, List.of())) {
                            if (str(m.get("pid")).equals(str(l.get("pid"))) && str(m.get("spid")).equals(str(l.get("spid"))) && str(m.get("wid")).equals(str(w.get("id")))) units += num(m.get("unit"));
                        }
                        stock.add(Map.of("wid", w.get("id"), "id", w.get("id"), "wname", str(w.get("name")), "name", str(w.get("name")), "unit", units, "stock", units, "stockAmount", units / punit, "stockParts", units % punit, "negative", str(w.get("negative")))); // stockAmount: whole pieces, stockParts: pairs left over
                    }
                    row.put("stock", stock);
                    row.put("stockW", stock);
                    row.put("wid", f.getOrDefault("warehouseInStock", "")); // the warehouse tab's screen sends from the warehouse it posted
                    out.add(row);
                }
                return ApiStandIn.ok(TaskRoutes.coerce(out, t), out.size());
            }
            case "getProductSpecByWare": { // the specs with stock in the posted warehouse, with the pairs their order lines sent and have left to send
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : StockLedger.views(StockLedger.PRODUCTS, store.getOrDefault(StockLedger.PRODUCTS, List.of()), store)) {
                    for (Object o : (List<?>) ((Map<?, ?>) p.get("stockW")).get("detail")) {
                        Map<String, Object> s = new LinkedHashMap<>((Map<String, Object>) o);
                        if (!str(s.get("wid")).equals(f.get("warehouseInStock")) || num(s.get("stock")) <= 0 || !(str(s.get("pname")) + str(s.get("pnumber"))).contains(f.getOrDefault("query", ""))) continue;
                        long sent = 0, left = 0, punit = Math.max(1, num(s.get("punit")));
                        for (Map<String, Object> l : lines(store)) {
                            if (!str(l.get("pid")).equals(str(s.get("pid"))) || !str(l.get("spid")).equals(str(s.get("spid")))) continue;
                            sent += num(l.get("sended"));
                            left += num(l.get("unit")) - num(l.get("sended"));
                        }
                        if ("1".equals(f.get("needSend")) && left <= 0) continue;
                        s.put("sid", s.get("spid"));
                        s.put("stockUnit", s.get("stock"));
                        s.put("sendedUnit", sent);
                        s.put("sendedAmount", sent / punit);
                        s.put("sendedParts", sent % punit);
                        s.put("notSendedUnit", left);
                        s.put("notSendedAmount", left / punit);
                        s.put("notSendedParts", left % punit);
                        out.add(s);
                    }
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("total", out.size(), "data", StockLedger.page(out, f)), t), out.size());
            }
            case "addOrderSend": {
                Map<String, Object> send = new LinkedHashMap<>();
                List<Object> detail = new ArrayList<>();
                String onumber = "";
                for (Object o : OrderFigures.list(f.get("detail"))) {
                    Map<?, ?> posted = (Map<?, ?>) o;
                    Map<String, Object> l = line(store, str(posted.get("odid")));
                    if (l == null) return ApiStandIn.fail("0", "订单明细不存在");
                    Map<String, Object> d = new LinkedHashMap<>(l);
                    d.put("id", String.valueOf(ids.getAsLong()));
                    d.put("odid", posted.get("odid"));
                    d.put("wid", str(posted.get("wid")));
                    Map<String, Object> w = OrderFigures.byId(store.get(StockLedger.WARES), posted.get("wid"));
                    d.put("wname", w == null ? "" : str(w.get("name")));
                    d.put("unit", num(posted.get("sendUnit")));
                    d.put("cancelUnit", 0L);
                    d.put("complete", "1".equals(f.get("stock")) ? 1 : 0);
                    d.put("oremark", l.get("remark"));
                    onumber = str(l.get("onumber"));
                    sent(store, str(posted.get("odid")), num(posted.get("sendUnit")));
                    detail.add(d);
                }
                Map<String, Object> c = OrderFigures.byId(store.get(ApiStandIn.CUSTOMERS), f.get("cid"));
                send.put("id", String.valueOf(ids.getAsLong()));
                send.put("cid", f.get("cid"));
                send.put("cname", c == null ? "" : str(c.get("cname")));
                send.put("customer", Map.of("name", send.get("cname")));
                send.put("creator", user == null ? "" : str(user.get("name")));
                send.put("sdate", f.getOrDefault("date", ""));
                send.put("date", f.getOrDefault("date", ""));
                send.put("remark", f.getOrDefault("remark", ""));
                send.put("onumber", onumber);
                send.put("scaned", 0);
                send.put("detail", detail);
                sums(send);
                sends.add(send);
                return ApiStandIn.ok(send.get("id"), 1);
            }
            case "addProductSend": { // lines of several customers' orders, each line with its customer: one delivery each
                Map<String, List<Object>> byCustomer = new LinkedHashMap<>();
                for (Object o : OrderFigures.list(f.get("detail"))) byCustomer.computeIfAbsent(str(((Map<?, ?>) o).get("cid")), k -> new ArrayList<>()).add(o);
                List<Object> made = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : byCustomer.entrySet()) {
                    Map<String, String> one = new LinkedHashMap<>(f);
                    one.put("cid", e.getKey());
                    one.put("detail", new com.google.gson.Gson().toJson(e.getValue()));
                    ApiStandIn.Reply r = answer("mobile/order/send/addOrderSend", t, store, one, ids, user);
                    if (!"1".equals(r.code())) return r;
                    made.add(r.data());
                }
                return ApiStandIn.ok(made, made.size());
            }
            case "listSendDetail": {
                Map<String, Object> send = OrderFigures.byId(sends, f.get("sdid"));
                if (send == null) return ApiStandIn.fail("0", "记录不存在");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object d : (List<?>) send.get("detail")) {
                    Map<String, Object> v = shown((Map<String, Object>) d);
                    if (str(f.get("stockOut")).isEmpty() || f.get("stockOut").equals(str(v.get("complete")))) out.add(v); // 只看待出库 posts "0": the lines not all out yet
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("count", out.size(), "data", out), t), out.size());
            }
            case "editSendDetail": // the line's pairs become sendedUnit
            case "cancelSendItemUnit": // pairs returned by the customer
            case "cancelOrderDetailSend": { // pairs not sent after all: [{id, returnAmount, wid}]
                List<Object> changes = path.endsWith("cancelOrderDetailSend") ? OrderFigures.list(f.get("data"))
                        : List.of(Map.of("id", f.getOrDefault("sdiid", ""), "n", f.getOrDefault(path.endsWith("editSendDetail") ? "sendedUnit" : "cancelUnit", "0")));
                for (Object o : changes) {
                    Map<?, ?> change = (Map<?, ?>) o;
                    long n = num(change.containsKey("n") ? change.get("n") : change.get("returnAmount"));
                    Map<String, Object> send = null, d = null;
                    for (Map<String, Object> s : sends) {
                        for (Object x : (List<?>) s.get("detail")) {
                            if (str(((Map<?, ?>) x).get("id")).equals(str(change.get("id")))) {
                                send = s;
                                d = (Map<String, Object>) x;
                            }
                        }
                    }
                    if (d == null) return ApiStandIn.fail("0", "记录不存在");
                    long unit = num(d.get("unit"));
                    if (n < 0 || (!path.endsWith("editSendDetail") && n > unit - num(d.get("cancelUnit")))) return ApiStandIn.fail("0", "数量超出发货数量");
                    if (path.endsWith("cancelSendItemUnit")) {
                        d.put("cancelUnit", num(d.get("cancelUnit")) + n);
                    } else {
                        long now = path.endsWith("editSendDetail") ? n : unit - n;
                        d.put("unit", now);
                        sent(store, str(d.get("odid")), now - unit);
                    }
                    sums(send);
                }
                return ApiStandIn.ok(f.getOrDefault("sdiid", ""), changes.size());
            }
            case "listSend": // the lists post the customer as cname, or cnumber (聚水潭发货), and who made the delivery as saler: matched as the rows show them
                if (!str(f.get("cnumber")).isEmpty()) f.put("cname", f.get("cnumber"));
                if (!str(f.get("saler")).isEmpty()) f.put("creator", f.get("saler"));
                return null;
            default:
                return null;
        }
    }

    /** The stored order lines, each with its product, its order's id, number and customer, and the pairs sent so far. */
    private static List<Map<String, Object>> lines(Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : OrderFigures.views(store.getOrDefault(ApiStandIn.ORDERS, List.of()), store)) {
            if ("0".equals(str(o.get("type")))) continue; // drafts are not sent
            Map<?, ?> c = (Map<?, ?>) o.get("customer");
            for (Object x : (List<?>) o.get("detail")) {
                Map<String, Object> l = new LinkedHashMap<>((Map<String, Object>) x);
                l.put("odid", l.get("id"));
                l.put("oid", o.get("id"));
                l.put("onumber", o.get("number"));
                l.put("odate", o.get("date"));
                l.put("cid", o.get("cid"));
                l.put("cname", c == null ? "" : c.get("name"));
                l.put("sended", num(l.get("sended")));
                l.put("sendedUnit", num(l.get("sended")));
                out.add(l);
            }
        }
        return out;
    }

    private static Map<String, Object> line(Map<String, List<Map<String, Object>>> store, String odid) {
        for (Map<String, Object> l : lines(store)) {
            if (str(l.get("odid")).equals(odid)) return l;
        }
        return null;
    }

    /** Adds n pairs to what the stored order line odid has sent. */
    private static void sent(Map<String, List<Map<String, Object>>> store, String odid, long n) {
        for (Map<String, Object> o : store.getOrDefault(ApiStandIn.ORDERS, List.of())) {
            List<Object> lines = OrderFigures.list(o.get("detail"));
            for (Object x : lines) {
                if (str(((Map<?, ?>) x).get("id")).equals(odid)) ((Map<String, Object>) x).put("sended", String.valueOf(num(((Map<?, ?>) x).get("sended")) + n));
            }
            o.put("detail", ApiStandIn.GSON.toJson(lines));
        }
    }

    /** A delivery line as the detail shows it: pairs, whole pieces and loose pairs, its money, and what went out of stock. */
    private static Map<String, Object> shown(Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        long unit = num(d.get("unit")), punit = Math.max(1, num(d.get("punit"))), out = "1".equals(str(d.get("complete"))) ? unit : Math.min(unit, num(d.get("outUnit")));
        v.put("amount", unit / punit);
        v.put("parts", unit % punit);
        v.put("sumPrice", new BigDecimal(str(d.getOrDefault("price", "0"))).multiply(BigDecimal.valueOf(unit)).setScale(2).toPlainString());
        v.put("stockOutUnit", out);
        v.put("stockOutAmount", out / punit);
        v.put("stockOutParts", out % punit);
        v.putIfAbsent("sinumber", new ArrayList<>());
        return v;
    }

    /** The delivery a stock-out with generateSend=1 makes: one line per movement, taken out of stock already. */
    static void ofStockOut(Map<String, List<Map<String, Object>>> store, Map<String, String> f, List<Map<String, Object>> moves, String id) {
        Map<String, Object> send = new LinkedHashMap<>();
        List<Object> detail = new ArrayList<>();
        for (Map<String, Object> m : moves) {
            Map<String, Object> d = new LinkedHashMap<>(m);
            d.put("unit", Math.abs(num(m.get("unit"))));
            d.put("cancelUnit", 0L);
            d.put("complete", 1);
            d.put("name", m.get("pname"));
            detail.add(d);
        }
        Map<String, Object> c = OrderFigures.byId(store.get(ApiStandIn.CUSTOMERS), f.get("cid"));
        send.put("id", id);
        send.put("cid", f.get("cid"));
        send.put("cname", c == null ? "" : str(c.get("cname")));
        send.put("customer", Map.of("name", send.get("cname")));
        send.put("creator", "");
        send.put("sdate", f.getOrDefault("date", ""));
        send.put("date", f.getOrDefault("date", ""));
        send.put("remark", f.getOrDefault("oper", ""));
        send.put("onumber", "");
        send.put("scaned", 0);
        send.put("detail", detail);
        sums(send);
        store.computeIfAbsent(SENDS, k -> new ArrayList<>()).add(send);
    }

    /** A scan-out with send=1 ships each scanned pair as the deliver screen does: to the first line of that spec with pairs left, of the posted order, else of the posted customer. */
    static void ofScan(Map<String, List<Map<String, Object>>> store, Map<String, String> f, List<Map<String, Object>> moves, LongSupplier ids) {
        for (Map<String, Object> m : moves) {
            for (Map<String, Object> l : lines(store)) {
                boolean wanted = str(f.get("oid")).isEmpty() ? str(l.get("cid")).equals(str(f.get("cid"))) : str(l.get("oid")).equals(f.get("oid"));
                if (!wanted || !str(l.get("pid")).equals(str(m.get("pid"))) || !str(l.get("spid")).equals(str(m.get("spid"))) || num(l.get("unit")) <= num(l.get("sended"))) continue;
                String detail = ApiStandIn.GSON.toJson(List.of(Map.of("odid", str(l.get("odid")), "wid", str(m.get("wid")), "sendUnit", Math.abs(num(m.get("unit"))))));
                answer("mobile/order/send/addOrderSend", null, store, Map.of("cid", str(l.get("cid")), "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                        "remark", str(f.get("remark")), "detail", detail, "stock", "1"), ids, null); // the pair left stock with the scan
                break;
            }
        }
    }

    /** A scan-out that names the delivery sdid takes each scanned pair out of stock on its first line of that spec with pairs not yet out. */
    static void ofScanFor(Map<String, List<Map<String, Object>>> store, String sdid, List<Map<String, Object>> moves) {
        Map<String, Object> send = OrderFigures.byId(store.get(SENDS), sdid);
        if (send == null) return;
        for (Map<String, Object> m : moves) {
            for (Object x : (List<?>) send.get("detail")) {
                Map<String, Object> d = (Map<String, Object>) x;
                long out = num(shown(d).get("stockOutUnit")), unit = num(d.get("unit"));
                if (!str(d.get("pid")).equals(str(m.get("pid"))) || !str(d.get("spid")).equals(str(m.get("spid"))) || out >= unit) continue;
                d.put("outUnit", out + Math.abs(num(m.get("unit"))));
                d.put("complete", num(d.get("outUnit")) >= unit ? 1 : 0);
                break;
            }
        }
        sums(send);
    }

    /** A delivery's sums over its lines (sent, returned, out of stock, money), and whether every line went out of stock. */
    private static void sums(Map<String, Object> send) {
        long unit = 0, amount = 0, parts = 0, cu = 0, ca = 0, cp = 0, ou = 0, oa = 0, op = 0;
        BigDecimal price = BigDecimal.ZERO;
        int complete = 1;
        for (Object x : (List<?>) send.get("detail")) {
            Map<String, Object> d = shown((Map<String, Object>) x);
            long punit = Math.max(1, num(d.get("punit"))), c = num(d.get("cancelUnit"));
            unit += num(d.get("unit"));
            amount += num(d.get("amount"));
            parts += num(d.get("parts"));
            cu += c;
            ca += c / punit;
            cp += c % punit;
            ou += num(d.get("stockOutUnit"));
            oa += num(d.get("stockOutAmount"));
            op += num(d.get("stockOutParts"));
            price = price.add(new BigDecimal(str(d.get("sumPrice"))));
            complete = Math.min(complete, (int) num(d.get("complete")));
        }
        long[] v = {unit, amount, parts, cu, ca, cp, ou, oa, op};
        String[] k = {"sumUnit", "sumAmount", "sumParts", "sumCancelUnit", "sumCancelAmount", "sumCancelParts", "sumStockOutUnit", "sumStockOutAmount", "sumStockOutParts"};
        for (int i = 0; i < k.length; i++) send.put(k[i], String.valueOf(v[i]));
        send.put("sumPrice", price.setScale(2).toPlainString());
        send.put("complete", complete);
        send.put("stockOut", String.valueOf(complete)); // as the list's 完成状态 filter posts it
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        try {
            return new BigDecimal(str(o).trim()).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
