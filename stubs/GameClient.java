// Stand-in for the game client, which can't be had here. The start command builds it into
// client.jar in the game folder; it prints its arguments and its JVM's input arguments,
// then stays running a while, as a game would.
import java.lang.management.ManagementFactory;

public class GameClient {

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Game arguments: " + String.join(" ", args));
        System.out.println("JVM arguments: " + String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments()));
        // Exits after two minutes, unlike a real game client.
        Thread.sleep(120_000);
    }
}
