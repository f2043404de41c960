/*
 * ShopBackend: a replacement of the app's REST backend (https://www.shop-backend.example/v1/api/),
 * used by the tests and by the start command. One Java 17 source file with no dependencies: an
 * HTTPS server on a loopback address that keeps accounts, carts, orders, wallets and the referral network
 * in memory and answers every call of the app in the envelope
 * {"success", "code", "msg", "message", "result"} (always HTTP 200; 259 = missing or invalid token,
 * 300 = social account unknown, 401 = registration field errors).
 *
 *   java stubs/backend/ShopBackend.java <port> <keystore.p12> <password> [option=value ...]
 *
 * Options:
 *   android_version=N  version sent by base_url (default "1", the app's versionCode); a different
 *                      value together with app_update=1 or 2 brings up the app's update prompt
 *   app_update=0|1|2   0 continue, 1 optional update, 2 forced update (default "0")
 *   data=DIR           folder with catalogue.json and images/ (default stubs/backend)
 *   address=IP         loopback address to listen on (default 127.0.0.1), so that several
 *                      checkouts can each run one on port 443
 *
 * Data file DIR/catalogue.json: categories with subcategories, products with price options (stock,
 * when_out_of_stock, optional collection), rails, attributes, images and seed reviews; countries,
 * states, cities, stores, content pages, app info, delivery charge, referral commission rates and
 * seed users. Images are served from DIR/images (placeholders) and from a temporary folder
 * (uploaded profile photos and medical cards) under /images/<kind>/<file>.
 *
 * Codes a real SMS would bring are printed on stdout as "SMS to <mobile_number>: <code>". A mobile
 * number is "NotVerified" after a social registration and after it is changed in update-profile;
 * the server then sends a 4-digit code (again at each login and on resend-otp) that mobile-verify
 * checks. Normal registrations are Verified, since the app checks the phone before it registers.
 *
 * The shop's staff side, for tests of delivered orders (no token):
 *   POST /v1/api/admin/assign-order order_id                              -> status Assigned
 *   POST /v1/api/admin/deliver order_id [product_price_id] [quantity]    -> Partial_delivered/Delivered
 */
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;

public class ShopBackend {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    static final SecureRandom RANDOM = new SecureRandom();
    static final List<String> RAILS = List.of("FREQUENTLY", "ONSALE", "FEATURED", "TOP_RATED");
    static String host = "https://www.shop-backend.example/", androidVersion = "1", appUpdate = "0";
    static Path dataDir = Path.of("stubs/backend"), uploads;

    // Catalogue (from the data file; stock changes with orders).
    static Map<String, Object> data;
    static final Map<Integer, Map<String, Object>> products = new LinkedHashMap<>(), prices = new HashMap<>();
    static final Map<Integer, Integer> priceOwner = new HashMap<>(), sold = new HashMap<>();
    static final Map<Integer, List<Map<String, Object>>> reviews = new HashMap<>();

    // State.
    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final List<Order> orders = new ArrayList<>();
    static int nextId = 1000;

    static class User {
        int id; Integer sponsor; double wallet; int unread;
        String firstName = "", lastName = "", email = "", mobile = "", password = "", countryCode = "91", loginType = "1",
                socialId = "", token = "", status = "Verified", otp, resetCode, profileImage = "", marijuanaCard = "",
                referralCode = "", notification = "1", sound = "1", vibration = "1", deviceId = "", notificationId = "", appVersion = "";
        final List<Map<String, Object>> cart = new ArrayList<>(), addresses = new ArrayList<>(), subscriptions = new ArrayList<>(),
                notifications = new ArrayList<>(), walletHistory = new ArrayList<>(), earnings = new ArrayList<>();
        final Map<Integer, Integer> wish = new LinkedHashMap<>(), notifyMe = new HashMap<>();
        String name() { return (firstName + " " + lastName).trim(); }
    }

