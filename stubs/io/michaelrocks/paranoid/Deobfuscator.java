package io.michaelrocks.paranoid;

/**
 * Stand-in for the class that Paranoid's Gradle plugin generates from the app's hidden strings,
 * which are not in this source. Each id comes back as its decimal text: nothing is decoded.
 */
public class Deobfuscator {

    public static String getString(long id) {
        return String.valueOf(id);
    }
}
