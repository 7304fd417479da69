/*
 * End-to-end launch tests, each starting from an empty game folder and ending with every child
 * process killed. launchError fires Launch, waits until the error pane is up and the loading
 * overlay is gone, reads the message and hides the pane, so the next attempt can be awaited the
 * same way.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.spi.ToolProvider;

import a.a.a.Settings;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LaunchTest {

    @BeforeEach
    void newMachine() throws Exception {
        Fx.forget();
    }

    @AfterEach
    void stopTheGame() {
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
    }

    // Builds the game client stand-in into client.jar in the game folder, as the start command does
    static void installClient() {
        File classes = new File("target/client");
        Settings.gameFolder().mkdirs();
        // javac and jar run inside this JVM through ToolProvider, with paths relative to the
        // working directory; the cfe flags name GameClient as the main class of the jar, so java
        // -jar client.jar runs it.
        assertEquals(0, ToolProvider.findFirst("javac").orElseThrow()
                .run(System.out, System.err, "-d", classes.getPath(), "stubs/GameClient.java"));
        assertEquals(0, ToolProvider.findFirst("jar").orElseThrow()
                .run(System.out, System.err, "cfe", new File(Settings.gameFolder(), "client.jar").getPath(), "GameClient",
                        "-C", classes.getPath(), "."));
    }

    static String launchError(LauncherController c) throws Exception {
        Fx.run(c.launch::fire);
        Fx.until(() -> c.errorPane.isVisible() && !c.loadingOverlay.isVisible());
        String message = Fx.on(c.errorMessage::getText);
        Fx.run(() -> c.errorPane.setVisible(false));
        return message;
    }

    @Test
    void badInputMissingFilesAndADyingGameEachShowTheirError() throws Exception {
        LauncherController c = Fx.start();
        String noName = launchError(c);
        assertFalse(noName.isEmpty());

        String admin = Fx.table(28).toUpperCase();
        LoginTest.logIn(c, "Steve", false);
        Fx.run(() -> {
            c.username.setText(admin);
            c.launch.fire();
        });
        // A name changed after login to the row-28 table text in upper case is refused at launch:
        // the login overlay comes back with an error.
        assertTrue(Fx.on(() -> c.loginOverlay.isVisible() && !c.loginErrorText.getText().isEmpty()));

        Fx.run(() -> c.username.setText("Steve"));
        String missing = launchError(c);
        assertFalse(missing.isEmpty());
        // Each cause needs its own message, so the text for a missing jar must differ from the one
        // for no name.
        assertNotEquals(noName, missing);

        installClient();
        Fx.run(() -> {
            // The test relies on the child JVM refusing this option and exiting nonzero within the
            // three-second wait, which gives a third, different error.
            c.useAggressiveOpts.setSelected(true);
            c.saveSettingsButton.fire();
        });
        String died = launchError(c);
        assertFalse(died.isEmpty());
        assertNotEquals(missing, died);
    }

    @Test
    void launchStartsTheGameWithTheSavedOptionsAndName() throws Exception {
        installClient();
        LauncherController c = Fx.start();
        LoginTest.logIn(c, "Steve", false);
        Fx.run(() -> {
            c.btnRam4GB.fire();
            c.gcTypeChoiceBox.getSelectionModel().select(1);
            c.parallelGCThreads.setText("3");
            c.saveSettingsButton.fire();
            c.launch.fire();
        });
        Fx.until(() -> !Launcher.stage.isShowing());
        String log = Files.readString(new File(Settings.gameFolder(), "game.log").toPath());
        // Item 1 of the choice box is not G1GC, so GameStarter chose the parallel flags, and the 4
        // GB preset came through as 4096 MB.
        assertTrue(log.contains("-Xmx4096M -XX:+UseParallelGC -XX:ParallelGCThreads=3"), log);
        assertTrue(log.contains("--username Steve"), log);
    }
}
