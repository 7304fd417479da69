package a.a.a;

import java.io.File;

public class a_2 {

    // True when the game files are in the game folder
    public boolean a() {
        return new File(Settings.gameFolder(), "client.jar").isFile();
    }
}
