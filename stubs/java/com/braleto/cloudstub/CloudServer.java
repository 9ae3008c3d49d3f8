// Stand-in for the label cloud's server: the app's API, its file store and the barcode product lookup, in memory.
package com.braleto.cloudstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Serves everything under /api/ on 127.0.0.1. Answers are {"code":0,"msg":"ok","data":…}; errors carry
 * the HTTP status as code and a message for the user. Files (file/link, the upload URLs it hands out),
 * and the barcode lookup answer without that envelope. What the app only reads comes from
 * cloudstub/seed.json and cloudstub/files/ on the class path ({base} in the seed stands for the base URL).
 */
public class CloudServer {
    private static final Logger LOG = Logger.getLogger("cloudstub");
    private static final long CODE_TTL = 5 * 60 * 1000;
    private static final Pattern KEY = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final JSONObject seed;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    private final Map<Long, JSONObject> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** uuid → {phone, code, time} of each SMS code sent */
    private final Map<String, Object[]> codes = new HashMap<>();
    /** phone → last code sent to it: the SMS gateway's outbox */
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> uploadKeys = new HashSet<>();
    private final List<JSONObject> templates = new ArrayList<>();
    /** user id → (template id → last usage date), most recent last */
    private final Map<Long, LinkedHashMap<Long, String>> recent = new HashMap<>();
    private final List<JSONObject> sheets = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();

    private static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path below /api/, query, body and the signed-in user if any. */
    private class Req {
        String method, path, token;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        JSONObject user;

        JSONObject json() throws ApiError {
            try {
                JSONObject object = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                return object == null ? new JSONObject() : object;
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求格式错误");
            }
        }

        JSONObject login() throws ApiError {
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        int intParam(String name, int def) throws ApiError {
            String value = query.get(name);
            try {
                return value == null || value.isEmpty() ? def : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + name);
            }
        }
    }

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        // Links in the seed point at this server: {base} stands for its base URL.
        try (InputStream in = resource("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl));
        }
        server.createContext("/api/", this::handle);
        server.setExecutor(executor);
    }

