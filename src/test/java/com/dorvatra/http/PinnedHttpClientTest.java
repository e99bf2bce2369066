/*
 * Makes throwaway EC key pairs with the JDK's keytool in a temporary directory, serves one over a
 * local HTTPS server and checks PinnedHttpClient and PinnedTrustManager against the PEM files it
 * exported. startServer must run before any test: it builds the server key, a second key whose
 * certificate the server key signs, both PEM files, and the shared server with its /hello, /file,
 * /upload and /empty handlers. The tests read the uploads the handlers record, start a second
 * server on the second key to see a chained certificate for another name refused, and stopServer
 * stops the server and empties and removes the directory.
 */
package com.dorvatra.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** PinnedHttpClient against a local TLS server with a self-signed certificate made by keytool. */
public class PinnedHttpClientTest {
    /**
     * One password for every store and key, because serve loads each store and its key with the
     * same characters.
     */
    private static final String PASS = "changeit";
    private static File dir;
    private static HttpsServer server;
    private static String base;
    /**
     * Filled from Random(3) in startServer, so every run serves the same 20000 bytes on /file.
     */
    private static final byte[] FILE = new byte[20000];
    /**
     * Bodies received on /upload: added on the server's handler thread and read on the test
     * thread.
     */
    private static final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    /**
     * Runs keytool from JAVA_HOME, else from the running JVM's home, and falls back to the one on
     * PATH when that file is not executable; the process runs in dir, so relative file names are
     * read and written there.
     */
    private static void keytool(String... args) throws Exception {
        File tool = new File(System.getenv().getOrDefault("JAVA_HOME", System.getProperty("java.home")), "bin/keytool");
        List<String> command = new ArrayList<>(List.of(tool.canExecute() ? tool.getPath() : "keytool"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        // Reading the merged output to its end before waitFor keeps keytool from stalling on a
        // full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is the assertion message, so a non-zero exit shows keytool's own reason.
        assertEquals(out, 0, process.waitFor());
    }

    /**
     * Generates an EC pair with a self-signed certificate for CN=alias, valid two days, into
     * alias.p12; ext appends options such as a SAN.
     */
    private static void makeKey(String alias, String... ext) throws Exception {
        List<String> args = new ArrayList<>(List.of("-genkeypair", "-alias", alias, "-keyalg", "EC", "-dname",
                "CN=" + alias, "-validity", "2", "-storetype", "PKCS12", "-keystore", alias + ".p12", "-storepass",
                PASS, "-keypass", PASS));
        args.addAll(Arrays.asList(ext));
        keytool(args.toArray(new String[0]));
    }

    /**
     * Serves the named store's key over TLS on a free loopback port with /hello answering a fixed
     * text; the caller must stop the server it returns.
     */
    private static HttpsServer serve(String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(dir, keyStore))) {
            keys.load(in, PASS.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which callers read back from getAddress.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/hello", exchange -> answer(exchange, 200, "hello pinned".getBytes(StandardCharsets.UTF_8)));
        https.start();
        return https;
    }

    private static String pem(String name) throws IOException {
        return Files.readString(new File(dir, name + ".pem").toPath());
    }

    private static X509Certificate cert(String name) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem(name).getBytes(StandardCharsets.US_ASCII)));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer there is no body at all, as a 204 needs; 0 would mean a
        // chunked body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        dir = Files.createTempDirectory("pinned").toFile();
        // The SAN covers both the loopback IP and a name under the reserved .invalid domain, which
        // never resolves, for the second test.
        makeKey("server", "-ext", "SAN=ip:127.0.0.1,dns:pin.sense.invalid");
        makeKey("leaf");
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", "server.p12", "-storepass", PASS,
                "-file", "server.pem");
        // Another certificate, signed by the server's key: pinned alone it is refused, as a chain's root it
        // vouches for nothing.
        keytool("-certreq", "-alias", "leaf", "-keystore", "leaf.p12", "-storepass", PASS, "-file", "leaf.csr");
        // Signs the leaf's request with the server's key, so leaf.pem is issued by CN=server.
        keytool("-gencert", "-rfc", "-alias", "server", "-keystore", "server.p12", "-storepass", PASS,
                "-infile", "leaf.csr", "-outfile", "leaf.pem");
        // The leaf's chain up to the server's certificate, as another host would present it.
        keytool("-importcert", "-noprompt", "-alias", "issuer", "-file", "server.pem", "-keystore", "leaf.p12",
                "-storepass", PASS);
        // Imported under the key's own alias, the signed certificate replaces the self-signed one,
        // leaving the chain leaf then server.
        keytool("-importcert", "-alias", "leaf", "-file", "leaf.pem", "-keystore", "leaf.p12", "-storepass", PASS);

        new Random(3).nextBytes(FILE);
        server = serve("server.p12");
        // Contexts added after start still take effect for later requests.
        server.createContext("/file", exchange -> answer(exchange, 200, FILE));
        server.createContext("/upload", exchange -> {
            uploads.add(exchange.getRequestBody().readAllBytes());
            answer(exchange, 201, new byte[0]);
        });
        server.createContext("/empty", exchange -> answer(exchange, 204, new byte[0]));
        base = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // The directory holds only files, so deleting each one empties it before it is removed.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    @Test
    public void pinnedClientGetsPostsAndDownloadsAndAnotherCertificateIsRefused() throws Exception {
        int port = server.getAddress().getPort();
        PinnedHttpClient client = new PinnedHttpClient(pem("server"), "127.0.0.1", port);
        assertEquals("hello pinned", client.get(base + "/hello"));
        assertEquals(201, client.post(base + "/upload", new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, uploads.get(uploads.size() - 1));
        // A reply without a body still yields its status from post.
        assertEquals(204, client.post(base + "/empty", new byte[] {1}));

        File target = new File(dir, "download.bin");
        // download is expected to return the saved bytes' MD5 as lowercase hex, so the same form
        // is built here.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(FILE)) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(md5.toString(), client.download(base + "/file", target));
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));

        // The count taken before the refused calls proves the refused post never reached the
        // handler.
        int before = uploads.size();
        // Pins the leaf's certificate while the server presents its own: the test expects null
        // from get and download, 600 from post, and no upload.
        PinnedHttpClient stranger = new PinnedHttpClient(pem("leaf"), "127.0.0.1", port);
        assertNull(stranger.get(base + "/hello"));
        assertEquals(600, stranger.post(base + "/upload", new byte[] {4}));
        assertNull(stranger.download(base + "/file", new File(dir, "refused.bin")));
        assertEquals(before, uploads.size());

        // A certificate chained to the pinned one but made out for another host is refused.
        HttpsServer other = serve("leaf.p12");
        try {
            int otherPort = other.getAddress().getPort();
            assertNull(new PinnedHttpClient(pem("server"), "127.0.0.1", otherPort)
                    .get("https://127.0.0.1:" + otherPort + "/hello"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the second server running.
            other.stop(0);
        }
    }

    @Test
    public void nameThatDoesNotResolveIsCalledAtTheGivenAddressAndThrowsWithoutOne() throws Exception {
        int port = server.getAddress().getPort();
        // The URL keeps the unresolvable name, which is in the certificate's SAN, while the
        // connection is made to 127.0.0.1.
        PinnedHttpClient client = new PinnedHttpClient(pem("server"), "pin.sense.invalid", "127.0.0.1", port);
        assertEquals("hello pinned", client.get("https://pin.sense.invalid:" + port + "/hello"));
        // Without a given address no client is left half-built.
        assertThrows(IllegalStateException.class, () -> new PinnedHttpClient(pem("server"), "pin.sense.invalid", port));
    }

    @Test
    public void chainIsTrustedOnlyWhenEachCertificateBeforeThePinIsSignedByTheNext() throws Exception {
        X509Certificate server = cert("server");
        X509Certificate leaf = cert("leaf");
        // leaf, then server: leaf is signed by the pinned certificate, so this returns without
        // throwing.
        new PinnedTrustManager(server).checkServerTrusted(new X509Certificate[] {leaf, server}, "EC");
        // With leaf pinned, server comes first but leaf did not sign it, so the chain is refused.
        assertThrows(CertificateException.class,
                () -> new PinnedTrustManager(leaf).checkServerTrusted(new X509Certificate[] {server, leaf}, "EC"));
        // A null entry before the pin is refused as well.
        assertThrows(CertificateException.class,
                () -> new PinnedTrustManager(server).checkServerTrusted(new X509Certificate[] {null, server}, "EC"));
    }
}
