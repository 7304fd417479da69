/*
 * Starts the JavaFX launcher: main hands control to the toolkit, which calls start on the FX
 * thread, and start keeps the stage in a static field so other classes can close it, then shows
 * launcher.fxml without window decorations.
 */
package a.a;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Launcher extends Application {

    public static Stage stage;
    public static LauncherController controller;

    @Override
    public void start(Stage s) throws Exception {
        stage = s;
        Parent root = FXMLLoader.load(Launcher.class.getResource("/launcher.fxml"));
        s.initStyle(StageStyle.UNDECORATED);
        s.setScene(new Scene(root));
        s.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
