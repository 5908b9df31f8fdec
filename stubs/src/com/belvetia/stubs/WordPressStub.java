package com.belvetia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the WordPress REST server the app syncs with (Constants.baseUrl, wp-json/wp/v2/),
 * not the real server. It answers SyncData from the records of a data file (stubs/data.json),
 * read on each request, keeps the posted reviews in memory, and serves the audio files that its
 * hymn records name. A hymn's file name that starts with "/" is a path on this server.
 */
public class WordPressStub {

    public static final String PREFIX = "/wp-json/wp/v2/";
    private static final String[] REVIEW_FIELDS = {"name", "email", "mobile", "ratings", "comment"};

    public final List<JsonObject> reviews = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path dataFile;
    private volatile String holdUntil;
    private volatile CountDownLatch answers = new CountDownLatch(0);

    /** Starts the server on a free port of 127.0.0.1. */
    public WordPressStub(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PREFIX + "SyncData", this::syncData);
        server.createContext(PREFIX + "Review", this::review);
        server.createContext("/media/", this::media);
        server.start();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return host() + PREFIX;
    }

    /** The server holds only the records changed up to this date (null: all), as on that day. */
    public void holdUntil(String date) {
        holdUntil = date;
    }

    /** Sync answers wait until answer() is called, as on a slow line. */
    public void holdAnswers() {
        answers = new CountDownLatch(1);
    }

    public void answer() {
        answers.countDown();
    }

    public void stop() {
        answer();
        server.stop(0);
    }

    /**
     * Answers the records changed after the posted date, all of them for "0" or an empty date, with
     * the newest change held as syncdate. A date in another form gets status 0.
     */
    private void syncData(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        try {
            answers.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        String date = body.has("date") ? body.get("date").getAsString() : "";
        boolean all = date.isEmpty() || date.equals("0");
        JsonObject answer = new JsonObject();
        if (!all && !date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
            answer.addProperty("status", 0);
            answer.addProperty("message", "Invalid sync date: " + date);
            send(exchange, 200, answer);
            return;
        }
        JsonObject records = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        JsonObject data = new JsonObject();
        String newest = "";
        for (String list : records.keySet()) {
            JsonArray changed = new JsonArray();
            for (JsonElement element : records.getAsJsonArray(list)) {
                JsonObject record = element.getAsJsonObject();
                String modified = record.get("last_modified").getAsString();
                if (holdUntil != null && modified.compareTo(holdUntil) > 0) {
                    continue;
                }
                if (modified.compareTo(newest) > 0) {
                    newest = modified;
                }
                if (all || modified.compareTo(date) > 0) {
                    JsonElement file = record.get("hymnal_file_name");
                    if (file != null && file.getAsString().startsWith("/")) {
                        record.addProperty("hymnal_file_name", host() + file.getAsString());
                    }
                    changed.add(record);
                }
            }
            data.add(list, changed);
        }
        answer.addProperty("status", 1);
        answer.addProperty("message", "Sync completed");
        answer.addProperty("syncdate", newest);
        answer.add("data", data);
        send(exchange, 200, answer);
    }

    /** Keeps a review that has all five values; otherwise status 0 names what is missing. */
    private void review(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        List<String> missing = new ArrayList<>();
        for (String field : REVIEW_FIELDS) {
            if (!body.has(field) || body.get(field).getAsString().trim().isEmpty()) {
                missing.add(field);
            }
        }
        JsonObject answer = new JsonObject();
        if (missing.isEmpty()) {
            reviews.add(body);
            answer.addProperty("status", 1);
            answer.addProperty("message", "Thank you for your review");
            answer.add("data", body);
        } else {
            answer.addProperty("status", 0);
            answer.addProperty("message", "Missing: " + String.join(", ", missing));
        }
        send(exchange, 200, answer);
    }

    /** Serves a placeholder audio file for each path that a hymn record names. */
    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String data = Files.readString(dataFile);
        if (!path.endsWith(".mp3") || !data.contains("\"" + path + "\"")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] audio = new byte[24 * 1024];
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < audio.length; i++) {
            audio[i] = name[i % name.length];
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, audio.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(audio);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