    static class Order {
        int id, userId, pickupType; String no, createdAt, paymentType, transactionId, status = "Pending", deliveryAddress;
        double subTotal, delivery, total, walletUsed; final List<Map<String, Object>> lines = new ArrayList<>();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        InetAddress address = InetAddress.getLoopbackAddress();
        for (int i = 3; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            switch (kv[0]) {
                case "android_version" -> androidVersion = kv[1];
                case "app_update" -> appUpdate = kv[1];
                case "data" -> dataDir = Path.of(kv[1]);
                case "address" -> address = InetAddress.getByName(kv[1]);
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (port != 443) host = "https://www.shop-backend.example:" + port + "/";
        load();
        uploads = Files.createTempDirectory("shop-backend-uploads");
        char[] password = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) { keys.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ShopBackend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("ShopBackend listening on https://" + address.getHostAddress() + ":" + port + " as " + host);
    }

    @SuppressWarnings("unchecked")
    static void load() throws IOException {
        data = (Map<String, Object>) Json.parse(Files.readString(dataDir.resolve("catalogue.json")));
        for (Map<String, Object> p : list(data.get("products"))) {
            products.put(i(p.get("id")), p);
            for (Map<String, Object> price : list(p.get("prices"))) {
                prices.put(i(price.get("id")), price);
                priceOwner.put(i(price.get("id")), i(p.get("id")));
            }
        }
        for (Map<String, Object> r : list(data.get("reviews")))
            reviews.computeIfAbsent(i(r.get("product_id")), k -> new ArrayList<>()).add(0, r);
        for (Map<String, Object> s : list(data.get("users"))) {
            User u = new User();
            u.firstName = s(s.get("first_name")); u.lastName = s(s.get("last_name")); u.email = s(s.get("email"));
            u.mobile = s(s.get("mobile_number")); u.password = s(s.get("password"));
            addUser(u);
        }
    }

    // ---- HTTP --------------------------------------------------------------------------------

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring(8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, p, files);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            token = token == null ? p.getOrDefault("token", "") : token.replaceFirst("^(?i)bearer\\s+", "").trim();
            Map<String, Object> answer;
            synchronized (ShopBackend.class) {
                answer = path.startsWith("/v1/api/") ? route(path.substring(8), p, files, token) : fail(404, "Unknown path " + path);
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.write(fail(500, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static void serveImage(HttpExchange ex, String rest) throws IOException {
        String file = Path.of(rest).getFileName().toString();
        Path uploaded = uploads.resolve(rest).normalize(), bundled = dataDir.resolve("images").resolve(file);
        Path found = uploaded.startsWith(uploads) && Files.isRegularFile(uploaded) ? uploaded : Files.isRegularFile(bundled) ? bundled : null;
        if (found == null) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, file.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(found));
    }

    /** Reads a query string or urlencoded body; a repeated key keeps its last value. */
    static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Reads multipart/form-data: text fields into p, file parts into files. */
    static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            else p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---- Routes ------------------------------------------------------------------------------

    static Map<String, Object> route(String path, Map<String, String> p, Map<String, byte[]> files, String token) throws IOException {
        final User viewer = byToken(token) != null ? byToken(token) : users.get(i(p.get("customer_id")));
        switch (path) {
            case "base_url": return ok("", o("base_url", host + "v1/api/", "product_thumbnail", host + "images/product/",
                    "product", host + "images/product/", "category", host + "images/category/",
                    "subcategory_thumbnail", host + "images/subcategory/", "profile_thumbnail", host + "images/profile/",
                    "medical_card", host + "images/medical_card/", "razor_key", "rzp_test_placeholder",
                    "android_version", androidVersion, "app_update", appUpdate));
            case "customer/login": return login(p);
            case "social-login": return socialLogin(p);
            case "customer/registration": return register(p);
            case "forgot-password": return forgotPassword(p);
            case "reset-password": return resetPassword(p);
            case "category-list": return ok("", list(data.get("categories")).stream().map(c -> o("id", c.get("id"),
                    "category_name", c.get("name"), "category_image", c.get("image"),
                    "has_subcategory", list(c.get("subcategories")).isEmpty() ? "0" : "1")).collect(Collectors.toList()));
            case "subcategory-list": return ok("", list(data.get("categories")).stream()
                    .filter(c -> p.getOrDefault("category_id", "").isEmpty() || s(c.get("id")).equals(p.get("category_id")))
                    .flatMap(c -> list(c.get("subcategories")).stream()).map(sc -> o("id", sc.get("id"),
                            "sub_category_name", sc.get("name"), "sub_category_image", sc.get("image"))).collect(Collectors.toList()));
            case "get-limited-products": {
                List<Object> cards = catalogue(p).limit(10).map(pr -> card(pr, viewer)).collect(Collectors.toList());
                return cards.isEmpty() ? ok("No products found", null) : ok("", cards);
            }
            case "products": {
                List<Object> cards = page(catalogue(p).map(pr -> card(pr, viewer)).collect(Collectors.toList()), p, 26);
                return ok(cards.isEmpty() ? "No products found" : "", cards);
            }
            case "product-detail": return productDetail(p, viewer);
            case "realated-products": {
                Map<String, Object> pr = products.get(i(p.get("product_id")));
                String category = p.getOrDefault("category_id", pr == null ? "" : s(pr.get("category_id")));
                List<Object> cards = products.values().stream().filter(x -> s(x.get("category_id")).equals(category) && x != pr)
                        .limit(10).map(x -> card(x, viewer)).collect(Collectors.toList());
                return ok(cards.isEmpty() ? "No related products" : "", cards);
            }
            case "customer/get-reviews": {
                List<Object> page = page(new ArrayList<>(reviews.getOrDefault(i(p.get("product_id")), List.of())), p, 12);
                return ok(page.isEmpty() ? "No reviews yet" : "", page.stream().map(r -> o("customer_name", ((Map<?, ?>) r).get("customer_name"),
                        "rating", ((Map<?, ?>) r).get("rating"), "review", ((Map<?, ?>) r).get("review"),
                        "created_at", ((Map<?, ?>) r).get("created_at"))).collect(Collectors.toList()));
            }
            case "countries": return ok("", list(data.get("countries")).stream().map(c -> o("id", c.get("id"),
                    "country_name", c.get("country_name"))).collect(Collectors.toList()));
            case "states": return ok("", states().filter(st -> p.getOrDefault("country_id", "").isEmpty()
                    || s(st.get("country_id")).equals(p.get("country_id"))).map(st -> o("id", st.get("id"),
                    "state_name", st.get("state_name"))).collect(Collectors.toList()));
            case "cities": return ok("", cities().filter(c -> p.getOrDefault("state_id", "").isEmpty()
                    || s(c.get("state_id")).equals(p.get("state_id"))).map(c -> o("id", c.get("id"),
                    "city_name", c.get("city_name"))).collect(Collectors.toList()));
            case "stores": return stores(p);
            case "get-content": {
                Object html = ((Map<?, ?>) data.get("content")).get(p.getOrDefault("type", ""));
                return html == null ? fail(404, "Content not found") : ok("", o("value", html));
            }
            case "app-info": return ok("", data.get("app_info"));
            case "admin/assign-order": case "admin/deliver": return staff(path, p);
        }
        User u = byToken(token);
        if (u == null) return fail(259, "Your session has expired. Please login again.");
        switch (path) {
            case "mobile-verify":
                if (u.otp == null || !u.otp.equals(p.get("mobile_verification_code"))) return fail(400, "Invalid verification code.");
                u.otp = null;
                u.status = "Verified";
                return ok("Mobile number verified successfully.", user(u));
            case "resend-otp":
                if (u.status.equals("Verified")) return fail(400, "Your mobile number is already verified.");
                sendOtp(u);
                return ok("A verification code has been sent to " + u.mobile + ".", null);
            case "customer/get-profile": return ok("", user(u));
            case "customer/update-profile": return updateProfile(u, p, files);
            case "customer/upload-marijuana-card": {
                if (!files.containsKey("marijuana_card")) return fail(400, "Please choose a medical card image.");
                u.marijuanaCard = save("medical_card", u, files.get("marijuana_card"));
                return ok("Medical card uploaded successfully.", o("marijuana_card", u.marijuanaCard));
            }
            case "customer/change-password":
                if (!u.password.equals(p.get("current_password"))) return fail(400, "Current password is incorrect.");
                if (p.getOrDefault("new_password", "").length() < 6) return fail(400, "The new password must be at least 6 characters.");
                u.password = p.get("new_password");
                return ok("Password changed successfully.", null);
            case "update-setting":
                u.notification = p.getOrDefault("notification_setting", u.notification);
                u.vibration = p.getOrDefault("vibration_setting", u.vibration);
                u.sound = p.getOrDefault("sound_setting", u.sound);
                return ok("Settings updated successfully.", user(u));
            case "update-device-info":
                device(u, p);
                return ok("Device info updated.", null);
            case "give-rating": return giveRating(u, p);
            case "subscribe-product": return subscribe(u, p);
            case "customer/my-subscriptions": return ok(u.subscriptions.isEmpty() ? "You have not subscribed to any product yet." : "",
                    u.subscriptions);
            case "customer/remove-subscriptions":
                return u.subscriptions.removeIf(x -> s(x.get("product_subscription_id")).equals(p.get("product_subscription_id")))
                        ? ok("Subscription removed.", null) : fail(404, "Subscription not found.");
            case "customer/add-to-wish-list": {
                int product = i(p.get("product_id"));
                if (!products.containsKey(product)) return fail(404, "Product not found.");
                if ("0".equals(p.get("type"))) u.wish.remove(product);
                else u.wish.putIfAbsent(product, ++nextId);
                return ok("0".equals(p.get("type")) ? "Removed from your wish list." : "Added to your wish list.", null);
            }
            case "customer/remove-from-wish-list":
                return u.wish.remove(i(p.get("product_id"))) != null ? ok("Removed from your wish list.", null) : fail(404, "Product is not in your wish list.");
            case "customer/wish-list": return wishList(u, p);
            case "customer/notify-me": {
                Integer price = i(p.get("product_price_id"));
                if (!prices.containsKey(price)) return fail(404, "Product not found.");
                u.notifyMe.putIfAbsent(price, ++nextId);
                return ok("We will notify you when this product is back in stock.", null);
            }
            case "customer/add-to-cart": {
                int before = u.cart.size();
                String error = addToCart(u, i(p.get("product_price_id")), i(p.getOrDefault("cart_quantity", "1")), false);
                if (error != null) return fail(400, error);
                Map<String, Object> answer = ok(u.cart.size() > before ? "Product added to your cart." : "Cart updated.", null);
                answer.put("type", u.cart.size() > before ? "Add" : "Update");
                answer.put("cart_count", u.cart.size());
                return answer;
            }
            case "customer/update-cart": {
                Map<String, Object> line = cartLine(u, p.get("cart_id"));
                if (line == null) return fail(404, "Cart item not found.");
                int qty = i(p.get("cart_quantity")), limit = limit(prices.get(i(line.get("price"))));
                if (qty <= 0) u.cart.remove(line);
                else if (qty > limit) return fail(400, limit == 0 ? "This product is out of stock." : "Sorry, Only " + limit + " quantity available.");
                else line.put("qty", qty);
                return ok("Cart updated.", null);
            }
            case "customer/delete-cart-product": {
                Map<String, Object> line = cartLine(u, p.get("cart_id"));
                if (line == null) return fail(404, "Cart item not found.");
                u.cart.remove(line);
                return ok("Product removed from your cart.", null);
            }
            case "customer/cart-products": {
                Map<String, Object> answer = ok(u.cart.isEmpty() ? "Your cart is empty." : "",
                        u.cart.stream().map(ShopBackend::cartRow).collect(Collectors.toList()));
                answer.put("delivery_charges", money(deliveryFor(cartTotal(u))));
                return answer;
            }
            case "customer/address-list": return ok(u.addresses.isEmpty() ? "No address found. Please add an address." : "", u.addresses);
            case "customer/add-address": return addAddress(u, p);
            case "customer/create-order": return createOrder(u, p);
            case "customer/my-orders": {
                List<Object> rows = orders.stream().filter(x -> x.userId == u.id).sorted((a, b) -> b.id - a.id).map(x -> o("id", s(x.id),
                        "customer_id", s(u.id), "order_no", x.no, "created_at", x.createdAt, "product_count", s(x.lines.size()),
                        "total", money(x.total), "payment_type", x.paymentType, "order_status", x.status)).collect(Collectors.toList());
                return ok(rows.isEmpty() ? "You have not placed any order yet." : "", rows);
            }
            case "customer/order-detail": {
                Order x = order(u, p.get("order_id"));
                if (x == null) return fail(404, "Order not found.");
                return ok("", o("order_detail", o("id", s(x.id), "order_no", x.no, "payment_type", x.paymentType, "created_at", x.createdAt,
                        "product_count", s(x.lines.size()), "sub_total", money(x.subTotal), "delivery_charges", money(x.delivery),
                        "total", money(x.total), "order_status", x.status, "delivery_address", x.deliveryAddress,
                        "transaction_id", x.transactionId), "order_products", x.lines.stream().map(l -> o("product_price_id", s(l.get("price")),
                        "product_id", s(l.get("product")), "product_name", l.get("name"), "product_image", l.get("image"),
                        "price", money(d(l.get("each"))), "no_of_product", s(l.get("qty")), "unit", l.get("unit"),
                        "no_of_product_delivered", s(l.get("delivered")), "no_of_product_out_for_delivery", s(l.get("out"))))
                        .collect(Collectors.toList())));
            }
            case "customer/cancel-order": return cancelOrder(u, p);
            case "customer/get-delivered-products": {
                Order x = order(u, p.get("order_id"));
                Map<String, Object> l = x == null ? null : x.lines.stream().filter(y -> s(y.get("price")).equals(p.get("product_price_id")))
                        .findFirst().orElse(null);
                if (l == null) return fail(404, "Order item not found.");
                return ok("", o("product_name", l.get("name"), "product_image", l.get("image"), "price", money(d(l.get("each"))),
                        "no_of_product", s(l.get("qty")), "unit", l.get("unit"), "no_of_product_delivered", s(l.get("delivered")),
                        "no_of_product_out_for_delivery", s(l.get("out")), "delivered_products", l.get("deliveries")));
            }
            case "notifications": {
                List<Object> page = page(new ArrayList<>(u.notifications), p, 12);
                u.unread = 0;
                return ok(page.isEmpty() ? "No notifications found." : "", page);
            }
            case "customer/wallet-history":
                return ok("", o("wallet_amount", o("wallet", money(u.wallet)), "wallet_history", page(new ArrayList<>(u.walletHistory), p, 10)));
            case "mlm-weekly-earning": {
                long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
                Map<String, Object> result = new LinkedHashMap<>();
                double week = 0;
                for (int level = 1; level <= 7; level++) {
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, Object> e : u.earnings)
                        if (i(e.get("level")) == level && ((Number) e.get("at")).longValue() >= weekAgo) {
                            rows.add(o("username", e.get("username"), "order_id", e.get("order_id"), "order_created_at", e.get("order_created_at"),
                                    "amount", e.get("amount"), "sub_total", e.get("sub_total"), "profile_image", e.get("profile_image")));
                            week += d(e.get("amount"));
                        }
                    result.put("mlm_sales_" + level, rows);
                }
                result.put("week_comm_amt", money(week));
                return ok("", result);
            }
            case "mlm-all-level-user": {
                List<List<User>> levels = downline(u);
                User who = users.get(i(p.getOrDefault("mlm_user_id", "" + u.id)));
                if (who == null || who != u && levels.stream().noneMatch(l -> l.contains(who))) return fail(403, "Not in your network.");
                Map<String, Object> all = new LinkedHashMap<>();
                List<List<User>> whose = downline(who);
                for (int level = 1; level <= 7; level++)
                    all.put("" + level, whose.get(level - 1).stream().map(m -> member(who, m)).collect(Collectors.toList()));
                return ok("", o("user_info", o("id", who.id, "first_name", who.firstName, "last_name", who.lastName, "email", who.email,
                        "referral_code", who.referralCode, "profile_image", who.profileImage), "all_levels", all));
            }
            case "genealogia": {
                Map<String, Object> counts = new LinkedHashMap<>();
                List<List<User>> levels = downline(u);
                for (int level = 1; level <= 7; level++) counts.put("" + level, s(levels.get(level - 1).size()));
                return ok("", o("levels", List.of(counts)));
            }
            case "check-referral-code": {
                User owner = byCode(p.get("referral_code"));
                String error = joinError(u, owner);
                return error != null ? fail(400, error) : ok("Referral code is valid.", o("id", owner.id, "first_name", owner.firstName,
                        "last_name", owner.lastName, "referral_code", owner.referralCode));
            }
            case "join-network": {
                User owner = byCode(p.get("referral_code"));
                String error = joinError(u, owner);
                if (error != null) return fail(400, error);
                u.sponsor = owner.id;
                return ok("You have joined " + owner.name() + "'s network.", user(u));
            }
            default:
                if (path.matches("genealogia-detail/\\d+")) {
                    int level = Integer.parseInt(path.substring(18));
                    if (level < 1 || level > 7) return fail(400, "Level must be 1 to 7.");
                    return ok("", downline(u).get(level - 1).stream().map(m -> member(u, m)).collect(Collectors.toList()));
                }
                return fail(404, "Unknown path " + path);
        }
    }

    // ---- Accounts ----------------------------------------------------------------------------

    static Map<String, Object> login(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim(), mobile = p.getOrDefault("mobile_number", "").trim();
        User u = !email.isEmpty() ? byEmail(email) : byMobile(mobile);
        if (u == null) return fail(400, "No account found with this " + (email.isEmpty() ? "mobile number." : "email."));
        if (u.password.isEmpty() || !u.password.equals(p.get("password"))) return fail(400, "The password you entered is incorrect.");
        return signIn(u, p, "Login successful.");
    }

    static Map<String, Object> socialLogin(Map<String, String> p) {
        String socialId = p.getOrDefault("social_id", ""), email = p.getOrDefault("email", "").trim();
        User u = users.values().stream().filter(x -> !socialId.isEmpty() && x.socialId.equals(socialId)).findFirst().orElse(null);
        if (u == null && !email.isEmpty()) u = byEmail(email);
        if (u == null && !p.getOrDefault("mobile_number", "").isEmpty()) u = byMobile(p.get("mobile_number"));
        if (u == null) {
            Map<String, Object> answer = fail(300, "No account found. Please complete your registration.");
            answer.put("success", true);
            return answer;
        }
        if (u.socialId.isEmpty() && !socialId.isEmpty()) {
            u.socialId = socialId;
            u.loginType = p.getOrDefault("login_type", u.loginType);
        }
        return signIn(u, p, "Login successful.");
    }

    static Map<String, Object> register(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim(), mobile = p.getOrDefault("mobile_number", "").trim();
        String loginType = p.getOrDefault("login_type", "1");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", List.of("The email must be a valid email address."));
        else if (byEmail(email) != null) errors.put("email", List.of("The email has already been taken."));
        if (!mobile.matches("\\d{10}")) errors.put("mobile_number", List.of("The mobile number must be 10 digits."));
        else if (byMobile(mobile) != null) errors.put("mobile_number", List.of("The mobile number has already been taken."));
        if (!errors.isEmpty()) {
            Map<String, Object> answer = fail(401, errors.values().stream().map(x -> ((List<?>) x).get(0).toString()).collect(Collectors.joining("\n")));
            answer.put("result", errors);
            return answer;
        }
        if (p.getOrDefault("first_name", "").isBlank()) return fail(400, "The first name field is required.");
        if (loginType.equals("1") && p.getOrDefault("password", "").length() < 6) return fail(400, "The password must be at least 6 characters.");
        if (!loginType.equals("1") && p.getOrDefault("social_id", "").isEmpty()) return fail(400, "The social id field is required.");
        String code = p.getOrDefault("referral_code", "").trim();
        User sponsor = code.isEmpty() || code.equals("null") ? null : byCode(code);
        if (!code.isEmpty() && !code.equals("null") && sponsor == null) return fail(400, "The referral code is invalid.");
        User u = new User();
        u.firstName = p.get("first_name").trim();
        u.lastName = p.getOrDefault("last_name", "").trim();
        u.email = email;
        u.mobile = mobile;
        u.password = loginType.equals("1") ? p.get("password") : "";
        u.loginType = loginType;
        u.socialId = p.getOrDefault("social_id", "");
        String cc = p.getOrDefault("country_code", "");
        if (!cc.isEmpty() && !cc.equals("null")) u.countryCode = cc;
        u.sponsor = sponsor == null ? null : sponsor.id;
        if (!loginType.equals("1")) u.status = "NotVerified";
        addUser(u);
        return signIn(u, p, "Registration successful.");
    }

    static void addUser(User u) {
        u.id = users.size() + 1;
        u.referralCode = "REF" + u.id;
        users.put(u.id, u);
    }

    /** Issues a new token (the old one goes stale), stores device info, merges the guest cart. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> signIn(User u, Map<String, String> p, String msg) {
        u.token = new java.math.BigInteger(130, RANDOM).toString(32);
        device(u, p);
        try {
            String cart = p.getOrDefault("cart_json", "");
            if (!cart.isBlank())
                for (Object item : (List<Object>) Json.parse(cart)) {
                    Map<String, Object> m = (Map<String, Object>) item;
                    addToCart(u, i(m.get("product_price_id")), i(m.get("cart_quantity")), true);
                }
        } catch (RuntimeException e) {
            System.out.println("Ignored cart_json: " + e);
        }
        if (u.status.equals("NotVerified")) sendOtp(u);
        return ok(msg, user(u));
    }

    static void device(User u, Map<String, String> p) {
        u.deviceId = p.getOrDefault("device_id", u.deviceId);
        u.notificationId = p.getOrDefault("notification_id", u.notificationId);
        u.appVersion = p.getOrDefault("app_version", u.appVersion);
    }

    static void sendOtp(User u) {
        u.otp = "" + (1000 + RANDOM.nextInt(9000));
        System.out.println("SMS to " + u.mobile + ": " + u.otp);
    }

    static Map<String, Object> forgotPassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        User u = !email.isEmpty() ? byEmail(email) : byMobile(p.getOrDefault("mobile_number", "").trim());
        if (u == null) return fail(400, "No account found with these details.");
        int code = 1000 + RANDOM.nextInt(9000);
        u.resetCode = "" + code;
        System.out.println("SMS to " + u.mobile + ": " + code);
        return ok("A verification code has been sent to your registered mobile number.", null);
    }

    static Map<String, Object> resetPassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        User u = !email.isEmpty() ? byEmail(email) : byMobile(p.getOrDefault("mobile_number", "").trim());
        if (u == null) return fail(400, "No account found with these details.");
        if (u.resetCode == null || !u.resetCode.equals(p.get("forgot_verification_code"))) return fail(400, "Invalid verification code.");
        if (p.getOrDefault("password", "").length() < 6) return fail(400, "The password must be at least 6 characters.");
        u.password = p.get("password");
        u.resetCode = null;
        return ok("Your password has been reset. Please login.", null);
    }

    static Map<String, Object> updateProfile(User u, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        String email = p.getOrDefault("email", u.email).trim(), mobile = p.getOrDefault("mobile_number", u.mobile).trim();
        if (!email.equalsIgnoreCase(u.email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(400, "The email must be a valid email address.");
            if (byEmail(email) != null) return fail(400, "The email has already been taken.");
        }
        if (!mobile.equals(u.mobile)) {
            if (!mobile.matches("\\d{10}")) return fail(400, "The mobile number must be 10 digits.");
            if (byMobile(mobile) != null) return fail(400, "The mobile number has already been taken.");
        }
        u.firstName = p.getOrDefault("first_name", u.firstName).trim();
        u.lastName = p.getOrDefault("last_name", u.lastName).trim();
        u.email = email;
        if (files.containsKey("profile_image")) u.profileImage = save("profile", u, files.get("profile_image"));
        if (!mobile.equals(u.mobile)) {
            u.mobile = mobile;
            u.status = "NotVerified";
            sendOtp(u);
        }
        return ok("Profile updated successfully.", user(u));
    }

    static String save(String kind, User u, byte[] bytes) throws IOException {
        String name = kind + "_" + u.id + "_" + System.currentTimeMillis() + (bytes.length > 3 && bytes[1] == 'P' ? ".png" : ".jpg");
        Files.createDirectories(uploads.resolve(kind));
        Files.write(uploads.resolve(kind).resolve(name), bytes);
        return name;
    }

    static Map<String, Object> user(User u) {
        return o("id", u.id, "token", u.token, "user_type", "Customer", "first_name", u.firstName, "last_name", u.lastName,
                "email", u.email, "mobile_number", u.mobile, "country_code", u.countryCode, "mobile_verification_status", u.status,
                "login_type", u.loginType, "social_id", u.socialId, "profile_image", u.profileImage, "marijuana_card", u.marijuanaCard,
                "referral_code", u.referralCode, "wallet", money(u.wallet), "is_mlm_user", u.sponsor == null ? "0" : "1",
                "notification_setting", u.notification, "sound_setting", u.sound, "vibration_setting", u.vibration,
                "cart_count", u.cart.size(), "notification_count", u.unread);
    }

    static User byToken(String token) {
        return token == null || token.isEmpty() ? null : users.values().stream().filter(u -> u.token.equals(token)).findFirst().orElse(null);
    }

    static User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    static User byMobile(String mobile) {
        return mobile.isEmpty() ? null : users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    static User byCode(String code) {
        return code == null ? null : users.values().stream().filter(u -> u.referralCode.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    // ---- Catalogue ---------------------------------------------------------------------------

    /** Products filtered by type (a rail or ALL_CATEGORY_PRODUCTS), category, subcategory and search. */
    static Stream<Map<String, Object>> catalogue(Map<String, String> p) {
        String type = p.getOrDefault("type", ""), category = p.getOrDefault("category_id", ""),
                sub = p.getOrDefault("sub_category_id", ""), search = p.getOrDefault("search", "").trim().toLowerCase();
        return products.values().stream()
                .filter(x -> !RAILS.contains(type) || list(x.get("rails"), Object.class).contains(type))
                .filter(x -> category.isEmpty() || s(x.get("category_id")).equals(category))
                .filter(x -> sub.isEmpty() || sub.equals("0") || s(x.get("sub_category_id")).equals(sub))
                .filter(x -> search.isEmpty() || s(x.get("name")).toLowerCase().contains(search)
                        || s(x.get("description")).toLowerCase().contains(search));
    }

    static Map<String, Object> card(Map<String, Object> pr, User viewer) {
        return o("product_id", s(pr.get("id")), "category_id", s(pr.get("category_id")), "product_name", pr.get("name"),
                "product_image", list(pr.get("images"), Object.class).get(0),
                "favorite_status", viewer != null && viewer.wish.containsKey(i(pr.get("id"))) ? "1" : "",
                "product_type", list(pr.get("prices")).stream().map(ShopBackend::priceType).collect(Collectors.toList()));
    }

    static Map<String, Object> priceType(Map<String, Object> price) {
        double main = d(price.get("main_price")), disc = effective(price);
        return o("product_price_id", s(price.get("id")), "quantity", s(price.get("quantity")), "unit_name", price.get("unit_name"),
                "main_price", money(main), "discounted_price", money(disc), "off_percentage", s(Math.round((main - disc) * 100 / main)),
                "stock", s(price.get("stock")), "when_out_of_stock", s(price.get("when_out_of_stock")));
    }

    static double effective(Map<String, Object> price) {
        double disc = d(price.get("discounted_price"));
        return disc > 0 ? disc : d(price.get("main_price"));
    }

    /** The app's rule: addable while 0 < when_out_of_stock < stock, at most when_out_of_stock. */
    static int limit(Map<String, Object> price) {
        int stock = i(price.get("stock")), wos = i(price.get("when_out_of_stock"));
        return wos > 0 && wos < stock ? wos : 0;
    }

    static List<Object> collections(Map<String, Object> pr, Integer onlyPrice) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> price : list(pr.get("prices"))) {
            List<Object> c = list(price.get("collection"), Object.class);
            if (!c.isEmpty() && (onlyPrice == null || onlyPrice.equals(i(price.get("id")))))
                out.add(o("product_price_id", s(price.get("id")), "collection_name", c.get(0), "collection_value", c.get(1)));
        }
        return out;
    }

