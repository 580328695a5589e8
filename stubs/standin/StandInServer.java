// Stand-in for the servers that can't be had here: the licence and panel API (ApiClient), an
// Xtream server (XtreamClient) and an M3U file server, on 127.0.0.1, answering from a data folder.
// The licence API always refuses. Start: java stubs/standin/StandInServer.java PORT DATA_FOLDER
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public final class StandInServer {
  private final Path data;

  private StandInServer(Path data) {
    this.data = data;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
  }

  /** Starts on 127.0.0.1 and this port (0 picks a free one). */
  public static HttpServer start(int port, Path data) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    StandInServer handler = new StandInServer(data);
    server.createContext("/", exchange -> {
      try {
        handler.handle(exchange);
      } finally {
        exchange.close();
      }
    });
    server.start();
    return server;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
    Path file = data.resolve(path.substring(path.lastIndexOf('/') + 1));
    if (path.endsWith("/activate")) {
      // The licence API is never had here: every device is refused.
      send(exchange, 200, "{\"valid\":false,\"reason\":\"not_activated\"}");
    } else if (path.endsWith("/playlist")) {
      send(exchange, 200, playlist(query.getOrDefault("device_id", "")));
    } else if (path.endsWith("/player_api.php")) {
      send(exchange, 200, xtream(query));
    } else if (path.endsWith(".m3u") && Files.isRegularFile(file)) {
      send(exchange, 200, Files.readString(file));
    } else {
      send(exchange, 404, "not found");
    }
  }

  /** playlists.tsv: device id, then "m3u" and its URL, or "xtream", server, username, password. */
  private String playlist(String deviceId) throws IOException {
    for (String[] row : rows("playlists.tsv")) {
      if (!row[0].equals(deviceId)) continue;
      if (row[1].equals("m3u")) {
        return "{\"configured\":true,\"mode\":\"m3u\",\"m3u_url\":" + q(row[2]) + "}";
      }
      return "{\"configured\":true,\"mode\":\"xtream\",\"xtream_server\":" + q(row[2])
          + ",\"xtream_username\":" + q(row[3]) + ",\"xtream_password\":" + q(row[4]) + "}";
    }
    return "{\"configured\":false}";
  }

  /**
   * catalogue.tsv rows: "account user password"; "live|movie|series category id name [extension]";
   * "episode series_id season episode_num id title extension". A blank category has no category_id.
   */
  private String xtream(Map<String, String> query) throws IOException {
    List<String[]> rows = rows("catalogue.tsv");
    boolean auth = rows.stream().anyMatch(r -> r[0].equals("account")
        && r[1].equals(query.get("username")) && r[2].equals(query.get("password")));
    String action = query.getOrDefault("action", "");
    // An Xtream Codes server's login answer also has server_info and more user_info fields; this
    // one sends only username and auth.
    if (!auth || action.isEmpty()) {
      return "{\"user_info\":{\"username\":" + q(query.getOrDefault("username", ""))
          + ",\"auth\":\"" + (auth ? 1 : 0) + "\"}}";
    }
    String kind = action.contains("live") ? "live" : action.contains("vod") ? "movie" : "series";
    Map<String, String> categories = new LinkedHashMap<>();
    for (String[] r : rows) {
      if (r[0].equals(kind) && !r[1].isEmpty()) categories.putIfAbsent(r[1], String.valueOf(categories.size() + 1));
    }
    StringJoiner out = new StringJoiner(",", "[", "]");
    if (action.endsWith("_categories")) {
      categories.forEach((name, id) -> out.add("{\"category_id\":" + q(id) + ",\"category_name\":" + q(name) + "}"));
    } else if (action.equals("get_series_info")) {
      Map<String, StringJoiner> seasons = new LinkedHashMap<>();
      for (String[] r : rows) {
        if (!r[0].equals("episode") || !r[1].equals(query.get("series_id"))) continue;
        seasons.computeIfAbsent(r[2], s -> new StringJoiner(",", "[", "]")).add("{\"id\":" + q(r[4])
            + ",\"episode_num\":" + q(r[3]) + ",\"title\":" + q(r[5]) + ",\"container_extension\":" + q(r[6]) + "}");
      }
      StringJoiner episodes = new StringJoiner(",", "{", "}");
      seasons.forEach((season, list) -> episodes.add(q(season) + ":" + list));
      return "{\"episodes\":" + episodes + "}";
    } else {
      String id = kind.equals("series") ? "series_id" : "stream_id";
      for (String[] r : rows) {
        if (!r[0].equals(kind)) continue;
        out.add("{\"" + id + "\":" + Integer.parseInt(r[2]) + ",\"name\":" + q(r[3]) + ",\"category_id\":"
            + q(categories.getOrDefault(r[1], "")) + (r.length > 4 ? ",\"container_extension\":" + q(r[4]) : "") + "}");
      }
    }
    return out.toString();
  }

  private List<String[]> rows(String file) throws IOException {
    List<String[]> rows = new ArrayList<>();
    for (String line : Files.readAllLines(data.resolve(file))) {
      if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t", -1));
    }
    return rows;
  }

  private static Map<String, String> form(String raw) {
    Map<String, String> out = new HashMap<>();
    if (raw == null) return out;
    for (String pair : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
          kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return out;
  }

  private static String q(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static void send(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    exchange.getResponseBody().write(bytes);
  }
}
