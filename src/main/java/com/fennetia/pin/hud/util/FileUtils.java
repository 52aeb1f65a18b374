/*
 * Wraps file operations so that errors come back as booleans: copyFile uses NIO with replace, and
 * deleteFile uses File.delete, which also returns false for a missing file.
 */
package com.fennetia.pin.hud.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Copies and deletes the app's files. */
public final class FileUtils {

    /** Copies from into to, replacing it; false when it could not. */
    public static boolean copyFile(String from, String to) {
        try {
            // The target's folder must already exist; a missing folder ends in the IOException
            // branch and false.
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