    static Map<String, Object> productDetail(Map<String, String> p, User viewer) {
        Map<String, Object> pr = products.get(i(p.get("product_id")));
        if (pr == null) return fail(404, "Product not found.");
        List<Map<String, Object>> options = list(pr.get("prices"));
        Map<String, Object> chosen = options.stream().filter(x -> s(x.get("id")).equals(p.get("product_price_id"))).findFirst().orElse(options.get(0));
        int id = i(pr.get("id"));
        boolean reviewed = viewer != null && reviews.getOrDefault(id, List.of()).stream().anyMatch(r -> Objects.equals(r.get("customer_id"), viewer.id));
        Map<String, Object> detail = o("product_id", s(id), "category_id", s(pr.get("category_id")), "product_name", pr.get("name"),
                "description", pr.get("description"), "product_price_id", s(chosen.get("id")), "main_price", money(d(chosen.get("main_price"))),
                "discounted_price", money(effective(chosen)), "stock", s(chosen.get("stock")), "when_out_of_stock", s(chosen.get("when_out_of_stock")),
                "wish_list_id", viewer != null && viewer.wish.containsKey(id) ? s(viewer.wish.get(id)) : "",
                "product_review_id", reviewed ? "1" : "", "product_collection", collections(pr, null),
                "product_attributes", list(pr.get("attributes"), Object.class).stream().map(a -> o("title", ((List<?>) a).get(0),
                        "description", ((List<?>) a).get(1))).collect(Collectors.toList()));
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> price : options) {
            Map<String, Object> line = viewer == null ? null : viewer.cart.stream().filter(c -> i(c.get("price")) == i(price.get("id"))).findFirst().orElse(null);
            Integer notify = viewer == null ? null : viewer.notifyMe.get(i(price.get("id")));
            types.add(o("product_prices_id", s(price.get("id")), "quantity", s(price.get("quantity")), "unit_name", price.get("unit_name"),
                    "main_price", money(d(price.get("main_price"))), "discounted_price", money(effective(price)),
                    "stock", s(price.get("stock")), "when_out_of_stock", s(price.get("when_out_of_stock")),
                    "cart_id", line == null ? "" : s(line.get("id")), "cart_quantity", line == null ? "" : s(line.get("qty")),
                    "notify_me_id", notify == null ? "" : s(notify)));
        }
        return ok("", o("product_detail", detail, "product_type", types,
                "images", list(pr.get("images"), Object.class).stream().map(x -> o("product_image", x)).collect(Collectors.toList())));
    }

