/*
 * Tests the online-player display against a local socket server. answer serves a fixed reply on a
 * background thread until its socket closes; shown waits for the label's text and returns its
 * computed fill, so tests compare color channels instead of exact values.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.a.c.Background;
import a.a.c.ServerPing;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javafx.scene.paint.Color;
import org.junit.jupiter.api.Test;

class OnlineTest {

    // Answers each connection on the socket with the given bytes, once it has read the first
    static void answer(ServerSocket server, byte[] reply) {
        Background.run(() -> {
            // The loop ends when the test closes the socket: accept then throws and the thread
            // returns.
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    // Only one byte of the request is read before replying, so any client that
                    // sends something gets the reply.
                    s.getInputStream().read();
                    s.getOutputStream().write(reply);
                } catch (Exception closed) {
                    return;
                }
            }
        });
    }

    static Color shown(LauncherController c) throws Exception {
        Fx.until(() -> !c.onlinePlayersText.getText().isEmpty());
        return Fx.on(() -> {
            // applyCss computes the styles now, so getFill reflects a color set through CSS.
            c.onlinePlayersText.applyCss();
            return (Color) c.onlinePlayersText.getFill();
        });
    }

    @Test
    void serverCountShowsGreenAndNoServerShowsOfflineInRed() throws Exception {
        String text = String.join("\0", "\u00a71", "127", "1.20.1", "motd", "7", "20");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(0xFF);
        // The length is counted in chars, as ServerPing reads that many UTF-16 chars after the
        // 0xFF byte.
        out.writeShort(text.length());
        out.writeChars(text);
        // The launcher is expected to ping this port; the fifth field, 7, is the count the label
        // must start with.
        try (ServerSocket server = new ServerSocket(25565)) {
            answer(server, bytes.toByteArray());
            LauncherController c = Fx.start();
            Color green = shown(c);
            assertTrue(Fx.on(c.onlinePlayersText::getText).startsWith("7 "));
            assertTrue(green.getGreen() > green.getRed());
            // The indicator must carry the same style as the text, so both show the same color.
            assertEquals(Fx.on(c.onlinePlayersText::getStyle), Fx.on(c.onlineIndicator::getStyle));
        }

        // With the server closed the ping fails with -1, and the label shows a text that is not a
        // number, in red.
        LauncherController c = Fx.start();
        Color red = shown(c);
        assertFalse(Character.isDigit(Fx.on(c.onlinePlayersText::getText).charAt(0)));
        assertTrue(red.getRed() > red.getGreen());
        assertEquals(Fx.on(c.onlinePlayersText::getStyle), Fx.on(c.onlineIndicator::getStyle));
    }

    @Test
    void aReplyThatIsNoPingReplyCountsAsOffline() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            answer(server, "HTTP/1.1 400 Bad Request\r\n\r\n".getBytes());
            // The reply starts with H instead of 0xFF, so onlineCount returns -1 at its first
            // check.
            assertEquals(-1, ServerPing.onlineCount("localhost", server.getLocalPort()));
        }
    }
}
