/*
 * Turns the saved options into a java command for client.jar and runs it as a separate process in
 * the game folder, with all its output going to game.log. On success the launcher window is closed
 * through the FX thread.
 */
package a.a.a;

import a.a.Launcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

public class GameStarter {

    // Starts the game with the saved settings; false when it cannot start or dies within a few seconds
    public boolean start() throws InterruptedException {
        File dir = Settings.gameFolder();
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Xmx" + Settings.Values.ram + "M");
        // Any gcType but exactly G1GC, null included, picks the parallel collector with its own
        // thread count, e.g. 3 gives -XX:ParallelGCThreads=3.
        if ("G1GC".equals(Settings.Values.gcType)) {
            cmd.add("-XX:+UseG1GC");
            cmd.add("-XX:MaxGCPauseMillis=" + Settings.Values.maxGCPause);
            cmd.add("-XX:ParallelGCThreads=" + Settings.Values.parallelThreads);
            cmd.add("-XX:ConcGCThreads=" + Settings.Values.concThreads);
        } else {
            cmd.add("-XX:+UseParallelGC");
            cmd.add("-XX:ParallelGCThreads=" + Settings.Values.parallelGCThreads);
        }
        if (Settings.Values.useStringDeduplication) cmd.add("-XX:+UseStringDeduplication");
        if (Settings.Values.disableExplicitGC) cmd.add("-XX:+DisableExplicitGC");
        if (Settings.Values.useAlwaysPreTouch) cmd.add("-XX:+AlwaysPreTouch");
        if (Settings.Values.useAggressiveOpts) cmd.add("-XX:+AggressiveOpts");
        if (Settings.Values.useBiasedLocking) cmd.add("-XX:+UseBiasedLocking");
        // JVM options must come before -jar, since everything after the jar name goes to the game
        // as its own arguments.
        cmd.addAll(List.of("-jar", "client.jar", "--username", Settings.Values.username, "--gameDir", dir.getPath()));

        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "game.log"));
        try {
            Process p = pb.start();
            // A game still running after 3 s, or one that has already exited with 0, counts as
            // started.
            if (p.waitFor(3, TimeUnit.SECONDS) && p.exitValue() != 0) return false;
        } catch (IOException ex) {
            return false;
        }
        // runLater lets this run on any thread while the stage is still closed on the FX thread;
        // the close is queued, so it happens after start returns.
        Platform.runLater(() -> {
            if (Launcher.stage != null) Launcher.stage.close();
        });
        return true;
    }
}
