/*
 * Resolves where downloaded documents live. A lazily created singleton computes the folder once
 * from the app context, and getDocumentFile joins that folder with the document id and a .pdf
 * suffix. The folder is fixed for the life of the process, even if storage becomes available
 * later.
 */
package com.zalvarex.calnono.storage;

import android.content.Context;
import android.os.Environment;

import com.zalvarex.calnono.App;
import com.zalvarex.calnono.documentation.Document;

import java.io.File;

/**
 * Folder on external storage that holds the downloaded documents, one "<id>.pdf" per document.
 */
public final class DocumentStorage {

    /**
     * Created on the first getInstance call. The synchronized getter ensures only one instance is
     * built, even with concurrent callers.
     */
    private static DocumentStorage instance = null;

    private final File directory;

    /**
     * The app's own external files folder, or the same path built by hand when the system gives
     * none (storage not mounted); the downloader creates it then if it is missing.
     */
    private DocumentStorage() {
        // App.getAppContext must already return a context when the first getInstance call happens.
        Context context = App.getAppContext();
        // getExternalFilesDir creates the folder when it can, and returns null when shared storage
        // is unavailable.
        File dir = context.getExternalFilesDir("documents");
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(),
                "Android" + File.separator + "data" + File.separator + context.getPackageName()
                    + File.separator + "files" + File.separator + "documents");
        }
        this.directory = dir;
    }

    public static synchronized DocumentStorage getInstance() {
        if ( instance == null ) {
            instance = new DocumentStorage();
        }
        return instance;
    }

    /**
     * Where the document is downloaded to; the file may not exist yet.
     */
    public static File getDocumentFile(final Document document) {
        // Example: a document with id 12 maps to the file 12.pdf inside the folder.
        return new File(getInstance().directory, document.getId() + ".pdf");
    }

}