    static Map<String, Object> giveRating(User u, Map<String, String> p) {
        int product = i(p.get("product_id"));
        if (!products.containsKey(product)) return fail(404, "Product not found.");
        double rating;
        try { rating = Double.parseDouble(p.getOrDefault("rating", "")); } catch (NumberFormatException e) { rating = 0; }
        if (rating < 1 || rating > 5) return fail(400, "Please give a rating from 1 to 5.");
        if (p.getOrDefault("review", "").isBlank()) return fail(400, "Please write a review.");
        List<Map<String, Object>> list = reviews.computeIfAbsent(product, k -> new ArrayList<>());
        if (list.stream().anyMatch(r -> Objects.equals(r.get("customer_id"), u.id))) return fail(400, "You have already reviewed this product.");
        list.add(0, o("customer_id", u.id, "customer_name", u.name(), "rating", String.format(Locale.ROOT, "%.1f", rating),
                "review", p.get("review").trim(), "created_at", now()));
        return ok("Thank you for your review.", null);
    }

    static Map<String, Object> subscribe(User u, Map<String, String> p) {
        Map<String, Object> price = prices.get(i(p.get("product_price_id")));
        if (price == null) return fail(404, "Product not found.");
        int n = i(p.get("no_of_products")), days = i(p.get("repeat_after")), limit = limit(price);
        if (limit == 0) return fail(400, "This product is out of stock.");
        if (n < 1 || n > limit) return fail(400, "Sorry, Only " + limit + " quantity available.");
        if (days < 1 || days > 30) return fail(400, "Repeat after must be 1 to 30 days.");
        Map<String, Object> pr = products.get(priceOwner.get(i(price.get("id"))));
        u.subscriptions.removeIf(x -> s(x.get("product_price_id")).equals(s(price.get("id"))));
        u.subscriptions.add(0, o("product_subscription_id", s(++nextId), "product_price_id", s(price.get("id")), "product_id", s(pr.get("id")),
                "product_name", pr.get("name"), "product_image", list(pr.get("images"), Object.class).get(0),
                "main_price", money(d(price.get("main_price"))), "discounted_price", money(effective(price)),
                "quantity", s(price.get("quantity")), "unit_name", price.get("unit_name"), "no_of_products", s(n),
                "repeat_after", s(days), "created_at", now()));
        return ok("Your subscription has been created.", null);
    }

