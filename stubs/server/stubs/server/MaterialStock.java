// Stand-in for the real API server: material stock. Each line of a stored material receipt (material/order:inRecord,
// "data" lines with mid/msid/amount/price) moves stock in, each line of an issue (outRecord) moves it out; the stock
// per material and spec, the stock by warehouse and the movement records are read from those lines. A material scan
// (a code = a material's or spec's barCode) is a one-unit receipt or issue of its own; goods received against a purchase
// order (MaterialBook's receipts) move stock in too.
package stubs.server;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

final class MaterialStock {
    static final String PRODUCTS = "material/product:product", WARES = "material/ware:ware", SCANS = "material/order:scan";

    private MaterialStock() {
    }

    /** The reply to a material stock path, or null for paths other rules answer. */
    static ApiStandIn.Reply answer(String path, Map<String, String> f, Map<String, List<Map<String, Object>>> store, Type t, LongSupplier ids) {
        if (!path.matches("material/product/listProductSpec|material/order/(listRecord|listProductSpecByWare|materialScanIn|materialScanOut)")) return null;
        if (path.contains("materialScan")) return scan(path.endsWith("In"), f, store, t, ids);
        List<Map<String, Object>> moves = moves(store);
        List<Map<String, Object>> list = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO, money = BigDecimal.ZERO;
        if (path.endsWith("listRecord")) {
            for (Map<String, Object> m : moves) {
                if (!blank(f.get("type")) && !f.get("type").equals(m.get("type")) || !has(m, f, "mname", "mnumber", "onumber", "remark")
                        || !blank(f.get("ware")) && !f.get("ware").equals(m.get("wid"))) continue; // ware: the chosen warehouse's id
                list.add(0, m);
                amount = amount.add(num(m.get("amount")));
                money = money.add(num(m.get("money")));
            }
            return ApiStandIn.ok(TaskRoutes.coerce(Map.of("data", page(list, f), "total", list.size(), "amountSum", amount.toPlainString(),
                    "moneySum", money.toPlainString()), t), list.size());
        }
        boolean byWare = path.endsWith("ByWare");
        for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
            if (!contains(p.get("name"), f.get(byWare ? "name" : "materialName")) || byWare && !contains(p.get("number"), f.get("number"))
                    || !blank(f.get(byWare ? "clazz" : "productClassId")) && !f.get(byWare ? "clazz" : "productClassId").equals(str(p.get("cate")))) continue; // the chosen category
            List<Map<String, Object>> specs = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> s : specs(p)) {
                if (byWare && !blank(f.get("spec")) && !contains(s.get("spec1"), f.get("spec")) && !contains(s.get("spec2"), f.get("spec"))) continue; // the 规格 search: a spec holding the text
                BigDecimal stock = BigDecimal.ZERO;
                for (Map<String, Object> m : moves) {
                    if (str(m.get("mid")).equals(str(p.get("id"))) && str(m.get("msid")).equals(str(s.get("id")))
                            && (!byWare || blank(f.get("ware")) || f.get("ware").equals(str(m.get("wid"))))) {
                        stock = stock.add("1".equals(m.get("type")) ? num(m.get("amount")) : num(m.get("amount")).negate());
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.putAll(s);
                row.put("id", p.get("id"));
                row.put("msid", s.get("id"));
                row.put("sid", s.get("id"));
                Map<String, Object> supply = find(store.getOrDefault(MaterialBook.SUPPLIES, List.of()), p.get("supply"));
                row.put("sname", supply == null ? "" : supply.get("name")); // the supplier's name
                row.put("stockAmount", stock.toPlainString());
                row.put("amount", stock.toPlainString());
                if (!byWare && "1".equals(f.get("isZero")) && stock.signum() == 0) continue;
                specs.add(row);
                total = total.add(stock);
            }
            list.addAll(specs); // one row per spec, by warehouse too
            amount = amount.add(total);
        }
        return ApiStandIn.ok(TaskRoutes.coerce(Map.of("data", page(list, f), "total", list.size(), "sumAmount", amount.toPlainString()), t), list.size());
    }

