/*
 * Pings a game server over TCP with 3-second connect and read timeouts; any exception or malformed
 * reply becomes -1.
 */
package a.a.c;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ServerPing {

    // The game's legacy server-list ping: the online count, or -1 when there is no valid answer
    public static int onlineCount(String host, int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 3000);
            s.setSoTimeout(3000);
            OutputStream out = s.getOutputStream();
            out.write(new byte[]{(byte) 0xFE, 0x01});
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            if (in.read() != 0xFF) return -1;
            // The reply is 0xFF, then an unsigned big-endian 16-bit count of characters, then that
            // many UTF-16 chars.
            char[] text = new char[in.readUnsignedShort()];
            for (int i = 0; i < text.length; i++) {
                text[i] = in.readChar();
            }
            // A valid reply splits on NUL into exactly six fields and the fifth is the count, so
            // the tests' reply ending 7 and 20 gives 7.
            String[] parts = new String(text).split("\0");
            if (parts.length != 6 || !"\u00a71".equals(parts[0])) return -1;
            return Integer.parseInt(parts[4]);
        } catch (Exception ex) {
            return -1;
        }
    }
}
