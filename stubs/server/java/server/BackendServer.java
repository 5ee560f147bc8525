/*
 * Back-end stand-in: the app's server (Api.baseUrl) can't be had, so this small HTTP server answers
 * every path of HttpInterface and /api/customer/charge.json from the seed data in seed.json, in the
 * envelope {"code":0,"message":"...","data":...}; a broken rule answers a non-zero code and its
 * message. Sent SMS codes are printed on the console (the SMS gateway stand-in).
 * Start: mvn -q test-compile exec:exec@server (port from api.baseUrl, 8088 by default).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class BackendServer {
    private static final String NO_PRICE = "暂未报价";
    private static final int UNPAID = 1;

    private final HttpServer http;
    /**
     * Every table lives only in this parsed copy of seed.json in memory, so saved cards, stock
     * taken and created orders change it alone, and each new start of the process begins again
     * from the seed.
     */
    private final JsonObject seed;
    private final Map<String, String[]> sentCodes = new ConcurrentHashMap<>(); // phone -> {sessionId, code}
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger orderSeq = new AtomicInteger();
    private volatile int failure; // tests: 0 answers, -1 drops the connection, else this HTTP status with no body
    private volatile CountDownLatch held = new CountDownLatch(0);

    /** Thrown by a handler when a rule fails: the answer carries code 1 and this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        // Image paths in the seed are rewritten to this server's own address and port, so the app
        // fetches pictures from the /img/ resources that handle serves rather than from another
        // host.
        seed = new JsonParser().parse(new String(readAll(getClass().getClassLoader().getResourceAsStream("seed.json")), StandardCharsets.UTF_8).replace("\"/img/", "\"" + base + "/img/")).getAsJsonObject();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port of the app's setting api.baseUrl (8088 without it). */
    public static BackendServer onSettingPort() throws IOException {
        return new BackendServer(URI.create(System.getProperty("api.baseUrl", "http://127.0.0.1:8088")).getPort());
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = onSettingPort();
        System.out.println("back-end stand-in listening on http://127.0.0.1:" + server.getPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last code sent to the phone by sendCode, or null. */
    public String sentCode(String phone) {
        String[] sent = sentCodes.get(phone);
        return sent == null ? null : sent[1];
    }

    /** Tests: 0 answers normally, -1 drops each connection unanswered, another value answers that HTTP status with no body. */
    public void failWith(int status) {
        failure = status;
    }

    /** Tests: answers wait until release(). */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            held.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure != 0) {
            if (failure < 0) {
                exchange.close();
            } else {
                send(exchange, failure, "application/json;charset=utf-8", new byte[0]);
            }
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            InputStream image = getClass().getClassLoader().getResourceAsStream(path.substring(1));
            send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : readAll(image));
            return;
        }
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            JsonElement data;
            synchronized (this) {
                data = route(path, params);
            }
            if (data == null) {
                status = 404;
                throw new Refused("no such path: " + path);
            }
            answer.addProperty("code", 0);
            answer.addProperty("message", "成功");
            answer.add("data", data);
        } catch (Refused | NumberFormatException | NullPointerException e) {
            answer.addProperty("code", 1);
            answer.addProperty("message", e instanceof Refused ? e.getMessage() : "参数错误");
        }
        send(exchange, status, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** The answer's data for the path, or null for an unknown path. */
    private JsonElement route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/version/androidversion.json":
                return seed.get("version");
            case "/api/sendCode.json":
                return sendCode(p.get("phone"));
            case "/api/customer/login.json":
                return login(p.get("phone"), p.get("sessionId"), p.get("code"));
            case "/api/customer/shopList.json":
                return shopList(Double.parseDouble(p.get("longitude")), Double.parseDouble(p.get("latitude")));
            case "/api/customer/cardList.json":
                return seed.get("cards");
            case "/api/customer/addMyCard.json":
                return saveMyCard(null, p);
            case "/api/customer/updateMyCard.json":
                return saveMyCard(find("myCards", "id", p.get("id"), "油卡不存在"), p);
            case "/api/customer/removeMyCard.json":
                rows("myCards").remove(find("myCards", "id", p.get("id"), "油卡不存在"));
                return new JsonObject();
            case "/api/customer/myCard.json":
                return array(filter("myCards", row -> str(row, "phone").equals(p.get("phone"))));
            case "/api/customer/myOrder.json":
                return page(filter("orders", row -> str(row, "customer_phone").equals(p.get("phone"))
                        && row.get("status").getAsInt() == Integer.parseInt(p.get("status"))), p, "create_time");
            case "/api/customer/createOrder.json":
                return createOrder(p);
            case "/api/customer/charge.json":
                return charge(p);
            case "/api/customer/myTrade.json":
                return page(filter("trades", row -> str(row, "cardNo").equals(p.get("cardNo"))), p, "oilTime");
            case "/api/customer/balance.json":
                JsonObject balance = new JsonObject();
                balance.add("balance", find("customers", "tel_no", p.get("phone"), "用户不存在").get("balance"));
                return balance;
            case "/api/notice/list":
                return page(filter("notices", row -> str(row, "type").equals(p.get("type"))), p, "createtime");
            default:
                return null;
        }
    }

    private JsonElement sendCode(String phone) {
        if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
            throw new Refused("手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String sessionId = UUID.randomUUID().toString();
        sentCodes.put(phone, new String[]{sessionId, code});
        System.out.println("SMS " + phone + " " + code);
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        return data;
    }

    private JsonElement login(String phone, String sessionId, String code) {
        String[] sent = sentCodes.get(phone);
        if (sent == null || !sent[0].equals(sessionId) || !sent[1].equals(code)) {
            throw new Refused("验证码错误");
        }
        JsonObject customer = find("customers", "tel_no", phone, "用户不存在");
        sentCodes.remove(phone);
        return customer;
    }

    private JsonElement shopList(double longitude, double latitude) {
        List<JsonObject> stations = new ArrayList<>();
        for (JsonElement element : rows("stations")) {
            JsonObject station = element.getAsJsonObject().deepCopy();
            double km = distanceKm(latitude, longitude, Double.parseDouble(str(station, "latitude")), Double.parseDouble(str(station, "longitude")));
            station.addProperty("distance", String.format("%.2f", km));
            for (String grade : new String[]{"gasOil92", "gasOil95", "gasOil0"}) {
                if (!station.has(grade) || station.get(grade).isJsonNull()) {
                    station.addProperty(grade, NO_PRICE);
                }
            }
            stations.add(station);
        }
        stations.sort(Comparator.comparingDouble(s -> Double.parseDouble(str(s, "distance"))));
        return array(stations);
    }

    /** Great-circle distance (haversine) in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonElement saveMyCard(JsonObject card, Map<String, String> p) {
        String cardNo = p.get("card_no");
        if (isEmpty(p.get("name")) || isEmpty(p.get("phone")) || isEmpty(cardNo)) {
            throw new Refused("姓名、电话和卡号不能为空");
        }
        for (JsonElement other : rows("myCards")) {
            if (other != card && str(other.getAsJsonObject(), "card_no").equals(cardNo)) {
                throw new Refused("卡号已存在");
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", nextId("myCards"));
            rows("myCards").add(card);
        }
        card.addProperty("name", p.get("name"));
        card.addProperty("phone", p.get("phone"));
        card.addProperty("card_no", cardNo);
        card.addProperty("is_default", Integer.parseInt(p.get("is_default")));
        return card;
    }

    private JsonElement createOrder(Map<String, String> p) {
        JsonObject card = find("cards", "id", p.get("card_id"), "充值卡不存在");
        int count = Integer.parseInt(p.get("charge_number"));
        int stock = card.get("card_number").getAsInt();
        if (count < 1 || count > stock) {
            throw new Refused("库存不足");
        }
        int price = count * Integer.parseInt(str(card, "card_price"));
        if (Integer.parseInt(p.get("order_price")) != price) {
            throw new Refused("订单金额错误");
        }
        card.addProperty("card_number", stock - count);
        Date created = new Date();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(created) + String.format("%04d", orderSeq.incrementAndGet());
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("card_name", str(card, "card_name"));
        order.addProperty("card_price", str(card, "card_price"));
        order.addProperty("card_url", str(card, "card_photo"));
        order.addProperty("charge_number", count);
        order.addProperty("create_time", now);
        for (String field : new String[]{"customer_card_no", "customer_name", "customer_phone"}) {
            order.addProperty(field, p.get(field));
        }
        order.addProperty("order_price", price);
        // No route here ever marks an order paid, so every order stays at status 1: charge keeps
        // accepting it, and myOrder lists it only under that status.
        order.addProperty("status", UNPAID);
        rows("orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        return data;
    }

    private JsonElement charge(Map<String, String> p) {
        JsonObject order = find("orders", "order_no", p.get("orderNo"), "订单不存在");
        String channel = p.get("channel");
        if (order.get("status").getAsInt() != UNPAID) {
            throw new Refused("订单已支付");
        }
        if (!"alipay".equals(channel) && !"wx".equals(channel)) {
            throw new Refused("不支持的支付渠道");
        }
        int price = order.get("order_price").getAsInt();
        if (Double.parseDouble(p.get("amount")) != price) {
            throw new Refused("支付金额错误");
        }
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        credential.addProperty(channel, "orderNo=" + p.get("orderNo") + "&amount=" + price * 100 + "&subject=" + p.get("subject"));
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
        charge.addProperty("object", "charge");
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", p.get("orderNo"));
        charge.addProperty("amount", price * 100);
        charge.addProperty("client_ip", p.get("clientIp"));
        charge.addProperty("subject", p.get("subject"));
        charge.add("credential", credential);
        return charge;
    }

    private JsonArray rows(String table) {
        return seed.getAsJsonArray(table);
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private JsonObject find(String table, String field, String value, String missing) {
        for (JsonElement row : rows(table)) {
            if (str(row.getAsJsonObject(), field).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        throw new Refused(missing);
    }

    private int nextId(String table) {
        int max = 0;
        for (JsonElement row : rows(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private List<JsonObject> filter(String table, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement row : rows(table)) {
            if (keep.test(row.getAsJsonObject())) {
                kept.add(row.getAsJsonObject());
            }
        }
        return kept;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** Newest first by the time field, then one page: {"rows":[...],"total":N}. */
    private JsonElement page(List<JsonObject> rows, Map<String, String> p, String timeField) {
        int page = Integer.parseInt(p.get("page")), pageSize = Integer.parseInt(p.get("pageSize"));
        if (page < 1 || pageSize < 1) {
            throw new Refused("分页参数错误");
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, timeField)).reversed());
        JsonObject data = new JsonObject();
        data.add("rows", array(rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize))));
        data.addProperty("total", rows.size());
        return data;
    }
}
