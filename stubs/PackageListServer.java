// Stand-in for the host of the JDK's javadoc package-list, which Dokka 0.9.17 always reads over plain
// HTTP. Java's http.proxyHost/http.proxyPort point at it; it answers any .../package-list with the
// packages that the running JDK exports, and 404 for anything else. Run: java stubs/PackageListServer.java PORT
import com.sun.net.httpserver.HttpServer;
import java.lang.module.ModuleFinder;
import java.lang.module.ModuleReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;

public class PackageListServer {
    public static void main(String[] args) throws Exception {
        TreeSet<String> packages = new TreeSet<>();
        for (ModuleReference module : ModuleFinder.ofSystem().findAll()) {
            module.descriptor().exports().stream().filter(e -> !e.isQualified()).forEach(e -> packages.add(e.source()));
        }
        byte[] body = String.join("\n", packages).getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/package-list");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