    static Map<String, Object> wishList(User u, Map<String, String> p) {
        String search = p.getOrDefault("search", "").trim().toLowerCase();
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(x -> effective(list(x.get("prices")).get(0)));
        if ("DESC".equalsIgnoreCase(p.get("sort_by_price"))) order = order.reversed();
        Comparator<Map<String, Object>> selling = Comparator.comparingInt(x -> sold.getOrDefault(i(x.get("id")), 0));
        order = order.thenComparing("DESC".equalsIgnoreCase(p.get("sort_by_most_selling")) ? selling.reversed() : selling);
        List<Object> rows = u.wish.keySet().stream().map(products::get).filter(x -> s(x.get("name")).toLowerCase().contains(search))
                .sorted(order).map(x -> {
                    Map<String, Object> row = card(x, u);
                    row.remove("favorite_status");
                    row.put("wish_list_id", s(u.wish.get(i(x.get("id")))));
                    return row;
                }).collect(Collectors.toList());
        return ok(rows.isEmpty() ? "No product found in your wish list." : "", rows);
    }

    // ---- Cart, addresses, orders -------------------------------------------------------------

    /** Adds qty of a price option; a merge (guest cart) caps at the limit instead of failing. */
    static String addToCart(User u, int priceId, int qty, boolean merge) {
        Map<String, Object> price = prices.get(priceId);
        if (price == null) return "Product not found.";
        int limit = limit(price);
        if (limit == 0) return "This product is out of stock.";
        if (qty < 1) return "Invalid quantity.";
        Map<String, Object> line = u.cart.stream().filter(c -> i(c.get("price")) == priceId).findFirst().orElse(null);
        int total = (line == null ? 0 : i(line.get("qty"))) + qty;
        if (total > limit && !merge) return "Sorry, Only " + limit + " quantity available.";
        if (line == null) u.cart.add(line = o("id", ++nextId, "price", priceId));
        line.put("qty", Math.min(total, limit));
        return null;
    }

