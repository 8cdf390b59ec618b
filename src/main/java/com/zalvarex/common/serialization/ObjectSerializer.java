/*
 * Converts a Serializable into Java serialization bytes and then into single-line Base64 text, and
 * back again. Every failure is swallowed into a null return. A round trip yields a new object
 * rebuilt from the bytes, not the same instance.
 */
package com.zalvarex.common.serialization;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a serializable object into a Base64 string that fits a text column, and back.
 */
public final class ObjectSerializer {

    /**
     * Returns null for a null object or when it cannot be serialized.
     */
    public static String serialize(Serializable object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffered data into the byte buffer. Reading the
            // bytes before this could miss that data.
            out.close();
            // NO_WRAP keeps the output on one line. deserialize decodes with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // A non-serializable field inside the object throws NotSerializableException, which
            // ends up here as null.
            return null;
        }
    }

    /**
     * Returns null for a null string or when it does not hold a serialized object.
     */
    public static Object deserialize(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Text that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // caught below.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The stored class must be loadable. Otherwise the ClassNotFoundException also
                // yields null.
                return in.readObject();
            } finally {
                // Runs even when readObject throws, so the stream is closed on both paths.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

}
