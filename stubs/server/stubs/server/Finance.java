// Stand-in for the real API server, which can't be had: customers' balances computed from the records the app posted
// (opening balance, orders, receipts, discounts and other fees); approvals joined with their templates and files.
package stubs.server;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Customer balances: the customer detail's bill, the receivables report and a customer's account statement. */
final class Finance {
    static final String RECEIPTS = "payment:customerPayment";
    static final String FEES = "payment:otherFee";

    private Finance() {
    }

    /** The reply for a balance path, or null for every other path. */
    static ApiStandIn.Reply answer(String path, TaskRoutes.Route r, Map<String, List<Map<String, Object>>> store, Map<String, String> f) {
        Type t = r.type();
        List<Map<String, Object>> customers = store.getOrDefault(ApiStandIn.CUSTOMERS, List.of());
        if (path.endsWith("customer/customerDetail")) {
            Map<String, Object> c = byId(customers, f.get("id"));
            if (c == null) return ApiStandIn.fail("0", "记录不存在");
            Map<String, Object> v = new LinkedHashMap<>(c);
            Map<String, Object> bill = bill(c, store);
            v.put("bill", Map.of("beginbill", bill.get("beginbill"), "total", bill.get("total"), "pay", bill.get("pay"), "free", bill.get("free"),
                    "otherFee", bill.get("otherFee"), "bill", bill.get("needPay")));
            v.put("categoryName", categoryNames(c, store));
            return ApiStandIn.ok(TaskRoutes.coerce(v, r.type("AddCustomer")), 1); // the fuller of the two beans read from this path
        }
        if (path.endsWith("payment/getNeedPayment")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, BigDecimal> sums = new LinkedHashMap<>();
            for (Map<String, Object> c : customers) {
                String cids = f.getOrDefault("cids", "");
                if (!cids.isEmpty() && !List.of(cids.split(",")).contains(String.valueOf(c.get("id")))) continue;
                Map<String, Object> row = bill(c, store);
                row.put("category", categoryNames(c, store));
                rows.add(row);
                for (String k : new String[]{"beginbill", "total", "pay", "free", "otherFee", "needPay"}) sums.merge(k, new BigDecimal((String) row.get(k)), BigDecimal::add);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", rows);
            out.put("total", rows.size());
            String[][] names = {{"sumBeginbill", "beginbill"}, {"sumTotal", "total"}, {"sumPayed", "pay"}, {"sumFree", "free"}, {"sumOtherFee", "otherFee"}, {"sumNeedPay", "needPay"}};
            for (String[] n : names) out.put(n[0], money(sums.getOrDefault(n[1], BigDecimal.ZERO)));
            return ApiStandIn.ok(TaskRoutes.coerce(out, t), rows.size());
        }
        if (path.endsWith("payment/getCustomerPayment")) {
            Map<String, Object> c = byId(customers, f.get("cid"));
            if (c == null) return ApiStandIn.fail("0", "记录不存在");
            Map<String, Object> bill = bill(c, store);
            Map<String, Object> out = new LinkedHashMap<>();
            String[][] names = {{"sumBeginbill", "beginbill"}, {"sumTotal", "total"}, {"sumPay", "pay"}, {"sumFree", "free"}, {"sumOtherFee", "otherFee"}, {"sumNeedPay", "needPay"}};
            for (String[] n : names) out.put(n[0], bill.get(n[1]));
            List<Map<String, Object>> pays = views(RECEIPTS, of(store.get(RECEIPTS), "cuid", c.get("id")), store), fees = views(FEES, of(store.get(FEES), "cid", c.get("id")), store);
            out.put("paydata", Map.of("count", pays.size(), "data", pays));
            out.put("otherFeeData", Map.of("total", fees.size(), "data", fees));
            List<Map<String, Object>> sent = new ArrayList<>(); // 发货明细: each line of the customer's deliveries, as the row reads it
            for (Map<String, Object> send : of(store.get(Deliveries.SENDS), "cid", c.get("id"))) {
                for (Object o : (List<?>) send.get("detail")) {
                    Map<String, Object> l = new LinkedHashMap<>((Map<String, Object>) o);
                    BigDecimal unit = number(l.get("unit")), punit = number(l.get("punit")).max(BigDecimal.ONE);
                    l.putAll(Map.of("sdate", send.get("sdate"), "creator", send.get("creator"), "amount", unit.divideToIntegralValue(punit).toPlainString(),
                            "parts", unit.remainder(punit).toPlainString(), "sumPrice", money(unit.multiply(number(l.get("price"))))));
                    sent.add(l);
                }
            }
            out.put("sendData", Map.of("count", sent.size(), "data", sent));
            return ApiStandIn.ok(TaskRoutes.coerce(out, t), 1);
        }
        if (path.endsWith("home/getSumPayment")) { // the finance dashboard: receipts, refunds (negative receipts), other income (type 2), expenses (type 3)
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (Map<String, Object> p : store.getOrDefault(RECEIPTS, List.of())) {
                BigDecimal v = number(p.get("pay"));
                sums[v.signum() < 0 ? 1 : 0] = sums[v.signum() < 0 ? 1 : 0].add(v.abs());
            }
            for (Map<String, Object> p : store.getOrDefault("payment:payment", List.of())) {
                int k = number(p.get("type")).intValue() == 3 ? 3 : 2;
                sums[k] = sums[k].add(number(p.get("amount")).abs());
            }
            return ApiStandIn.ok(TaskRoutes.coerce(Map.of("payment", money(sums[0]), "return", money(sums[1]), "income", money(sums[2]), "expend", money(sums[3])), t), 1);
        }
        return null;
    }

    /**
     * Receipts, other income and other fees as their list beans read them: customer and settlement account joined, amounts
     * not posted are 0, and each row's amounts as its share of the list's sums (sumPay, sumFree, sumAmount).
     */
    static List<Map<String, Object>> views(String key, List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        if (key.equals("approve:approve")) return approvals(coll, store);
        if (key.equals("salary/score:achieve")) return achievements(coll, store);
        if (!key.startsWith("payment:") || key.endsWith("Classify")) return coll;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : coll) {
            Map<String, Object> v = new LinkedHashMap<>(p);
            Map<String, Object> c = byId(store.get(ApiStandIn.CUSTOMERS), p.getOrDefault("cuid", p.get("cid")));
            if (c != null) {
                v.putIfAbsent("cid", String.valueOf(c.get("id")));
                v.put("cname", c.get("cname"));
                v.put("cnumber", c.get("cnumber"));
            }
            Map<String, Object> a = byId(store.get("company:account"), p.get("accountid"));
            if (a != null) v.put("accountname", a.get("name"));
            if (key.equals(RECEIPTS)) v.putIfAbsent("pfrom", p.get("oid") == null ? "客户收款" : "订单收款");
            if (key.equals(RECEIPTS)) v.put("from", v.get("pfrom")); // the 来源 filter posts the source as from
            for (String k : new String[]{"pay", "free", "amount", "backed", "otherBack"}) v.put(k, money(number(p.get(k))));
            v.put("sumPay", v.get("pay"));
            v.put("sumFree", v.get("free"));
            v.put("sumAmount", v.get("amount"));
            out.add(v);
        }
        return out;
    }

