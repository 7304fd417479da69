package a.a.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

class SettingsFileTest {

    @Test
    void missingFileGivesTheDefaultsAndASavedValueReadsBackTheSame() {
        new File(b.b(), "launcher.properties").delete();
        b.a();
        assertFalse(b.a_2.a);
        assertEquals("", b.a_2.b);
        assertEquals(2048, b.a_2.c);
        assertEquals("200 4 2 4", b.a_2.e + " " + b.a_2.f + " " + b.a_2.g + " " + b.a_2.h);
        assertFalse(b.a_2.i || b.a_2.j || b.a_2.k || b.a_2.l || b.a_2.m);

        String name = "Zoë = #1: a\\b";
        b.a(true, name, 3072);
        b.a_2.b = "";
        b.a();
        assertEquals(name, b.a_2.b);
        assertEquals(3072, b.a_2.c);
    }
}