    static Map<String, Object> cartLine(User u, String id) {
        return u.cart.stream().filter(c -> s(c.get("id")).equals(id)).findFirst().orElse(null);
    }

    static Map<String, Object> cartRow(Map<String, Object> line) {
        Map<String, Object> price = prices.get(i(line.get("price"))), pr = products.get(priceOwner.get(i(line.get("price"))));
        Map<String, Object> row = o("id", line.get("id"), "product_id", s(pr.get("id")), "category_id", s(pr.get("category_id")),
                "product_name", pr.get("name"), "product_image", list(pr.get("images"), Object.class).get(0),
                "cart_quantity", s(line.get("qty")), "product_collection", collections(pr, i(price.get("id"))));
        row.putAll(priceType(price));
        return row;
    }

    static double cartTotal(User u) {
        return u.cart.stream().mapToDouble(c -> effective(prices.get(i(c.get("price")))) * i(c.get("qty"))).sum();
    }

    static double deliveryFor(double subTotal) {
        Map<?, ?> delivery = (Map<?, ?>) data.get("delivery");
        return subTotal <= 0 || subTotal >= d(delivery.get("free_from")) ? 0 : d(delivery.get("charge"));
    }

    static Map<String, Object> addAddress(User u, Map<String, String> p) {
        for (String key : List.of("full_name", "address_1", "contact_number", "pincode"))
            if (p.getOrDefault(key, "").isBlank()) return fail(400, "The " + key.replace('_', ' ') + " field is required.");
        Map<String, Object> city = cities().filter(c -> s(c.get("id")).equals(p.get("city"))).findFirst().orElse(null);
        if (city == null || !s(city.get("state_id")).equals(p.get("state"))
                || !s(state(city.get("state_id")).get("country_id")).equals(p.get("country"))) return fail(400, "Please select a valid country, state and city.");
        u.addresses.add(0, o("id", s(++nextId), "full_name", p.get("full_name"), "address_1", p.get("address_1"),
                "address_2", p.getOrDefault("address_2", ""), "city_name", city.get("city_name"), "state_name", city.get("state_name"),
                "country_name", city.get("country_name"), "pincode", p.get("pincode"), "contact_number", p.get("contact_number"),
                "lattitude", p.getOrDefault("lattitude", ""), "longitude", p.getOrDefault("longitude", "")));
        return ok("Address added successfully.", null);
    }

    static Map<String, Object> stores(Map<String, String> p) {
        Set<String> wanted = Arrays.stream(p.getOrDefault("category_id", "").split(",")).map(String::trim)
                .filter(x -> !x.isEmpty()).collect(Collectors.toSet());
        List<Object> rows = list(data.get("stores")).stream()
                .filter(st -> p.getOrDefault("city_id", "").isEmpty() || s(st.get("city_id")).equals(p.get("city_id")))
                .filter(st -> list(st.get("category_ids"), Object.class).stream().map(ShopBackend::s).collect(Collectors.toSet()).containsAll(wanted))
                .map(ShopBackend::storeRow).collect(Collectors.toList());
        return ok(rows.isEmpty() ? "No store found in this city for your cart." : "", rows);
    }