    /** Approvals as their list and detail read them: the template's name and kind (ttype 0 录单式, 1 账户式), and the uploaded files named in attachid. */
    private static List<Map<String, Object>> approvals(List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : coll) {
            Map<String, Object> v = new LinkedHashMap<>(a), model = byId(store.get("approve:model"), a.get("type"));
            if (model != null) {
                v.put("typename", model.get("name"));
                v.put("ttype", model.get("type"));
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (String id : String.valueOf(a.get("attachid")).split(",")) {
                Map<String, Object> u = byId(store.get("approve:upload"), id);
                if (u != null) files.add(Map.of("id", u.get("id"), "name", u.get("name"), "path", u.get("url")));
            }
            v.put("fileList", files);
            out.add(v);
        }
        return out;
    }

    /** Performance records with their employee's number and name (eid), as the rows read them. */
    private static List<Map<String, Object>> achievements(List<Map<String, Object>> coll, Map<String, List<Map<String, Object>>> store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : coll) {
            Map<String, Object> v = new LinkedHashMap<>(a), e = byId(store.get(ApiStandIn.EMPLOYEES), a.get("eid"));
            if (e != null) {
                v.put("enumber", e.get("number"));
                v.put("ename", e.get("name"));
            }
            out.add(v);
        }
        return out;
    }

    /** A customer's row: opening balance, order total, received, discount, other fees and what is still owed. */
    static Map<String, Object> bill(Map<String, Object> c, Map<String, List<Map<String, Object>>> store) {
        Object id = c.get("id");
        BigDecimal begin = number(c.get("beginBill")), total = BigDecimal.ZERO, pay = BigDecimal.ZERO, free = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        for (Map<String, Object> o : OrderFigures.views(of(store.get(ApiStandIn.ORDERS), "cid", id), store)) total = total.add(number(o.get("sum")));
        for (Map<String, Object> p : of(store.get(RECEIPTS), "cuid", id)) {
            pay = pay.add(number(p.get("pay")));
            free = free.add(number(p.get("free")));
        }
        for (Map<String, Object> x : of(store.get(FEES), "cid", id)) fee = fee.add(number(x.get("amount")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cid", String.valueOf(id));
        row.put("cname", c.get("cname"));
        row.put("cnumber", c.get("cnumber"));
        row.put("phone", c.get("phone"));
        row.put("beginbill", money(begin));
        row.put("total", money(total));
        row.put("pay", money(pay));
        row.put("free", money(free));
        row.put("otherFee", money(fee));
        row.put("needPay", money(begin.add(total).add(fee).subtract(pay).subtract(free)));
        return row;
    }

    /** The names of a customer's category and of the categories above it, top first (the detail's categoryName, the report's category). */
    private static List<Object> categoryNames(Map<String, Object> c, Map<String, List<Map<String, Object>>> store) {
        return OrderFigures.categoryPath(store.get("customer:classify"), c.get("category"), "parentId", "customerClassName");
    }

    private static List<Map<String, Object>> of(List<Map<String, Object>> records, String field, Object id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records == null ? List.<Map<String, Object>>of() : records) {
            if (String.valueOf(id).equals(String.valueOf(r.get(field)))) out.add(r);
        }
        return out;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> records, Object id) {
        List<Map<String, Object>> found = of(records, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static BigDecimal number(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
