/*
 * Stand-in for the servers the app talks to, which can't be had here: the ad-config server (adserver.example, https)
 * answers from the data files in stubs/server. The app keeps its URLs: the JVM's hosts file (stubs/host/hosts)
 * points their hosts at this machine and its trust store holds this server's certificate.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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