    /**
     * Starts on the given port of 127.0.0.1; 0 takes a free one.
     */
    public static CloudServer start(int port) throws IOException {
        CloudServer cloudServer = new CloudServer(port);
        cloudServer.server.start();
        LOG.info("cloud server at " + cloudServer.baseUrl);
        return cloudServer;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The last SMS code "sent" to a phone, as written to the log.
     */
    public synchronized String getSentCode(String phone) {
        return outbox.get(phone);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = CloudServer.class.getClassLoader().getResourceAsStream("cloudstub/" + name);
        if (in == null) {
            throw new IOException("missing cloudstub/" + name);
        }
        return in;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getRawPath().substring("/api/".length());
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    req.query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            req.body = exchange.getRequestBody().readAllBytes();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                if (auth != null && auth.startsWith("Bearer ")) {
                    req.token = auth.substring("Bearer ".length());
                    req.user = users.get(tokens.get(req.token));
                }
                if (req.method.equals("GET") && req.path.equals("file/link")) {
                    String key = req.query.get("key");
                    out = readFile(key);
                    type = contentType(key);
                    useLabelFile(req.user, key);
                } else if (req.method.equals("PUT") && req.path.startsWith("oss/")) {
                    String key = req.path.substring("oss/".length());
                    if (!uploadKeys.remove(key)) {
                        throw new ApiError(403, "上传地址无效");
                    }
                    files.put(key, req.body);
                    out = new byte[0];
                } else if (req.method.equals("GET") && req.path.equals("barcode")) {
                    out = JSON.toJSONString(barcode(req.query.get("code"))).getBytes(StandardCharsets.UTF_8);
                } else {
                    JSONObject envelope = new JSONObject().fluentPut("code", 0).fluentPut("msg", "ok")
                            .fluentPut("data", route(req));
                    out = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = JSON.toJSONString(new JSONObject().fluentPut("code", status).fluentPut("msg", e.getMessage()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.warning("request failed: " + e);
            status = 500;
            out = "{\"code\":500,\"msg\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(Req req) throws ApiError {
        String[] p = req.path.split("/", -1);
        long id = p.length > 1 && p[1].matches("\\d+") ? Long.parseLong(p[1]) : -1;
        switch (req.method + " " + req.path) {
            case "POST login/phone/captcha":
                return sendCode(phone(req.json().getString("phone")));
            case "POST login/phone/login": {
                JSONObject body = req.json();
                String phone = checkCode(body);
                JSONObject user = findUser(phone);
                return signIn(user != null ? user : newUser(phone, null));
            }
            case "POST login/token/login": {
                // The carrier's one-key sign-in: any carrier token signs in the test user.
                if (isEmpty(req.json().getString("token"))) {
                    throw new ApiError(400, "一键登录失败，请使用验证码登录");
                }
                JSONObject test = seed.getJSONObject("testUser");
                JSONObject user = findUser(test.getString("phone"));
                return signIn(user != null ? user : newUser(test.getString("phone"), test.getString("nickname")));
            }
            case "POST login/logout":
                req.login();
                tokens.remove(req.token);
                return null;
            case "GET user/info":
                return req.login();
            case "POST user/info": {
                JSONObject body = req.json();
                for (String name : new String[]{"nickname", "avatar", "companyName", "companyAddress", "industryName"}) {
                    req.login().put(name, body.getString(name));
                }
                req.user.put("sex", body.getIntValue("sex"));
                return req.user;
            }
            case "POST user/phone/captcha/validate":
                req.login();
                validCode(req.json());
                return new JSONObject();
            case "POST user/phone": {
                req.login();
                String phone = checkCode(req.json());
                JSONObject other = findUser(phone);
                if (other != null && other != req.user) {
                    throw new ApiError(400, "该手机号已绑定其他账号");
                }
                req.user.put("phone", phone);
                return req.user;
            }
            case "PUT user/cancellation": {
                long userId = req.login().getLongValue("id");
                users.remove(userId);
                tokens.values().removeIf(v -> v == userId);
                recent.remove(userId);
                for (List<JSONObject> list : List.of(templates, sheets, feedbacks)) {
                    list.removeIf(item -> item.getLongValue("userId") == userId);
                }
                return null;
            }
            case "PUT feedbacks": {
                JSONObject body = req.json();
                if (isEmpty(body.getString("content"))) {
                    throw new ApiError(400, "请填写问题描述");
                }
                feedbacks.add(owned(req, new JSONObject().fluentPut("type", body.getIntValue("type"))
                        .fluentPut("title", body.getString("title")).fluentPut("content", body.getString("content"))
                        .fluentPut("contact", body.getString("contact")).fluentPut("picList", body.getString("picList"))
                        .fluentPut("updatedDate", now())));
                return null;
            }
            case "GET feedbacks":
                return listOf(mine(req, feedbacks));
            case "PUT data-sheets": {
                JSONObject body = req.json();
                if (isEmpty(body.getString("fileKey"))) {
                    throw new ApiError(400, "请先上传文件");
                }
                sheets.add(owned(req, new JSONObject().fluentPut("name", body.getString("name"))
                        .fluentPut("fileKey", body.getString("fileKey")).fluentPut("createdDate", now())));
                return null;
            }
            case "GET data-sheets":
                return listOf(mine(req, sheets));
            case "GET templates": {
                String name = req.query.get("name");
                int start = req.intParam("sizeStart", 0), end = req.intParam("sizeEnd", Integer.MAX_VALUE);
                return page(req, mine(req, templates), t -> (isEmpty(name) || t.getString("name").contains(name))
                        && inRange(t, start, end));
            }
            case "GET templates/recently-used": {
                int start = req.intParam("sizeStart", 0), end = req.intParam("sizeEnd", Integer.MAX_VALUE);
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<Long, String> used : recent.getOrDefault(req.login().getLongValue("id"), new LinkedHashMap<>()).entrySet()) {
                    JSONObject t = find(templates, used.getKey());
                    if (t != null && inRange(t, start, end)) {
                        list.add(0, item(t));
                    }
                }
                return list;
            }
            case "PUT templates":
                return saveTemplate(req, owned(req, new JSONObject().fluentPut("createdDate", now())));
            case "GET office-templates": {
                String type = req.query.get("type"), name = req.query.get("name"), scan = req.query.get("supportScan");
                int start = req.intParam("sizeStart", 0), end = req.intParam("sizeEnd", Integer.MAX_VALUE);
                int width = req.intParam("width", 0), height = req.intParam("height", 0);
                return page(req, seedList("officeTemplates"), t -> (isEmpty(type) || type.equals(t.getString("type")))
                        && (isEmpty(name) || t.getString("name").contains(name)) && inRange(t, start, end)
                        && (isEmpty(scan) || scan.equals(t.getString("supportScan")))
                        && (width <= 0 || t.getIntValue("width") == width) && (height <= 0 || t.getIntValue("height") == height));
            }
            case "GET office-templates/": {
                JSONObject t = find(seedList("officeTemplates"), req.intParam("id", -1));
                if (t == null) {
                    throw new ApiError(404, "模板不存在");
                }
                return t;
            }
            case "GET office-templates/types": {
                int width = req.intParam("width", 0), height = req.intParam("height", 0);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject type : seedList("templateTypes")) {
                    for (JSONObject t : seedList("officeTemplates")) {
                        if (type.getString("id").equals(t.getString("type"))
                                && t.getIntValue("width") == width && t.getIntValue("height") == height) {
                            list.add(type);
                            break;
                        }
                    }
                }
                return list;
            }
            case "GET dict/office-template-type": {
                // A product's goods type names the template categories it contains.
                String key = req.query.get("key");
                return filter(seedList("templateTypes"), t -> isEmpty(key) || key.contains(t.getString("name")));
            }
            case "GET slideshows":
                return seedList("banners");
            case "GET dict/classification":
                return seedList("helpCategories");
            case "GET faqs":
                return filter(seedList("faqs"), f -> f.getString("classificationId").equals(req.query.get("classificationId")));
            case "GET dict/font":
                return seedList("fonts");
            case "GET dict/icon-category":
                return seedList("iconCategories");
            case "GET icons/list":
                return filter(seedList("icons"), i -> i.getString("categoryId").equals(req.query.get("categoryId")));
            case "GET categories":
                return seedList("categories");
            case "GET sub-categories":
                return filter(seedList("subCategories"), c -> c.getString("parentId").equals(req.query.get("parentId")));
            case "GET dict/standard":
                return filter(seedList("standards"), s -> s.getString("subCategoryId").equals(req.query.get("subCategoryId")));
            case "GET goods": {
                String[] names = {"categoryId", "subCategoryId", "standardId"};
                String name = req.query.get("name");
                return listOf(filter(seedList("goods"), g -> {
                    for (String n : names) {
                        if (req.query.get(n) != null && !req.query.get(n).equals(g.getString(n))) {
                            return false;
                        }
                    }
                    return isEmpty(name) || g.getString("name").contains(name);
                }));
            }
            case "POST file/upload/url": {
                req.login();
                String suffix = req.query.get("suffix");
                String key = UUID.randomUUID().toString().replace("-", "") + (isEmpty(suffix) ? "" : "." + suffix);
                if (!KEY.matcher(key).matches()) {
                    throw new ApiError(400, "文件类型错误");
                }
                uploadKeys.add(key);
                return new JSONObject().fluentPut("key", key).fluentPut("url", baseUrl + "oss/" + key);
            }
            default:
                break;
        }
        if (p[0].equals("templates") && id >= 0) {
            JSONObject t = find(mine(req, templates), id);
            if (t == null) {
                throw new ApiError(404, "模板不存在");
            }
            String route = req.method + " " + (p.length > 2 ? p[2] : "");
            switch (route) {
                case "DELETE ":
                    templates.remove(t);
                    recent.get(req.user.getLongValue("id")).remove(id);
                    return null;
                case "POST ":
                    return saveTemplate(req, t);
                case "POST rename": {
                    String name = req.json().getString("name");
                    if (isEmpty(name)) {
                        throw new ApiError(400, "请输入模版名称");
                    }
                    return item(t.fluentPut("name", name));
                }
                case "DELETE recently-used":
                    recent.get(req.user.getLongValue("id")).remove(id);
                    return null;
                default:
                    break;
            }
        }
        if (p[0].equals("data-sheets") && id >= 0 && p.length == 2 && req.method.equals("DELETE")) {
            if (!sheets.remove(find(mine(req, sheets), id))) {
                throw new ApiError(404, "文件不存在");
            }
            return null;
        }
        throw new ApiError(404, "接口不存在：" + req.method + " " + req.path);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean inRange(JSONObject t, int start, int end) {
        return t.getIntValue("width") >= start && t.getIntValue("width") <= end;
    }

    private List<JSONObject> seedList(String name) {
        return seed.getJSONArray(name).toJavaList(JSONObject.class);
    }

    private static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : list) {
            if (test.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> list, long id) {
        for (JSONObject item : list) {
            if (item.getLongValue("id") == id) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject listOf(List<JSONObject> list) {
        return new JSONObject().fluentPut("list", list).fluentPut("total", list.size());
    }

    /**
     * One page (1-based) of the matching items; past the last page the list is empty.
     */
    private static JSONObject page(Req req, List<JSONObject> all, Predicate<JSONObject> test) throws ApiError {
        List<JSONObject> list = filter(all, test);
        int page = Math.max(1, req.intParam("page", 1)), size = Math.max(1, req.intParam("size", 10));
        int from = Math.min(list.size(), (page - 1) * size);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : list.subList(from, Math.min(list.size(), from + size))) {
            items.add(t.containsKey("userId") ? item(t) : t);
        }
        return listOf(items).fluentPut("total", list.size()).fluentPut("page", page).fluentPut("size", size);
    }

    /** The signed-in user's items, newest first. */
    private static List<JSONObject> mine(Req req, List<JSONObject> all) throws ApiError {
        long userId = req.login().getLongValue("id");
        List<JSONObject> list = filter(all, item -> item.getLongValue("userId") == userId);
        Collections.reverse(list);
        return list;
    }

    private JSONObject owned(Req req, JSONObject item) throws ApiError {
        return item.fluentPut("id", ids.incrementAndGet()).fluentPut("userId", req.login().getLongValue("id"));
    }

    /** A template as the app reads it (LabelItem). */
    private static JSONObject item(JSONObject t) {
        JSONObject item = new JSONObject(new LinkedHashMap<>(t));
        item.remove("userId");
        return item;
    }

    private JSONObject saveTemplate(Req req, JSONObject t) throws ApiError {
        JSONObject body = req.json();
        if (isEmpty(body.getString("name")) || !files.containsKey(body.getString("labelFileKey"))) {
            throw new ApiError(400, "模版名称或文件缺失");
        }
        t.fluentPut("name", body.getString("name")).fluentPut("avatar", body.getString("thumbnailFileKey"))
                .fluentPut("fileKey", body.getString("labelFileKey")).fluentPut("width", body.getIntValue("width"))
                .fluentPut("height", body.getIntValue("height"));
        if (!templates.contains(t)) {
            templates.add(t);
        }
        use(req.user, t);
        return item(t);
    }

    private void use(JSONObject user, JSONObject t) {
        String date = now();
        LinkedHashMap<Long, String> used = recent.computeIfAbsent(user.getLongValue("id"), k -> new LinkedHashMap<>());
        used.remove(t.getLongValue("id"));
        used.put(t.getLongValue("id"), date);
        t.put("lastUsageDate", date);
    }

    /** Fetching one's own label file counts as using that template. */
    private void useLabelFile(JSONObject user, String key) {
        if (user != null) {
            for (JSONObject t : templates) {
                if (t.getLongValue("userId") == user.getLongValue("id") && key.equals(t.getString("fileKey"))) {
                    use(user, t);
                }
            }
        }
    }

    private byte[] readFile(String key) throws ApiError, IOException {
        if (key == null || !KEY.matcher(key).matches()) {
            throw new ApiError(400, "文件名错误");
        }
        if (files.containsKey(key)) {
            return files.get(key);
        }
        try (InputStream in = resource("files/" + key)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ApiError(404, "文件不存在");
        }
    }

    private static String contentType(String key) {
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return "image/png";
            case "jpeg":
            case "jpg":
                return "image/jpeg";
            case "svg":
                return "image/svg+xml";
            case "html":
                return "text/html; charset=utf-8";
            case "mp4":
                return "video/mp4";
            case "label":
            case "json":
                return "application/json; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    /** The product lookup's own answer: the product under showapi_res_body, none for an unknown code. */
    private JSONObject barcode(String code) {
        JSONObject answer = new JSONObject().fluentPut("showapi_res_code", 0).fluentPut("showapi_res_error", "");
        for (JSONObject product : seedList("products")) {
            if (product.getString("code").equals(code)) {
                answer.put("showapi_res_body", product);
            }
        }
        return answer;
    }

    private static String phone(String phone) throws ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return phone;
    }

    private JSONObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        codes.put(uuid, new Object[]{phone, code, System.currentTimeMillis()});
        outbox.put(phone, code);
        LOG.info("SMS to " + phone + ": 验证码 " + code);
        return new JSONObject().fluentPut("uuid", uuid);
    }

    /** The phone the code was sent to, if phone, code and uuid match a code still valid. */
    private String validCode(JSONObject body) throws ApiError {
        Object[] sent = codes.get(body.getString("uuid"));
        if (sent == null || !sent[0].equals(body.getString("phone")) || !sent[1].equals(body.getString("code"))) {
            throw new ApiError(400, "验证码错误");
        }
        if (System.currentTimeMillis() - (long) sent[2] > CODE_TTL) {
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        return (String) sent[0];
    }

    /** As validCode, and the code is used up. */
    private String checkCode(JSONObject body) throws ApiError {
        String phone = validCode(body);
        codes.remove(body.getString("uuid"));
        return phone;
    }

    private JSONObject findUser(String phone) {
        for (JSONObject user : users.values()) {
            if (phone.equals(user.getString("phone"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject newUser(String phone, String nickname) {
        JSONObject user = new JSONObject(new LinkedHashMap<>()).fluentPut("id", ids.incrementAndGet()).fluentPut("phone", phone)
                .fluentPut("nickname", nickname != null ? nickname : "用户" + phone.substring(phone.length() - 4))
                .fluentPut("sex", 0);
        users.put(user.getLongValue("id"), user);
        return user;
    }

    private JSONObject signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getLongValue("id"));
        return new JSONObject().fluentPut("token", token).fluentPut("user", user);
    }
}
