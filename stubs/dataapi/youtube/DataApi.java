// Stand-in for the YouTube Data API v3: on loopback it answers GET youtube/v3/playlistItems from the data
// file it is given (a line a video: playlist id, title, video id, thumbnail file or nothing, tab-separated)
// and serves the thumbnails beside it.
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataApi {

    private final HttpServer server;

    public DataApi(Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> send(exchange, 200,
                Files.readAllBytes(data.resolveSibling(exchange.getRequestURI().getPath().substring(1)))));
        // Unlike the real Data API, this handler ignores key and part and never pages: it gives no
        // nextPageToken, and without maxResults it returns every matching line rather than the
        // API's default of five.
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            List<String> items = null;
            for (String line : Files.readAllLines(data)) {
                String[] video = line.split("\t", -1);
                if (!query.contains("&playlistId=" + video[0] + "&")) continue;
                if (items == null) items = new ArrayList<>();
                if (query.contains("&maxResults=" + items.size() + "&")) break;
                items.add("{\"snippet\":{\"title\":" + JSONObject.quote(video[1]) + ",\"resourceId\":{\"videoId\":"
                        + JSONObject.quote(video[2]) + "}" + (video[3].isEmpty() ? "" : ",\"thumbnails\":{\"medium\":{\"url\":"
                        + JSONObject.quote(url() + video[3]) + "}}") + "}}");
            }
            send(exchange, items == null ? 404 : 200, (items == null ? "{\"error\":{\"code\":404}}"
                    : "{\"items\":[" + String.join(",", items) + "]}").getBytes("UTF-8"));
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
