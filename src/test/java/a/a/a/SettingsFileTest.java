/*
 * Checks Settings against the real game folder: with no file, load gives the defaults, and a name
 * full of characters special to properties files survives a save and a load.
 */
package a.a.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

class SettingsFileTest {

    @Test
    void missingFileGivesTheDefaultsAndASavedValueReadsBackTheSame() {
        new File(Settings.gameFolder(), "launcher.properties").delete();
        Settings.load();
        assertFalse(Settings.Values.remember);
        assertEquals("", Settings.Values.username);
        assertEquals(2048, Settings.Values.ram);
        assertEquals("200 4 2 4", Settings.Values.maxGCPause + " " + Settings.Values.parallelThreads + " "
                + Settings.Values.concThreads + " " + Settings.Values.parallelGCThreads);
        assertFalse(Settings.Values.useStringDeduplication || Settings.Values.disableExplicitGC
                || Settings.Values.useAlwaysPreTouch || Settings.Values.useAggressiveOpts || Settings.Values.useBiasedLocking);

        // =, #, :, backslash and ë are all escaped when stored, so this exact text must come back.
        String name = "Zoë = #1: a\\b";
        Settings.save(true, name, 3072);
        // The name is cleared in memory first, so the assert proves that load read it back from
        // the file.
        Settings.Values.username = "";
        Settings.load();
        assertEquals(name, Settings.Values.username);
        assertEquals(3072, Settings.Values.ram);
    }
}
