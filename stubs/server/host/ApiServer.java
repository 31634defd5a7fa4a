// Stand-in for the app's API server (a server of the app's maker that can't be had): a loopback
// HTTP server on 127.0.0.1:80, which the JVM's hosts setting (stubs/hosts) names server.example.
// It computes its answers from the request and the data under stubs/server/data:
// - POST /extxc/request/post: Base64 of the JSON envelope; ShopInfo/GetShopListByLocation gives the
//   shops within Range km of Parms Lat/Lng, nearest first, Size of them when Size > 0, each with its
//   Distance in metres, as Base64 of the GBK bytes of {"Success":true,"Result":"<JSON array text>"};
//   anything else gives {"Success":false,...} the same way.
// - GET /extxc/request/postSysService/GetVersionInfo?appType=N: the version record of that app type.
// - GET /files/NAME: the file, with its content type.
package host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public class ApiServer {
	public static final Path DATA = Paths.get("stubs", "server", "data");
	private static final double EARTH_RADIUS_M = 6371000;

	private static HttpServer server;
	/** The version record; a test may point it at other values. */
	public static JSONObject version;
	/** The envelope of the last POST, as the server read it. */
	public static volatile JSONObject lastRequest;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		version = JSON.parseObject(read("version.json"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", ApiServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/extxc/request/post") && exchange.getRequestMethod().equals("POST")) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JSONObject reply = answer(body);
				byte[] gbk = reply.toJSONString().getBytes(Charset.forName("GBK"));
				send(exchange, 200, "text/plain", Base64.getEncoder().encode(gbk));
			} else if (path.equals("/extxc/request/postSysService/GetVersionInfo")) {
				String query = String.valueOf(exchange.getRequestURI().getQuery());
				boolean known = query.contains("appType=" + version.getIntValue("AppType"));
				send(exchange, known ? 200 : 404, "application/json",
						(known ? version.toJSONString() : "{}").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/") && Files.isRegularFile(DATA.resolve(path.substring(7)))) {
				String name = path.substring(7);
				String type = name.endsWith(".png") ? "image/png"
						: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
				send(exchange, 200, type, Files.readAllBytes(DATA.resolve(name)));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private static JSONObject answer(String base64Body) throws IOException {
		JSONObject reply = new JSONObject();
		reply.put("Success", false);
		JSONObject request;
		try {
			request = JSON.parseObject(new String(Base64.getMimeDecoder().decode(base64Body), StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			reply.put("Result", "请求无法解析");
			return reply;
		}
		lastRequest = request;
		JSONObject parms = request.getJSONObject("Parms");
		if (!"ShopInfo".equals(request.getString("TypeName"))
				|| !"GetShopListByLocation".equals(request.getString("Method")) || parms == null) {
			reply.put("Result", "未知的请求");
			return reply;
		}
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(parms.getString("Lat"));
			lng = Double.parseDouble(parms.getString("Lng"));
		} catch (RuntimeException e) {
			lat = Double.NaN;
			lng = Double.NaN;
		}
		if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
			reply.put("Result", "位置无效");
			return reply;
		}
		double range = parms.getIntValue("Range") * 1000.0;
		List<JSONObject> shops = new ArrayList<JSONObject>();
		for (Object o : JSON.parseArray(read("shops.json"))) {
			JSONObject shop = (JSONObject) o;
			double distance = distance(lat, lng, shop.getDoubleValue("Latitude"), shop.getDoubleValue("Longitude"));
			if (distance <= range) {
				shop.put("Distance", String.valueOf(Math.round(distance)));
				shop.put("ListServiceInfo", shop.getJSONArray("ListServiceInfo").toJSONString());
				shops.add(shop);
			}
		}
		shops.sort(Comparator.comparingLong(shop -> Long.parseLong(shop.getString("Distance"))));
		int size = parms.getIntValue("Size");
		JSONArray result = new JSONArray();
		result.addAll(size > 0 && size < shops.size() ? shops.subList(0, size) : shops);
		reply.put("Success", true);
		reply.put("Result", result.toJSONString());
		return reply;
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
