package a.a;

import a.a.a.GameFiles;
import a.a.a.GameStarter;
import a.a.a.Settings;
import a.a.c.Background;
import a.a.c.ServerPing;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.util.Duration;

public class LauncherController implements Initializable {

    @FXML
    public Slider ramSlider;
    @FXML
    public TextField username;
    @FXML
    public CheckBox remember;
    @FXML
    public Button launch;
    @FXML
    public Button close;
    @FXML
    public Text errorMessage;
    @FXML
    public Pane errorPane;
    @FXML
    public AnchorPane main;
    public Button loading;
    public ProgressBar progress;
    @FXML
    public Text currDo;
    @FXML
    public ImageView settingsButton;
    public Button saveSettingsButton;

    public ImageView onlinePlayers;
    public Text onlinePlayersText;

    public ImageView youtubeicon, instagramicon, tiktokicon, discordicon;

    @FXML
    public Pane settingsPanel;
    @FXML
    public ImageView closeSettingsButton;
    @FXML
    public ChoiceBox<String> gcTypeChoiceBox;
    @FXML
    public VBox g1gcSettings;
    @FXML
    public VBox parallelGCSettings;

    @FXML
    public TextField maxGCPause;
    @FXML
    public TextField parallelThreads;
    @FXML
    public TextField concThreads;
    @FXML
    public TextField parallelGCThreads;

    @FXML
    public CheckBox useStringDeduplication;
    @FXML
    public CheckBox disableExplicitGC;
    @FXML
    public CheckBox useAlwaysPreTouch;
    @FXML
    public CheckBox useAggressiveOpts;
    @FXML
    public CheckBox useBiasedLocking;

    @FXML
    public Slider settingsRamSlider;
    @FXML
    public Label settingsRamText;
    @FXML
    public Button btnRam2GB, btnRam4GB, btnRam8GB, btnRam16GB;

    @FXML
    public VBox gcSettingsContainer;

    private boolean isSettingsOpen = false;
    private String selectedGCType = decrypt(-10636, 28486);
    private double xOffset = 0;
    private double yOffset = 0;
    private boolean inWait = false;

    public Text playerInfoUsername;

    @FXML
    private Label notificationLabel;
    public ImageView playerAvatar;
    @FXML
    private Text websiteLink;

    private Map<String, Image> imageCache = new HashMap<>();

    @FXML public javafx.scene.layout.Pane loadingOverlay;
    @FXML public javafx.scene.shape.Arc spinnerArc;
    @FXML public javafx.scene.shape.Arc spinnerArcInner;
    @FXML public javafx.scene.text.Text loadingStatusLabel;

    @FXML public javafx.scene.layout.Pane loginOverlay;
    @FXML public javafx.scene.control.TextField loginUsernameField;
    @FXML public javafx.scene.text.Text loginErrorText;
    @FXML public Button loginButton;

    @FXML public Button minimizeBtn;
    @FXML public Button settingsButtonAction;
    @FXML public Button logoutButton;
    @FXML public javafx.scene.text.Text usernameDisplay;

    @FXML public javafx.scene.layout.Pane adminAuthOverlay;
    @FXML public javafx.scene.control.PasswordField adminPasswordField;
    @FXML public Button adminAuthSubmitBtn;
    @FXML public javafx.scene.text.Text adminAuthErrorText;
    private boolean adminAuthenticated = false;

    @FXML public javafx.scene.layout.Pane paneAnnouncements;
    @FXML public javafx.scene.layout.Pane paneMods;
    @FXML public Button btnTabAnnouncements;
    @FXML public Button btnTabMods;
    @FXML public Button btnTabSettings;
    @FXML public javafx.scene.shape.Circle onlineIndicator;

