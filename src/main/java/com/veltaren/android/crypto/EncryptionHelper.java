/*
 * Classifies file names by whether they contain "encrypted" and whether they carry the ufo
 * extension. It also copies a file through a wrapping output stream from this package into a
 * destination file.
 */
package com.veltaren.android.crypto;

import com.veltaren.android.helper.L;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class EncryptionHelper {
    /**
     * True only for a name that contains "encrypted" and lacks the ufo extension. For example,
     * "a_encrypted.mp4" gives true, while "a_encrypted.ufo" and "a.mp4" give false.
     */
    public static boolean isUnmarkedEncrypted(String fileName) {
        return (hasUfoMarker(fileName) || !fileName.contains("encrypted")) ? false : true;
    }

    /**
     * True only when both hold, so "a_encrypted.ufo" gives true and "a.ufo" gives false.
     */
    public static boolean isMarkedEncrypted(String fileName) {
        return hasUfoMarker(fileName) && fileName.contains("encrypted");
    }

    private static boolean hasUfoMarker(String fileName) {
        return FilenameUtils.isExtension(fileName, "ufo");
    }

    public static File decryptFile(File srcFile, File destFile) {
        DeobfuscatedOutputStream deobfuscatedOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // The source is opened before the destination, so a missing source fails before the
            // destination file is created or truncated.
            fileInputStream = new FileInputStream(srcFile);
            deobfuscatedOutputStream = new DeobfuscatedOutputStream(new BufferedOutputStream(new FileOutputStream(destFile)));
            // Every byte of the source passes through the wrapping stream on its way to the
            // buffered file output.
            IOUtils.copy(fileInputStream, deobfuscatedOutputStream);
            return destFile;
        } catch (IOException e) {
            // Any I/O failure, including one during the copy, returns null instead of throwing, so
            // callers must check the result for null.
            L.logException(e);
            return null;
        } finally {
            // Both streams are closed on every path, including a failure while logging.
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(deobfuscatedOutputStream);
        }
    }
}