    static Map<String, Object> storeRow(Map<String, Object> st) {
        Map<String, Object> city = cities().filter(c -> s(c.get("id")).equals(s(st.get("city_id")))).findFirst().orElseThrow();
        return o("id", s(st.get("id")), "store_name", st.get("store_name"), "full_name", st.get("store_name"),
                "address_1", st.get("address_1"), "address_2", st.get("address_2"), "city_name", city.get("city_name"),
                "state_name", city.get("state_name"), "country_name", city.get("country_name"), "pincode", st.get("pincode"),
                "contact_number", st.get("contact_number"), "lattitude", st.get("lattitude"), "longitude", st.get("longitude"));
    }

    static Map<String, Object> createOrder(User u, Map<String, String> p) {
        if (u.cart.isEmpty()) return fail(400, "Your cart is empty.");
        boolean pickup = "1".equals(p.get("pickup_type"));
        Map<String, Object> place = pickup
                ? list(data.get("stores")).stream().filter(st -> s(st.get("id")).equals(p.get("store_id"))).map(ShopBackend::storeRow).findFirst().orElse(null)
                : u.addresses.stream().filter(a -> s(a.get("id")).equals(p.get("address_id"))).findFirst().orElse(null);
        if (place == null) return fail(400, pickup ? "Please select a store." : "Please select a delivery address.");
        String payment = p.getOrDefault("payment_type", "Cash");
        if (!payment.equals("Cash") && !payment.equals("Online")) return fail(400, "Unknown payment type.");
        if (payment.equals("Online") && p.getOrDefault("transaction_id", "").isBlank()) return fail(400, "The payment was not completed.");
        for (Map<String, Object> line : u.cart) {
            Map<String, Object> price = prices.get(i(line.get("price")));
            if (i(line.get("qty")) > limit(price))
                return fail(400, "Sorry, Only " + limit(price) + " quantity of " + products.get(priceOwner.get(i(price.get("id")))).get("name") + " available.");
        }
        Order x = new Order();
        x.id = orders.size() + 1;
        x.no = "ORD" + (1000 + x.id);
        x.userId = u.id;
        x.createdAt = now();
        x.paymentType = payment;
        x.transactionId = p.getOrDefault("transaction_id", "");
        x.pickupType = pickup ? 1 : 2;
        Object sent = null;
        try { sent = Json.parse(p.getOrDefault("delivery_address", "")); } catch (RuntimeException ignored) { }
        x.deliveryAddress = sent instanceof Map && ((Map<?, ?>) sent).containsKey("full_name") ? p.get("delivery_address")
                : Json.write(o("full_name", place.get("full_name"), "address_1", place.get("address_1"), "address_2", place.get("address_2"),
                "country", place.get("country_name"), "state", place.get("state_name"), "city", place.get("city_name"),
                "pincode", place.get("pincode"), "contact_number", place.get("contact_number"),
                "lattitude", place.get("lattitude"), "longitude", place.get("longitude")));
        for (Map<String, Object> line : u.cart) {
            Map<String, Object> price = prices.get(i(line.get("price")));
            Map<String, Object> pr = products.get(priceOwner.get(i(price.get("id"))));
            int qty = i(line.get("qty"));
            x.lines.add(o("price", price.get("id"), "product", pr.get("id"), "name", pr.get("name"),
                    "image", list(pr.get("images"), Object.class).get(0), "each", effective(price), "qty", qty,
                    "unit", price.get("quantity") + " " + price.get("unit_name"), "delivered", 0, "out", 0, "deliveries", new ArrayList<>()));
            price.put("stock", i(price.get("stock")) - qty);
            sold.merge(i(pr.get("id")), qty, Integer::sum);
            x.subTotal += effective(price) * qty;
        }
        x.subTotal = round(x.subTotal);
        x.delivery = pickup ? 0 : deliveryFor(x.subTotal);
        x.total = round(x.subTotal + x.delivery);
        if ("1".equals(p.get("use_wallet"))) {
            double asked = p.containsKey("pay_by_wallet") ? d(p.get("pay_by_wallet")) : x.total;
            x.walletUsed = round(Math.max(0, Math.min(asked, Math.min(u.wallet, x.total))));
            if (x.walletUsed > 0) wallet(u, -x.walletUsed, x.id);
        }
        orders.add(x);
        u.cart.clear();
        notify(u, "Order placed", "Your order " + x.no + " has been placed successfully.", x);
        User buyer = u, sponsor = u.sponsor == null ? null : users.get(u.sponsor);
        List<Object> rates = list(data.get("commission_percent"), Object.class);
        for (int level = 1; level <= 7 && sponsor != null; level++) {
            double amount = round(x.subTotal * d(rates.get(level - 1)) / 100);
            if (amount > 0) {
                wallet(sponsor, amount, x.id);
                sponsor.earnings.add(o("level", level, "buyer", buyer.id, "username", buyer.name(), "order_id", s(x.id),
                        "order_created_at", x.createdAt, "amount", money(amount), "sub_total", money(x.subTotal),
                        "profile_image", buyer.profileImage, "at", System.currentTimeMillis()));
            }
            sponsor = sponsor.sponsor == null ? null : users.get(sponsor.sponsor);
        }
        return ok("Your order has been placed successfully.", o("order_id", s(x.id), "order_no", x.no, "total", money(x.total)));
    }

    static Map<String, Object> cancelOrder(User u, Map<String, String> p) {
        Order x = order(u, p.get("order_id"));
        if (x == null) return fail(404, "Order not found.");
        if (!x.status.equals("Pending") && !x.status.equals("Assigned")) return fail(400, "This order can no longer be cancelled.");
        x.status = "Cancelled";
        for (Map<String, Object> line : x.lines) {
            Map<String, Object> price = prices.get(i(line.get("price")));
            price.put("stock", i(price.get("stock")) + i(line.get("qty")) - i(line.get("delivered")));
            sold.merge(i(line.get("product")), -i(line.get("qty")), Integer::sum);
            line.put("out", 0);
        }
        if (x.walletUsed > 0) wallet(u, x.walletUsed, x.id);
        for (User other : users.values())
            for (Iterator<Map<String, Object>> it = other.earnings.iterator(); it.hasNext(); ) {
                Map<String, Object> e = it.next();
                if (s(e.get("order_id")).equals(s(x.id))) {
                    double back = Math.min(d(e.get("amount")), Math.max(0, other.wallet));
                    if (back > 0) wallet(other, -back, x.id);
                    it.remove();
                }
            }
        notify(u, "Order cancelled", "Your order " + x.no + " has been cancelled.", x);
        return ok("Your order has been cancelled.", null);
    }

