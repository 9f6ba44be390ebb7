package gymserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the gym's API server, which cannot be had here. It runs on a free local port, keeps
 * its members (memberships, check-ins, leaves, settings, unread count) and what the app sends, and
 * answers by the c/m query parameters in the JSON the app reads. client() sends every request here.
 */
public class GymServer extends Dispatcher {
    public final JsonObject data;
    public final Map<Integer, byte[]> files = new HashMap<>();
    public RecordedRequest lastRequest;
    public Map<String, List<String>> lastParams;
    private final MockWebServer server = new MockWebServer();

    /** Starts with the data file at path. */
    public GymServer(String path) throws IOException {
        try (FileReader reader = new FileReader(path)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server.setDispatcher(this);
        server.start();
    }

    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build())
                .build())).build();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Map<String, List<String>> params = new HashMap<>();
        byte[] file = read(request, params);
        lastRequest = request;
        lastParams = params;
        String call = one(params, "c") + "/" + one(params, "m");
        if (call.equals("settings/getClock"))
            return answer(0, "", object("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        if (call.equals("archive/upload")) {
            if (file == null || !one(params, "type").equals("space")) return answer(1, "No file of type space.", null);
            files.put(files.size() + 1, file);
            return answer(0, "", object("id", files.size()));
        }
        JsonObject member = null;
        for (JsonElement each : data.getAsJsonArray("members"))
            if (text(each, "user_token").equals(one(params, "user_token"))) member = each.getAsJsonObject();
        if (member == null) return answer(490, "Please log in again.", null);
        JsonArray found = new JsonArray();
        switch (call) {
            case "user/getLeaveList":
                return answer(0, "", within(member, "leaves", "start_day", one(params, "start_day"), "end_day", one(params, "end_day")));
            case "user/doLeave":
                return leave(member, params);
            case "user/getMembershipList":
                for (JsonElement membership : member.getAsJsonArray("memberships"))
                    if (!one(params, "is_expired").equals("0") || !text(membership, "is_expired").equals("true")) found.add(membership);
                return answer(0, "", found);
            case "user/getCheckInRecords":
                return answer(0, "", within(member, "check_ins", "time", one(params, "start_time"), "time", one(params, "end_time")));
            case "push/count":
                return answer(0, "", object("count", member.get("unread_notifications").getAsInt()));
            case "memberSetting/get":
            case "memberSetting/update":
                // A group's settings are named after it: invoice_email, indoor_cycling_shoe_size, ...
                String group = one(params, "group");
                if (!group.matches("invoice|indoor_cycling")) return answer(1, "Unknown group.", null);
                if (!member.has(group)) member.add(group, object("group", group));
                for (String key : params.keySet())
                    if (call.endsWith("update") && key.startsWith(group + "_")) member.getAsJsonObject(group).addProperty(key, one(params, key));
                return answer(0, "", member.get(group));
            default:
                return answer(404, "Unknown call " + call, null);
        }
    }

    /** The member's items whose startKey..endKey overlaps from..to, compared as text. */
    private static JsonArray within(JsonObject member, String items, String startKey, String from, String endKey, String to) {
        JsonArray found = new JsonArray();
        for (JsonElement item : member.getAsJsonArray(items))
            if (text(item, startKey).compareTo(to) <= 0 && text(item, endKey).compareTo(from) >= 0) found.add(item);
        return found;
    }

    private MockResponse leave(JsonObject member, Map<String, List<String>> params) {
        String start = one(params, "start_day");
        String end = one(params, "end_day");
        if (!(start + end).matches("(\\d{4}-\\d\\d-\\d\\d){2}") || end.compareTo(start) < 0)
            return answer(1, "The days must be yyyy-MM-dd, the end not before the start.", null);
        List<String> ids = params.getOrDefault("membership_ids[]", List.of());
        JsonArray membershipIds = new JsonArray();
        for (JsonElement membership : member.getAsJsonArray("memberships"))
            if (ids.contains(text(membership, "id"))) membershipIds.add(membership.getAsJsonObject().get("id"));
        if (ids.isEmpty() || membershipIds.size() != ids.size()) return answer(2, "No such membership: " + ids, null);
        String fileId = one(params, "file_id");
        if (params.containsKey("file_id") && !files.containsKey(Integer.valueOf(fileId))) return answer(3, "No such file.", null);
        JsonObject leave = object("start_day", start);
        leave.addProperty("end_day", end);
        leave.addProperty("reason", one(params, "reason"));
        if (!fileId.isEmpty()) leave.addProperty("file_id", Integer.valueOf(fileId));
        leave.add("membership_ids", membershipIds);
        member.getAsJsonArray("leaves").add(leave);
        return answer(0, "", null);
    }

    /** Puts the query and the form or multipart fields into params; returns the uploaded file's bytes. */
    private static byte[] read(RecordedRequest request, Map<String, List<String>> params) {
        HttpUrl url = request.getRequestUrl();
        String type = request.getHeader("Content-Type");
        byte[] file = null;
        if (type != null && type.startsWith("multipart/")) {
            try (MultipartReader reader = new MultipartReader(request.getBody(), MediaType.get(type).parameter("boundary"))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String[] disposition = part.headers().get("Content-Disposition").split("\"");
                    byte[] bytes = part.body().readByteArray();
                    if (disposition.length > 3) file = bytes;
                    params.computeIfAbsent(disposition[1], k -> new ArrayList<>()).add(new String(bytes));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else if (request.getBodySize() > 0) {
            url = HttpUrl.get(url + "&" + request.getBody().readUtf8());
        }
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameterValues(name));
        return file;
    }

    private static String one(Map<String, List<String>> params, String key) {
        List<String> values = params.getOrDefault(key, List.of(""));
        return values.get(0);
    }

    private static String text(JsonElement object, String key) {
        return object.getAsJsonObject().get(key).getAsString();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        object.add(key, new Gson().toJsonTree(value));
        return object;
    }

    private static MockResponse answer(int errorCode, String message, JsonElement data) {
        JsonObject body = object("error_code", errorCode);
        body.addProperty("message", message);
        body.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
