/*
 * Stand-in for every server the app calls: the deals API (near shops, a site's deals, sites,
 * check-config, recommended apps, feedback), analytics, push registration and the push server,
 * geocoding, the cell/Wi-Fi location lookup, images and downloads. It listens on 127.0.0.1 only;
 * stubs/hosts sends the app's hosts there. Every answer is computed from the request and the data
 * file (system property stub.data, default stubs/data/server-data.json).
 * Command line: java -cp target/classes stubserver.StubServer [httpPort [pushPort]]
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public class StubServer {
	private static StubServer instance;
	static boolean verbose;

	private final Map<String, Object> data;
	private final long lastModified;
	private final int pushPort;
	private final Map<String, Map<String, Object>> areas = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> parents = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> shopsById = new LinkedHashMap<>();
	private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
	private final List<Map<String, String>> analytics = Collections.synchronizedList(new ArrayList<>());
	private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	/** deviceid -> {username, password}, kept for the life of the server. */
	private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
	private final Map<String, List<Writer>> sessions = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		verbose = true;
		int http = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 80);
		// Port 5222 is the standard XMPP client port, but pushSession speaks a plain text line
		// protocol (LOGIN, OK or FAIL, MSG, BYE) rather than the XML streams an XMPP server
		// exchanges.
		int push = args.length > 1 ? Integer.parseInt(args[1]) : 5222;
		start(http, push);
		System.out.println("stub server on 127.0.0.1: http " + http + ", push " + push);
		Thread.currentThread().join();
	}

	/** Starts the server once per JVM; later calls return the running one. */
	public static synchronized StubServer start(int httpPort, int pushPort) {
		if (instance == null) {
			try {
				instance = new StubServer(httpPort, pushPort);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return instance;
	}

	public List<Map<String, String>> feedbacks() {
		return feedbacks;
	}

	public List<Map<String, String>> analytics() {
		return analytics;
	}

	public List<Map<String, String>> registrations() {
		return registrations;
	}

	/** One line per HTTP request served: "METHOD host/target -> status". */
	public List<String> requests() {
		return requests;
	}

	private StubServer(int httpPort, int pushPort) throws IOException {
		System.setProperty("java.awt.headless", "true");
		File file = new File(System.getProperty("stub.data", "stubs/data/server-data.json"));
		data = map(Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		lastModified = file.lastModified() / 1000;
		for (Map<String, Object> city : list(data, "cities")) {
			for (Map<String, Object> district : list(city, "areas")) {
				areas.put(str(district.get("id")), district);
				parents.put(str(district.get("id")), city);
				for (Map<String, Object> area : list(district, "children")) {
					areas.put(str(area.get("id")), area);
					parents.put(str(area.get("id")), district);
				}
			}
		}
		for (Map<String, Object> shop : list(data, "shops")) shopsById.put(str(shop.get("id")), shop);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		ServerSocket httpSocket = new ServerSocket(httpPort, 50, loopback), pushSocket;
		try {
			pushSocket = new ServerSocket(pushPort, 50, loopback);
		} catch (IOException e) {
			httpSocket.close();
			throw e;
		}
		this.pushPort = pushSocket.getLocalPort();
		accept(httpSocket, this::serveHttp);
		accept(pushSocket, this::pushSession);
	}

	private static void accept(ServerSocket server, Consumer<Socket> session) {
		daemon(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					daemon(() -> session.accept(s));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stub-server");
		t.setDaemon(true);
		t.start();
	}

	// ---- HTTP ----

	private static final class Reply {
		final String type;
		final byte[] body;
		final boolean cacheable;

		Reply(String type, byte[] body, boolean cacheable) {
			this.type = type;
			this.body = body;
			this.cacheable = cacheable;
		}
	}

	private static Reply json(Object o, boolean cacheable) {
		return new Reply("application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8), cacheable);
	}

	/** HTTP/1.1 on one connection (keep-alive); the request line is read as bytes, so raw UTF-8 in a URL is accepted. */
	private void serveHttp(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(60000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			for (String line; (line = readLine(in)) != null; ) {
				String[] request = line.split(" ");
				if (request.length < 3) continue;
				Map<String, String> headers = new HashMap<>();
				for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
					int colon = h.indexOf(':');
					if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
				if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
					out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
					for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) body.write(in.readNBytes(n));
					while (!readLine(in).isEmpty()) {
						// trailers
					}
				} else {
					body.write(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))));
				}
				exchange(request[0], request[1], headers, body.toByteArray(), out);
				if ("close".equalsIgnoreCase(headers.get("connection")) || request[2].equals("HTTP/1.0")) return;
			}
		} catch (IOException | RuntimeException e) {
			// the client went away or sent something unreadable
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') b.append((char) c);
		}
		return c == -1 && b.length() == 0 ? null : b.toString();
	}

	private void exchange(String method, String target, Map<String, String> headers, byte[] body, OutputStream out) throws IOException {
		String host = headers.getOrDefault("host", "");
		if (target.startsWith("http://")) {
			int slash = target.indexOf('/', 7);
			host = target.substring(7, slash < 0 ? target.length() : slash);
			target = slash < 0 ? "/" : target.substring(slash);
		}
		host = host.replaceFirst(":\\d+$", "").toLowerCase();
		int mark = target.indexOf('?');
		String path = mark < 0 ? target : target.substring(0, mark);
		int status = 500;
		Reply reply;
		try {
			Map<String, String> q = query(mark < 0 ? null : target.substring(mark + 1));
			if (headers.getOrDefault("content-type", "").contains("form-urlencoded")) q.putAll(query(new String(body, StandardCharsets.ISO_8859_1)));
			reply = route(host, path, q, body);
			status = reply == null ? 404 : 200;
		} catch (RuntimeException e) {
			reply = new Reply("text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
		}
		if (reply == null) reply = new Reply("text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
		StringBuilder head = new StringBuilder();
		if (status == 200 && reply.cacheable && !"POST".equals(method)) {
			DateTimeFormatter f = DateTimeFormatter.RFC_1123_DATE_TIME;
			// Every cacheable reply gets the data file's modification time as Last-Modified, and
			// no Date header is ever written, although HTTP/1.1 asks an origin server that has a
			// clock to send one.
			head.append("Last-Modified: ").append(f.format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(lastModified), ZoneOffset.UTC))).append("\r\n");
			String since = headers.get("if-modified-since");
			try {
				if (since != null && ZonedDateTime.parse(since, f).toEpochSecond() >= lastModified) status = 304;
			} catch (RuntimeException e) {
				// an unreadable date is ignored
			}
		}
		String line = method + " " + host + target + " -> " + status;
		requests.add(line);
		if (verbose) System.out.println(line);
		String reason = status == 200 ? "OK" : status == 304 ? "Not Modified" : status == 404 ? "Not Found" : "Internal Server Error";
		head.insert(0, "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + reply.type + "\r\n");
		if (status != 304) head.append("Content-Length: ").append(reply.body.length).append("\r\n");
		out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
		if (status != 304 && !"HEAD".equals(method)) out.write(reply.body);
		out.flush();
	}

	private Reply route(String host, String path, Map<String, String> q, byte[] body) {
		switch (host + path) {
		case "m.api.deals-app.example/mobile_api/android/get_near_shops":
			return json(nearShops(q), true);
		case "m.api.deals-app.example/mobile_api/android/get_deals":
			return json(siteDeals(q), true);
		case "m.api.deals-app.example/api/checkconfig":
			Object version = map(data.get("versions")).get(q.get("product"));
			return json(version != null ? version : obj("versionCode", 0, "versionName", "", "partners", new ArrayList<>()), true);
		case "m.api.example/mobile_api/android/get_sites":
			return json(sites(), true);
		case "api.deals.example/media/recommend/apps/android.json":
			return json(apps(), true);
		case "m.api.deals.example/user/feedback":
			return json(feedback(q), false);
		case "m.api.deals.example/analytics/info":
		case "m.api.deals.example/analytics/log":
			Map<String, String> record = new LinkedHashMap<>(q);
			record.put("path", path);
			analytics.add(record);
			return json(obj("status", 0), false);
		case "m.api.push.example/push/xmpp":
			return json(register(q), false);
		case "m.api.push.example/admin/push":
			return json(push(q.get("user"), q.get("message")) ? obj("status", 0) : obj("status", 1, "message", "user not logged in"), false);
		case "maps.google.com/maps/api/geocode/json":
			return json(geocode(q), true);
		case "www.google.com/loc/json":
			return json(locate(body), false);
		default:
		}
		if (host.equals("img.deals.example")) return new Reply("image/png", png(path), true);
		if (host.equals("dl.deals.example")) {
			Object size = map(data.get("files")).get(path);
			if (size == null) return null;
			// The body is a byte pattern of the listed length rather than an installable package,
			// even though it is labelled with the Android package archive type.
			byte[] bytes = new byte[(int) dbl(size)];
			for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + path.length());
			return new Reply("application/vnd.android.package-archive", bytes, true);
		}
		if (host.equals("www.deals.example") || host.equals("m.deals.example") || host.equals("gate.baidu.com")) return page(path, q);
		return null;
	}

	// ---- deals API ----

	private Object nearShops(Map<String, String> q) {
		double lat = dbl(q.get("latitude")), lng = dbl(q.get("longitude")), radius = dbl(q.get("distance"));
		String sort = first(q.get("sort"), q.get("order"), "distance");
		List<Object[]> hits = new ArrayList<>();
		for (Map<String, Object> shop : list(data, "shops")) {
			if (!same(shop.get("cityId"), q.get("cityId")) || !inArea(shop, "districtId", q) || !inArea(shop, "businessDistrictId", q)) continue;
			double d = distance(lat, lng, shop);
			if (radius > 0 && d > radius) continue;
			List<Map<String, Object>> deals = new ArrayList<>();
			for (Map<String, Object> deal : list(data, "deals")) {
				if (ids(deal).contains(shop.get("id")) && dealMatches(deal, q)) deals.add(deal);
			}
			if (deals.isEmpty()) continue;
			deals.sort(Comparator.comparingDouble(deal -> "discount".equals(sort) ? discount(deal) : dbl(deal.get("price"))));
			hits.add(new Object[] {shop, d, deals});
		}
		hits.sort(Comparator.comparingDouble((Object[] h) -> {
			Map<String, Object> best = list(h, 2).get(0);
			return "discount".equals(sort) ? discount(best) : "price".equals(sort) ? dbl(best.get("price")) : (Double) h[1];
		}).thenComparingDouble(h -> (Double) h[1]));
		int limit = (int) dbl(q.get("groupLimit"));
		List<Object> shops = new ArrayList<>();
		for (Object[] h : page(hits, q)) {
			List<Map<String, Object>> deals = list(h, 2);
			Map<String, Object> shop = shopJson(map(h[0]), lat, lng);
			shop.put("dealsCount", deals.size());
			List<Object> group = new ArrayList<>();
			for (Map<String, Object> deal : deals.subList(0, limit > 0 ? Math.min(limit, deals.size()) : deals.size())) {
				group.add(dealJson(deal, lat, lng));
			}
			shop.put("groupDeals", group);
			shops.add(shop);
		}
		return obj("count", hits.size(), "page", (int) Math.max(1, dbl(q.get("page"))), "shops", shops);
	}

	private Object siteDeals(Map<String, String> q) {
		List<Map<String, Object>> hits = new ArrayList<>();
		for (Map<String, Object> deal : list(data, "deals")) {
			boolean inCity = false;
			for (Object id : ids(deal)) inCity |= same(shopsById.get(str(id)).get("cityId"), q.get("cityId"));
			if (inCity && same(deal.get("siteId"), q.get("siteId")) && dealMatches(deal, q)) hits.add(deal);
		}
		List<Object> deals = new ArrayList<>();
		for (Map<String, Object> deal : page(hits, q)) deals.add(dealJson(deal, Double.NaN, Double.NaN));
		return obj("count", hits.size(), "deals", deals);
	}

	private Object sites() {
		List<Object> sites = new ArrayList<>();
		for (Map<String, Object> site : list(data, "sites")) {
			Map<String, Object> s = new LinkedHashMap<>(site);
			int live = 0;
			for (Map<String, Object> deal : list(data, "deals")) live += same(deal.get("siteId"), site.get("id")) ? 1 : 0;
			s.put("imageUrl", "http://img.deals.example/site/" + site.get("id") + ".png");
			s.put("liveDealsCount", live);
			sites.add(s);
		}
		return obj("sites", sites);
	}

	private Object apps() {
		List<Object> apps = new ArrayList<>();
		for (Map<String, Object> app : list(data, "apps")) {
			Map<String, Object> a = new LinkedHashMap<>(app);
			Object size = map(data.get("files")).get(URI.create(str(app.get("appurl"))).getPath());
			a.put("size", size == null ? "" : (long) dbl(size) / 1024 + "KB");
			apps.add(a);
		}
		return apps;
	}

	private boolean dealMatches(Map<String, Object> deal, Map<String, String> q) {
		double price = dbl(deal.get("price"));
		String min = q.get("minPrice"), max = q.get("maxPrice"), category = q.get("categoryId");
		return (isEmpty(category) || same(deal.get("categoryId"), category))
				&& (isEmpty(min) || price >= dbl(min)) && (isEmpty(max) || price <= dbl(max));
	}

	private boolean inArea(Map<String, Object> shop, String key, Map<String, String> q) {
		String id = q.get(key);
		return isEmpty(id) || dbl(id) <= 0 || same(shop.get(key), id);
	}

	private static double discount(Map<String, Object> deal) {
		return Math.round(dbl(deal.get("price")) * 100 / dbl(deal.get("value"))) / 10.0;
	}

	private Map<String, Object> shopJson(Map<String, Object> shop, double lat, double lng) {
		Map<String, Object> s = obj("id", shop.get("id"), "name", shop.get("name"), "address", shop.get("address"), "tel", shop.get("tel"),
				"tels", new ArrayList<>(Arrays.asList(str(shop.get("tel")).split("\\s+"))),
				"latitude", shop.get("latitude"), "longitude", shop.get("longitude"));
		if (!Double.isNaN(lat)) s.put("distance", Math.round(distance(lat, lng, shop)));
		return s;
	}

	private Map<String, Object> dealJson(Map<String, Object> deal, double lat, double lng) {
		Map<String, Object> d = new LinkedHashMap<>(deal);
		Object id = deal.get("id");
		d.put("imgUrlSmall", "http://img.deals.example/deal/" + id + "_s.png");
		d.put("imgUrlNormal", "http://img.deals.example/deal/" + id + ".png");
		double off = discount(deal);
		d.put("discount", off == Math.floor(off) ? String.valueOf((long) off) : String.valueOf(off));
		d.put("soldOut", str(deal.get("closeTime")).compareTo(ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) < 0);
		List<Object> shops = new ArrayList<>();
		for (Object shopId : ids(deal)) shops.add(shopJson(shopsById.get(str(shopId)), lat, lng));
		d.put("shops", shops);
		d.put("shangquanName", areas.get(str(shopsById.get(str(ids(deal).get(0))).get("businessDistrictId"))).get("name"));
		for (Map<String, Object> site : list(data, "sites")) {
			if (same(site.get("id"), deal.get("siteId"))) {
				d.put("site", obj("id", site.get("id"), "name", site.get("name"), "logoUrl", "http://img.deals.example/site/" + site.get("id") + ".png",
						"siteUrl", site.get("url"), "score", site.get("rating"), "wireless_status", 1));
			}
		}
		return d;
	}

	private static <T> List<T> page(List<T> all, Map<String, String> q) {
		int page = (int) Math.max(1, dbl(q.get("page")));
		int size = isEmpty(q.get("pageset")) ? 10 : (int) Math.max(1, dbl(q.get("pageset")));
		int from = Math.min(all.size(), (page - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	// ---- feedback and push ----

	private Object feedback(Map<String, String> q) {
		String text = "YOUR_FEEDBACK_KEY_" + q.get("platform") + q.get("product") + q.get("version") + q.get("contact") + q.get("content") + q.get("extinfo");
		if (!signed(text, q.get("key"))) return obj("status", 1, "message", "bad key");
		if (isEmpty(q.get("content"))) return obj("status", 1, "message", "empty content");
		feedbacks.add(new LinkedHashMap<>(q));
		return obj("status", 0);
	}

	private Object register(Map<String, String> q) {
		String product = q.get("product"), mac = q.get("mac"), deviceId = q.get("deviceid");
		if (isEmpty(deviceId) || !signed("YOUR_APP_KEY|" + product + "|" + mac + "|" + deviceId + "|" + q.get("platform"), q.get("md5"))) {
			return obj("status", 1);
		}
		String[] account = accounts.computeIfAbsent(deviceId, id -> new String[] {
				product + "_" + md5(id, StandardCharsets.UTF_8).substring(0, 10), md5(id + System.nanoTime(), StandardCharsets.UTF_8).substring(0, 12)});
		Map<String, String> record = new LinkedHashMap<>();
		record.put("product", product);
		record.put("mac", mac);
		record.put("deviceid", deviceId);
		record.put("username", account[0]);
		registrations.add(record);
		return obj("status", 0, "data", obj("username", account[0], "password", account[1], "host", "127.0.0.1", "port", pushPort));
	}

	/** Sends "MSG admin <message>" to every connection logged in as username; false when there is none. */
	public boolean push(String username, String message) {
		List<Writer> writers = username == null ? null : sessions.get(username);
		if (writers == null || message == null) return false;
		boolean sent = false;
		for (Writer w : writers) {
			try {
				synchronized (w) {
					w.write("MSG admin " + message.replaceAll("[\r\n]+", " ") + "\n");
					w.flush();
				}
				sent = true;
			} catch (IOException e) {
				writers.remove(w);
			}
		}
		return sent;
	}

	/** The line protocol: LOGIN name password -> OK | FAIL; MSG lines pushed; BYE ends. */
	private void pushSession(Socket socket) {
		String user = null;
		Writer out = null;
		try (Socket s = socket; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
			for (String line; (line = in.readLine()) != null && !line.trim().equals("BYE"); ) {
				String[] p = line.trim().split(" ");
				if (!p[0].equals("LOGIN")) continue;
				boolean ok = false;
				for (String[] account : accounts.values()) ok |= p.length == 3 && account[0].equals(p[1]) && account[1].equals(p[2]);
				if (ok && user == null) {
					user = p[1];
					sessions.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(out);
				}
				synchronized (out) {
					out.write(ok ? "OK\n" : "FAIL\n");
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			if (user != null) sessions.get(user).remove(out);
		}
	}

	// ---- geocoding and location ----

	private Object geocode(Map<String, String> q) {
		Object zero = obj("status", "ZERO_RESULTS", "results", new ArrayList<>());
		String latlng = q.get("latlng"), address = q.get("address");
		if (!isEmpty(latlng)) {
			String[] p = latlng.split(",");
			double lat = dbl(p[0]), lng = p.length > 1 ? dbl(p[1]) : 0;
			Map<String, Object> area = null;
			// A reverse lookup gives one result: the nearest area without children, if one lies
			// within 100 km. Its street number is made up from the distance, for example 47 m
			// gives 47/20 + 1 = "3号". Google's Geocoding API instead returns a list of actual
			// addresses for the point.
			double best = 100000;
			for (String id : areas.keySet()) {
				double d = distance(lat, lng, areas.get(id));
				if (list(areas.get(id), "children").isEmpty() && d < best) {
					best = d;
					area = areas.get(id);
				}
			}
			return area == null ? zero : address(area, lat, lng, (int) (best / 20) + 1 + "号");
		}
		if (!isEmpty(address)) {
			for (Map<String, Object> city : list(data, "cities")) {
				// A forward lookup only checks whether the address text contains names from the
				// data file. It tries a city first, then each district's business districts before
				// the district itself, and falls back to the city. It returns a single result,
				// where Google parses the whole address. An address that names no known city gives
				// ZERO_RESULTS.
				if (!address.contains(str(city.get("name")))) continue;
				for (Map<String, Object> district : list(city, "areas")) {
					for (Map<String, Object> area : list(district, "children")) {
						if (address.contains(str(area.get("name")))) return address(area, dbl(area.get("latitude")), dbl(area.get("longitude")), null);
					}
					if (address.contains(str(district.get("name")))) return address(district, dbl(list(district, "children").get(0).get("latitude")), dbl(list(district, "children").get(0).get("longitude")), null);
				}
				return address(city, dbl(city.get("latitude")), dbl(city.get("longitude")), null);
			}
		}
		return zero;
	}

	/** A geocoding answer for a place (a city, a district or a business district; number only for a reverse lookup). */
	private Object address(Map<String, Object> place, double lat, double lng, String number) {
		List<Object> parts = new ArrayList<>();
		String text = "";
		Map<String, Object> district = place.containsKey("road") ? parents.get(str(place.get("id"))) : place.containsKey("children") ? place : null;
		Map<String, Object> city = district == null ? place : parents.get(str(district.get("id")));
		if (number != null) parts.add(component(number, "street_number"));
		if (place.containsKey("road")) parts.add(component(str(place.get("road")), "route"));
		if (district != null) parts.add(component(str(district.get("name")), "sublocality", "political"));
		parts.add(component(str(city.get("name")), "locality", "political"));
		parts.add(component(str(city.get("province")), "administrative_area_level_1", "political"));
		// The country component is always 中国, whatever the coordinates, where Google reports the
		// country the point actually lies in.
		parts.add(component("中国", "country", "political"));
		for (int i = parts.size() - 1; i >= 0; i--) {
			String name = str(map(parts.get(i)).get("long_name"));
			if (name.equals(city.get("name"))) name = str(city.get("province")).startsWith(name) ? "" : name + "市";
			text += name;
		}
		Map<String, Object> result = obj("formatted_address", text, "address_components", parts,
				"geometry", obj("location", obj("lat", lat, "lng", lng)),
				"types", new ArrayList<>(Arrays.asList(number != null ? "street_address" : district != null ? "sublocality" : "locality", "political")));
		return obj("status", "OK", "results", new ArrayList<>(Collections.singletonList(result)));
	}

	private static Map<String, Object> component(String name, String... types) {
		return obj("long_name", name, "short_name", name, "types", new ArrayList<>(Arrays.asList(types)));
	}

	/** Google's old loc/json: signal-weighted mean of the known Wi-Fi APs, else a known cell tower, else {}. */
	private Object locate(byte[] body) {
		Map<String, Object> req = map(Json.parse(new String(body, StandardCharsets.UTF_8)));
		double weight = 0, lat = 0, lng = 0;
		for (Map<String, Object> seen : list(req, "wifi_towers")) {
			for (Map<String, Object> ap : list(data, "accessPoints")) {
				if (str(ap.get("mac")).equalsIgnoreCase(str(seen.get("mac_address")))) {
					double w = Math.max(1, 100 + dbl(seen.get("signal_strength")));
					weight += w;
					lat += w * dbl(ap.get("latitude"));
					lng += w * dbl(ap.get("longitude"));
				}
			}
		}
		// Accuracy is a fixed 50 m for a Wi-Fi match and 1000 m for a cell tower match, rather
		// than an estimate derived from the reported signals.
		if (weight > 0) return obj("location", obj("latitude", lat / weight, "longitude", lng / weight, "accuracy", 50));
		for (Map<String, Object> seen : list(req, "cell_towers")) {
			for (Map<String, Object> cell : list(data, "cellTowers")) {
				if (same(cell.get("cellId"), seen.get("cell_id")) && same(cell.get("lac"), seen.get("location_area_code"))
						&& same(cell.get("mcc"), seen.get("mobile_country_code")) && same(cell.get("mnc"), seen.get("mobile_network_code"))) {
					return obj("location", obj("latitude", cell.get("latitude"), "longitude", cell.get("longitude"), "accuracy", 1000));
				}
			}
		}
		return obj();
	}

	/** Metres between a point and a place with latitude/longitude (haversine). */
	private static double distance(double lat, double lng, Map<String, Object> place) {
		double lat2 = Math.toRadians(dbl(place.get("latitude"))), lat1 = Math.toRadians(lat);
		double dLng = Math.toRadians(dbl(place.get("longitude")) - lng);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	// ---- images and web pages ----

	private static byte[] png(String path) {
		int h = path.hashCode();
		BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(h & 0xffffff));
		g.fillRect(0, 0, 80, 60);
		g.setColor(new Color(~h & 0xffffff));
		g.fillOval(20, 10, 40, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** The deal pages (wap and web), a site page and the home page, as plain HTML; the transcoder /tc shows the page that its src names. */
	private Reply page(String path, Map<String, String> q) {
		if (path.equals("/tc")) {
			String src = q.getOrDefault("src", "").replaceFirst("^[a-z]+://[^/?]*", "");
			int mark = src.indexOf('?');
			return page(mark < 0 ? src : src.substring(0, mark), query(mark < 0 ? null : src.substring(mark + 1)));
		}
		String title = null, text = "";
		if (path.equals("/")) title = "团购导航";
		for (Map<String, Object> deal : list(data, "deals")) {
			if (path.equals("/deal") && same(deal.get("id"), first(q.get("id"), q.get("dealId"), ""))) {
				title = str(deal.get("name"));
				text = "¥" + str(deal.get("price")) + " " + str(deal.get("notice"));
			}
		}
		for (Map<String, Object> site : list(data, "sites")) {
			if (path.equals("/site") && same(site.get("id"), q.get("id"))) title = str(site.get("name"));
		}
		if (title == null) return null;
		String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
		return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), true);
	}

	// ---- small helpers ----

	/** Query or form text; percent escapes and raw bytes (read as ISO-8859-1 chars) decode as UTF-8. */
	static Map<String, String> query(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String part : raw == null ? new String[0] : raw.split("&")) {
			int eq = part.indexOf('=');
			if (!part.isEmpty()) m.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
		}
		return m;
	}

	private static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c < 0x100) {
				b.write(c == '+' ? ' ' : c);
			} else {
				b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The client hashes with its default charset; UTF-8 is accepted too. */
	private static boolean signed(String text, String key) {
		return key != null && (key.equals(md5(text, StandardCharsets.UTF_8)) || key.equals(md5(text, Charset.defaultCharset())));
	}

	static String md5(String text, Charset charset) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object holder, Object key) {
		Object o = holder instanceof Object[] ? ((Object[]) holder)[(Integer) key] : map(holder).get(key);
		return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	private static List<Object> ids(Map<String, Object> deal) {
		return (List<Object>) (List<?>) list(deal, "shops");
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String first(String... values) {
		for (String v : values) if (!isEmpty(v)) return v;
		return "";
	}

	private static double dbl(Object o) {
		try {
			return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Equal as numbers when both are numbers, else as text. */
	private static boolean same(Object a, Object b) {
		String x = str(a).trim(), y = str(b).trim();
		if (x.matches("-?[\\d.]+") && y.matches("-?[\\d.]+")) return dbl(x) == dbl(y);
		return x.equals(y);
	}
}
