/*
 * Replacement of the app's backend (a server that can't be had here), on this machine: the JDK's
 * HttpServer answering the app's JSON calls from data.json. The calendar is computed from today;
 * reminders are kept in memory. Its argument is the port (8686 by default).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    private final Gson gson = new Gson();
    private final JsonObject data = JsonParser.parseReader(new InputStreamReader(
            BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final Map<String, JsonObject> reminders = new LinkedHashMap<>();
    private int nextId = 1;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    /** Serves on this machine; picture addresses point at it. */
    public void start(int port) throws IOException {
        for (JsonElement picture : data.getAsJsonArray("pictures")) {
            JsonObject object = picture.getAsJsonObject();
            object.addProperty("image_url", "http://127.0.0.1:" + port + object.get("image_url").getAsString());
        }
        for (JsonElement reminder : data.getAsJsonArray("reminders")) {
            save(new JsonObject(), reminder.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/images/")) {
            InputStream image = BackendServer.class.getResourceAsStream(path.substring("/images/".length()));
            body = image == null ? null : image.readAllBytes();
            type = "image/png";
        } else {
            JsonElement params = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject answer = answer(path, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            body = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private synchronized JsonObject answer(String path, JsonObject params) {
        switch (path) {
            case "/api/reminder/calendar":
                return ok("data", calendar());
            case "/api/reminder/options":
                JsonObject options = ok("time_type", data.get("time_type"));
                options.add("type", data.get("type"));
                return options;
            case "/api/reminder/list":
                JsonArray list = new JsonArray();
                reminders.values().forEach(list::add);
                return ok("timed_reminder_friends", list);
            case "/api/reminder/pictures":
                return ok("timed_reminders", data.get("pictures"));
            case "/api/user/attention":
                return ok("users", data.get("users"));
            case "/api/reminder/add":
                return save(new JsonObject(), params);
            case "/api/reminder/update":
                JsonObject reminder = reminders.get(text(params, "timed_reminder_friend_id"));
                return reminder == null ? error("提醒不存在或已删除") : save(reminder, params);
            case "/api/reminder/delete":
                return reminders.remove(text(params, "id")) == null ? error("提醒不存在或已删除") : ok(null, null);
            default:
                return null;
        }
    }

    /** Today's month and day (1-based) and the length of each month of this year. */
    private static JsonObject calendar() {
        LocalDate today = LocalDate.now();
        JsonObject calendar = new JsonObject();
        calendar.addProperty("current_month", today.getMonthValue());
        calendar.addProperty("current_day", today.getDayOfMonth());
        JsonArray monthDays = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            monthDays.add(YearMonth.of(today.getYear(), month).lengthOfMonth());
        }
        calendar.add("month_day", monthDays);
        return calendar;
    }

    /** Writes the form's fields into the reminder, with the texts of what they name. */
    private JsonObject save(JsonObject reminder, JsonObject params) {
        JsonObject user = find("users", "id", text(params, "reminder_user_id"));
        JsonObject type = find("type", "index", text(params, "type"));
        JsonObject timeType = find("time_type", "index", text(params, "time_type"));
        if (user == null || type == null || timeType == null) {
            return error("请选择有效的关心的人和提醒类型");
        }
        JsonObject picture = find("pictures", "id", text(params, "timed_reminder_id"));
        if (!reminder.has("id")) {
            reminder.addProperty("id", String.valueOf(nextId++));
        }
        reminder.addProperty("name", text(params, "name"));
        reminder.add("type", type.get("index"));
        reminder.add("type_text", type.get("value"));
        reminder.add("time_type", timeType.get("index"));
        reminder.add("time_type_text", timeType.get("value"));
        reminder.add("remind_user_id", user.get("id"));
        reminder.add("nickname", user.get("nickname"));
        reminder.addProperty("user_remind_time_at_text", text(params, "set_time_at"));
        reminder.addProperty("timed_reminder_id", text(params, "timed_reminder_id"));
        reminder.add("image_small_url", picture == null ? null : picture.get("image_url"));
        reminders.put(reminder.get("id").getAsString(), reminder);
        return ok(null, null);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 0);
        if (key != null) {
            answer.add(key, value);
        }
        return answer;
    }

    private static JsonObject error(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", -1);
        answer.addProperty("error_reason", reason);
        return answer;
    }
}
