package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Starts AdminMenu in the stand-in server, in a new folder for each test, and types lines. */
abstract class StandInTest {
    @TempDir
    File dir;
    Host host;

    @BeforeEach
    void start() {
        host = new Host(dir, line -> {});
    }

    /** Types each line; returns what the last one printed. */
    String run(String... lines) {
        String out = "";
        for (String line : lines) {
            String printed = host.exec(line);
            assertFalse(("\n" + printed).contains("\n! "), () -> line + " failed:\n" + printed);
            out = printed;
        }
        return out;
    }

    /** Types the lines and fails unless what the last one printed contains the text. */
    String expect(String text, String... lines) {
        String out = run(lines);
        assertTrue(out.contains(text), () -> "expected \"" + text + "\" in:\n" + out);
        return out;
    }

    /** Replaces text in a file of the plug-in's data folder. */
    void edit(String name, String from, String to) throws IOException {
        File f = new File(dir, "plugins/AdminMenu/" + name);
        Files.writeString(f.toPath(), file(name).replace(from, to), StandardCharsets.UTF_8);
    }

    String file(String name) throws IOException {
        return Files.readString(new File(dir, "plugins/AdminMenu/" + name).toPath(), StandardCharsets.UTF_8);
    }
}
