// Stand-in for the game server, which can't be had here. It answers the legacy server-list
// ping (0xFE 0x01) with the player count and maximum given on its command line.
// Usage: java stubs/GameServer.java [online] [max] [port]
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {

    public static void main(String[] args) throws Exception {
        String online = args.length > 0 ? args[0] : "0";
        String max = args.length > 1 ? args[1] : "20";
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 25565;
        String reply = String.join("\0", "\u00a71", "127", "1.20.1", "A stand-in server", online, max);
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("Game server stand-in on port " + port + ": " + online + "/" + max + " online");
            while (true) {
                // Serves one connection at a time on this thread, unlike a real game server, which
                // handles many at once.
                try (Socket s = server.accept()) {
                    if (s.getInputStream().read() != 0xFE) continue;
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.write(0xFF);
                    out.writeShort(reply.length());
                    out.writeChars(reply);
                    out.flush();
                } catch (Exception ex) {
                    System.err.println("Ping failed: " + ex);
                }
            }
        }
    }
}
