/*
 * Shared by the test classes. reset empties target/server, and run feeds the given lines to a new
 * StandInServer and returns what it printed to System.out. Each run is a separate server start, so
 * state passes between runs only through the files in that folder.
 */
package dev.norbetix.craftcore;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Starts the stand-in server in target/server, where it finds the plug-in's plugin.yml on the
 * class path, plays the console lines and gives back what it printed.
 */
final class StandIn {

    static final Path FOLDER = Path.of("target", "server");
    static final Path DATA = FOLDER.resolve("plugins/CraftCore");

    private StandIn() {
    }

    static void reset() throws IOException {
        if (Files.exists(FOLDER)) {
            try (Stream<Path> paths = Files.walk(FOLDER)) {
                // Reverse order deletes children before their parents, since a directory must be
                // empty to be deleted. A failed delete is skipped silently because File.delete
                // only returns false.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new StandInServer(FOLDER.toFile()).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restored in finally, so an exception does not leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        return printed.toString();
    }
}
