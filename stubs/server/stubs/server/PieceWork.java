// Stand-in for the real API server: the piece-work (计件) paths. The real server prints a plan's piece-work
// tickets (emp/print/printPlan); here ticket n of a plan (its n-th detail row) carries the code "<plan number>-<n>".
// Scanning a ticket offers the first of its product's processes (set by setProductProcess) not yet counted for it;
// a confirm counts it as a scan record, which the record lists, edits, cancels and statistics then work on.
// Manufacturing (生产扫码, mobile/machine/scanQrCode) counts typed pairs made or scrapped of a ticket's process: its
// records are another kind, kept apart from the piece-work ones, which its record list (生产记录) lists, edits and cancels.
package stubs.server;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

final class PieceWork {
    static final String RECORDS = "process:scanRecord", PLANS = "process:plan", PROCESSES = "process:productProcess", PRODUCTS = "product:product",
            MACHINES = "machine:machine", SIGNS = "machine:sign", METER_SET = "system:meterSet", MADE = "machine:manufactureRecord";

    private PieceWork() {
    }

    /** Every scan-record path (list, search, edit, cancel, by employee) works on one collection of scan records; the manufacturing ones on theirs. */
    static String collection(String path, String key) {
        if (path.matches("mobile/machine/(listScanRecord|editScanRecord|cancelQrCodeScanRecord2)")) return MADE;
        return path.matches("(mobile|emp)/(process|machine)/\\w*(ScanRecord\\w*|GroupByEmp)") ? RECORDS : key;
    }