    private javafx.scene.layout.Pane activePane;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        Launcher.controller = this;
        setupUIComponents();
        setupEventHandlers();
        loadInitialSettings();
        loadIcons();
        checkLoginOverlay();
        updateOnlinePlayers();
        setupSpinnerAnimations();
    }

    private void setupUIComponents() {
        if (settingsPanel != null) {
            settingsPanel.setVisible(false);
            settingsPanel.setOpacity(0);
        }
        if (errorPane != null) {
            errorPane.setVisible(false);
        }
        if (loadingOverlay != null) {
            loadingOverlay.setVisible(false);
        }
        if (adminAuthOverlay != null) {
            adminAuthOverlay.setVisible(false);
        }
        if (paneAnnouncements != null) {
            paneAnnouncements.setVisible(true);
            paneAnnouncements.setOpacity(1.0);
            activePane = paneAnnouncements;
        }
        if (paneMods != null) {
            paneMods.setVisible(false);
            paneMods.setOpacity(0.0);
        }
        updateTabButtonStyles(btnTabAnnouncements);

        if (gcTypeChoiceBox != null) {
            gcTypeChoiceBox.getItems().clear();
            gcTypeChoiceBox.getItems().addAll(decrypt(-10636, 28486), decrypt(-10640, 5371));
            gcTypeChoiceBox.setValue(decrypt(-10636, 28486));
            
            gcTypeChoiceBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue == null) return;
                selectedGCType = newValue;
                if (decrypt(-10636, 28486).equals(newValue)) {
                    if (g1gcSettings != null) g1gcSettings.setVisible(true);
                    if (parallelGCSettings != null) parallelGCSettings.setVisible(false);
                } else {
                    if (g1gcSettings != null) g1gcSettings.setVisible(false);
                    if (parallelGCSettings != null) parallelGCSettings.setVisible(true);
                }
            });
        }
        setupRamSlider();
    }

    private void setupEventHandlers() {
        if (close != null) {
            close.setOnAction(event -> Platform.exit());
        }
        if (minimizeBtn != null) {
            minimizeBtn.setOnAction(event -> {
                if (Launcher.stage != null) Launcher.stage.setIconified(true);
            });
        }

        if (main != null) {
            main.setOnMousePressed(event -> {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            });
            main.setOnMouseDragged(event -> {
                if (Launcher.stage != null) {
                    Launcher.stage.setX(event.getScreenX() - xOffset);
                    Launcher.stage.setY(event.getScreenY() - yOffset);
                }
            });
        }

        if (settingsButtonAction != null) {
            settingsButtonAction.setOnAction(actionEvent -> toggleSettings());
        }
        if (settingsButton != null) {
            settingsButton.setOnMouseClicked(e -> toggleSettings());
        }
        if (closeSettingsButton != null) {
            closeSettingsButton.setOnMouseClicked(e -> toggleSettings());
        }
        if (saveSettingsButton != null) {
            saveSettingsButton.setOnAction(e -> handleSaveSettings());
        }

        if (btnRam2GB != null) btnRam2GB.setOnAction(e -> setRamPreset(2));
        if (btnRam4GB != null) btnRam4GB.setOnAction(e -> setRamPreset(4));
        if (btnRam8GB != null) btnRam8GB.setOnAction(e -> setRamPreset(8));
        if (btnRam16GB != null) btnRam16GB.setOnAction(e -> setRamPreset(16));

        if (launch != null) {
            launch.setOnAction(e -> handleLaunch());
        }
        if (loginButton != null) {
            loginButton.setOnAction(e -> handleLoginSubmit());
        }
        if (logoutButton != null) {
            logoutButton.setOnAction(e -> handleLogout());
        }

        if (btnTabAnnouncements != null) btnTabAnnouncements.setOnAction(e -> switchTab(paneAnnouncements, btnTabAnnouncements));
        if (btnTabMods != null) btnTabMods.setOnAction(e -> switchTab(paneMods, btnTabMods));
        if (btnTabSettings != null) btnTabSettings.setOnAction(e -> toggleSettings());

        if (youtubeicon != null) youtubeicon.setOnMouseClicked(this::openYouTube);
        if (instagramicon != null) instagramicon.setOnMouseClicked(this::openInstagram);
        if (tiktokicon != null) tiktokicon.setOnMouseClicked(this::openTikTok);
        if (discordicon != null) discordicon.setOnMouseClicked(this::openDiscord);
        if (websiteLink != null) {
            websiteLink.setOnMouseClicked(this::openWebsite);
        }
        if (errorPane != null) {
            errorPane.setOnMouseClicked(e -> errorPane.setVisible(false));
        }
    }

    private void switchTab(javafx.scene.layout.Pane targetPane, Button targetBtn) {
        if (targetPane == activePane || targetPane == null) return;
        if (activePane != null) {
            javafx.scene.layout.Pane oldPane = activePane;
            javafx.animation.FadeTransition ft = new javafx.animation.FadeTransition(javafx.util.Duration.millis(100), oldPane);
            ft.setFromValue(1.0);
            ft.setToValue(0.0);
            ft.setOnFinished(e -> {
                oldPane.setVisible(false);
                targetPane.setVisible(true);
                javafx.animation.FadeTransition ft2 = new javafx.animation.FadeTransition(javafx.util.Duration.millis(140), targetPane);
                ft2.setFromValue(0.0);
                ft2.setToValue(1.0);
                ft2.play();
            });
            ft.play();
        } else {
            targetPane.setVisible(true);
            targetPane.setOpacity(1.0);
        }
        activePane = targetPane;
        updateTabButtonStyles(targetBtn);
    }

    private void updateTabButtonStyles(Button active) {
        Button[] tabs = {btnTabAnnouncements, btnTabMods, btnTabSettings};
        for (Button tab : tabs) {
            if (tab == null) continue;
            tab.getStyleClass().removeAll(decrypt(-10659, -24206));
            if (!tab.getStyleClass().contains(decrypt(-10647, -31366))) {
                tab.getStyleClass().add(decrypt(-10651, -26624));
            }
            if (tab == active) {
                tab.getStyleClass().add(decrypt(-10646, 2098));
            }
        }
    }

    private void toggleSettings() {
        isSettingsOpen = !isSettingsOpen;
        if (settingsPanel != null) {
            if (isSettingsOpen) {
                settingsPanel.setVisible(true);
                FadeTransition ft = new FadeTransition(Duration.millis(200), settingsPanel);
                ft.setFromValue(0);
                ft.setToValue(1);
                ft.play();
                updateTabButtonStyles(btnTabSettings);
            } else {
                FadeTransition ft = new FadeTransition(Duration.millis(150), settingsPanel);
                ft.setFromValue(1);
                ft.setToValue(0);
                ft.setOnFinished(e -> {
                    settingsPanel.setVisible(false);
                });
                ft.play();
                updateTabButtonStyles(activePane == paneMods ? btnTabMods : btnTabAnnouncements);
            }
        }
    }

    private void handleSaveSettings() {
        int ram = 2048;
        if (settingsRamSlider != null) {
            ram = (int) (settingsRamSlider.getValue() * 1024);
        }

        String gcType = decrypt(-10639, -4728);
        if (gcTypeChoiceBox != null) {
            gcType = gcTypeChoiceBox.getValue();
        }

        int maxGCPauseVal = 200;
        int parallelThreadsVal = 4;
        int concThreadsVal = 2;
        int parallelGCThreadsVal = 4;
        boolean stringDedup = false;
        boolean disableGC = false;
        boolean alwaysPreTouch = false;
        boolean aggressiveOpts = false;
        boolean biasedLocking = false;

        try {
            if (maxGCPause != null) maxGCPauseVal = Integer.parseInt(maxGCPause.getText().trim());
        } catch (Exception ignored) {}
        try {
            if (parallelThreads != null) parallelThreadsVal = Integer.parseInt(parallelThreads.getText().trim());
        } catch (Exception ignored) {}
        try {
            if (concThreads != null) concThreadsVal = Integer.parseInt(concThreads.getText().trim());
        } catch (Exception ignored) {}
        try {
            if (parallelGCThreads != null) parallelGCThreadsVal = Integer.parseInt(parallelGCThreads.getText().trim());
        } catch (Exception ignored) {}

        if (useStringDeduplication != null) stringDedup = useStringDeduplication.isSelected();
        if (disableExplicitGC != null) disableGC = disableExplicitGC.isSelected();
        if (useAlwaysPreTouch != null) alwaysPreTouch = useAlwaysPreTouch.isSelected();
        if (useAggressiveOpts != null) aggressiveOpts = useAggressiveOpts.isSelected();
        if (useBiasedLocking != null) biasedLocking = useBiasedLocking.isSelected();

        Settings.save(remember.isSelected(), username.getText(), ram, gcType,
                maxGCPauseVal, parallelThreadsVal, concThreadsVal, parallelGCThreadsVal,
                stringDedup, disableGC, alwaysPreTouch, aggressiveOpts, biasedLocking);
        toggleSettings();
    }

    private void handleLaunch() {
        String uname = username != null ? username.getText().trim() : "";
        if (uname.isEmpty() && loginUsernameField != null && !loginUsernameField.getText().trim().isEmpty()) {
            uname = loginUsernameField.getText().trim();
            username.setText(uname);
        }
        
        if (uname.isEmpty()) {
            errorMessage.setText(decrypt(-10642, -28824));
            errorPane.setVisible(true);
            return;
        }

        if (isAdminUser(uname)) {
            String pass = adminPasswordField != null ? adminPasswordField.getText().trim() : "";
            if (!decrypt(-10677, -32652).equals(pass)) {
                if (loginOverlay != null) loginOverlay.setVisible(true);
                if (loginErrorText != null) loginErrorText.setText(decrypt(-10625, -20563));
                if (adminPasswordField != null) adminPasswordField.requestFocus();
                return;
            }
        }

        Settings.save(remember.isSelected(), uname, getRamSliderValue());

        if (loadingOverlay != null) {
            loadingOverlay.setVisible(true);
            loadingOverlay.setOpacity(1.0);
        }
        if (loadingStatusLabel != null) {
            loadingStatusLabel.setText(decrypt(-10675, -31658));
        }

        Background.run(() -> {
            try {
                if (!new GameFiles().present()) {
                    Platform.runLater(() -> {
                        if (loadingOverlay != null) loadingOverlay.setVisible(false);
                        errorMessage.setText(decrypt(-10682, 9179));
                        errorPane.setVisible(true);
                    });
                    return;
                }
                if (!new GameStarter().start()) {
                    Platform.runLater(() -> {
                        if (loadingOverlay != null) loadingOverlay.setVisible(false);
                        errorMessage.setText(decrypt(-10673, 18579));
                        errorPane.setVisible(true);
                    });
                } 
            } catch (Exception e) {
                e.printStackTrace();
                Platform.runLater(() -> {
                    if (loadingOverlay != null) loadingOverlay.setVisible(false);
                    errorMessage.setText(decrypt(-10648, 24819) + e.getMessage());
                    errorPane.setVisible(true);
                });
            }
        });
    }

    private boolean isAdminUser(String u) {
        if (u == null) return false;
        String s = u.trim();
        return decrypt(-10652, 14287).equalsIgnoreCase(s) || decrypt(-10638, -13842).equalsIgnoreCase(s);
    }

    public void updatePlayerSkinAvatar(String uname) {
        if (playerAvatar == null || uname == null || uname.trim().isEmpty()) return;
        String u = uname.trim();
        Background.run(() -> {
            String[] apiUrls = {
                decrypt(-10653, 13939) + u + decrypt(-10684, -640),
                decrypt(-10676, -14456) + u + decrypt(-10645, -18676),
                decrypt(-10634, -7489) + u + decrypt(-10688, -23678),
                decrypt(-10674, 13716),
                decrypt(-10630, 21471)
            };
            
            for (String urlStr : apiUrls) {
                try {
                    URL url = new URL(urlStr);
                    java.net.HttpURLConnection conn = (java.net.HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(decrypt(-10679, 6378));
                    conn.setConnectTimeout(4000);
                    conn.setReadTimeout(4000);
                    conn.setRequestProperty(decrypt(-10635, -26670), decrypt(-10658, 31213));
                    conn.setInstanceFollowRedirects(true);
                    
                    if (conn.getResponseCode() == 200) {
                        try (InputStream is = conn.getInputStream(); 
                             java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream()) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                baos.write(buffer, 0, len);
                            }
                            byte[] data = baos.toByteArray();
                            
                            if (data.length > 50) {
                                Platform.runLater(() -> {
                                    try {
                                        Image avatar = new Image(new java.io.ByteArrayInputStream(data));
                                        playerAvatar.setImage(avatar);
                                    } catch (Exception ignored) {}
                                });
                                return; 
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // Try the next URL
                }
            }
        });
    }

    private void promptAdminKeyPopup(String uname, Runnable onSuccess) {
        if (adminAuthOverlay == null) return;
        adminAuthOverlay.setVisible(true);
        adminAuthOverlay.toFront();
        if (adminAuthErrorText != null) {
            adminAuthErrorText.setText("");
        }
        if (adminPasswordField != null) {
            adminPasswordField.clear();
            adminPasswordField.requestFocus();
        }

        if (adminAuthSubmitBtn != null) {
            adminAuthSubmitBtn.setOnAction(e -> {
                String entered = adminPasswordField != null ? adminPasswordField.getText().trim() : "";
                if (decrypt(-10683, -24298).equals(entered)) {
                    adminAuthenticated = true;
                    if (adminAuthOverlay != null) adminAuthOverlay.setVisible(false);
                    if (loginOverlay != null) loginOverlay.setVisible(false);
                    if (onSuccess != null) onSuccess.run();
                } else {
                    if (adminAuthErrorText != null) {
                        adminAuthErrorText.setText(decrypt(-10680, 31394));
                    }
                }
            });
        }
    }

    public void checkLoginOverlay() {
        Settings.load();
        String saved = Settings.Values.username != null ? Settings.Values.username.trim() : "";
        if (!Settings.Values.remember || saved.isEmpty()) {
            if (loginOverlay != null) loginOverlay.setVisible(true);
            return;
        }
        if (isAdminUser(saved) && !adminAuthenticated) {
            if (loginUsernameField != null) loginUsernameField.setText(saved);
            if (loginOverlay != null) loginOverlay.setVisible(true);
            promptAdminKeyPopup(saved, () -> {
                if (usernameDisplay != null) usernameDisplay.setText(saved);
                if (username != null) username.setText(saved);
                if (playerInfoUsername != null) playerInfoUsername.setText(saved);
                updatePlayerSkinAvatar(saved);
            });
            return;
        }
        if (loginOverlay != null) loginOverlay.setVisible(false);
        if (usernameDisplay != null) usernameDisplay.setText(saved);
        if (username != null) username.setText(saved);
        if (playerInfoUsername != null) playerInfoUsername.setText(saved);
        updatePlayerSkinAvatar(saved);
    }

    private void handleLoginSubmit() {
        String entered = "";
        if (loginUsernameField != null) {
            entered = loginUsernameField.getText().trim();
        }
        if (entered.isEmpty()) {
            if (loginErrorText != null) loginErrorText.setText(decrypt(-10633, 14925));
            return;
        }
        
        final String uname = entered;
        if (isAdminUser(uname) && !adminAuthenticated) {
            promptAdminKeyPopup(uname, () -> {
                Settings.save(remember.isSelected(), uname, getRamSliderValue());
                if (usernameDisplay != null) usernameDisplay.setText(uname);
                if (username != null) username.setText(uname);
                if (playerInfoUsername != null) playerInfoUsername.setText(uname);
                updatePlayerSkinAvatar(uname);
                if (loginOverlay != null) loginOverlay.setVisible(false);
            });
            return;
        }

        if (loginErrorText != null) loginErrorText.setText("");
        Settings.save(remember.isSelected(), uname, getRamSliderValue());
        if (usernameDisplay != null) usernameDisplay.setText(uname);
        if (username != null) username.setText(uname);
        if (playerInfoUsername != null) playerInfoUsername.setText(uname);
        updatePlayerSkinAvatar(uname);
        if (loginOverlay != null) loginOverlay.setVisible(false);
    }

    private void handleLogout() {
        adminAuthenticated = false;
        Settings.save(false, "", getRamSliderValue());
        if (loginUsernameField != null) loginUsernameField.clear();
        if (adminPasswordField != null) adminPasswordField.clear();
        if (loginErrorText != null) loginErrorText.setText("");
        if (loginOverlay != null) loginOverlay.setVisible(true);
    }

    private int getRamSliderValue() {
        if (settingsRamSlider != null && settingsRamSlider.getValue() > 0) {
            return (int) (settingsRamSlider.getValue() * 1024);
        }
        return Settings.Values.ram > 0 ? Settings.Values.ram : 2048;
    }

    public void setRamPreset(double gb) {
        if (settingsRamSlider == null) return;
        if (gb > settingsRamSlider.getMax()) {
            gb = settingsRamSlider.getMax();
        }
        settingsRamSlider.setValue(gb);
    }

    private void setupRamSlider() {
        double maxGbVal = 8.0;
        try {
            java.lang.management.OperatingSystemMXBean osBean = java.lang.management.ManagementFactory.getOperatingSystemMXBean();
            if (osBean instanceof com.sun.management.OperatingSystemMXBean) {
                com.sun.management.OperatingSystemMXBean sunOsBean = (com.sun.management.OperatingSystemMXBean) osBean;
                long totalBytes = sunOsBean.getTotalPhysicalMemorySize();
                maxGbVal = totalBytes / 1024.0 / 1024.0 / 1024.0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int maxGbInt = (int) Math.round(maxGbVal);
        if (maxGbInt < 4) {
            maxGbInt = 4;
        }
        maxGbVal = maxGbInt;

        if (settingsRamSlider != null) {
            settingsRamSlider.setMin(1);
            settingsRamSlider.setMax(maxGbVal);
            settingsRamSlider.setValue(Settings.Values.ram / 1024.0);

            settingsRamSlider.setMajorTickUnit(Math.max(1, Math.floor(maxGbVal / 4)));
            settingsRamSlider.setMinorTickCount(0);
            settingsRamSlider.setSnapToTicks(true);

            settingsRamSlider.valueProperty().addListener((obs, oldVal, newVal) -> {
                double val = newVal.doubleValue();
                int rounded = (int) Math.round(val);
                if (settingsRamText != null) {
                    settingsRamText.setText(rounded + decrypt(-10627, -32629));
                }
            });
        }
    }

    private void loadIcons() {
        if (youtubeicon != null) youtubeicon.setImage(loadHighQualityImage(decrypt(-10654, -1808)));
        if (instagramicon != null) instagramicon.setImage(loadHighQualityImage(decrypt(-10632, 16147)));
        if (tiktokicon != null) tiktokicon.setImage(loadHighQualityImage(decrypt(-10685, -1707)));
        if (discordicon != null) discordicon.setImage(loadHighQualityImage(decrypt(-10649, 6450)));
        if (settingsButton != null) settingsButton.setImage(loadHighQualityImage(decrypt(-10637, -5110)));
        if (onlinePlayers != null) onlinePlayers.setImage(loadHighQualityImage(decrypt(-10631, 14649)));
        if (playerAvatar != null) playerAvatar.setImage(loadHighQualityImage(decrypt(-10656, 28468)));
    }

    private Image loadHighQualityImage(String imageName) {
        if (imageCache.containsKey(imageName)) {
            return imageCache.get(imageName);
        }
        try {
            URL imageUrl = getClass().getResource(decrypt(-10681, 28148) + imageName);
            if (imageUrl != null) {
                Image original = new Image(imageUrl.toExternalForm());
                imageCache.put(imageName, original);
                return original;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateOnlinePlayers() {
        Background.run(() -> {
            int online = ServerPing.onlineCount(decrypt(-10686, 26169), 25565);
            if (online == -1) {
                online = ServerPing.onlineCount(decrypt(-10662, -359), 25565);
            }
            final int finalOnline = online;
            Platform.runLater(() -> {
                if (finalOnline != -1) {
                    if (onlinePlayersText != null) {
                        onlinePlayersText.setText(finalOnline + decrypt(-10678, 22634));
                        onlinePlayersText.setStyle(decrypt(-10644, 1256));
                    }
                    if (onlineIndicator != null) onlineIndicator.setStyle(decrypt(-10643, -12186));
                } else {
                    if (onlinePlayersText != null) {
                        onlinePlayersText.setText(decrypt(-10626, -13132));
                        onlinePlayersText.setStyle(decrypt(-10657, 529));
                    }
                    if (onlineIndicator != null) onlineIndicator.setStyle(decrypt(-10629, -16697));
                }
            });
        });
    }

    private void setDefaultOnlinePlayers() {
        if (onlinePlayersText != null) {
            onlinePlayersText.setText(decrypt(-10650, 17654));
        }
    }

    private void loadInitialSettings() {
        Settings.load();
        Settings.apply(this);
    }

    private void setupSpinnerAnimations() {
        if (spinnerArc != null) {
            javafx.animation.RotateTransition rt = new javafx.animation.RotateTransition(javafx.util.Duration.seconds(2.0), spinnerArc);
            rt.setByAngle(360);
            rt.setCycleCount(javafx.animation.Animation.INDEFINITE);
            rt.setInterpolator(javafx.animation.Interpolator.LINEAR);
            rt.play();
        }
        if (spinnerArcInner != null) {
            javafx.animation.RotateTransition rt2 = new javafx.animation.RotateTransition(javafx.util.Duration.seconds(1.5), spinnerArcInner);
            rt2.setByAngle(-360);
            rt2.setCycleCount(javafx.animation.Animation.INDEFINITE);
            rt2.setInterpolator(javafx.animation.Interpolator.LINEAR);
            rt2.play();
        }
    }

    @FXML
    public void openYouTube(MouseEvent event) {
        openUrl(decrypt(-10641, 23349));
    }

    @FXML
    public void openInstagram(MouseEvent event) {
        openUrl(decrypt(-10628, -2203));
    }

    @FXML
    public void openTikTok(MouseEvent event) {
        openUrl(decrypt(-10655, 21291));
    }

    @FXML
    public void openDiscord(MouseEvent event) {
        openUrl(decrypt(-10660, -15929));
    }

    @FXML
    public void openWebsite(MouseEvent event) {
        openUrl(decrypt(-10687, -28038));
    }

    private void openUrl(String url) {
        // Off the FX thread: on Linux, Desktop.browse blocks the FX thread for good
        Background.run(() -> {
            try {
                if (java.awt.Desktop.isDesktopSupported()) {
                    java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Splits the length-prefixed string table and undoes its per-position XOR layer
    static {
        String[] strings = new String[53];
        int count = 0;
        String data = "\234\352\203\262zO=\231\334\2412\014\236\223\013{\031\276\374A\215:\250\210\307\352\023\363\365.g`\310\014\220\247\030t!\260\301/M\230'\237vr\311\237\362\014\231\000\304\016\251$m\327/\022ie\362D\377Xv\377$\021\265\202\241\311\300\330\316p\022,\232Z\273\352\247\324\000p\356?}\3606\352'\213\217\012rj\371B\300\222n\350p\023\007h\311\334\210\351\245k\017\202[\317'\361\036^\034\277o\271|\2033d\012M4\036\211?\375\362\314\372\"\010fC\272M\011R\341\267\013\244\323 2\306\012q\217\207[\206\005\212\244zzQ\012\012\344\366\223\"\276Q\244\216/\013Y\324'\003\372\311\256\345]\026\335\033\327\353\304\230\350s\000\025\230`\033QV\310(\356Y<LP]j\266\256\225\355\341\012l\337\216XM\262\205\306\004\356\027,\013\273\204N\345\2642\032\324\302\235\204~\335\316\375'\243\260\277\250k";
        int dataLength = data.length();
        char segmentLength = '$';
        int pos = -1;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0: key = 0x5b; break;
                    case 1: key = 0x38; break;
                    case 2: key = 0x44; break;
                    case 3: key = 0x68; break;
                    case 4: key = 0x38; break;
                    case 5: key = 0x3c; break;
                    default: key = 0x48; break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "\024i\346\3755D\000\007s+\307\026F\254\023\003I\326\200\342\310[\211\305[\177\233\376\275\255\342Rr\205\032\031\360\035\373\232\012.\317Ik\250j\324\207q\026}0 \335\032\004\321+7x\003s\202'(Y\222\025\267\322\226G\251z\264\013\361\263\371\311\\\2303E\305Hm\234Lq\273\275&\2665\245E\250\016\245\343[\221\201\233\022WF5 \007\324in\307#\311\226w\000<\327\216\177\015\0122Y\376\347s\214X\361G\341\335\024\013j\025}U7\277\0239>\215\261\036\024\006\274%\347\304\341\355\265\374\223\003\217\003\2452\302\267\016t![\261\304\357\004\000\343T/\027\031\2533\232lJ\3779\204\2659\216\377\303'q\234\377Li\233?j\004\342.\233\376\012\300\330\255\033\341/\2345G4\005\2600\361\225_\014i~k\035N\006\245\314 \333\356\322\012s\310iZ\315[r:\361\312\004*\222\202i'u\253\220\220brQ5\262d^\321\376\330=\354\373|\030X\327k\347\216\277\351\244\003\312\363h\314}\364l\356+\015\364\036V^^\341\325H\023\375\263:R\215\225A\257\237\221K \300\012\312\312&J\374A\211j\347\030\023\023\\\207\373\220bi\336\254\237\362!\231\233P\322\262\014\365ak\271\214\025\\ \024H\212\363x\251\035\2313\317\310\363k\012\244\006\312\026\323\007\320\316\177X\225\265\334\014\353\243<\240\260z\260\261\026\242E\200\017NP47\323T\337\026\352l\234Yj%\356\003\030O\327\023\361~\206\227\024\260\356I\000C\211\360\340\376\215(\277\370\240\010+\211\355{\252v\342\364\003\341\034\355\014\004\365\301j\017#G\232\350\307\232,\011l\337 w\327\372;\225\240\012-\367\033\241\272\224\2648\"1\007\351\260\354\247\357@\253\024\\\313\265\234\217\346\214R\017\327&P\310\351\336\303^\223\031\356\013\337\002J\304\240\201\333\"2\217\212\022\002;\237\217R!\303\320\222\364cl\"_\226<\333\002\024\014u\277K\316\034\244\015\013-\2252\361t\004\255$^VW\012\336yl r\3368a\272\"\011?\260\350#L\220\300\013.";
            dataLength = data.length();
            segmentLength = '\u000e';
            pos = -1;
            lastPart = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[53];
    }

    // Decodes one table entry on first use and caches it
    private static String decrypt(int id, int seed) {
        int index = (id ^ 0xffffd66e) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
            case 0: key = 0xc2; break; case 1: key = 0x14; break; case 2: key = 0x75; break; case 3: key = 0xd8; break; case 4: key = 0x73; break; case 5: key = 0xb9; break; case 6: key = 0x5d; break; case 7: key = 0xb; break; case 8: key = 0xe2; break; case 9: key = 0xbe; break; case 10: key = 0x72; break; case 11: key = 0x1c; break; case 12: key = 0xa6; break; case 13: key = 0x3a; break; case 14: key = 0xed; break; case 15: key = 0x7c; break; case 16: key = 0x1f; break; case 17: key = 0xf3; break; case 18: key = 0xac; break; case 19: key = 0x20; break; case 20: key = 0x21; break; case 21: key = 0x60; break; case 22: key = 0x18; break; case 23: key = 0xa8; break; case 24: key = 0x77; break; case 25: key = 0x38; break; case 26: key = 0x5b; break; case 27: key = 0xc8; break; case 28: key = 0x11; break; case 29: key = 0x3c; break; case 30: key = 0x57; break; case 31: key = 0x5; break; case 32: key = 0x6c; break; case 33: key = 0xb4; break; case 34: key = 0xb8; break; case 35: key = 0xfa; break; case 36: key = 0x36; break; case 37: key = 0xef; break; case 38: key = 0x76; break; case 39: key = 0x31; break; case 40: key = 0x83; break; case 41: key = 0xd5; break; case 42: key = 0x33; break; case 43: key = 0x6; break; case 44: key = 0x9b; break; case 45: key = 0x3d; break; case 46: key = 0x4e; break; case 47: key = 0xee; break; case 48: key = 0x12; break; case 49: key = 0xf8; break; case 50: key = 0xc9; break; case 51: key = 0xf0; break; case 52: key = 0xe7; break; case 53: key = 0x58; break; case 54: key = 0x9a; break; case 55: key = 0xde; break; case 56: key = 0xf2; break; case 57: key = 0x92; break; case 58: key = 0xf7; break; case 59: key = 0x4b; break; case 60: key = 0x84; break; case 61: key = 0xe9; break; case 62: key = 0x5a; break; case 63: key = 0xec; break; case 64: key = 0x37; break; case 65: key = 0xce; break; case 66: key = 0x3b; break; case 67: key = 0xe6; break; case 68: key = 0xf; break; case 69: key = 0x7e; break; case 70: key = 0xd9; break; case 71: key = 0xfb; break; case 72: key = 0x68; break; case 73: key = 0x64; break; case 74: key = 0x78; break; case 75: key = 0xaa; break; case 76: key = 0x2f; break; case 77: key = 0x71; break; case 78: key = 0x26; break; case 79: key = 0x98; break; case 80: key = 0x56; break; case 81: key = 0xdb; break; case 82: key = 0x15; break; case 83: key = 0x86; break; case 84: key = 0x5f; break; case 85: key = 0x42; break; case 86: key = 0xa7; break; case 87: key = 0x88; break; case 88: key = 0x90; break; case 89: key = 0x9d; break; case 90: key = 0x2b; break; case 91: key = 0x39; break; case 92: key = 0x1d; break; case 93: key = 0x3; break; case 94: key = 0xd; break; case 95: key = 0xf9; break; case 96: key = 0x55; break; case 97: key = 0x66; break; case 98: key = 0x13; break; case 99: key = 0x2d; break; case 100: key = 0x44; break; case 101: key = 0x7f; break; case 102: key = 0xb3; break; case 103: key = 0x50; break; case 104: key = 0x49; break; case 105: key = 0x61; break; case 106: key = 0x8d; break; case 107: key = 0xe; break; case 108: key = 0xab; break; case 109: key = 0xda; break; case 110: key = 0x46; break; case 111: key = 0xbb; break; case 112: key = 0x95; break; case 113: key = 0x52; break; case 114: key = 0xfd; break; case 115: key = 0x3e; break; case 116: key = 0x9; break; case 117: key = 0x8b; break; case 118: key = 0x53; break; case 119: key = 0xc; break; case 120: key = 0x43; break; case 121: key = 0xa0; break; case 122: key = 0xe1; break; case 123: key = 0x2; break; case 124: key = 0x8; break; case 125: key = 0x65; break; case 126: key = 0x70; break; case 127: key = 0x1e; break; case 128: key = 0x7d; break; case 129: key = 0xa2; break; case 130: key = 0x27; break; case 131: key = 0x1a; break; case 132: key = 0x24; break; case 133: key = 0x81; break; case 134: key = 0x32; break; case 135: key = 0xf5; break; case 136: key = 0xd7; break; case 137: key = 0xd0; break; case 138: key = 0xfc; break; case 139: key = 0xbf; break; case 140: key = 0x8f; break; case 141: key = 0x9c; break; case 142: key = 0x67; break; case 143: key = 0xc6; break; case 144: key = 0xcb; break; case 145: key = 0x79; break; case 146: key = 0xd2; break; case 147: key = 0x6e; break; case 148: key = 0x6f; break; case 149: key = 0x22; break; case 150: key = 0x7b; break; case 151: key = 0xad; break; case 152: key = 0xb1; break; case 153: key = 0xa; break; case 154: key = 0x54; break; case 155: key = 0x4; break; case 156: key = 0xdc; break; case 157: key = 0x40; break; case 158: key = 0xe4; break; case 159: key = 0x10; break; case 160: key = 0xc7; break; case 161: key = 0x4c; break; case 162: key = 0x51; break; case 163: key = 0x59; break; case 164: key = 0xa3; break; case 165: key = 0x6d; break; case 166: key = 0xba; break; case 167: key = 0x91; break; case 168: key = 0xe8; break; case 169: key = 0x29; break; case 170: key = 0xf4; break; case 171: key = 0xc1; break; case 172: key = 0x80; break; case 173: key = 0x4f; break; case 174: key = 0xfe; break; case 175: key = 0xea; break; case 176: key = 0x82; break; case 177: key = 0xcc; break; case 178: key = 0xe5; break; case 179: key = 0x7a; break; case 180: key = 0x93; break; case 181: key = 0x8c; break; case 182: key = 0x87; break; case 183: key = 0x69; break; case 184: key = 0x6b; break; case 185: key = 0x48; break; case 186: key = 0xeb; break; case 187: key = 0xb2; break; case 188: key = 0x6a; break; case 189: key = 0xe0; break; case 190: key = 0xe3; break; case 191: key = 0x4d; break; case 192: key = 0xaf; break; case 193: key = 0x19; break; case 194: key = 0x7; break; case 195: key = 0x17; break; case 196: key = 0x85; break; case 197: key = 0xca; break; case 198: key = 0x1b; break; case 199: key = 0xd1; break; case 200: key = 0x94; break; case 201: key = 0xd3; break; case 202: key = 0x99; break; case 203: key = 0xff; break; case 204: key = 0x23; break; case 205: key = 0xdf; break; case 206: key = 0x0; break; case 207: key = 0x8a; break; case 208: key = 0xa9; break; case 209: key = 0x3f; break; case 210: key = 0x63; break; case 211: key = 0x96; break; case 212: key = 0xbc; break; case 213: key = 0x35; break; case 214: key = 0xb0; break; case 215: key = 0x30; break; case 216: key = 0x1; break; case 217: key = 0x5e; break; case 218: key = 0xc5; break; case 219: key = 0xbd; break; case 220: key = 0xc4; break; case 221: key = 0xae; break; case 222: key = 0xb7; break; case 223: key = 0x5c; break; case 224: key = 0xf6; break; case 225: key = 0xc0; break; case 226: key = 0x45; break; case 227: key = 0x74; break; case 228: key = 0x47; break; case 229: key = 0x8e; break; case 230: key = 0x41; break; case 231: key = 0xcf; break; case 232: key = 0x16; break; case 233: key = 0x62; break; case 234: key = 0x9f; break; case 235: key = 0x4a; break; case 236: key = 0x9e; break; case 237: key = 0xa1; break; case 238: key = 0x25; break; case 239: key = 0xd4; break; case 240: key = 0x34; break; case 241: key = 0x2a; break; case 242: key = 0x2e; break; case 243: key = 0xcd; break; case 244: key = 0x89; break; case 245: key = 0x2c; break; case 246: key = 0xb5; break; case 247: key = 0xdd; break; case 248: key = 0xb6; break; case 249: key = 0x28; break; case 250: key = 0xa5; break; case 251: key = 0xf1; break; case 252: key = 0xd6; break; case 253: key = 0xa4; break; case 254: key = 0xc3; break; default:
                key = 0x97; break;
            }
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0)
                evenKey += 256;
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0)
                oddKey += 256;
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

}
