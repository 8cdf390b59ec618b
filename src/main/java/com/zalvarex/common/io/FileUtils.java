package com.zalvarex.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides utilities for file access.
 *
 */
public final class FileUtils
{

    /**
     * Returns null for a null or missing file, and for files longer than Integer.MAX_VALUE bytes.
     */
    public static byte[] readBytes(File file) throws IOException {
        byte[] bytes = null;
        if (file != null && file.exists()) {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                return bytes;
            }
            InputStream is = new FileInputStream(file);
            // Create the byte array to hold the data
            bytes = new byte[(int) length];
            // Read in the bytes
            int offset = 0;
            int num = 0;
            // read may return fewer bytes than asked, so the loop runs until the array is full or
            // read returns -1.
            while ((offset < bytes.length)
                    && ((num = is.read(bytes, offset, bytes.length - offset)) >= 0)) {
                offset += num;
            }
            // Verify all the bytes have been read in
            if (offset < bytes.length) {
                // Reached when the stream ends before the recorded length.
                throw new IOException("Could not completely read file " + file.getName());
            }

            // Close the input stream and return bytes
            is.close();
        }
        return bytes;
    }

}
