// Stand-in for the public skin-head services, which can't be reached here. An HTTP server that
// the launcher reaches as its proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>): each
// GET of a skin URL gets a PNG head drawn for the name in that URL, in a colour taken from the name.
// Usage: java stubs/SkinService.java [port]
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

/**
 * Answers every request with a 64x64 PNG, whatever size the URL asks for; colours come from the
 * name's hash, so each name always gets the same face, and paths too short to hold a name use an
 * empty one.
 */
public class SkinService {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            // The name is the path segment before the size: /avatar/<name>/64, /helm/<name>/64.png
            String[] parts = ex.getRequestURI().getPath().split("/");
            String name = parts.length > 2 ? parts[parts.length - 2] : "";
            byte[] png = head(name);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        System.out.println("Skin service stand-in on port " + port);
    }

    // A 64x64 face on an 8x8 grid: hair and skin in colours taken from the name
    static byte[] head(String name) throws java.io.IOException {
        Color skin = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(skin);
        g.fillRect(0, 0, 64, 64);
        g.setColor(skin.darker().darker());
        g.fillRect(0, 0, 64, 16);
        g.setColor(Color.WHITE);
        g.fillRect(8, 32, 16, 8);
        g.fillRect(40, 32, 16, 8);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(16, 32, 8, 8);
        g.fillRect(40, 32, 8, 8);
        g.fillRect(24, 48, 16, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
