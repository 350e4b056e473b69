/*
 * Turns a whole input stream into a String in one call.
 */
package com.calberen.reflection.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads raw resources as text */
public class RawResourceHelper {

    /** Returns the whole stream as UTF-8 text and closes it */
    public static String readTxt(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks and writes only the bytes actually read, so a short last chunk
        // adds no stale data.
        byte[] buffer = new byte[4096];
        try {
            try {
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closed in finally, so the stream is closed even when a read fails.
                inputStream.close();
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapped unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
