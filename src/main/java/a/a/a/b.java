package a.a.a;

import a.a.LauncherController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class b {

    // Current values, set by a(); only c is read before the first load, by the RAM slider's setup
    public static class a_2 {
        public static boolean a;
        public static String b;
        public static int c = 2048;
        public static String d;
        public static int e, f, g, h;
        public static boolean i, j, k, l, m;
    }

    // The game folder, where the settings file, client.jar and game.log live
    public static File b() {
        return new File(System.getProperty("user.home"), ".launcher");
    }

    public static void a() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(b(), "launcher.properties"))) {
            p.load(in);
        } catch (IOException ignored) {
            // No settings saved yet: the defaults below apply
        }
        a_2.a = Boolean.parseBoolean(p.getProperty("remember", "false"));
        a_2.b = p.getProperty("username", "");
        a_2.c = Integer.parseInt(p.getProperty("ram", "2048"));
        a_2.d = p.getProperty("gcType", "G1GC");
        a_2.e = Integer.parseInt(p.getProperty("maxGCPause", "200"));
        a_2.f = Integer.parseInt(p.getProperty("parallelThreads", "4"));
        a_2.g = Integer.parseInt(p.getProperty("concThreads", "2"));
        a_2.h = Integer.parseInt(p.getProperty("parallelGCThreads", "4"));
        a_2.i = Boolean.parseBoolean(p.getProperty("useStringDeduplication", "false"));
        a_2.j = Boolean.parseBoolean(p.getProperty("disableExplicitGC", "false"));
        a_2.k = Boolean.parseBoolean(p.getProperty("useAlwaysPreTouch", "false"));
        a_2.l = Boolean.parseBoolean(p.getProperty("useAggressiveOpts", "false"));
        a_2.m = Boolean.parseBoolean(p.getProperty("useBiasedLocking", "false"));
    }

    public static void a(LauncherController x) {
        if (x.remember != null) x.remember.setSelected(a_2.a);
        if (x.username != null) x.username.setText(a_2.b);
        if (x.settingsRamSlider != null) x.settingsRamSlider.setValue(a_2.c / 1024.0);
        if (x.gcTypeChoiceBox != null) x.gcTypeChoiceBox.setValue(a_2.d);
        if (x.maxGCPause != null) x.maxGCPause.setText(String.valueOf(a_2.e));
        if (x.parallelThreads != null) x.parallelThreads.setText(String.valueOf(a_2.f));
        if (x.concThreads != null) x.concThreads.setText(String.valueOf(a_2.g));
        if (x.parallelGCThreads != null) x.parallelGCThreads.setText(String.valueOf(a_2.h));
        if (x.useStringDeduplication != null) x.useStringDeduplication.setSelected(a_2.i);
        if (x.disableExplicitGC != null) x.disableExplicitGC.setSelected(a_2.j);
        if (x.useAlwaysPreTouch != null) x.useAlwaysPreTouch.setSelected(a_2.k);
        if (x.useAggressiveOpts != null) x.useAggressiveOpts.setSelected(a_2.l);
        if (x.useBiasedLocking != null) x.useBiasedLocking.setSelected(a_2.m);
    }

    public static void a(boolean remember, String name, int ram) {
        a_2.a = remember;
        a_2.b = name;
        a_2.c = ram;
        c();
    }

    public static void a(boolean remember, String name, int ram, String gcType,
                         int maxGCPause, int parallelThreads, int concThreads, int parallelGCThreads,
                         boolean stringDedup, boolean disableGC, boolean alwaysPreTouch,
                         boolean aggressiveOpts, boolean biasedLocking) {
        a_2.d = gcType;
        a_2.e = maxGCPause;
        a_2.f = parallelThreads;
        a_2.g = concThreads;
        a_2.h = parallelGCThreads;
        a_2.i = stringDedup;
        a_2.j = disableGC;
        a_2.k = alwaysPreTouch;
        a_2.l = aggressiveOpts;
        a_2.m = biasedLocking;
        a(remember, name, ram);
    }

    private static void c() {
        Properties p = new Properties();
        p.setProperty("remember", String.valueOf(a_2.a));
        p.setProperty("username", a_2.b);
        p.setProperty("ram", String.valueOf(a_2.c));
        p.setProperty("gcType", a_2.d);
        p.setProperty("maxGCPause", String.valueOf(a_2.e));
        p.setProperty("parallelThreads", String.valueOf(a_2.f));
        p.setProperty("concThreads", String.valueOf(a_2.g));
        p.setProperty("parallelGCThreads", String.valueOf(a_2.h));
        p.setProperty("useStringDeduplication", String.valueOf(a_2.i));
        p.setProperty("disableExplicitGC", String.valueOf(a_2.j));
        p.setProperty("useAlwaysPreTouch", String.valueOf(a_2.k));
        p.setProperty("useAggressiveOpts", String.valueOf(a_2.l));
        p.setProperty("useBiasedLocking", String.valueOf(a_2.m));
        b().mkdirs();
        try (OutputStream out = new FileOutputStream(new File(b(), "launcher.properties"))) {
            p.store(out, null);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