    /** A scanned code in (into the posted warehouse; a code already in only with repeat "1") or out (from where it went in). */
    private static ApiStandIn.Reply scan(boolean in, Map<String, String> f, Map<String, List<Map<String, Object>>> store, Type t, LongSupplier ids) {
        String code = in ? f.get("serialNumber") : f.get("scanCode");
        Map<String, Object> line = null;
        for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
            for (Map<String, Object> s : specs(p)) {
                if (!blank(code) && (code.equals(str(s.get("barCode"))) || code.equals(str(p.get("barCode"))) && line == null)) {
                    line = new LinkedHashMap<>(Map.of("mid", str(p.get("id")), "msid", str(s.get("id")), "amount", "1",
                            "price", blank(str(s.get("price"))) ? str(p.get("price")) : str(s.get("price"))));
                }
            }
        }
        if (line == null) return ApiStandIn.fail("0", "二维码不存在：" + code);
        List<Map<String, Object>> scans = store.computeIfAbsent(SCANS, k -> new ArrayList<>());
        Map<String, Object> last = null;
        for (Map<String, Object> r : scans) {
            if (code.equals(r.get("number"))) last = r;
        }
        if (in && last != null && "1".equals(last.get("type")) && !"1".equals(f.get("repeat"))) return ApiStandIn.fail("0", "该二维码已入库：" + code);
        if (!in && (last == null || !"1".equals(last.get("type")))) return ApiStandIn.fail("0", "该二维码未入库：" + code);
        Map<String, Object> r = new LinkedHashMap<>(Map.of("id", String.valueOf(ids.getAsLong()), "number", code, "type", in ? "1" : "2",
                "mwid", in ? str(f.get("warehouseId")) : str(last.get("mwid")), "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "remark", "", "data", List.of(line)));
        scans.add(r);
        for (Map<String, Object> m : moves(store)) {
            if (r.get("id").equals(m.get("oid"))) return ApiStandIn.ok(TaskRoutes.coerce(m, t), 1);
        }
        return ApiStandIn.ok(r.get("id"), 1);
    }

    /** The receipt (type 1, in), issue (type 2, out), scan and purchase receipt lines as movement records, with material, spec and warehouse names. */
    private static List<Map<String, Object>> moves(Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String kind : new String[]{"1", "2", SCANS, MaterialBook.RECEIPTS}) {
            for (Map<String, Object> r : store.getOrDefault(kind.equals("1") ? "material/order:inRecord" : kind.equals("2") ? "material/order:outRecord" : kind, List.of())) {
                String type = kind.length() > 1 ? str(r.get("type")) : kind;
                Map<String, Object> ware = find(store.getOrDefault(WARES, List.of()), r.get("mwid"));
                List<Map<String, Object>> lines = items(r.get("data"));
                for (int i = 0; i < lines.size(); i++) {
                    Map<String, Object> l = lines.get(i), m = new LinkedHashMap<>(l);
                    Map<String, Object> p = find(store.getOrDefault(PRODUCTS, List.of()), l.get("mid"));
                    Map<String, Object> s = p == null ? null : find(specs(p), l.get("msid"));
                    m.put("id", r.get("id") + "-" + i);
                    m.put("oid", r.getOrDefault("oid", r.get("id"))); // a purchase receipt opens its order
                    m.put("type", type);
                    m.put("wid", str(r.get("mwid")));
                    m.put("oper", kind.equals(SCANS) ? (type.equals("1") ? "扫码入库" : "扫码出库") : kind.equals(MaterialBook.RECEIPTS) ? "采购单入库" : type.equals("1") ? "材料入库" : "领料出库");
                    m.put("onumber", r.get("number"));
                    m.put("remark", blank(str(l.get("remark"))) ? str(r.get("remark")) : l.get("remark"));
                    m.put("money", num(l.get("amount")).multiply(num(l.get("price"))).toPlainString());
                    m.put("ware", ware == null ? "" : ware.get("name"));
                    m.put("date", r.get("date"));
                    m.put("cdate", r.get("date"));
                    m.put("mname", p == null ? "" : p.get("name"));
                    m.put("mnumber", p == null ? "" : p.get("number"));
                    m.put("inter", p == null ? 0 : p.get("inter"));
                    m.put("mspec1", s == null ? "" : s.get("spec1"));
                    m.put("mspec2", s == null ? "" : s.get("spec2"));
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** Receipts and issues as their lists and details read them: warehouse, employee, date, lines with names and a two-decimal price, and the sum. */
    static List<Map<String, Object>> records(List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : coll) {
            Map<String, Object> v = new LinkedHashMap<>(r), ware = find(store.getOrDefault(WARES, List.of()), r.get("mwid")), e = find(store.getOrDefault(ApiStandIn.EMPLOYEES, List.of()), r.get("eid"));
            List<Map<String, Object>> lines = new ArrayList<>();
            BigDecimal money = BigDecimal.ZERO;
            for (Map<String, Object> l : items(r.get("data"))) {
                Map<String, Object> line = new LinkedHashMap<>(l), p = find(store.getOrDefault(PRODUCTS, List.of()), l.get("mid"));
                Map<String, Object> s = p == null ? null : find(specs(p), blank(str(l.get("msid"))) ? "0" : l.get("msid"));
                line.put("mname", p == null ? "" : p.get("name"));
                line.put("mnumber", p == null ? "" : p.get("number"));
                line.put("packing", p == null ? "" : p.get("packing"));
                line.put("inter", p == null ? 0 : p.get("inter"));
                line.put("mspec1", s == null ? "" : s.get("spec1"));
                line.put("mspec2", s == null ? "" : s.get("spec2"));
                line.put("price", num(l.get("price")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                line.put("udate", r.get("date"));
                money = money.add(num(l.get("amount")).multiply(num(l.get("price"))));
                lines.add(line);
            }
            v.put("ware", str(r.get("mwid")));
            v.put("wareName", ware == null ? "" : ware.get("name"));
            v.put("empName", e == null ? "" : e.get("name"));
            v.put("ename", v.get("empName")); // the lists' 经办人 search posts the name as ename
            v.put("cdate", r.get("date"));
            v.put("detail", lines);
            v.put("moneySum", money.toPlainString());
            out.add(v);
        }
        return out;
    }

    /** A material's specs; one without specs has the default spec "0". */
    private static List<Map<String, Object>> specs(Map<String, Object> p) {
        List<Map<String, Object>> specs = items(p.get("specs"));
        return specs.isEmpty() ? List.of(new LinkedHashMap<>(Map.of("id", "0", "spec1", "", "spec2", ""))) : specs;
    }

    private static boolean has(Map<String, Object> m, Map<String, String> f, String... keys) {
        for (String k : keys) {
            if (!contains(m.get(k), f.get(k))) return false;
        }
        return true;
    }

    private static boolean contains(Object v, String part) {
        return blank(part) || str(v).contains(part);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int p = num(f.get("page")).intValue(), limit = num(f.get("limit")).intValue();
        if (p <= 0 || limit <= 0) return list;
        return list.subList(Math.min(list.size(), (p - 1) * limit), Math.min(list.size(), p * limit));
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, Object id) {
        for (Map<String, Object> r : records) {
            if (str(r.get("id")).equals(str(id))) return r;
        }
        return null;
    }

    /** A stored or posted JSON array of objects. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Object json) {
        Object v = json;
        try {
            if (json instanceof String) v = TaskRoutes.plain(com.google.gson.JsonParser.parseString((String) json));
        } catch (RuntimeException e) {
            v = null;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof Map) out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static BigDecimal num(Object o) {
        try {
            return new BigDecimal(str(o).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
