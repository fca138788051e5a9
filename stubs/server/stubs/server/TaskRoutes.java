// Stand-in for the real API server, which can't be had: the routes it answers are read from the
// app's own Retrofit Task interfaces at run time, and replies are shaped after their declared beans.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

/** The POST paths of the app's Task interfaces, with the rules that turn a path into a verb and a collection. */
final class TaskRoutes {

    /** One declared POST path: whether it sends X-Token, and the type(s) of ApiBean's data. */
    static final class Route {
        final String path;
        boolean token;
        final List<Type> types = new ArrayList<>();

        Route(String path) {
            this.path = path;
        }

        Type type() {
            return types.isEmpty() ? null : types.get(0);
        }

        /** The declared data type whose simple name contains hint, else the first. */
        Type type(String hint) {
            for (Type t : types) {
                if (t != null && raw(t).getSimpleName().contains(hint)) return t;
            }
            return type();
        }

        /** The Gson names of the fields of every data type declared for this path: each screen that shares the path reads its own. */
        java.util.Set<String> names() {
            java.util.Set<String> names = new java.util.LinkedHashSet<>();
            for (Type t : types) if (isBean(t)) names.addAll(fields(raw(t)).keySet());
            return names;
        }

        /** data shaped after every other data type declared for this path too: each screen that shares the path finds the fields it reads. */
        Object shaped(Object data) {
            for (Type t : types) if (t != null && !t.equals(type())) data = coerce(data, t);
            return data;
        }
    }

    static final String[] ADD = {"batchAdd", "add", "create", "save", "upload", "feedback"};
    static final String[] DELETE = {"delete", "cancel", "remove"};
    static final String[] EDIT = {"edit", "update", "set", "pass", "change", "confirm"};
    static final String[] LIST = {"list", "search"};
    static final String[] OTHER = {"generate", "get"};
    /** Collections the app names in more than one way: the product warehouses (listWarehouse, listWareD, deleteWare, changeNegative), other income and expenses. */
    static final Map<String, String> SAME = Map.of("product:wareD", "product:warehouse", "product:ware", "product:warehouse", "product:negative", "product:warehouse",
            "payment:otherPayment", "payment:payment"); // batchAddPayment adds what listOtherPayment lists

    private TaskRoutes() {
    }

    // ---------------------------------------------------------------- reading the interfaces

