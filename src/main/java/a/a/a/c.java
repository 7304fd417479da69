package a.a.a;

import a.a.Launcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

public class c {

    // Starts the game with the saved settings; false when it cannot start or dies within a few seconds
    public boolean a() throws InterruptedException {
        File dir = b.b();
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Xmx" + b.a_2.c + "M");
        if ("G1GC".equals(b.a_2.d)) {
            cmd.add("-XX:+UseG1GC");
            cmd.add("-XX:MaxGCPauseMillis=" + b.a_2.e);
            cmd.add("-XX:ParallelGCThreads=" + b.a_2.f);
            cmd.add("-XX:ConcGCThreads=" + b.a_2.g);
        } else {
            cmd.add("-XX:+UseParallelGC");
            cmd.add("-XX:ParallelGCThreads=" + b.a_2.h);
        }
        if (b.a_2.i) cmd.add("-XX:+UseStringDeduplication");
        if (b.a_2.j) cmd.add("-XX:+DisableExplicitGC");
        if (b.a_2.k) cmd.add("-XX:+AlwaysPreTouch");
        if (b.a_2.l) cmd.add("-XX:+AggressiveOpts");
        if (b.a_2.m) cmd.add("-XX:+UseBiasedLocking");
        cmd.addAll(List.of("-jar", "client.jar", "--username", b.a_2.b, "--gameDir", dir.getPath()));

        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "game.log"));
        try {
            Process p = pb.start();
            if (p.waitFor(3, TimeUnit.SECONDS) && p.exitValue() != 0) return false;
        } catch (IOException ex) {
            return false;
        }
        Platform.runLater(() -> {
            if (Launcher.stage != null) Launcher.stage.close();
        });
        return true;
    }
}
