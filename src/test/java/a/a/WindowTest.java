/*
 * Checks the window after start: every Node field of LauncherController except six named ones is
 * set, the login overlay asks for a name, tab buttons swap panes and move the active style class,
 * and the settings panel toggles from the gear, its action and close buttons and its tab.
 */
package a.a;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WindowTest {

    @BeforeEach
    void newMachine() throws Exception {
        Fx.forget();
    }

    @Test
    void startHoldsEveryViewAndAsksForALogin() throws Exception {
        LauncherController c = Fx.start();
        // Node fields with these names may stay null after start; every other Node field must be
        // set.
        Set<String> untouched = Set.of("ramSlider", "loading", "progress", "currDo", "notificationLabel", "gcSettingsContainer");
        for (Field f : LauncherController.class.getDeclaredFields()) {
            // isAssignableFrom also matches subclasses such as Button and Label; fields of other
            // types go unchecked.
            if (Node.class.isAssignableFrom(f.getType()) && !untouched.contains(f.getName())) {
                // setAccessible lets private fields be read as well.
                f.setAccessible(true);
                assertNotNull(f.get(c), f.getName());
            }
        }
        assertTrue(Fx.on(() -> c.loginOverlay.isVisible() && Launcher.stage.isShowing()));
    }

    @Test
    void tabsSwitchPanesAndMarkTheActiveTab() throws Exception {
        LauncherController c = Fx.start();
        String active = Fx.on(() -> {
            // At start the Announcements tab is active, so a style class it has and the Mods tab
            // lacks is taken as the active marker; with no such class, get(0) throws.
            List<String> classes = new ArrayList<>(c.btnTabAnnouncements.getStyleClass());
            classes.removeAll(c.btnTabMods.getStyleClass());
            return classes.get(0);
        });
        Fx.run(c.btnTabMods::fire);
        Fx.until(() -> c.paneMods.isVisible() && !c.paneAnnouncements.isVisible());
        assertTrue(Fx.on(() -> c.btnTabMods.getStyleClass().contains(active)));
        assertFalse(Fx.on(() -> c.btnTabAnnouncements.getStyleClass().contains(active)));

        Fx.run(c.btnTabAnnouncements::fire);
        Fx.until(() -> c.paneAnnouncements.isVisible() && !c.paneMods.isVisible());
        assertTrue(Fx.on(() -> c.btnTabAnnouncements.getStyleClass().contains(active)));
        assertFalse(Fx.on(() -> c.btnTabMods.getStyleClass().contains(active)));
    }

    @Test
    void settingsPanelOpensAndClosesFromGearButtonAndTab() throws Exception {
        LauncherController c = Fx.start();
        // The gear is clicked through its mouse handler instead of being fired; a second click
        // closes the panel.
        Fx.click(c.settingsButton);
        assertTrue(Fx.on(c.settingsPanel::isVisible));
        Fx.click(c.settingsButton);
        // Closing is awaited instead of checked at once, so it may finish after the handler
        // returns.
        Fx.until(() -> !c.settingsPanel.isVisible());

        Fx.run(c.settingsButtonAction::fire);
        assertTrue(Fx.on(c.settingsPanel::isVisible));
        Fx.click(c.closeSettingsButton);
        Fx.until(() -> !c.settingsPanel.isVisible());

        Fx.run(c.btnTabSettings::fire);
        assertTrue(Fx.on(c.settingsPanel::isVisible));
        // The tab button toggles as well: a second fire closes the panel.
        Fx.run(c.btnTabSettings::fire);
        Fx.until(() -> !c.settingsPanel.isVisible());
    }
}
