// Stand-in for the quotes server behind Constant.SERVER_URL: answers api.php's queries from quotes.tsv beside it,
// as {"QUOTES_RPO":[...]}, and serves images/NAME. JDK only: java stubs/server/quotes/QuotesServer.java PORT
package quotes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class QuotesServer
{
    static final Path HOME = Paths.get("stubs/server/quotes");

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", QuotesServer::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
        Path image = HOME.resolve("images" + path.substring(path.lastIndexOf('/')));
        byte[] body = path.contains("/images/") && Files.isRegularFile(image) ? Files.readAllBytes(image)
                : path.endsWith("/api.php") && query != null ? ("{\"QUOTES_RPO\":[" + records(query) + "]}").getBytes("UTF-8") : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null)
        {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    // The records of quotes.tsv that the query asks for, as json objects
    static String records(String query) throws IOException
    {
        Map<String, String[]> keys = new HashMap<>();
        StringJoiner records = new StringJoiner(",");
        for (String line : Files.readAllLines(HOME.resolve("quotes.tsv")))
        {
            String[] f = line.split("\t"), k = keys.get(f[0]);
            if (f[0].equals("keys"))
            {
                keys.put(f[1], f);
            } else if (k != null && (query.equals(k[2]) || f[0].equals("quote") && (query.equals("cid&cat_id=" + f[5]) || query.equals("author_id=" + f[3]))))
            {
                StringJoiner json = new StringJoiner(",", "{", "}");
                for (int i = 1; i < f.length; i++)
                {
                    json.add("\"" + k[i + 2] + "\":\"" + f[i].replace("\"", "\\\"") + "\"");
                }
                records.add(json.toString());
            }
        }
        return records.toString();
    }
}