    /** The reply to a scan, confirm, process or statistics path, or null for paths the generic rules answer. */
    static ApiStandIn.Reply answer(String path, Map<String, String> f, Map<String, List<Map<String, Object>>> store, ApiStandIn.Session s, Type t, Supplier<String> newId) {
        String name = TaskRoutes.last(path);
        List<Map<String, Object>> records = store.computeIfAbsent(name.startsWith("scanQrCode") ? MADE : collection(path, RECORDS), k -> new ArrayList<>());
        switch (name) {
            case "setProductProcess": {
                List<Map<String, Object>> all = store.computeIfAbsent(PROCESSES, k -> new ArrayList<>());
                all.removeIf(p -> String.valueOf(p.get("productId")).equals(f.get("productId")));
                all.add(new LinkedHashMap<>(Map.of("id", newId.get(), "productId", f.get("productId"), "processJson", f.getOrDefault("processJson", "[]"))));
                List<Object> chain = new ArrayList<>(); // the product detail's process: each posted process (prid: its id) with its name and roles
                for (Object o : list(f.getOrDefault("processJson", "[]"))) {
                    if (!(o instanceof Map)) continue;
                    Map<String, Object> step = new LinkedHashMap<>();
                    for (Map<String, Object> known : store.getOrDefault("process:process", List.of())) {
                        if (String.valueOf(known.get("id")).equals(String.valueOf(((Map<?, ?>) o).get("id")))) step.putAll(known);
                    }
                    ((Map<?, ?>) o).forEach((k, v) -> step.put(String.valueOf(k), v));
                    step.put("prid", step.get("id"));
                    chain.add(step);
                }
                for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
                    if (String.valueOf(p.get("id")).equals(f.get("productId"))) p.put("process", chain);
                }
                return ApiStandIn.ok(f.get("productId"), 1);
            }
            case "listProcess": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : store.getOrDefault(PROCESSES, List.of())) {
                    for (Object o : list(p.get("processJson"))) {
                        if (o instanceof Map && out.stream().noneMatch(q -> q.get("id").equals(String.valueOf(((Map<?, ?>) o).get("id"))))) {
                            out.add(new LinkedHashMap<>(Map.of("id", String.valueOf(((Map<?, ?>) o).get("id")), "name", String.valueOf(((Map<?, ?>) o).get("name")))));
                        }
                    }
                }
                return ApiStandIn.ok(TaskRoutes.coerce(out, t), out.size());
            }
            case "scanProductProcess":
            case "scanEmpProductProcess":
            case "scanCodeProcess":
            case "scanQrCode": {
                String code = f.getOrDefault("code", f.get("keyCode"));
                Map<String, Object> ticket = ticket(store, code, null);
                if (ticket == null) return ApiStandIn.fail("0", "无效的计件码：" + code);
                if (name.equals("scanQrCode")) { // manufacturing: every process with the pairs made (scrapped ones included) and scrapped so far
                    List<Map<String, Object>> steps = new ArrayList<>();
                    for (Object o : list(ticket.get("processes"))) {
                        String id = String.valueOf(((Map<?, ?>) o).get("id"));
                        long made = 0, failed = 0;
                        for (Map<String, Object> r : records) {
                            if (!r.get("siId").equals(ticket.get("siId")) || !r.get("processId").equals(id)) continue;
                            made += Long.parseLong(String.valueOf(r.get("unit")));
                            failed += Long.parseLong(String.valueOf(r.get("failunit")));
                        }
                        long max = Long.parseLong(String.valueOf(ticket.get("unit")));
                        steps.add(new LinkedHashMap<>(Map.of("process", id, "processName", String.valueOf(((Map<?, ?>) o).get("name")), "maxUnit", String.valueOf(max),
                                "unit", String.valueOf(made), "failUnit", String.valueOf(failed), "complete", made - failed >= max ? "1" : "0")));
                    }
                    ticket.put("siid", ticket.get("siId"));
                    ticket.put("processes", steps);
                    return ApiStandIn.ok(TaskRoutes.coerce(ticket, t), 1);
                }
                Map<?, ?> process = null;
                for (Object o : list(ticket.get("processes"))) {
                    if (o instanceof Map && records.stream().noneMatch(r -> r.get("siId").equals(ticket.get("siId")) && r.get("processId").equals(String.valueOf(((Map<?, ?>) o).get("id"))))) {
                        process = (Map<?, ?>) o;
                        break;
                    }
                }
                if (process == null) return ApiStandIn.fail("0", "该计件码的工序已全部计件");
                Map<String, Object> scan = withProcess(ticket, process);
                scan.put("code", code);
                return ApiStandIn.ok(TaskRoutes.coerce(scan, t), 1);
            }
            case "scanProductProcessConfirm":
            case "scanEmpProductProcessConfirm":
            case "scanCodeProcessConfirm":
            case "scanQrCodeConfirm": {
                Map<String, Object> ticket = ticket(store, null, first(f, "srId", "siId", "siid"));
                String processId = first(f, "processId", "processid");
                if (ticket == null) return ApiStandIn.fail("0", "计件码不存在");
                Map<?, ?> process = null;
                for (Object o : list(ticket.get("processes"))) {
                    if (o instanceof Map && String.valueOf(((Map<?, ?>) o).get("id")).equals(processId)) process = (Map<?, ?>) o;
                }
                if (process == null) return ApiStandIn.fail("0", "工序不存在");
                boolean made = name.equals("scanQrCodeConfirm"); // manufacturing counts a typed number of pairs made ("0") or scrapped, more than once
                if (!made && records.stream().anyMatch(r -> r.get("siId").equals(ticket.get("siId")) && r.get("processId").equals(processId))) return ApiStandIn.fail("0", "该工序已计件");
                Map<String, Object> rec = withProcess(ticket, process);
                rec.put("prid", rec.get("processId")); // the record list's process filter posts prid
                List<Object> steps = list(ticket.get("processes")); // 待扫工序: the product's process after this one
                rec.put("nextProcess", steps.indexOf(process) + 1 < steps.size() ? String.valueOf(((Map<?, ?>) steps.get(steps.indexOf(process) + 1)).get("name")) : "");
                if (made) { // pairs made (prType "0": unit) or scrapped of those made (else: failunit, unit "0"), as 生产记录's rows read them
                    rec.put("unit", "0".equals(f.get("prType")) ? f.get("unit") : "0");
                    rec.put("failunit", "0".equals(f.get("prType")) ? "0" : f.get("unit"));
                    rec.put("prType", f.get("prType"));
                    rec.put("isFail", "0".equals(f.get("prType")) ? "0" : "1"); // the list's 行为 filter
                    rec.put("sumFailUnit", rec.get("failunit"));
                }
                Map<String, Object> emp = s.user();
                if (f.get("emp") != null) {
                    for (Map<String, Object> e : store.getOrDefault(ApiStandIn.EMPLOYEES, List.of())) {
                        if (String.valueOf(e.get("id")).equals(f.get("emp"))) emp = e;
                    }
                }
                rec.put("id", newId.get());
                for (Map<String, Object> sign : store.getOrDefault(SIGNS, List.of())) { // counted at a machine: the sign-in's machine and people
                    if (String.valueOf(sign.get("msid")).equals(f.get("msid"))) rec.putAll(Map.of("msid", sign.get("msid"), "mid", sign.get("mid"), "mname", sign.get("name"), "emps", sign.get("emps")));
                }
                rec.put("eid", String.valueOf(emp.get("id")));
                rec.put("ename", String.valueOf(emp.getOrDefault("name", "")));
                rec.put("enumber", String.valueOf(emp.getOrDefault("number", "")));
                rec.put("cuid", f.getOrDefault("cuid", ""));
                for (Map<String, Object> c : store.getOrDefault(StockLedger.CUSTOMERS, List.of())) {
                    if (String.valueOf(c.get("id")).equals(rec.get("cuid"))) rec.put("cname", c.getOrDefault("cname", c.get("name")));
                }
                rec.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                // amount: pieces (the row's pack), unit: pairs; the list replies sum the sum* fields of the records they list
                rec.put("sumUnit", rec.get("unit"));
                rec.put("sumAmount", rec.get("amount"));
                rec.put("sumParts", "0");
                rec.put("sumPrice", new BigDecimal(String.valueOf(rec.get("unit"))).multiply(new BigDecimal(String.valueOf(rec.get("price1")))).toPlainString());
                rec.put("sumPrice1", rec.get("sumPrice")); // the wage at price1 (the manufacture record list sums it)
                records.add(rec);
                return ApiStandIn.ok(TaskRoutes.coerce(rec, t), 1);
            }
            case "mixCodeIsValid":
            case "processIn": {
                // 组合计件: the first code (mCode) is a ticket, offered with its product's preferred warehouse (store); processIn
                // then counts the next process of it and of the second code as the single scan does, for the customer cid
                List<Map<String, Object>> scans = new ArrayList<>();
                for (String code : name.equals("processIn") ? new String[]{f.get("mCode"), f.get("code")} : new String[]{f.get("mCode")}) {
                    ApiStandIn.Reply r = answer("mobile/process/scanProductProcess", Map.of("code", String.valueOf(code)), store, s, null, newId);
                    if (r.data() == null) return r;
                    scans.add((Map<String, Object>) r.data());
                }
                if (name.equals("mixCodeIsValid")) {
                    Map<String, Object> mix = scans.get(0);
                    mix.put("packed", mix.get("amount"));
                    for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
                        if (String.valueOf(p.get("id")).equals(mix.get("pid"))) mix.put("wid", String.valueOf(p.getOrDefault("warehouse", "")));
                    }
                    for (Map<String, Object> w : store.getOrDefault(StockLedger.WARES, List.of())) {
                        if (String.valueOf(w.get("id")).equals(mix.get("wid"))) mix.put("wname", w.get("name"));
                    }
                    return ApiStandIn.ok(TaskRoutes.coerce(mix, t), 1);
                }
                List<Object> counted = new ArrayList<>();
                for (Map<String, Object> scan : scans) {
                    ApiStandIn.Reply r = answer("mobile/process/scanProductProcessConfirm", Map.of("srId", String.valueOf(scan.get("siId")),
                            "processId", String.valueOf(scan.get("processId")), "cuid", f.getOrDefault("cid", "")), store, s, null, newId);
                    if (r.data() == null) return r;
                    counted.add(r.data());
                }
                return ApiStandIn.ok(TaskRoutes.coerce(counted.get(0), t), counted.size());
            }
            case "getMeterSet": { // the company's shifts as its back office sets them: day and night [start, end], null where none is set
                Map<String, Object> set = new LinkedHashMap<>();
                for (Map<String, Object> m : store.getOrDefault(METER_SET, List.of())) {
                    for (String k : new String[]{"day", "night"}) if (m.get(k) != null) set.put(k, list(m.get(k)));
                }
                return ApiStandIn.ok(set, 1);
            }
            case "cancelQrCodeScanRecord":
            case "cancelQrCodeScanRecord2": {
                // "1": cancelled; "0": later processes of the ticket were counted after it, so the app asks first and
                // sends delAfter=1 to cancel it with them ("2"); a manufacturing record (cancelQrCodeScanRecord2) is cancelled alone
                Map<String, Object> rec = records.stream().filter(r -> r.get("id").equals(f.get("id"))).findFirst().orElse(null);
                if (rec == null) return ApiStandIn.fail("0", "记录不存在");
                List<Map<String, Object>> later = new ArrayList<>();
                for (Map<String, Object> r : records) {
                    if (name.equals("cancelQrCodeScanRecord") && r.get("siId").equals(rec.get("siId")) && Long.parseLong(String.valueOf(r.get("id"))) > Long.parseLong(String.valueOf(rec.get("id")))) later.add(r);
                }
                if (!later.isEmpty() && !"1".equals(f.get("delAfter"))) return ApiStandIn.ok("0", 0);
                records.remove(rec);
                records.removeAll(later);
                return ApiStandIn.ok(later.isEmpty() ? "1" : "2", 1 + later.size());
            }
            case "empQrInfo": { // an employee's code: the employee's number, else the id
                for (Map<String, Object> e : store.getOrDefault(ApiStandIn.EMPLOYEES, List.of())) {
                    if (String.valueOf(e.get("number")).equals(f.get("qrcode")) || String.valueOf(e.get("id")).equals(f.get("qrcode"))) return ApiStandIn.ok(TaskRoutes.coerce(e, t), 1);
                }
                return ApiStandIn.fail("0", "无效的员工码：" + f.get("qrcode"));
            }
            case "getFilterCondition": { // 计件核对's pickers: the employees, products, processes, colours and sizes of the records between start and end
                Map<String, Map<String, Map<String, Object>>> lists = new LinkedHashMap<>();
                for (Map<String, Object> r : records) {
                    String date = String.valueOf(r.get("date"));
                    if (f.get("start") != null && date.compareTo(f.get("start")) < 0 || f.get("end") != null && date.compareTo(f.get("end")) > 0) continue;
                    Map<String, Object> e = Map.of("ename", r.get("ename"), "enumber", String.valueOf(r.getOrDefault("enumber", "")), "eid", r.get("eid")), p = Map.of("pname", r.get("pname"), "pnumber", r.get("pnumber"));
                    for (Object[] one : new Object[][]{{"ename", e}, {"enumber", e}, {"pname", p}, {"pnumber", p}, {"processName", Map.of("prname", r.get("processName"), "prid", r.get("processId"))},
                            {"color", Map.of("color", r.getOrDefault("color", ""))}, {"size", Map.of("size", r.getOrDefault("size", ""))}}) lists.computeIfAbsent((String) one[0], k -> new LinkedHashMap<>()).put(String.valueOf(one[1]), (Map<String, Object>) one[1]);
                }
                Map<String, Object> out = new LinkedHashMap<>();
                lists.forEach((k, v) -> out.put(k, new ArrayList<>(v.values())));
                return ApiStandIn.ok(TaskRoutes.coerce(out, t), 1);
            }
            case "getQrCodeScanRecordSumGroupByEmp": {
                // one row per employee, process and product of the records between start and end, and their sum
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                BigDecimal price = BigDecimal.ZERO;
                long unit = 0, amount = 0;
                for (Map<String, Object> r : records) {
                    String date = String.valueOf(r.get("date"));
                    if (f.get("start") != null && date.compareTo(f.get("start")) < 0 || f.get("end") != null && date.compareTo(f.get("end")) > 0) continue;
                    Map<String, Object> row = rows.computeIfAbsent(r.get("eid") + "/" + r.get("processId") + "/" + r.get("pid"), k -> new LinkedHashMap<>(Map.of(
                            "eid", r.get("eid"), "ename", r.get("ename"), "enumber", String.valueOf(r.getOrDefault("enumber", "")), "prname", r.get("processName"),
                            "pname", String.valueOf(r.get("pname")), "pnumber", String.valueOf(r.get("pnumber")), "price1", r.get("price1"), "price2", "0",
                            "unitSum", 0L, "amount", 0L)));
                    row.put("unitSum", (Long) row.get("unitSum") + Long.parseLong(String.valueOf(r.get("unit"))));
                    row.put("amount", (Long) row.get("amount") + Long.parseLong(String.valueOf(r.get("amount"))));
                    row.put("parts", 0L);
                    row.put("sumPrice1", new BigDecimal(String.valueOf(row.getOrDefault("sumPrice1", "0"))).add(new BigDecimal(String.valueOf(r.get("sumPrice")))).toPlainString());
                    row.put("sumPrice2", "0");
                    unit += Long.parseLong(String.valueOf(r.get("unit")));
                    amount += Long.parseLong(String.valueOf(r.get("amount")));
                    price = price.add(new BigDecimal(String.valueOf(r.get("sumPrice"))));
                }
                Map<String, Object> sum = new LinkedHashMap<>(Map.of("sumPrice1", price.toPlainString(), "sumPrice2", "0", "sumUnit", unit, "sumParts", 0L, "sumAmount", amount));
                return ApiStandIn.ok(TaskRoutes.coerce(new LinkedHashMap<>(Map.of("array", new ArrayList<>(rows.values()), "sum", sum)), t), rows.size());
            }
            case "getScanReocrdMonthStatisic": {
                // the logged-in employee's pairs and wages: today, this month by day, this month and last month
                java.time.LocalDate today = java.time.LocalDate.now(), first = today.withDayOfMonth(1), last = first.minusMonths(1);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> r : records) {
                    if (String.valueOf(r.get("eid")).equals(String.valueOf(s.user().get("id")))) mine.add(r);
                }
                List<Map<String, Object>> days = new ArrayList<>();
                for (java.time.LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
                    Map<String, Object> day = sums(mine, d.toString(), d.toString());
                    days.add(new LinkedHashMap<>(Map.of("text", d.toString().substring(5), "value", day.get("sumUnit"), "money", day.get("sumMoney"))));
                }
                Map<String, Object> now = sums(mine, today.toString(), today.toString()), month = sums(mine, first.toString(), today.toString()),
                        before = sums(mine, last.toString(), first.minusDays(1).toString());
                now.put("ename", String.valueOf(s.user().getOrDefault("name", "")));
                now.put("enumber", String.valueOf(s.user().getOrDefault("number", "")));
                month.put("name", "本月");
                before.put("name", "上月");
                return ApiStandIn.ok(TaskRoutes.coerce(new LinkedHashMap<>(Map.of("today", now, "sumData", List.of(month, before), "monthData", days)), t), 1);
            }
            case "editQrCodeScanRecord": { // the posted price and pairs, and the record's sums from them
                for (Map<String, Object> r : records) {
                    if (!List.of(String.valueOf(f.get("srIds")).split(",")).contains(String.valueOf(r.get("id")))) continue;
                    for (String k : new String[]{"price1", "price2", "unit"}) if (f.get(k) != null && !f.get(k).isEmpty()) r.put(k, f.get(k));
                    BigDecimal wage = new BigDecimal(String.valueOf(r.get("unit"))).multiply(new BigDecimal(String.valueOf(r.get("price1"))));
                    r.putAll(Map.of("sumUnit", r.get("unit"), "sumPrice", wage.toPlainString(), "sumPrice1", wage.toPlainString()));
                }
                return ApiStandIn.ok(f.get("srIds"), 1);
            }
            case "editScanRecord": { // a manufacturing record's posted pairs made (unit) and scrapped (failUnit), and its sums from them
                for (Map<String, Object> r : records) {
                    if (!String.valueOf(r.get("id")).equals(f.get("id"))) continue;
                    r.put("unit", f.get("unit"));
                    r.put("failunit", f.get("failUnit"));
                    BigDecimal wage = new BigDecimal(f.get("unit")).multiply(new BigDecimal(String.valueOf(r.get("price1"))));
                    r.putAll(Map.of("sumUnit", f.get("unit"), "sumFailUnit", f.get("failUnit"), "sumPrice", wage.toPlainString(), "sumPrice1", wage.toPlainString()));
                    return ApiStandIn.ok(f.get("id"), 1);
                }
                return ApiStandIn.fail("0", "记录不存在");
            }
            case "getDaysMeter":
            case "getProductsMeter": {
                // pairs produced (tickets finished, by the day their last process was counted) per day of the period; or per
                // product of the tickets counted in the period, the pairs finished and not finished
                java.time.LocalDate today = java.time.LocalDate.now(), from = today, to = today;
                if ("week".equals(f.get("type"))) from = today.minusDays(6);
                if ("month".equals(f.get("type"))) from = today.withDayOfMonth(1);
                if ("auto".equals(f.get("type"))) {
                    from = java.time.LocalDate.parse(f.get("startTime").substring(0, 10));
                    to = java.time.LocalDate.parse(f.get("endTime").substring(0, 10));
                }
                String lo = from.toString(), hi = to.toString();
                Map<String, long[]> bars = new LinkedHashMap<>();
                if (name.equals("getDaysMeter")) for (java.time.LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) bars.put(d.toString(), new long[2]);
                for (Map<String, Object> ticket : progress(store, records)) {
                    String done = (String) ticket.get("done");
                    long unit = (Long) ticket.get("unit");
                    if (name.equals("getDaysMeter") && done != null && bars.containsKey(done)) bars.get(done)[0] += unit;
                    if (name.equals("getProductsMeter") && ((List<?>) ticket.get("days")).stream().anyMatch(d -> String.valueOf(d).compareTo(lo) >= 0 && String.valueOf(d).compareTo(hi) <= 0)) {
                        bars.computeIfAbsent(String.valueOf(ticket.get("pname")), k -> new long[2])[done == null ? 1 : 0] += unit;
                    }
                }
                List<String> done = new ArrayList<>(), open = new ArrayList<>();
                bars.values().forEach(b -> { done.add(String.valueOf(b[0])); open.add(String.valueOf(b[1])); });
                Map<String, Object> r = new LinkedHashMap<>(Map.of("product", new ArrayList<>(bars.keySet()), "data", done, "complete", done, "unComplete", open));
                return ApiStandIn.ok(TaskRoutes.coerce(r, t), bars.size());
            }
            case "getSpreadMeter": // the pie of all planned pairs: finished, not finished
            case "panelData": // today's finished pairs, all finished pairs and the share of the planned ones
            case "getMeterSum": {
                // pairs planned (the plans' rows), and of them produced: the tickets whose every process was counted
                long planned = 0, done = 0, today = 0;
                for (Map<String, Object> ticket : progress(store, records)) {
                    planned += (Long) ticket.get("unit");
                    if (ticket.get("done") != null) done += (Long) ticket.get("unit");
                    if (java.time.LocalDate.now().toString().equals(ticket.get("done"))) today += (Long) ticket.get("unit");
                }
                if (name.equals("getSpreadMeter")) return ApiStandIn.ok(TaskRoutes.coerce(Map.of("data", List.of(Map.of("value", done), Map.of("value", planned - done))), t), 2);
                if (name.equals("panelData")) return ApiStandIn.ok(TaskRoutes.coerce(Map.of("todayUnit", Map.of("todayComplete", today, "completeUnit", done, "totalUnit", planned,
                        "per", (planned == 0 ? 0 : done * 100 / planned) + "%")), t), 1);
                Map<String, Object> sum = Map.of("sumOrder", String.valueOf(planned), "sumComplete", String.valueOf(done), "sumOutput", String.valueOf(done),
                        "sumNotComplete", String.valueOf(planned - done));
                return ApiStandIn.ok(TaskRoutes.coerce(new LinkedHashMap<>(sum), t), 1);
            }
            case "signIn": { // the user signs in at the machine whose number (else id) is the scanned code
                Map<String, Object> machine = null;
                for (Map<String, Object> m : store.getOrDefault(MACHINES, List.of())) {
                    if (String.valueOf(m.get("number")).equals(f.get("code")) || String.valueOf(m.get("id")).equals(f.get("code"))) machine = m;
                }
                if (machine == null) return ApiStandIn.fail("0", "无效的设备码：" + f.get("code"));
                Map<String, Object> sign = signed(store, s);
                if (sign == null) {
                    sign = new LinkedHashMap<>(Map.of("msid", newId.get(), "mid", String.valueOf(machine.get("id")), "name", String.valueOf(machine.get("name")),
                            "eid", String.valueOf(s.user().get("id")), "state", 1, "end", "", "start", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                            "emps", List.of(Map.of("ename", String.valueOf(s.user().getOrDefault("name", "")), "enumber", String.valueOf(s.user().getOrDefault("number", "")), "mseid", newId.get()))));
                    store.computeIfAbsent(SIGNS, k -> new ArrayList<>()).add(sign);
                }
                return ApiStandIn.ok(TaskRoutes.coerce(sign, t), 1);
            }
            case "signInfo": { // the user's open sign-in, or msid "0"
                Map<String, Object> sign = signed(store, s);
                return ApiStandIn.ok(TaskRoutes.coerce(sign == null ? new LinkedHashMap<>(Map.of("msid", "0", "state", 0)) : sign, t), 1);
            }
            case "signOut": {
                Map<String, Object> sign = signed(store, s);
                if (sign == null) return ApiStandIn.fail("0", "未签到");
                sign.put("state", 0);
                sign.put("end", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return ApiStandIn.ok("已签退：" + sign.get("name"), 1);
            }
            case "listScanRecord": // 生产记录 posts the picked process's id as cmp ("" for 全部工序); then listed by the generic rules
                f.put("processId", f.get("cmp"));
                return null;
            case "listProcessScanRecord":
            case "listEmpProcessScanRecord":
            case "listQrCodeScanRecord": { // 完成状态 (complete): "1" once every process of the record's ticket is counted, else "0"; keyword: the texts its row shows; then listed by the generic rules
                Map<String, Object> scanned = ticket(store, f.get("serialNumber"), null); // 条码 (serialNumber): the records of the ticket with that code, matched whole by its siId
                if (f.get("serialNumber") != null && !f.get("serialNumber").isEmpty()) f.put("serialNumber", scanned == null ? "0" : String.valueOf(scanned.get("siId")));
                for (Map<String, Object> r : records) {
                    r.put("serialNumber", r.get("siId"));
                    Map<String, Object> ticket = ticket(store, null, String.valueOf(r.get("siId")));
                    r.put("complete", ticket != null && finished(ticket, records) ? "1" : "0");
                    StringBuilder words = new StringBuilder();
                    for (String k : new String[]{"number", "pnumber", "pname", "color", "size", "processName", "ename", "mname", "cname"}) words.append(Objects.toString(r.get(k), "")).append(' ');
                    r.put("keyword", words.toString());
                }
                return null;
            }
            case "listPlan": { // each plan the app made with its pairs (totalUnit) and those of its produced tickets (completedUnit), also as the sums the list's header adds up; then listed by the generic rules
                List<Map<String, Object>> made = progress(store, records);
                for (Map<String, Object> plan : store.getOrDefault(PLANS, List.of())) {
                    if (plan.get("detail") == null) continue;
                    long total = 0, done = 0;
                    for (Map<String, Object> ticket : made) {
                        if (ticket.get("plan") != plan) continue;
                        total += (Long) ticket.get("unit");
                        if (ticket.get("done") != null) done += (Long) ticket.get("unit");
                    }
                    plan.putAll(Map.of("totalUnit", total, "completedUnit", done, "notCompletedUnit", total - done, "sumTotalUnit", total, "sumCompletedUnit", done, "sumNotCompletedUnit", total - done));
                }
                return null;
            }
            case "planDetail": { // a plan the app made: its rows (planItems) as tickets, their pairs (totalUnit) and per product its pairs by colour and size
                for (Map<String, Object> plan : store.getOrDefault(PLANS, List.of())) {
                    if (!String.valueOf(plan.get("id")).equals(f.get("id")) || plan.get("detail") == null) continue;
                    Map<String, Object> v = new LinkedHashMap<>(plan);
                    List<Object> items = new ArrayList<>();
                    Map<Object, Map<String, Object>> products = new LinkedHashMap<>();
                    long total = 0;
                    for (Map<String, Object> item : tickets(store, plan)) {
                        item.put("pack", item.get("amount"));
                        items.add(item);
                        long unit = Long.parseLong(String.valueOf(item.get("unit")));
                        total += unit;
                        Map<String, Object> p = products.computeIfAbsent(item.get("pid"), k -> new LinkedHashMap<>(Map.of("pname", String.valueOf(item.get("pname")),
                                "pnumber", String.valueOf(item.get("pnumber")), "details", new ArrayList<>(), "color", new LinkedHashMap<String, Long>(), "size", new LinkedHashMap<String, Long>())));
                        ((List<Object>) p.get("details")).add(Map.of("pid", item.get("pid"), "spid", item.get("spid"), "color", item.get("color"), "size", item.get("size"), "totalUnit", unit));
                        ((Map<String, Long>) p.get("color")).merge(String.valueOf(item.get("color")), unit, Long::sum);
                        ((Map<String, Long>) p.get("size")).merge(String.valueOf(item.get("size")), unit, Long::sum);
                    }
                    for (Map<String, Object> p : products.values()) {
                        for (String k : new String[]{"color", "size"}) { // pairs by colour and by size: the names (colors, sizes) and their sums
                            Map<String, Long> sums = (Map<String, Long>) p.remove(k);
                            p.put(k + "s", new ArrayList<>(sums.keySet()));
                            p.put(k + "Sum", sums.values().stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
                        }
                    }
                    v.put("planItems", items);
                    v.put("product", new ArrayList<>(products.values()));
                    v.put("totalUnit", total);
                    return ApiStandIn.ok(TaskRoutes.coerce(v, t), 1);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** The ticket with this code ("<plan number>-<n>"), or with this siId (plan id * 100 + n): the plan row with its product, spec and processes. */
    private static Map<String, Object> ticket(Map<String, List<Map<String, Object>>> store, String code, String siId) {
        for (Map<String, Object> plan : store.getOrDefault(PLANS, List.of())) {
            List<Object> rows = list(plan.get("detail"));
            for (int n = 1; n <= rows.size(); n++) {
                String number = plan.get("number") + "-" + n, id = String.valueOf(Long.parseLong(String.valueOf(plan.get("id"))) * 100 + n);
                if (!(number.equals(code) || id.equals(siId)) || !(rows.get(n - 1) instanceof Map)) continue;
                Map<?, ?> row = (Map<?, ?>) rows.get(n - 1);
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("siId", id);
                ticket.put("siNumber", number);
                ticket.put("number", number);
                ticket.put("code", number);
                ticket.put("pid", String.valueOf(row.get("pid")));
                ticket.put("spid", String.valueOf(row.get("spid")));
                ticket.put("unit", String.valueOf(row.get("unit")));
                ticket.put("amount", String.valueOf(row.get("pack")));
                ticket.put("punit", String.valueOf(Long.parseLong(String.valueOf(row.get("unit"))) / Math.max(1, Long.parseLong(String.valueOf(row.get("pack")))))); // pairs a piece
                ticket.put("cuid", String.valueOf(plan.getOrDefault("cuid", ""))); // a plan made for a customer
                ticket.put("cname", String.valueOf(plan.getOrDefault("cname", "")));
                for (Map<String, Object> p : store.getOrDefault(PRODUCTS, List.of())) {
                    if (!String.valueOf(p.get("id")).equals(String.valueOf(row.get("pid")))) continue;
                    ticket.put("pname", p.get("name"));
                    ticket.put("pnumber", p.get("number"));
                    for (Object spec : list(p.get("specs"))) {
                        if (spec instanceof Map && String.valueOf(((Map<?, ?>) spec).get("id")).equals(String.valueOf(row.get("spid")))) {
                            ticket.put("color", ((Map<?, ?>) spec).get("color"));
                            ticket.put("size", ((Map<?, ?>) spec).get("size"));
                        }
                    }
                }
                for (Map<String, Object> p : store.getOrDefault(PROCESSES, List.of())) {
                    if (String.valueOf(p.get("productId")).equals(String.valueOf(row.get("pid")))) ticket.put("processes", p.get("processJson"));
                }
                return ticket;
            }
        }
        return null;
    }

    private static Map<String, Object> withProcess(Map<String, Object> ticket, Map<?, ?> process) {
        Map<String, Object> scan = new LinkedHashMap<>(ticket);
        scan.remove("processes");
        scan.put("processId", String.valueOf(process.get("id")));
        scan.put("processName", String.valueOf(process.get("name")));
        scan.put("price1", String.valueOf(process.get("price1") == null ? "0" : process.get("price1")));
        return scan;
    }

    /** Every ticket of the plans: its plan, pairs (unit), product name, the days it was counted on, and the day its last process was counted once all were (done), else null. */
    private static List<Map<String, Object>> progress(Map<String, List<Map<String, Object>>> store, List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : store.getOrDefault(PLANS, List.of())) {
            for (Map<String, Object> ticket : tickets(store, plan)) {
                List<String> days = new ArrayList<>();
                for (Map<String, Object> r : records) if (r.get("siId").equals(ticket.get("siId"))) days.add(String.valueOf(r.get("date")).substring(0, 10));
                boolean done = finished(ticket, records);
                Map<String, Object> p = new LinkedHashMap<>(Map.of("unit", Long.parseLong(String.valueOf(ticket.get("unit"))), "pname", String.valueOf(ticket.get("pname")), "days", days));
                p.put("done", done ? days.stream().max(String::compareTo).orElse(null) : null);
                p.put("plan", plan);
                out.add(p);
            }
        }
        return out;
    }

    /** Whether every process of the ticket has been counted. */
    private static boolean finished(Map<String, Object> ticket, List<Map<String, Object>> records) {
        List<Object> steps = list(ticket.get("processes"));
        return !steps.isEmpty() && steps.stream().allMatch(o -> o instanceof Map && records.stream().anyMatch(r -> r.get("siId").equals(ticket.get("siId"))
                && r.get("processId").equals(String.valueOf(((Map<?, ?>) o).get("id")))));
    }

    /** A plan's tickets, one a row of its detail (the n-th carries the code "<plan number>-<n>"). */
    private static List<Map<String, Object>> tickets(Map<String, List<Map<String, Object>>> store, Map<String, Object> plan) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 1; n <= list(plan.get("detail")).size(); n++) {
            Map<String, Object> ticket = ticket(store, plan.get("number") + "-" + n, null);
            if (ticket != null) out.add(ticket);
        }
        return out;
    }

    /** The logged-in user's open machine sign-in, or null. */
    private static Map<String, Object> signed(Map<String, List<Map<String, Object>>> store, ApiStandIn.Session s) {
        for (Map<String, Object> sign : store.getOrDefault(SIGNS, List.of())) {
            if (sign.get("eid").equals(String.valueOf(s.user().get("id"))) && Integer.valueOf(1).equals(sign.get("state"))) return sign;
        }
        return null;
    }

    /** Pairs and wages of the records dated from start to end (days, yyyy-MM-dd). */
    private static Map<String, Object> sums(List<Map<String, Object>> records, String start, String end) {
        long unit = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (Map<String, Object> r : records) {
            String day = String.valueOf(r.get("date")).substring(0, 10);
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0) continue;
            unit += Long.parseLong(String.valueOf(r.get("unit")));
            money = money.add(new BigDecimal(String.valueOf(r.get("sumPrice"))));
        }
        return new LinkedHashMap<>(Map.of("start", start, "end", end, "sumUnit", String.valueOf(unit), "sumMoney", money.setScale(2).toPlainString()));
    }

    private static String first(Map<String, String> f, String... keys) {
        for (String k : keys) {
            if (f.get(k) != null) return f.get(k);
        }
        return null;
    }

    private static List<Object> list(Object json) {
        Object v = json instanceof String ? TaskRoutes.plain(com.google.gson.JsonParser.parseString((String) json)) : json;
        return v instanceof List ? new ArrayList<>((List<?>) v) : new ArrayList<>();
    }
}
