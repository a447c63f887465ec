package com.eltetor.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's feed backend, which cannot be had here. It answers the app's feed paths
 * (the host is whatever the app's eltetor.server setting points at) from the JSON files of a data
 * folder, filtering them by the request, and keeps the users and push keys the app posts. JDK
 * HTTP server and Gson only.
 *
 * In the data files "{day+N}" becomes the date N days from today as yyyy-MM-dd, and "{dm+N}" the
 * same GMT day as "d MMM" (the old live scores' day), so sample games stay today, past or ahead;
 * "{base}" becomes this server's base URL, so the news thumbnails point at its images.
 */
public class FeedServer {

	private static final Pattern DAY = Pattern.compile("\\{(day|dm)([+-]\\d+)\\}");

	private final File dataDir;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, Map<String, String>> users = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, String> pushKeys = new ConcurrentHashMap<String, String>();
	private final AtomicInteger lastUserId = new AtomicInteger(1000);
	private HttpServer server;
	private String base;

	public FeedServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/**
	 * Starts on 127.0.0.1 at the given port, 0 for a free one.
	 * @return the base URL, e.g. http://127.0.0.1:8089
	 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		return base;
	}

	public void stop() {
		if (server != null) server.stop(0);
	}

	/** User id -> the fields posted by newuser.php and later update_teams.php. */
	public Map<String, Map<String, String>> users() {
		return Collections.unmodifiableMap(users);
	}

	/** Device id -> push key, as posted to ffnotifications.php. */
	public Map<String, String> pushKeys() {
		return Collections.unmodifiableMap(pushKeys);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = form(ex.getRequestURI().getRawQuery());
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			switch (path) {
			case "/app/1/teamsdata.php": {
				JsonObject teams = load("teams.json").getAsJsonObject();
				JsonObject res = new JsonObject();
				res.add("date", teams.get("date"));
				res.add("data", filter(teams.getAsJsonArray("data"), "team_league", q.get("league"), -1));
				send(ex, 200, res);
				break;
			}
			case "/app/1/newsd_json.php": {
				JsonObject news = load("news.json").getAsJsonObject();
				int rows = q.get("rows") == null ? -1 : Integer.parseInt(q.get("rows"));
				news.add("data", filter(news.getAsJsonArray("data"), "team", q.get("category"), rows));
				news.add("teamsDate", load("teams.json").getAsJsonObject().get("date"));
				send(ex, 200, news);
				break;
			}
			case "/footyfocusapp/2/tablesdata.php":
				send(ex, 200, byLeague("tables.json", q.get("league"), "{\"date\":\"\",\"data\":[]}"));
				break;
			case "/app/2/twitterdata.php": {
				JsonObject res = new JsonObject();
				res.add("statuses", filter(load("tweets.json").getAsJsonArray(), "team", q.get("teams"), -1));
				send(ex, 200, res);
				break;
			}
			case "/app/2/twitterdata_ff.php":
				send(ex, 200, load("own_tweets.json"));
				break;
			case "/liveapp/3/livescoresdata_lite.php":
				send(ex, 200, country(q.get("league")));
				break;
			case "/liveapp/3/livescoresdata_game.php": {
				JsonElement game = findGame(q.get("game"));
				send(ex, game == null ? 404 : 200, game == null ? error("unknown game") : game);
				break;
			}
			case "/app/2/livescoresdata.php": {
				JsonObject res = country(q.get("league"));
				res.add("matches", byLeague("oldlivescores.json", q.get("league"), "[]"));
				send(ex, 200, res);
				break;
			}
			case "/app/1/newuser.php": {
				String id = String.valueOf(lastUserId.incrementAndGet());
				users.put(id, new ConcurrentHashMap<String, String>(q));
				send(ex, 200, answer("userId", id));
				break;
			}
			case "/app/1/update_teams.php": {
				Map<String, String> user = q.get("userId") == null ? null : users.get(q.get("userId"));
				if (user == null) {
					send(ex, 404, error("unknown user"));
				} else {
					user.putAll(q);
					send(ex, 200, answer("userId", "success"));
				}
				break;
			}
			case "/sampleapp/2/ffnotifications.php":
				notifications(ex, q);
				break;
			default:
				image(ex, path);
			}
		} catch (Exception e) {
			send(ex, 500, error(String.valueOf(e)));
		}
	}

	/**
	 * "new" stores the device's key, "delete" drops it.
	 */
	private void notifications(HttpExchange ex, Map<String, String> q) throws IOException {
		String type = q.get("type"), device = q.get("deviceId");
		if (device != null && "new".equals(type) && q.get("key") != null) {
			pushKeys.put(device, q.get("key"));
		} else if (device != null && "delete".equals(type)) {
			pushKeys.remove(device);
		} else {
			send(ex, 400, answer("response", "error"));
			return;
		}
		send(ex, 200, answer("response", "success"));
	}

	/**
	 * Serves a file of the data folder's images/, or answers 404.
	 */
	private void image(HttpExchange ex, String path) throws IOException {
		File images = new File(dataDir, "images").getCanonicalFile();
		File f = new File(images, path.replaceFirst("^/images/", "")).getCanonicalFile();
		if (!path.startsWith("/images/") || !f.isFile() || !f.getParentFile().equals(images)) {
			send(ex, 404, error("not found"));
			return;
		}
		byte[] body = Files.readAllBytes(f.toPath());
		ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The new live scores' country data of a league; an unknown league gets it empty.
	 */
	private JsonObject country(String league) throws IOException {
		return byLeague("livescores.json", league,
				"{\"country_name\":" + gson.toJson(league) + ",\"top_scorers\":[],\"data\":[]}").getAsJsonObject();
	}

	private JsonElement findGame(String id) throws IOException {
		for (Map.Entry<String, JsonElement> c : load("livescores.json").getAsJsonObject().entrySet()) {
			for (JsonElement l : c.getValue().getAsJsonObject().getAsJsonArray("data")) {
				for (JsonElement g : l.getAsJsonObject().getAsJsonArray("games")) {
					if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g;
				}
			}
		}
		return null;
	}

	private JsonElement byLeague(String file, String league, String empty) throws IOException {
		JsonElement e = league == null ? null : load(file).getAsJsonObject().get(league);
		return e != null ? e : JsonParser.parseString(empty);
	}

	/**
	 * Items whose key is one of the comma list's values, at most max of them (-1: all).
	 */
	private static JsonArray filter(JsonArray items, String key, String values, int max) {
		List<String> wanted = Arrays.asList(String.valueOf(values).split(","));
		JsonArray res = new JsonArray();
		for (JsonElement e : items) {
			if (res.size() == max) break;
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && wanted.contains(v.getAsString())) res.add(e);
		}
		return res;
	}

	private JsonElement load(String name) throws IOException {
		String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)
				.replace("{base}", base);
		Matcher m = DAY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			boolean iso = m.group(1).equals("day");
			LocalDate d = (iso ? LocalDate.now() : LocalDate.now(ZoneOffset.UTC)).plusDays(Long.parseLong(m.group(2)));
			m.appendReplacement(sb, d.format(DateTimeFormatter.ofPattern(iso ? "yyyy-MM-dd" : "d MMM", Locale.ENGLISH)));
		}
		m.appendTail(sb);
		return JsonParser.parseString(sb.toString());
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null || raw.isEmpty()) return map;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
					i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static JsonObject answer(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, value);
		return o;
	}

	private static JsonObject error(String message) {
		return answer("error", message);
	}

	private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Runs the server standalone: FeedServer dataDir [port].
	 */
	public static void main(String[] args) throws IOException {
		FeedServer s = new FeedServer(new File(args[0]));
		System.out.println(s.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
	}
}
