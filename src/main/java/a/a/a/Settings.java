/*
 * Keeps the launcher's options in the static Values fields and persists them as a Properties file
 * in the game folder. load fills Values from the file, apply pushes Values into the window's
 * controls, and the save overloads update Values and rewrite the whole file; GameStarter reads the
 * same fields to build its command. Before the first load the String fields are null and the
 * numbers other than ram are 0.
 */
package a.a.a;

import a.a.LauncherController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Settings {

    // Current values, set by load(); only ram is read before the first load, by the RAM slider's setup
    public static class Values {
        public static boolean remember;
        public static String username;
        public static int ram = 2048;
        public static String gcType;
        public static int maxGCPause, parallelThreads, concThreads, parallelGCThreads;
        public static boolean useStringDeduplication, disableExplicitGC, useAlwaysPreTouch, useAggressiveOpts, useBiasedLocking;
    }

    // The game folder, where the settings file, client.jar and game.log live
    public static File gameFolder() {
        // It lies under the user's home directory, so every launcher run and every test on the
        // machine shares this one folder.
        return new File(System.getProperty("user.home"), ".launcher");
    }

    /**
     * Sets every field of Values, each from its key in launcher.properties or from its default
     * when the key or the whole file is missing. A boolean is true only for the text true in any
     * case; a non-numeric int throws NumberFormatException out of load, since only IOException is
     * caught.
     */
    public static void load() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(gameFolder(), "launcher.properties"))) {
            p.load(in);
        } catch (IOException ignored) {
            // No settings saved yet: the defaults below apply
        }
        Values.remember = Boolean.parseBoolean(p.getProperty("remember", "false"));
        Values.username = p.getProperty("username", "");
        // The default 2048 matches the starting value of ram, so a file without this key leaves
        // ram unchanged.
        Values.ram = Integer.parseInt(p.getProperty("ram", "2048"));
        Values.gcType = p.getProperty("gcType", "G1GC");
        Values.maxGCPause = Integer.parseInt(p.getProperty("maxGCPause", "200"));
        Values.parallelThreads = Integer.parseInt(p.getProperty("parallelThreads", "4"));
        Values.concThreads = Integer.parseInt(p.getProperty("concThreads", "2"));
        Values.parallelGCThreads = Integer.parseInt(p.getProperty("parallelGCThreads", "4"));
        Values.useStringDeduplication = Boolean.parseBoolean(p.getProperty("useStringDeduplication", "false"));
        Values.disableExplicitGC = Boolean.parseBoolean(p.getProperty("disableExplicitGC", "false"));
        Values.useAlwaysPreTouch = Boolean.parseBoolean(p.getProperty("useAlwaysPreTouch", "false"));
        Values.useAggressiveOpts = Boolean.parseBoolean(p.getProperty("useAggressiveOpts", "false"));
        Values.useBiasedLocking = Boolean.parseBoolean(p.getProperty("useBiasedLocking", "false"));
    }

    /**
     * Copies Values into the controller's controls and skips any control that is null, so a
     * controller with only some controls set still works. ram is stored in MB while the slider
     * works in GB: 3072 becomes 3.0 and 1536 becomes 1.5.
     */
    public static void apply(LauncherController controller) {
        if (controller.remember != null) controller.remember.setSelected(Values.remember);
        if (controller.username != null) controller.username.setText(Values.username);
        if (controller.settingsRamSlider != null) controller.settingsRamSlider.setValue(Values.ram / 1024.0);
        if (controller.gcTypeChoiceBox != null) controller.gcTypeChoiceBox.setValue(Values.gcType);
        if (controller.maxGCPause != null) controller.maxGCPause.setText(String.valueOf(Values.maxGCPause));
        if (controller.parallelThreads != null) controller.parallelThreads.setText(String.valueOf(Values.parallelThreads));
        if (controller.concThreads != null) controller.concThreads.setText(String.valueOf(Values.concThreads));
        if (controller.parallelGCThreads != null) controller.parallelGCThreads.setText(String.valueOf(Values.parallelGCThreads));
        if (controller.useStringDeduplication != null) controller.useStringDeduplication.setSelected(Values.useStringDeduplication);
        if (controller.disableExplicitGC != null) controller.disableExplicitGC.setSelected(Values.disableExplicitGC);
        if (controller.useAlwaysPreTouch != null) controller.useAlwaysPreTouch.setSelected(Values.useAlwaysPreTouch);
        if (controller.useAggressiveOpts != null) controller.useAggressiveOpts.setSelected(Values.useAggressiveOpts);
        if (controller.useBiasedLocking != null) controller.useBiasedLocking.setSelected(Values.useBiasedLocking);
    }

    /**
     * Changes only remember, name and ram, then writes every field of Values, so the other options
     * are saved with their in-memory values. write needs username and gcType to be non-null, as
     * Properties rejects null values with NullPointerException; load always sets gcType, so call
     * it before the first save.
     */
    public static void save(boolean remember, String name, int ram) {
        Values.remember = remember;
        Values.username = name;
        Values.ram = ram;
        write();
    }

    /**
     * The GC options are stored first and the short save is called last, so its single write
     * already includes them.
     */
    public static void save(boolean remember, String name, int ram, String gcType,
                            int maxGCPause, int parallelThreads, int concThreads, int parallelGCThreads,
                            boolean stringDedup, boolean disableGC, boolean alwaysPreTouch,
                            boolean aggressiveOpts, boolean biasedLocking) {
        Values.gcType = gcType;
        Values.maxGCPause = maxGCPause;
        Values.parallelThreads = parallelThreads;
        Values.concThreads = concThreads;
        Values.parallelGCThreads = parallelGCThreads;
        Values.useStringDeduplication = stringDedup;
        Values.disableExplicitGC = disableGC;
        Values.useAlwaysPreTouch = alwaysPreTouch;
        Values.useAggressiveOpts = aggressiveOpts;
        Values.useBiasedLocking = biasedLocking;
        save(remember, name, ram);
    }

    /**
     * Builds a new Properties from all of Values, so the file always holds every key. store
     * escapes =, :, #, backslash and characters outside ASCII, so load reads a name such as one
     * with ë back unchanged.
     */
    private static void write() {
        Properties p = new Properties();
        p.setProperty("remember", String.valueOf(Values.remember));
        p.setProperty("username", Values.username);
        p.setProperty("ram", String.valueOf(Values.ram));
        p.setProperty("gcType", Values.gcType);
        p.setProperty("maxGCPause", String.valueOf(Values.maxGCPause));
        p.setProperty("parallelThreads", String.valueOf(Values.parallelThreads));
        p.setProperty("concThreads", String.valueOf(Values.concThreads));
        p.setProperty("parallelGCThreads", String.valueOf(Values.parallelGCThreads));
        p.setProperty("useStringDeduplication", String.valueOf(Values.useStringDeduplication));
        p.setProperty("disableExplicitGC", String.valueOf(Values.disableExplicitGC));
        p.setProperty("useAlwaysPreTouch", String.valueOf(Values.useAlwaysPreTouch));
        p.setProperty("useAggressiveOpts", String.valueOf(Values.useAggressiveOpts));
        p.setProperty("useBiasedLocking", String.valueOf(Values.useBiasedLocking));
        // The folder may be gone, for example after the tests empty it, and FileOutputStream does
        // not create missing parent folders.
        gameFolder().mkdirs();
        try (OutputStream out = new FileOutputStream(new File(gameFolder(), "launcher.properties"))) {
            p.store(out, null);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