    /** The shop's side of an order: assigning it for delivery and delivering items. */
    static Map<String, Object> staff(String path, Map<String, String> p) {
        Order x = orders.stream().filter(y -> s(y.id).equals(p.get("order_id"))).findFirst().orElse(null);
        if (x == null) return fail(404, "Order not found.");
        User u = users.get(x.userId);
        if (path.equals("admin/assign-order")) {
            if (!x.status.equals("Pending")) return fail(400, "Only a pending order can be assigned.");
            x.status = "Assigned";
            for (Map<String, Object> line : x.lines) line.put("out", i(line.get("qty")) - i(line.get("delivered")));
            notify(u, "Order assigned", "Your order " + x.no + " is out for delivery.", x);
            return ok("Order assigned.", null);
        }
        if (!x.status.equals("Assigned") && !x.status.equals("Pending") && !x.status.equals("Partial_delivered"))
            return fail(400, "This order cannot be delivered.");
        for (Map<String, Object> line : x.lines) {
            if (p.containsKey("product_price_id") && !s(line.get("price")).equals(p.get("product_price_id"))) continue;
            int left = i(line.get("qty")) - i(line.get("delivered")), qty = Math.min(left, i(p.getOrDefault("quantity", "" + left)));
            if (qty <= 0) continue;
            line.put("delivered", i(line.get("delivered")) + qty);
            line.put("out", Math.max(0, i(line.get("out")) - qty));
            list(line.get("deliveries")).add(o("price", money(d(line.get("each")) * qty), "assign_date", now(), "delivered_date", now(),
                    "assign_product_quantity", s(qty), "assign_product_status", "1", "assign_product_payment_status", "1"));
        }
        x.status = x.lines.stream().allMatch(l -> i(l.get("delivered")) >= i(l.get("qty"))) ? "Delivered" : "Partial_delivered";
        notify(u, "Order " + (x.status.equals("Delivered") ? "delivered" : "partly delivered"), "Your order " + x.no + " has been "
                + (x.status.equals("Delivered") ? "delivered." : "partly delivered."), x);
        return ok("Order " + x.status + ".", null);
    }

    static Order order(User u, String id) {
        return orders.stream().filter(x -> x.userId == u.id && s(x.id).equals(id)).findFirst().orElse(null);
    }

    static void notify(User u, String title, String message, Order x) {
        u.notifications.add(0, o("title", title, "message", message, "created_at", now(), "order_id", s(x.id)));
        u.unread++;
    }

    static void wallet(User u, double amount, int orderId) {
        u.wallet = round(u.wallet + amount);
        u.walletHistory.add(0, o("w_type", amount >= 0 ? "Credit" : "Debit", "amount", money(Math.abs(amount)),
                "created_at", now(), "order_id", s(orderId)));
    }

    // ---- Referral network --------------------------------------------------------------------

    static String joinError(User u, User owner) {
        if (owner == null) return "The referral code is invalid.";
        if (owner == u) return "You cannot use your own referral code.";
        if (u.sponsor != null) return "You have already joined a network.";
        if (downline(u).stream().anyMatch(l -> l.contains(owner))) return "This member is already in your network.";
        return null;
    }

    /** Members under u, by level 1..7 (index 0..6). */
    static List<List<User>> downline(User u) {
        List<List<User>> levels = new ArrayList<>();
        List<User> current = List.of(u);
        for (int level = 1; level <= 7; level++) {
            List<User> above = current;
            current = users.values().stream().filter(m -> m.sponsor != null && above.stream().anyMatch(a -> a.id == m.sponsor)).collect(Collectors.toList());
            levels.add(current);
        }
        return levels;
    }

    static Map<String, Object> member(User viewer, User m) {
        double commission = viewer.earnings.stream().filter(e -> i(e.get("buyer")) == m.id).mapToDouble(e -> d(e.get("amount"))).sum();
        return o("id", m.id, "username", m.name(), "sponsor_name", users.get(m.sponsor).name(), "commission_amount", money(commission),
                "profile_image", m.profileImage);
    }

    // ---- Helpers -----------------------------------------------------------------------------

    static Stream<Map<String, Object>> states() {
        return list(data.get("countries")).stream().flatMap(c -> list(c.get("states")).stream().map(st -> o("id", st.get("id"),
                "state_name", st.get("state_name"), "country_id", c.get("id"), "country_name", c.get("country_name"), "cities", st.get("cities"))));
    }

    static Map<String, Object> state(Object id) {
        return states().filter(st -> s(st.get("id")).equals(s(id))).findFirst().orElseThrow();
    }

    static Stream<Map<String, Object>> cities() {
        return states().flatMap(st -> list(st.get("cities")).stream().map(c -> o("id", c.get("id"), "city_name", c.get("city_name"),
                "state_id", st.get("id"), "state_name", st.get("state_name"), "country_name", st.get("country_name"))));
    }

    static List<Object> page(List<?> all, Map<String, String> p, int size) {
        int page = Math.max(1, i(p.getOrDefault("page", "1")));
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    static Map<String, Object> ok(String msg, Object result) {
        Map<String, Object> m = o("success", true, "code", 200, "msg", msg, "message", msg);
        if (result != null) m.put("result", result);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        return o("success", false, "code", code, "msg", msg, "message", msg);
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object v) {
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object v, Class<T> type) {
        return v == null ? new ArrayList<>() : (List<T>) v;
    }

    static String s(Object v) {
        return v == null ? "" : v instanceof Double && (Double) v == Math.rint((Double) v) ? "" + ((Double) v).longValue() : v.toString();
    }

    static int i(Object v) {
        try { return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(s(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double d(Object v) {
        try { return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(s(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return DATE.format(Instant.now());
    }

    /** A tiny JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
    static class Json {
        final String t;
        int at;

        Json(String t) { this.t = t; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.space();
            if (j.at != text.length()) throw new IllegalArgumentException("Extra text in JSON at " + j.at);
            return v;
        }

        Object value() {
            space();
            if (at >= t.length()) throw new IllegalArgumentException("JSON ends early");
            char c = t.charAt(at);
            if (c == '{' || c == '[') {
                boolean object = c == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                at++;
                space();
                if (t.charAt(at) == (object ? '}' : ']')) { at++; return object ? m : l; }
                while (true) {
                    if (object) {
                        space();
                        String key = string();
                        space();
                        expect(':');
                        m.put(key, value());
                    } else l.add(value());
                    space();
                    char next = t.charAt(at++);
                    if (next == (object ? '}' : ']')) return object ? m : l;
                    if (next != ',') throw new IllegalArgumentException("Bad JSON at " + (at - 1));
                }
            }
            if (c == '"') return string();
            for (String word : List.of("true", "false", "null"))
                if (t.startsWith(word, at)) { at += word.length(); return word.equals("null") ? null : word.equals("true"); }
            int start = at;
            while (at < t.length() && "+-0123456789.eE".indexOf(t.charAt(at)) >= 0) at++;
            String n = t.substring(start, at);
            if (n.isEmpty()) throw new IllegalArgumentException("Bad JSON at " + start);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = t.charAt(at++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                char e = t.charAt(at++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(t.substring(at, at + 4), 16)); at += 4; }
                    default -> b.append(e);
                }
            }
            return b.toString();
        }

        void expect(char c) {
            if (t.charAt(at++) != c) throw new IllegalArgumentException("Expected " + c + " at " + (at - 1));
        }

        void space() {
            while (at < t.length() && Character.isWhitespace(t.charAt(at))) at++;
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        static void write(Object v, StringBuilder b) {
            if (v == null || v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(e.getKey().toString(), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof Collection) {
                b.append('[');
                String sep = "";
                for (Object e : (Collection<?>) v) {
                    b.append(sep);
                    write(e, b);
                    sep = ",";
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
