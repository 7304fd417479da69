/*
 * Checks that client.jar exists as a regular file in the game folder.
 */
package a.a.a;

import java.io.File;

public class GameFiles {

    // True when the game files are in the game folder
    public boolean present() {
        return new File(Settings.gameFolder(), "client.jar").isFile();
    }
}
