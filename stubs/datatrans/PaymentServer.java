// Stand-in for the payment server that the payment SDK (ch.datatrans.payment) calls. It is billing, so it is not
// rebuilt: every payment is declined, unless a test's own call marks the transaction paid first.
// Run: java stubs/datatrans/PaymentServer.java [port]   (port 8096 by default, the app's datatrans_sdk_server_url)
//   POST /v1/transactions/mobile                   the merchant's init, {"alias": A} to pay with a saved payment method
//                                                  that this server issued -> {"mobileToken"}
//   GET  /v1/transactions/{mobileToken}            the transaction's payment methods (and its saved payment method); a token
//                                                  that the init did not issue -> 404 UNKNOWN_TRANSACTION, and so for authorize
//   POST /v1/transactions/{mobileToken}/authorize  {"paymentMethod": ID, cards also "cardNumber" and "expiry" (MMYY), or
//                                                  the saved method's "alias"} -> status "declined" (or "authorized", with
//                                                  the payment method saved under its alias, one alias a card number)
//   POST /test/transactions/{mobileToken}/paid     for tests only: the next authorizations of that token pass
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentServer {
    /** The payment methods this server handles, by the SDK's identifiers. */
    static final String[] METHODS = {"VISA", "MASTER_CARD", "AMERICAN_EXPRESS", "POST_FINANCE_CARD", "TWINT", "REKA",
            "BONCARD", "GOOGLE_PAY", "CEMBRA_PAY", "HALF_FARE_PLUS"};
    static final Pattern PATH = Pattern.compile("^/(v1|test)/transactions/([^/]+)(/authorize|/paid)?$");
    static final Set<String> CARDS = Set.of("VISA", "MASTER_CARD", "AMERICAN_EXPRESS");
    static final Pattern METHOD = Pattern.compile("\"paymentMethod\"\\s*:\\s*\"([A-Z_]+)\"");
    static final Pattern CARD_NUMBER = Pattern.compile("\"cardNumber\"\\s*:\\s*\"([0-9]{12,19})\"");
    static final Pattern EXPIRY = Pattern.compile("\"expiry\"\\s*:\\s*\"(0[1-9]|1[0-2])([0-9]{2})\"");

    static final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** The tokens that the init issued: the only transactions that this server knows. */
    static final Set<String> issued = ConcurrentHashMap.newKeySet();
    static final Map<String, Integer> attempts = new ConcurrentHashMap<>();
    /** The aliases issued, by payment method and card number; the saved methods (as JSON) by alias; init's alias by token. */
    static final Map<String, String> aliases = new ConcurrentHashMap<>(), saved = new ConcurrentHashMap<>(), presets = new ConcurrentHashMap<>();
    static final Pattern ALIAS = Pattern.compile("\"alias\"\\s*:\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8096;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", PaymentServer::handle);
        server.start();
        System.out.println("PaymentServer on " + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher path = PATH.matcher(exchange.getRequestURI().getRawPath());
            if (!path.matches()) {
                send(exchange, 404, "{\"errorCode\":\"NOT_FOUND\",\"message\":\"unknown path\"}");
                return;
            }
            String token = URLDecoder.decode(path.group(2), StandardCharsets.UTF_8);
            String action = path.group(3);
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(method + " " + path.group(0));
            if (path.group(1).equals("test")) {
                if ("/paid".equals(action) && method.equals("POST")) {
                    paid.add(token);
                    send(exchange, 200, "{\"mobileToken\":" + quote(token) + ",\"paid\":true}");
                } else {
                    send(exchange, 404, "{\"errorCode\":\"NOT_FOUND\",\"message\":\"unknown path\"}");
                }
            } else if (action == null && method.equals("POST") && token.equals("mobile")) {
                Matcher alias = ALIAS.matcher(body);
                String mobileToken = UUID.randomUUID().toString();
                issued.add(mobileToken);
                if (alias.find() && saved.containsKey(alias.group(1))) presets.put(mobileToken, alias.group(1));
                send(exchange, 200, "{\"mobileToken\":" + quote(mobileToken) + "}");
            } else if (!issued.contains(token)) {
                send(exchange, 404, "{\"errorCode\":\"UNKNOWN_TRANSACTION\",\"message\":" + quote("unknown transaction: " + token) + "}");
            } else if (action == null && method.equals("GET")) {
                StringBuilder methods = new StringBuilder();
                for (String id : METHODS) {
                    methods.append(methods.length() == 0 ? "" : ",").append(quote(id));
                }
                String preset = presets.containsKey(token) ? ",\"savedPaymentMethod\":" + saved.get(presets.get(token)) : "";
                send(exchange, 200, "{\"mobileToken\":" + quote(token) + ",\"isPayment\":true,\"paymentMethods\":[" + methods + "]" + preset + "}");
            } else if ("/authorize".equals(action) && method.equals("POST")) {
                authorize(exchange, token, body);
            } else {
                send(exchange, 405, "{\"errorCode\":\"METHOD_NOT_ALLOWED\",\"message\":\"" + method + " not allowed\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"errorCode\":\"SERVER_ERROR\",\"message\":" + quote(String.valueOf(e)) + "}");
        }
    }

    static void authorize(HttpExchange exchange, String token, String body) throws IOException {
        Matcher method = METHOD.matcher(body);
        if (!method.find() || !Set.of(METHODS).contains(method.group(1))) {
            send(exchange, 400, "{\"status\":\"declined\",\"errorCode\":\"INVALID_PAYMENT_METHOD\","
                    + "\"message\":\"declined: the payment method is not accepted\"}");
            return;
        }
        String type = method.group(1);
        Matcher cardNumber = CARD_NUMBER.matcher(body);
        Matcher expiry = EXPIRY.matcher(body);
        Matcher alias = ALIAS.matcher(body);
        boolean withAlias = alias.find() && alias.group(1).equals(presets.get(token));
        boolean isCard = CARDS.contains(type) && !withAlias;
        if (isCard && (!cardNumber.find() || !expiry.find())) {
            send(exchange, 400, "{\"status\":\"declined\",\"errorCode\":\"INVALID_CARD\","
                    + "\"message\":\"declined: the card number or the expiry date is invalid\"}");
            return;
        }
        int attempt = attempts.merge(token, 1, Integer::sum);
        if (!paid.contains(token)) {
            send(exchange, 200, "{\"status\":\"declined\",\"errorCode\":\"DECLINED\",\"message\":\"declined: the payment was not authorized\","
                    + "\"info\":{\"attempt\":\"" + attempt + "\"}}");
            return;
        }
        if (withAlias) {
            send(exchange, 200, "{\"status\":\"authorized\",\"transactionId\":" + quote(UUID.randomUUID().toString()) + "}");
            return;
        }
        String key = type + (isCard ? ":" + cardNumber.group(1) : ":" + token);
        StringBuilder saved = new StringBuilder("{\"paymentMethod\":" + quote(type) + ",\"alias\":"
                + quote(aliases.computeIfAbsent(key, k -> UUID.randomUUID().toString())));
        if (isCard) {
            String number = cardNumber.group(1);
            saved.append(",\"maskedCardNumber\":").append(quote(number.substring(0, 6) + "x".repeat(number.length() - 10)
                    + number.substring(number.length() - 4)));
            saved.append(",\"expiryMonth\":").append(Integer.parseInt(expiry.group(1)));
            saved.append(",\"expiryYear\":").append(2000 + Integer.parseInt(expiry.group(2)));
        }
        saved.append("}");
        PaymentServer.saved.put(aliases.get(key), saved.toString());
        send(exchange, 200, "{\"status\":\"authorized\",\"transactionId\":" + quote(UUID.randomUUID().toString())
                + ",\"savedPaymentMethod\":" + saved + "}");
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
