package com.zenvotec.statussaver.statusvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.robolectric.shadows.ShadowLooper;

/**
 * The ad config server on this machine: HTTPS on 127.0.0.1:443, which the hosts file of the test
 * run names for ads-config.example. It answers the app's config URL with the given response.
 */
public class ConfigServer implements Closeable {
    private final MockWebServer server = new MockWebServer();

    public ConfigServer(MockResponse response) throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("ads-config.example")
                .build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), false);
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        server.enqueue(response);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    /** The stand-in config in stubs/, as the server would send it. */
    public static MockResponse standInConfig() throws IOException {
        return new MockResponse().setBody(new String(Files.readAllBytes(
                Paths.get("stubs/ads-config/status_saver_app.json")), StandardCharsets.UTF_8));
    }

    /** Waits for the app's request to be answered and its reply to reach the main looper. */
    public void awaitReply() throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        mainLooper.idle();
        server.takeRequest();
        long end = System.currentTimeMillis() + 10000;
        while (mainLooper.isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        mainLooper.idle();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
