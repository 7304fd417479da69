/*
 * Checks that logging in fetches the player's head image over HTTP and shows it as the avatar. A
 * local server on a free port answers every request with one PNG and records each URI. The test
 * sets http.proxyPort to that server, expects the launcher's image request to arrive there, and
 * restores the old port afterward.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;
import javafx.scene.paint.Color;
import org.junit.jupiter.api.Test;

class AvatarTest {

    @Test
    void afterLoginTheAvatarIsTheHeadFetchedForThatName() throws Exception {
        Fx.forget();
        BufferedImage head = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Only the diagonal is blue and the rest stays black, so pixel (5,5) is blue only when
        // this exact image is shown; PNG is lossless, so the color compares exactly.
        for (int i = 0; i < 64; i++) head.setRGB(i, i, 0x0000ff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(head, "png", png);
        // The server's handler thread writes to this list while the test thread reads it, hence a
        // thread-safe list.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        proxy.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            LauncherController c = Fx.start();
            LoginTest.logIn(c, "Steve", false);
            Fx.until(() -> c.playerAvatar.getImage().getWidth() == 64);
            assertTrue(Fx.on(() -> Color.BLUE.equals(c.playerAvatar.getImage().getPixelReader().getColor(5, 5))));
            // The first request must carry the logged-in name as a path segment.
            assertTrue(asked.get(0).contains("/Steve/"), asked.toString());
        } finally {
            System.setProperty("http.proxyPort", port);
            proxy.stop(0);
        }
    }
}
