/*
 * Exercises login, the admin key prompt, logout, the RAM presets and the GC settings through the
 * real window, each test starting from an empty game folder. Fx.start plays the part of a program
 * restart within the same JVM, and logIn is the helper the other test classes share.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginTest {

    @BeforeEach
    void newMachine() throws Exception {
        Fx.forget();
    }

    static void logIn(LauncherController c, String name, boolean remember) throws Exception {
        Fx.run(() -> {
            // All three steps run as one FX task, so the button fires with both fields already
            // set.
            c.loginUsernameField.setText(name);
            c.remember.setSelected(remember);
            c.loginButton.fire();
        });
    }

    @Test
    void loginShowsTheNameAndOnlyARememberedNameSkipsItNextStart() throws Exception {
        LauncherController c = Fx.start();
        // A name of only a space is refused: the login overlay stays open with an error.
        logIn(c, " ", true);
        assertTrue(Fx.on(() -> c.loginOverlay.isVisible() && !c.loginErrorText.getText().isEmpty()));

        logIn(c, "Steve", true);
        assertFalse(Fx.on(c.loginOverlay::isVisible));
        assertEquals("Steve", Fx.on(c.usernameDisplay::getText));
        assertEquals("Steve", Fx.on(c.playerInfoUsername::getText));

        LauncherController next = Fx.start();
        // Because remember was on, the restarted window skips the login and shows the name at
        // once.
        assertFalse(Fx.on(next.loginOverlay::isVisible));
        assertEquals("Steve", Fx.on(next.usernameDisplay::getText));

        logIn(next, "Alex", false);
        // Logging in again with remember off must drop the saved name, so the next restart asks
        // for a login again.
        assertTrue(Fx.on(Fx.start().loginOverlay::isVisible));
    }

    @Test
    void adminNamesNeedTheAdminKey() throws Exception {
        // The row-10 table text in lower case is a name that opens the admin key prompt, and the
        // row-43 text is the key it accepts.
        String admin = Fx.table(10).toLowerCase();
        String key = Fx.table(43);
        LauncherController c = Fx.start();
        logIn(c, admin, true);
        assertTrue(Fx.on(c.adminAuthOverlay::isVisible));

        Fx.run(() -> {
            c.adminPasswordField.setText("guess");
            c.adminAuthSubmitBtn.fire();
        });
        // A wrong key keeps the prompt open with an error instead of letting the name in.
        assertTrue(Fx.on(() -> c.adminAuthOverlay.isVisible() && !c.adminAuthErrorText.getText().isEmpty()));

        Fx.run(() -> {
            c.adminPasswordField.setText(key);
            c.adminAuthSubmitBtn.fire();
        });
        // The right key closes both the prompt and the login overlay and shows the admin name.
        assertFalse(Fx.on(() -> c.adminAuthOverlay.isVisible() || c.loginOverlay.isVisible()));
        assertEquals(admin, Fx.on(c.usernameDisplay::getText));
    }

    @Test
    void logoutForgetsTheName() throws Exception {
        LauncherController c = Fx.start();
        logIn(c, "Steve", true);
        Fx.run(c.logoutButton::fire);
        assertTrue(Fx.on(c.loginOverlay::isVisible));
        // After logout even a restart asks for a login, so the remembered name is gone from the
        // saved settings too.
        assertTrue(Fx.on(Fx.start().loginOverlay::isVisible));
    }

    @Test
    void ramPresetsAreCappedAtTheSliderMax() throws Exception {
        LauncherController c = Fx.start();
        Fx.run(c.btnRam4GB::fire);
        // The slider works in GB, so the 4 GB preset sets it to 4.0.
        assertEquals(4.0, Fx.on(c.settingsRamSlider::getValue));
        assertTrue(Fx.on(c.settingsRamText::getText).startsWith("4"));
        Fx.run(() -> {
            // Lowering the max to 8 shows that the 16 GB preset is clamped to the slider's max
            // instead of being set to 16.
            c.settingsRamSlider.setMax(8);
            c.btnRam16GB.fire();
        });
        assertEquals(8.0, Fx.on(c.settingsRamSlider::getValue));
    }

    @Test
    void secondGcTypeShowsItsOwnFieldsAndSaveKeepsAllValuesForTheNextStart() throws Exception {
        LauncherController c = Fx.start();
        logIn(c, "Steve", true);
        Fx.run(c.settingsButtonAction::fire);
        // The item is read from the box, so the test works whatever text the second GC type has.
        String second = Fx.on(() -> c.gcTypeChoiceBox.getItems().get(1));
        Fx.run(() -> {
            c.btnRam8GB.fire();
            c.gcTypeChoiceBox.setValue(second);
            c.maxGCPause.setText("150");
            c.parallelThreads.setText("6");
            c.concThreads.setText("3");
            c.parallelGCThreads.setText("5");
            c.useStringDeduplication.setSelected(true);
            c.disableExplicitGC.setSelected(true);
            c.useAlwaysPreTouch.setSelected(true);
            c.useAggressiveOpts.setSelected(true);
            c.useBiasedLocking.setSelected(true);
        });
        // Choosing the second type shows the parallel group and hides the G1 group.
        assertTrue(Fx.on(() -> c.parallelGCSettings.isVisible() && !c.g1gcSettings.isVisible()));
        Fx.run(c.saveSettingsButton::fire);
        Fx.until(() -> !c.settingsPanel.isVisible());

        LauncherController n = Fx.start();
        assertEquals(8.0, Fx.on(n.settingsRamSlider::getValue));
        assertEquals(second, Fx.on(n.gcTypeChoiceBox::getValue));
        assertTrue(Fx.on(() -> n.parallelGCSettings.isVisible() && !n.g1gcSettings.isVisible()));
        // Fields of both GC groups are kept, even those of the group that is hidden.
        assertEquals("150 6 3 5", Fx.on(() -> String.join(" ", n.maxGCPause.getText(), n.parallelThreads.getText(),
                n.concThreads.getText(), n.parallelGCThreads.getText())));
        assertTrue(Fx.on(() -> n.useStringDeduplication.isSelected() && n.disableExplicitGC.isSelected()
                && n.useAlwaysPreTouch.isSelected() && n.useAggressiveOpts.isSelected() && n.useBiasedLocking.isSelected()));
        // The settings save also keeps the remembered name from the login.
        assertTrue(Fx.on(() -> n.remember.isSelected() && "Steve".equals(n.username.getText())));
    }
}
