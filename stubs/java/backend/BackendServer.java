/*
 * Answers every request in one handler. Paths outside /app/ serve a file from the data file's
 * folder, or return a 404 with no body. For /app/ paths, query and body form fields are merged
 * with a JSON param field, and the keys of that field take precedence; the request is then
 * dispatched on the endpoint name. Unknown names give 404, a RuntimeException gives 500 with its
 * text, and a missing number field counts as 0. Pages are 1-based slices, messages are ordered
 * newest first, and total lists are sorted by gift gold in descending order. Reads, kicks, mutes,
 * roles and likes change the parsed data in place.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (api.example and app.voicechat.example), which can't be
 * had here. It serves the endpoints the app calls on a free loopback port, from a JSON data file
 * (users, ads, messages, posts, rooms) whose "{server}" marks become its own address, so image and
 * page URLs point at itself; other paths are files beside the data file. Every answer is computed
 * from that state, which requests change in memory, in the app's BaseResponse shape
 * (m_istatus 1 on success, m_object).
 */
public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final File dir;
    private final JsonObject data;

    private BackendServer(File dataFile) throws IOException {
        dir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{server}", getUrl())).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given data file. */
    public static BackendServer start(String dataFile) throws IOException {
        return new BackendServer(new File(dataFile));
    }

    /** scheme://host:port of this server, for the app's chat.server setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (!path.startsWith("/app/")) {
                File file = new File(dir, path.substring(1));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject param = params.containsKey("param") ? JsonParser.parseString(params.get("param")).getAsJsonObject() : new JsonObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!param.has(entry.getKey())) {
                    param.addProperty(entry.getKey(), entry.getValue());
                }
            }
            JsonObject answer = answer(path.substring("/app/".length()), param);
            if (answer == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String name, JsonObject p) {
        switch (name) {
            case "getAdTable.html": {
                List<JsonElement> ads = new ArrayList<>();
                for (JsonElement ad : array("ads")) {
                    if (ad.getAsJsonObject().get("type").getAsInt() == integer(p, "type")) {
                        ads.add(ad);
                    }
                }
                return ok(page(ads, integer(p, "page"), integer(p, "size")));
            }
            case "getMessageList.html": {
                if (find("users", "t_id", integer(p, "userId")) == null) {
                    return fail("用户不存在");
                }
                List<JsonElement> messages = messagesOf(integer(p, "userId"));
                messages.sort((a, b) -> Long.compare(b.getAsJsonObject().get("t_create_time").getAsLong(),
                        a.getAsJsonObject().get("t_create_time").getAsLong()));
                JsonObject pageBean = new JsonObject();
                pageBean.add("data", page(messages, integer(p, "page"), PAGE_SIZE));
                return ok(pageBean);
            }
            case "setupRead.html":
                for (JsonElement message : messagesOf(integer(p, "userId"))) {
                    message.getAsJsonObject().addProperty("t_is_see", 1);
                }
                return ok(null);
            case "getUserIndexData.html": {
                JsonObject user = find("users", "t_id", integer(p, "userId"));
                if (user == null) {
                    return fail("用户不存在");
                }
                JsonObject bean = user.deepCopy();
                JsonObject room = p.has("anchorId") ? find("rooms", "anchorId", integer(p, "anchorId")) : null;
                if (room != null) {
                    bean.addProperty("isAadmin", contains(room, "managers", integer(p, "userId")) ? 1 : 0);
                    bean.addProperty("isJinYan", contains(room, "muted", integer(p, "userId")) ? 1 : 0);
                }
                return ok(bean);
            }
            case "roomKickOutUser.html": {
                JsonObject room = find("rooms", "anchorId", integer(p, "anchorId"));
                int audience = integer(p, "audience");
                if (room == null || !contains(room, "members", audience)) {
                    return fail("用户不在房间");
                }
                int type = integer(p, "type");
                if (type == 0) {
                    remove(room, "members", audience);
                    remove(room, "online", audience);
                } else if (type == 1) {
                    remove(room, "muted", audience);
                    room.getAsJsonArray("muted").add(audience);
                } else {
                    remove(room, "muted", audience);
                }
                return ok(new JsonObject());
            }
            case "updateUserRoleByRoom.html": {
                JsonObject room = find("rooms", "anchorId", integer(p, "userId"));
                int administrator = integer(p, "administrator");
                if (room == null || !contains(room, "members", administrator)) {
                    return fail("用户不在房间");
                }
                remove(room, "managers", administrator);
                if (integer(p, "type") == 1) {
                    room.getAsJsonArray("managers").add(administrator);
                }
                return ok(new JsonObject());
            }
            case "giveTheThumbsUp.html": {
                JsonObject post = find("posts", "dynamicId", integer(p, "dynamicId"));
                int userId = integer(p, "userId");
                if (post == null || contains(post, "praiseUsers", userId)) {
                    return fail("不能重复点赞");
                }
                post.getAsJsonArray("praiseUsers").add(userId);
                post.addProperty("praiseCount", post.get("praiseCount").getAsInt() + 1);
                return ok(null);
            }
            case "getRoomTotalSendList.html":
            case "getRoomOnlineUserList.html": {
                JsonObject room = find("rooms", "groupId", integer(p, "groupId"));
                if (room == null) {
                    return fail("房间不存在");
                }
                boolean total = name.startsWith("getRoomTotal");
                JsonObject gifts = room.getAsJsonObject("gifts");
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement id : room.getAsJsonArray(total ? "members" : "online")) {
                    JsonObject user = find("users", "t_id", id.getAsInt());
                    JsonObject bean = new JsonObject();
                    bean.add("t_id", id);
                    bean.add("t_nickName", user == null ? null : user.get("t_nickName"));
                    bean.add("t_handImg", user == null ? null : user.get("t_handImg"));
                    bean.addProperty("totalGold", gifts.has(id.getAsString()) ? gifts.get(id.getAsString()).getAsInt() : 0);
                    list.add(bean);
                }
                if (total) {
                    list.sort((a, b) -> b.getAsJsonObject().get("totalGold").getAsInt() - a.getAsJsonObject().get("totalGold").getAsInt());
                }
                JsonArray array = new JsonArray();
                list.forEach(array::add);
                return ok(array);
            }
            default:
                return null;
        }
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String arrayName, String key, int value) {
        for (JsonElement element : array(arrayName)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsInt() == value) {
                return object;
            }
        }
        return null;
    }

    private List<JsonElement> messagesOf(int userId) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement message : array("messages")) {
            if (message.getAsJsonObject().get("userId").getAsInt() == userId) {
                list.add(message);
            }
        }
        return list;
    }

    private static boolean contains(JsonObject object, String name, int id) {
        for (JsonElement element : object.getAsJsonArray(name)) {
            if (element.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonObject object, String name, int id) {
        JsonArray array = object.getAsJsonArray(name);
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsInt() == id) {
                array.remove(i);
            }
        }
    }

    private static JsonArray page(List<JsonElement> list, int page, int size) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
            array.add(list.get(i));
        }
        return array;
    }

    private static int integer(JsonObject p, String key) {
        return p.has(key) ? Integer.parseInt(p.get(key).getAsString()) : 0;
    }

    private static JsonObject ok(JsonElement object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("m_istatus", 1);
        answer.add("m_object", object);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("m_istatus", 0);
        answer.addProperty("m_strMessage", message);
        return answer;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