    /** Finds the *Task interfaces of a package on the class path of loader. */
    static List<Class<?>> scan(String pkg, ClassLoader loader) {
        List<Class<?>> found = new ArrayList<>();
        String dir = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                List<String> names = new ArrayList<>();
                if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) names.add(n.substring(dir.length() + 1));
                    }
                } else {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) names.addAll(java.util.Arrays.asList(files));
                }
                for (String n : names) {
                    if (!n.endsWith("Task.class") || n.contains("$")) continue;
                    try {
                        found.add(Class.forName(pkg + "." + n.substring(0, n.length() - 6), false, loader));
                    } catch (Throwable e) {
                        System.err.println("stand-in: cannot load " + n + ": " + e);
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("stand-in: cannot list " + pkg + ": " + e);
        }
        return found;
    }

    /** Path -> route, from the @POST methods of the given interfaces. */
    static Map<String, Route> read(Collection<Class<?>> tasks) {
        Map<String, Route> routes = new LinkedHashMap<>();
        for (Class<?> task : tasks) {
            for (Method m : task.getDeclaredMethods()) {
                String path = value(m.getAnnotations(), "POST");
                if (path == null) continue;
                path = path.startsWith("/") ? path.substring(1) : path;
                Route r = routes.computeIfAbsent(path, Route::new);
                for (Annotation[] param : m.getParameterAnnotations()) {
                    if ("X-Token".equals(value(param, "Header"))) r.token = true;
                }
                Type t;
                try {
                    t = arg(arg(m.getGenericReturnType())); // Observable<ApiBean<X>> -> X
                } catch (Throwable e) {
                    t = null; // a bean the app lacks: answer without shaping
                }
                r.types.add(t);
            }
        }
        return routes;
    }

    private static String value(Annotation[] annotations, String simpleName) {
        for (Annotation a : annotations) {
            if (a.annotationType().getSimpleName().equals(simpleName)) {
                try {
                    return String.valueOf(a.annotationType().getMethod("value").invoke(a));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static Type arg(Type t) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : null;
    }

    // ---------------------------------------------------------------- naming rules

    /** add, delete, edit, list, number or get, from the last path segment. */
    static String verb(String path) {
        String name = last(path);
        if (name.startsWith("generate") || name.matches("(?i)get[a-z]?number") || name.matches(".*Num(ber)?")) return "number";
        if (prefix(name, ADD) != null) return "add";
        if (prefix(name, DELETE) != null) return "delete";
        if (prefix(name, EDIT) != null) return "edit";
        if (prefix(name, LIST) != null || name.endsWith("List")) return "list";
        return "get";
    }

    /**
     * The collection a path works on: its folders without a leading mobile/ or emp/, and the noun of its last
     * segment, e.g. mobile/order/addOrder, mobile/order/listOrder and mobile/order/orderDetail -> "order:order",
     * material/order/createInRecord and material/order/inRecordDetail -> "material/order:inRecord".
     */
    static String collection(String path, Map<String, String> fields) {
        return collection(path, fields, false);
    }

    /** cutField: also read a trailing posted field name as the field being edited (editOrderPass + pass -> order). */
    static String collection(String path, Map<String, String> fields, boolean cutField) {
        String[] parts = path.split("/");
        int from = parts.length > 1 && (parts[0].equals("mobile") || parts[0].equals("emp")) ? 1 : 0;
        StringBuilder dir = new StringBuilder();
        for (int i = from; i < parts.length - 1; i++) dir.append(dir.length() > 0 ? "/" : "").append(parts[i]);
        String name = last(path);
        String verb = verb(path);
        String verbName = "";
        for (String[] verbs : new String[][]{ADD, DELETE, EDIT, LIST, OTHER}) {
            String p = prefix(name, verbs);
            if (p != null) {
                verbName = p;
                name = name.equals(p) ? p : name.substring(p.length());
                break;
            }
        }
        if (name.matches(".*[A-Za-z]\\d+")) name = name.replaceAll("\\d+$", ""); // a numbered variant of a path: setGeneralSetting2, getProductDetail2
        name = cut(name, "List");
        name = cut(name, "Info");
        if (verb.equals("get") || verb.equals("list")) name = cut(name, "Detail");
        if ((cutField || verbName.equals("set")) && (fields.containsKey("id") || fields.containsKey("ids"))) {
            for (String f : fields.keySet()) {
                if (!f.isEmpty()) name = cut(name, Character.toUpperCase(f.charAt(0)) + f.substring(1));
            }
        }
        for (int i = from; i < parts.length - 1; i++) {
            if (name.length() > parts[i].length() && name.toLowerCase().startsWith(parts[i].toLowerCase())) {
                name = name.substring(parts[i].length());
            } else if (word(name).length() >= 3 && name.length() > word(name).length() && parts[i].toLowerCase().startsWith(word(name).toLowerCase())) {
                name = name.substring(word(name).length()); // an abbreviated folder name: getProdClassify in material/product
            }
        }
        if (name.isEmpty()) name = parts[Math.max(0, parts.length - 2)];
        String key = dir + ":" + Character.toLowerCase(name.charAt(0)) + name.substring(1);
        return SAME.getOrDefault(key, key);
    }

    /** The first word of a camel-case name: "ProdClassify" -> "Prod". */
    private static String word(String name) {
        int i = Math.min(1, name.length());
        while (i < name.length() && !Character.isUpperCase(name.charAt(i))) i++;
        return name.substring(0, i);
    }

    static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String prefix(String name, String[] verbs) {
        for (String v : verbs) {
            if (name.startsWith(v) && (name.length() == v.length() || !Character.isLowerCase(name.charAt(v.length())))) return v;
        }
        return null;
    }

    private static String cut(String name, String suffix) {
        return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
    }

    // ---------------------------------------------------------------- shaping replies after the beans

    static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof GenericArrayType) return java.lang.reflect.Array.newInstance(raw(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
        return Object.class;
    }

    static boolean isList(Type t) {
        Class<?> c = raw(t);
        return c.isArray() || Collection.class.isAssignableFrom(c);
    }

    static Type element(Type t) {
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (raw(t).isArray()) return raw(t).getComponentType();
        Type a = arg(t);
        return a == null ? Object.class : a;
    }

    static boolean isBean(Type t) {
        Class<?> c = raw(t);
        return t != null && c != Object.class && !c.isPrimitive() && !c.isArray() && !c.getName().startsWith("java.");
    }

    /** Gson name -> field, for a bean class and its superclasses. */
    static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> map = new LinkedHashMap<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared;
            try {
                declared = c.getDeclaredFields();
            } catch (Throwable e) {
                break;
            }
            for (Field f : declared) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                String name = value(f.getAnnotations(), "SerializedName");
                map.putIfAbsent(name != null ? name : f.getName(), f);
            }
        }
        return map;
    }

    /** The Gson name of the record List field of a wrapper bean (e.g. {total, data:[...]}), or null; lists of text are a bean's values (ProductLableBean). */
    static String listField(Type t) {
        if (!isBean(t)) return null;
        for (Map.Entry<String, Field> e : fields(raw(t)).entrySet()) {
            if (isList(e.getValue().getGenericType()) && isBean(element(e.getValue().getGenericType()))) return e.getKey();
        }
        return null;
    }

    /**
     * Turns stored values (posted strings, or JSON the app posted) into what Gson can read into type t:
     * numbers for number fields, parsed JSON for list/bean fields; a value that cannot fit is left out (null).
     */
    static Object coerce(Object v, Type t) {
        if (v == null) return null;
        if (t == null || t instanceof java.lang.reflect.TypeVariable || t instanceof java.lang.reflect.WildcardType) return v;
        Class<?> c = raw(t);
        if (c == Object.class) return v;
        if (c == String.class || c == CharSequence.class) {
            if (v instanceof Map) return single((Map<?, ?>) v) != null ? single((Map<?, ?>) v) : ((Map<?, ?>) v).get("id");
            return v instanceof String ? v : ApiStandIn.GSON.toJson(v);
        }
        if (c == boolean.class || c == Boolean.class) {
            String s = String.valueOf(v);
            return s.equals("1") || s.equalsIgnoreCase("true");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            String s = String.valueOf(v).trim();
            try {
                if (c == double.class || c == float.class || c == Double.class || c == Float.class || c == java.math.BigDecimal.class) {
                    return new java.math.BigDecimal(s);
                }
                return new java.math.BigDecimal(s).longValueExact();
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (!(s.startsWith("[") || s.startsWith("{"))) {
                if (isList(t) && s.isEmpty()) return new ArrayList<>(); // an empty list posted as ""
                return isList(t) && !isBean(element(t)) ? coerce(new ArrayList<>(java.util.Arrays.asList(s.split(","))), t) : null;
            }
            try {
                v = plain(JsonParser.parseString(s));
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (isList(t)) {
            if (!(v instanceof List)) return null;
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(coerce(o, element(t)));
            return out;
        }
        if (!(v instanceof Map)) return null;
        Map<?, ?> in = (Map<?, ?>) v;
        if (Map.class.isAssignableFrom(c)) return in;
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Field> fs = fields(c);
        for (Map.Entry<?, ?> e : in.entrySet()) {
            Field f = fs.get(String.valueOf(e.getKey()));
            Object o = f == null ? e.getValue() : coerce(e.getValue(), f.getGenericType());
            if (o != null) out.put(String.valueOf(e.getKey()), o);
        }
        if (fs.containsKey("uuid") && !out.containsKey("uuid") && in.get("id") != null) out.put("uuid", in.get("id"));
        for (Map.Entry<String, Field> e : fs.entrySet()) {
            Type ft = e.getValue().getGenericType();
            if (!isList(ft) || out.containsKey(e.getKey())) continue;
            Object lines = null; // a document's lines, posted as a JSON array under another name (data -> detail)
            for (Map.Entry<?, ?> x : in.entrySet()) {
                if (isBean(element(ft)) && !fs.containsKey(String.valueOf(x.getKey())) && x.getValue() instanceof String && ((String) x.getValue()).trim().startsWith("[{")) {
                    lines = coerce(x.getValue(), ft);
                }
            }
            out.put(e.getKey(), lines != null ? lines : new ArrayList<>()); // else empty, as a server sends a list the record lacks
            if (lines != null) total(out, fs, (List<?>) lines);
        }
        return out;
    }

    /** Totals a server computes from a document's lines: amount = Σ amount, moneySum = Σ amount × price (where the bean has them). */
    private static void total(Map<String, Object> out, Map<String, Field> fs, List<?> lines) {
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO, money = java.math.BigDecimal.ZERO;
        for (Object o : lines) {
            if (!(o instanceof Map)) continue;
            java.math.BigDecimal a = decimal(((Map<?, ?>) o).get("amount")), p = decimal(((Map<?, ?>) o).get("price"));
            amount = amount.add(a);
            money = money.add(a.multiply(p));
        }
        if (fs.containsKey("amount")) out.putIfAbsent("amount", coerce(amount.toPlainString(), fs.get("amount").getGenericType()));
        if (fs.containsKey("moneySum")) out.putIfAbsent("moneySum", coerce(money.toPlainString(), fs.get("moneySum").getGenericType()));
    }

    private static java.math.BigDecimal decimal(Object v) {
        try {
            return new java.math.BigDecimal(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** A record's only value besides id, key and cmp (a stored setting), or null if it has more or none. */
    static Object single(Map<?, ?> record) {
        Object only = null;
        int n = 0;
        for (Map.Entry<?, ?> e : record.entrySet()) {
            if (e.getKey().equals("id") || e.getKey().equals("key") || e.getKey().equals("cmp")) continue;
            only = e.getValue();
            n++;
        }
        return n == 1 ? only : null;
    }

    /** JSON -> Map / List / String (numbers keep their text). */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) list.add(plain(x));
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) map.put(x.getKey(), plain(x.getValue()));
            return map;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
