/*
 * Test helpers that run code on the FX thread and block until it returns a result. The static
 * block starts the toolkit once per JVM; on waits up to 10 seconds for one job, until polls a
 * condition through on, and forget empties the game folder so a test starts without saved
 * settings.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import a.a.a.Settings;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Stage;

// Starts the launcher through Launcher.start and drives it on the FX thread
final class Fx {

    static {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // Another test class started the toolkit
        }
        // Keeps the toolkit alive when start closes the last window; without it, later tests could
        // not open a new window.
        Platform.setImplicitExit(false);
    }

    static <T> T on(Callable<T> job) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Exceptions from the job come back wrapped in ExecutionException, and a job not done in
        // time gives TimeoutException.
        return result.get(10, TimeUnit.SECONDS);
    }

    static void run(Runnable job) throws Exception {
        on(() -> {
            job.run();
            return null;
        });
    }

    static void click(Node node) throws Exception {
        // The handler gets null as its event; a node without a handler throws
        // NullPointerException.
        run(() -> node.getOnMouseClicked().handle(null));
    }

    // Closes the last window and opens a new one, as a new start of the program
    static LauncherController start() throws Exception {
        on(() -> {
            if (Launcher.stage != null) Launcher.stage.close();
            new Launcher().start(new Stage());
            return null;
        });
        return Launcher.controller;
    }

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Each check runs on the FX thread, and the deadline is tested only after a false result,
        // with a 50 ms pause between checks.
        while (!on(condition)) {
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            Thread.sleep(50);
        }
    }

    // Forgets everything saved in the game folder, as on a new machine
    static void forget() throws Exception {
        Path dir = Settings.gameFolder().toPath();
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order deletes children before their folder, which must be empty by then;
            // deletes that fail are ignored.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    // A text of the shared string table, given as input so that no test holds it in plain form
    static String table(int index) throws Exception {
        try (Stream<String> lines = Files.lines(Path.of("../shared/strings/table.tsv"))) {
            // The tab after the index keeps 1 from matching a line that starts with 10; the fifth
            // column is returned, and an index with no line throws.
            return lines.filter(l -> l.startsWith(index + "\t")).findFirst().orElseThrow().split("\t")[4];
        }
    }
}
