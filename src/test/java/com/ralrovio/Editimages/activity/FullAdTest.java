package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.AdDataLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J15-J16: the house ad fetched from the stand-in server (stubs/adserver) and shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class FullAdTest {
    private HttpServer server;

    @Before
    public void serveAd() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/adserver" + exchange.getRequestURI().getPath()));
            if (exchange.getRequestURI().getPath().endsWith(".json")) {
                body = new String(body, "UTF-8").replace("HOST", host).getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("ad.url", "http://" + host + "/ad.json");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("ad.url");
    }

    /** Idles the main looper until the ad server's answer and the ad image have arrived. */
    static void awaitAd() throws InterruptedException {
        for (int i = 0; i < 200 && AdDataLoader.getImage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void showsTheServersAdAndOpensItsLinks() throws Exception {
        FullAdActivity host = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        AdDataLoader.loadAd(host);
        awaitAd();
        assertNotNull(AdDataLoader.getImage());

        FullAdActivity ad = Robolectric.buildActivity(FullAdActivity.class,
                new Intent(host, FullAdActivity.class)).setup().get();
        assertEquals("تطبيق جديد من المطور", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("جرب تطبيقنا الجديد للتصميم", ((TextView) ad.findViewById(R.id.ad_description)).getText().toString());

        ad.findViewById(R.id.ad_download).performClick();
        assertEquals("market://details?id=com.example.newapp", shadowOf(ad).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.ad_email_us).performClick();
        Intent mail = shadowOf(ad).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        ad.findViewById(R.id.close).performClick();
        assertTrue(ad.isFinishing());
    }
}
