// Stand-in for the real API server: the stock paths. Every stock document, scan and transfer the app posts
// becomes movements (in "stock:movement"), and the stock figures are summed from them.
package stubs.server;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class StockLedger {
    static final String MOVES = "stock:movement", PRODUCTS = "product:product", WARES = "product:warehouse", CUSTOMERS = "customer:customer";

    private StockLedger() {
    }

    /** The reply to a stock path, or null for paths the generic rules answer; user: who posts (the movements' operator). */
    static ApiStandIn.Reply answer(String path, Map<String, String> f, Map<String, List<Map<String, Object>>> store, Type t, Supplier<String> newId, Map<String, Object> user) {
        if (!path.matches("mobile/stock/.*|emp/product/(stockTransfer|getProductStockDetail)|emp/home/(getStateStock|getProductsStock|getStockInfo)")) return null;
        List<Map<String, Object>> moves = store.computeIfAbsent(MOVES, k -> new ArrayList<>());
        String date = f.getOrDefault("date", "");
        List<Map<String, Object>> added = new ArrayList<>();
        switch (TaskRoutes.last(path)) {
            case "addInboundRecord":
            case "addOutboundRecord": {
                int type = path.endsWith("addInboundRecord") ? 1 : 2;
                for (Map<?, ?> item : items(f.get("detail"))) {
                    added.add(move(store, type, str(item.get("pid")), str(item.get("spid")), str(item.get("wid")), num(item.get("amount")),
                            str(item.get("price")), str(item.get("remark")), f.get("oper"), f.get("cid"), date));
                }
                break;
            }
            case "stockTransfer":
                for (Map<?, ?> item : items(f.get("data"))) {
                    int unit = num(item.get("unit"));
                    added.add(move(store, 3, str(item.get("pid")), str(item.get("spid")), str(item.get("outware")), -unit, "", str(item.get("remark")), "调拨出库", "", date));
                    added.add(move(store, 3, str(item.get("pid")), str(item.get("spid")), str(item.get("inware")), unit, "", str(item.get("remark")), "调拨入库", "", date));
                }
                break;
            case "scanInRecord":
            case "scanOutRecord":
            case "otherScanIn":
            case "otherScanOut": {
                Map<String, Object> spec = null, product = null;
                for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
                    for (Map<?, ?> s : items(p.get("specs"))) {
                        if (f.getOrDefault("code", "").equals(str(s.get("code")))) {
                            spec = cast(s);
                            product = p;
                        }
                    }
                }
                if (spec == null) return ApiStandIn.fail("0", "二维码不存在：" + f.get("code"));
                String wid = f.containsKey("wid") ? f.get("wid") : f.get("warehouseId");
                added.add(move(store, path.contains("In") ? 1 : 2, str(product.get("id")), str(spec.get("id")), wid, 1, str(spec.get("price")),
                        f.get("remark"), "扫码", f.containsKey("cid") ? f.get("cid") : f.get("customerId"), date));
                added.get(0).put("sdid", f.getOrDefault("sdid", "")); // scan-ship for a delivery names it
                break;
            }
            case "editScanRecord":
            case "cancelScanRecord": {
                Map<String, Object> m = find(moves, f.get("srid"));
                if (m == null) return ApiStandIn.fail("0", "记录不存在");
                if (path.endsWith("cancelScanRecord")) moves.remove(m);
                else {
                    int sign = num(m.get("unit")) < 0 ? -1 : 1;
                    m.put("unit", sign * num(f.get("srUnit")));
                    m.put("price", f.getOrDefault("price", str(m.get("price"))));
                    m.put("note", f.getOrDefault("note", ""));
                }
                return ApiStandIn.ok(str(m.get("id")), 1);
            }
            case "getCollectionDetails": {
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> total = new LinkedHashMap<>();
                for (String c : new String[]{"", "in", "out", "edit"}) total.put(c + "sumprice", "0");
                for (Map<String, Object> m : moves) {
                    if (!blank(f.get("type")) && !f.get("type").equals(str(m.get("type")))) continue;
                    if (!within(m, f, "wid", "pnumber", "pname", "cnumber", "cname", "note", "ename", "color", "size")) continue;
                    if (!blank(f.get("id")) && !f.get("id").equals(str(m.get("sdid")))) continue; // a delivery's scan-outs
                    list.add(0, record(m, "punit"));
                    int unit = num(m.get("unit")), punit = num(m.get("punit"));
                    for (String c : new String[]{"", new String[]{"", "in", "out", "edit"}[num(m.get("type"))]}) { // all movements, and those of its type
                        total.put(c + "unitsum", num(total.get(c + "unitsum")) + unit);
                        total.put(c + "amountsum", num(total.get(c + "amountsum")) + (punit > 0 ? unit / punit : 0));
                        total.put(c + "partssum", num(total.get(c + "partssum")) + (punit > 0 ? unit % punit : unit));
                        total.put(c + "sumprice", String.valueOf(dbl(total.get(c + "sumprice")) + unit * dbl(m.get("price"))));
                    }
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("list", page(list, f), "total", total), t), list.size());
            }
            case "getProductStock":
            case "getProductStockDetail":
            case "getCustomerStockOutProduct":
            case "sumRecord": {
                boolean byProduct = path.endsWith("getProductStock"), customers = path.endsWith("getCustomerStockOutProduct");
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                if (customers) for (String[] k : new String[][]{{"no", "pnumber"}, {"name", "pname"}, {"cusNo", "cnumber"}, {"cusName", "cname"}}) f.put(k[1], f.get(k[0])); // the screen's names for them
                for (Map<String, Object> m : moves) {
                    if (!within(m, f, "pid", "wid", "pnumber", "pname", "color", "size")) continue;
                    if (customers && (num(m.get("type")) != 2 || blank(str(m.get("cid"))) || !within(m, f, "cnumber", "cname"))) continue;
                    String key = byProduct ? m.get("pid") + "/" + m.get("wid") : m.get("pid") + "/" + m.get("spid") + "/" + m.get("wid") + (customers ? "/" + m.get("cid") : "");
                    Map<String, Object> row = rows.computeIfAbsent(key, k -> new LinkedHashMap<>(m));
                    int unit = num(m.get("unit")), type = num(m.get("type"));
                    row.put("stock", num(row.get("stock")) + unit);
                    String ename = str(m.get("ename")), enames = str(row.get("enames")); // the row's operators
                    if (!List.of(enames.split(",")).contains(ename)) row.put("enames", enames.isEmpty() ? ename : enames + "," + ename);
                    String col = type == 1 ? "in" : type == 2 ? "out" : "edit";
                    row.put(col, num(row.get(col)) + Math.abs(unit));
                    row.put(col + "money", String.valueOf(dbl(row.get(col + "money")) + Math.abs(unit) * dbl(m.get("price"))));
                }
                List<Map<String, Object>> list = new ArrayList<>(rows.values());
                for (Map<String, Object> row : list) {
                    int punit = num(row.get("punit"));
                    for (String c : new String[]{"in", "out", "edit"}) {
                        row.putIfAbsent(c, 0);
                        row.putIfAbsent(c + "money", "0");
                        row.put(c + "amount", punit > 0 ? num(row.get(c)) / punit : 0);
                        row.put(c + "parts", punit > 0 ? num(row.get(c)) % punit : num(row.get(c)));
                    }
                    row.put("stkOutUnit", row.get("out"));
                    row.put("stkOutAmount", row.get("outamount"));
                    if (customers) { // the spec's stock in the row's warehouse
                        int stock = moves.stream().filter(m -> str(m.get("pid")).equals(str(row.get("pid"))) && str(m.get("spid")).equals(str(row.get("spid"))) && str(m.get("wid")).equals(str(row.get("wid")))).mapToInt(m -> num(m.get("unit"))).sum();
                        row.put("stkUnit", stock);
                        row.put("stkAmount", punit > 0 ? stock / punit : 0);
                    }
                    row.put("sprice", row.get("price"));
                    row.put("inStock", row.get("stock"));
                    pieces(row);
                    row.put("inStockAmount", row.get("stockAmount"));
                    row.put("inStockParts", row.get("stockParts"));
                    if (byProduct) row.put("detail", spec(moves, row));
                }
                if (!path.endsWith("sumRecord")) return ApiStandIn.ok(TaskRoutes.coerce(customers ? Map.of("data", page(list, f), "total", list.size()) : page(list, f), t), list.size());
                Map<String, Object> sum = new LinkedHashMap<>();
                for (Map<String, Object> row : list) {
                    for (String c : new String[]{"in", "out", "edit"}) {
                        sum.put("sum" + c, num(sum.get("sum" + c)) + num(row.get(c)));
                        sum.put("sum" + c + "amount", num(sum.get("sum" + c + "amount")) + num(row.get(c + "amount")));
                        sum.put("sum" + c + "parts", num(sum.get("sum" + c + "parts")) + num(row.get(c + "parts")));
                        sum.put("sumprice" + c, String.valueOf(dbl(sum.get("sumprice" + c)) + dbl(row.get(c + "money"))));
                    }
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("list", page(list, f), "sum", sum), t), list.size());
            }
            case "getStateStock": {
                int[] s = new int[4];
                for (Map<String, Object> m : moves) {
                    int unit = num(m.get("unit")), type = num(m.get("type"));
                    s[0] += unit;
                    s[type] += Math.abs(unit);
                }
                return ApiStandIn.ok(TaskRoutes.coerce(Map.of("stockUnit", "" + s[0], "inRecordUnit", "" + s[1], "outRecordUnit", "" + s[2], "editTotalRecordUnit", "" + s[3]), t), 1);
            }
            case "getProductsStock":
            case "getStockInfo": { // the dashboard's bars per product: its stock, and the pairs put in and taken out
                Map<String, int[]> sums = new LinkedHashMap<>();
                Map<String, String> names = new LinkedHashMap<>();
                for (Map<String, Object> m : moves) {
                    int[] s = sums.computeIfAbsent(str(m.get("pid")), k -> new int[3]);
                    names.put(str(m.get("pid")), str(m.get("pname")));
                    int unit = num(m.get("unit")), type = num(m.get("type"));
                    s[0] += unit;
                    if (type == 1 || type == 2) s[type] += Math.abs(unit);
                }
                List<String> pname = new ArrayList<>(names.values()), stock = new ArrayList<>(), in = new ArrayList<>(), out = new ArrayList<>();
                for (int[] s : sums.values()) {
                    stock.add("" + s[0]);
                    in.add("" + s[1]);
                    out.add("" + s[2]);
                }
                Map<String, Object> bars = path.endsWith("getProductsStock") ? Map.of("product", pname, "stock", stock) : Map.of("pname", pname, "instock", in, "oustock", out);
                return ApiStandIn.ok(TaskRoutes.coerce(bars, t), pname.size());
            }
            default:
                return null;
        }
        for (Map<String, Object> m : added) {
            Map<String, Object> ware = find(store.getOrDefault(WARES, List.of()), str(m.get("wid")));
            if (num(m.get("unit")) < 0 && ware != null && "0".equals(str(ware.get("negative")))) {
                int stock = 0;
                for (Map<String, Object> o : moves) {
                    if (str(o.get("wid")).equals(str(m.get("wid"))) && str(o.get("spid")).equals(str(m.get("spid")))) stock += num(o.get("unit"));
                }
                if (stock + num(m.get("unit")) < 0) return ApiStandIn.fail("0", "库存不足：" + m.get("pname") + " " + m.get("color") + " " + m.get("size"));
            }
        }
        for (Map<String, Object> m : added) m.putAll(Map.of("id", newId.get(), "ename", user == null ? "" : str(user.get("name"))));
        moves.addAll(added);
        if (path.endsWith("addOutboundRecord") && "1".equals(f.get("generateSend"))) Deliveries.ofStockOut(store, f, added, newId.get());
        if (path.endsWith("scanOutRecord") && "1".equals(f.get("send"))) Deliveries.ofScan(store, f, added, () -> Long.parseLong(newId.get()));
        if (path.endsWith("scanOutRecord") && !blank(f.get("sdid"))) Deliveries.ofScanFor(store, f.get("sdid"), added);
        return ApiStandIn.ok(TaskRoutes.coerce(added.stream().map(m -> record(m, "srunit")).toList(), t), added.size());
    }

    /** One movement of unit pairs (out: negative), with the names of its product, spec, warehouse and customer. */
    private static Map<String, Object> move(Map<String, List<Map<String, Object>>> store, int type, String pid, String spid, String wid, int unit,
                                            String price, String note, String oper, String cid, String date) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> p = find(store.getOrDefault(PRODUCTS, List.of()), pid);
        Map<String, Object> w = find(store.getOrDefault(WARES, List.of()), wid);
        Map<String, Object> c = find(store.getOrDefault(CUSTOMERS, List.of()), cid);
        m.put("type", type);
        m.put("pid", pid);
        m.put("spid", spid);
        m.put("wid", wid);
        m.put("unit", type == 2 ? -unit : unit);
        m.put("srunit", Math.abs(unit));
        m.put("price", blank(price) && p != null ? str(p.get("price")) : price);
        m.put("note", note == null ? "" : note);
        m.put("oper", oper == null ? "" : oper);
        m.put("cid", cid == null ? "" : cid);
        m.put("date", date);
        m.put("editable", 1);
        m.put("valid", 1);
        if (p != null) {
            m.put("pname", p.get("name"));
            m.put("pnumber", p.get("number"));
            m.put("pprice", p.get("price"));
            m.put("punit", num(p.get("unit"))); // pairs per piece, as the product form posts it (basesize)
            m.put("ppack", p.get("packing")); // its pack unit's name (packsize)
            for (Map<?, ?> s : items(p.get("specs"))) {
                if (str(s.get("id")).equals(spid)) {
                    m.put("color", s.get("color"));
                    m.put("size", s.get("size"));
                }
            }
        }
        if (w != null) m.put("wname", w.get("name"));
        if (c != null) {
            m.put("cname", c.getOrDefault("cname", c.get("name")));
            m.put("cnumber", c.get("cnumber"));
        }
        return m;
    }

    /** A movement as the app's beans read it: unit the given field (srunit: the pairs moved; punit: pairs per piece), srunit the signed pairs moved. */
    private static Map<String, Object> record(Map<String, Object> m, String unit) {
        Map<String, Object> r = new LinkedHashMap<>(m);
        r.put("unit", m.get(unit));
        r.put("srunit", m.get("unit"));
        return r;
    }

    /** Products as their pickers and details read them: the stock of the product and of each spec, and per warehouse and spec (stockW), from the movements. */
    static List<Map<String, Object>> views(String key, List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        if (!key.equals(PRODUCTS)) return coll;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : coll) {
            List<Map<String, Object>> detail = new ArrayList<>(), specs = new ArrayList<>();
            for (Map<String, Object> w : store.getOrDefault(WARES, List.of())) detail.addAll(spec(store.getOrDefault(MOVES, List.of()), Map.of("pid", p.get("id"), "wid", w.get("id"))));
            Map<String, Object> v = new LinkedHashMap<>(p), stockW = new LinkedHashMap<>(Map.of("pid", p.get("id"), "detail", detail));
            for (Map<?, ?> s : items(p.get("specs"))) {
                Map<String, Object> sv = new LinkedHashMap<>(cast(s));
                sv.putIfAbsent("unit", p.get("unit")); // pairs per piece: the product's (basesize) where the spec names none
                sv.put("punit", sv.get("unit"));
                sv.put("stock", detail.stream().filter(d -> str(d.get("spid")).equals(str(s.get("id")))).mapToInt(d -> num(d.get("stock"))).sum());
                pieces(sv);
                specs.add(sv);
                for (String k : new String[]{"stock", "stockAmount", "stockParts"}) stockW.put(k, num(stockW.get(k)) + num(sv.get(k)));
            }
            if (p.containsKey("specs")) v.put("specs", specs);
            v.put("stockW", stockW);
            for (String k : new String[]{"stock", "stockAmount", "stockParts"}) v.put(k, stockW.get(k));
            out.add(v);
        }
        return out;
    }

    /** Per-spec stock of a product row (same warehouse). */
    private static List<Map<String, Object>> spec(List<Map<String, Object>> moves, Map<String, Object> row) {
        Map<String, Map<String, Object>> specs = new LinkedHashMap<>();
        for (Map<String, Object> m : moves) {
            if (!str(m.get("pid")).equals(str(row.get("pid"))) || !str(m.get("wid")).equals(str(row.get("wid")))) continue;
            Map<String, Object> s = specs.computeIfAbsent(str(m.get("spid")), k -> new LinkedHashMap<>(m));
            s.put("stock", num(s.get("stock")) + num(m.get("unit")));
            s.put("sprice", m.get("price"));
        }
        specs.values().forEach(StockLedger::pieces);
        return new ArrayList<>(specs.values());
    }

    /** Stock as whole pieces (punit pairs each) and loose pairs. */
    private static void pieces(Map<String, Object> row) {
        int punit = num(row.get("punit")), stock = num(row.get("stock"));
        row.put("stockAmount", punit > 0 ? stock / punit : 0);
        row.put("stockParts", punit > 0 ? stock % punit : stock);
        row.put("sumPrice", String.valueOf(stock * dbl(row.get("price"))));
    }

    /** Whether the movement has each posted field (text fields: contains it). */
    private static boolean within(Map<String, Object> m, Map<String, String> f, String... keys) {
        for (String k : keys) {
            String v = f.get(k);
            if (!blank(v) && !str(m.get(k)).contains(v)) return false;
        }
        String d = str(m.get("date")), start = f.get("start"), end = f.get("end");
        if (!blank(start) && !d.isEmpty() && d.compareTo(start) < 0) return false;
        return blank(end) || d.isEmpty() || d.compareTo(end) <= 0;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int p = num(f.get("page")), limit = num(f.get("limit"));
        if (p <= 0 || limit <= 0) return list;
        return list.subList(Math.min(list.size(), (p - 1) * limit), Math.min(list.size(), p * limit));
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String id) {
        for (Map<String, Object> r : records) {
            if (str(r.get("id")).equals(id)) return r;
        }
        return null;
    }

    /** A posted JSON array of objects (or a stored list). */
    private static List<Map<?, ?>> items(Object json) {
        Object v = json;
        try {
            if (json instanceof String) v = TaskRoutes.plain(com.google.gson.JsonParser.parseString((String) json));
        } catch (RuntimeException e) {
            v = null;
        }
        List<Map<?, ?>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof Map) out.add((Map<?, ?>) o);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Map<?, ?> m) {
        return (Map<String, Object>) m;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        try {
            return (int) Double.parseDouble(str(o).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
