/*
 * Stand-in for the servers the app talks to, which can't be had here, answering from the data files in stubs/server:
 * the ad-config server (adserver.example, https) and the content server (api.example and app-server.example for the
 * catalogue, covers.example and images.example for its images). The app keeps its URLs: the JVM's hosts file
 * (stubs/host/hosts) points their hosts at this machine and its trust store holds this server's certificate.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Locale;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandInServers extends Dispatcher implements AutoCloseable {
    private static final String DATA = "stubs/server/";

    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public StandInServers() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https.useHttps(tls.getSocketFactory(), false);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        http.setDispatcher(this);
        https.setDispatcher(this);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http.start(loopback, 80);
        https.start(loopback, 443);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String host = request.getHeader("Host");
        HttpUrl url = HttpUrl.get("http://" + host + request.getPath());
        try {
            if (url.host().equals("adserver.example") && url.encodedPath().equals("/api/package_detail.php")) {
                return json(packageDetail(url.queryParameter("package_name")));
            }
            if (url.encodedPath().equals("/api.php")) {
                return json(content(request.getMethod(), url));
            }
            int image = url.encodedPath().lastIndexOf("/upload/category/");
            if (image >= 0) {
                File file = new File(DATA + "images", url.encodedPath().substring(image + "/upload/category/".length()));
                if (file.isFile()) {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                }
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The ad unit ids stored for a package; an unknown package gets status false and a message. */
    private static JsonObject packageDetail(String packageName) throws IOException {
        JsonObject packages = read("adserver.json");
        JsonObject answer = new JsonObject();
        JsonArray items = packageName == null ? null : packages.getAsJsonArray(packageName);
        answer.addProperty("status", items != null);
        answer.addProperty("message", items != null ? "Success" : "No ads for package " + packageName);
        answer.add("packageDetail", items != null ? items : new JsonArray());
        return answer;
    }

    /**
     * The catalogue: the categories (no parameter, or any GET without one), one category's covers (cat_id), the covers
     * whose title or tags hold a word (search), and the story frames (GET frame).
     */
    private static JsonObject content(String method, HttpUrl url) throws IOException {
        JsonObject content = read("content.json");
        JsonArray list;
        String catId = url.queryParameter("cat_id"), search = url.queryParameter("search");
        if (catId != null) {
            list = select(content.getAsJsonArray("covers"), cover -> cover.get("cover_cat_id").getAsString().equals(catId));
        } else if (search != null) {
            String word = search.trim().toLowerCase(Locale.ROOT);
            list = select(content.getAsJsonArray("covers"), cover -> !word.isEmpty()
                    && (cover.get("cover_title").getAsString().toLowerCase(Locale.ROOT).contains(word)
                    || cover.get("cover_tags").getAsString().toLowerCase(Locale.ROOT).contains(word)));
        } else if (method.equals("GET") && url.queryParameter("frame") != null) {
            list = content.getAsJsonArray("frames");
        } else {
            list = content.getAsJsonArray("categories");
        }
        JsonObject answer = new JsonObject();
        answer.add("Json", list);
        return answer;
    }

    private static JsonArray select(JsonArray items, Predicate<JsonObject> wanted) {
        JsonArray selected = new JsonArray();
        for (JsonElement item : items) {
            if (wanted.test(item.getAsJsonObject())) {
                selected.add(item);
            }
        }
        return selected;
    }

    static JsonObject read(String file) throws IOException {
        try (Reader reader = new FileReader(DATA + file)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    @Override
    public void close() throws IOException {
        http.shutdown();
        https.shutdown();
    }
}
