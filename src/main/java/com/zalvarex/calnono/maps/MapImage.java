/*
 * Holds a map image's URL with its local file and pixel size; isValid is true only once an
 * existing file and positive dimensions have been set.
 */
package com.zalvarex.calnono.maps;

import java.io.File;

import com.zalvarex.calnono.download.FileDownloader;

public final class MapImage {
    private String url;
    private int width;
    private int height;
    private File file;

    public MapImage(String url) {
        this.url = url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final boolean isValid() {
        return file != null && file.exists() && height > 0 && width > 0;
    }

    /**
     * Derived from the URL through the downloader's cache, independent of any file set through
     * setFile.
     */
    public final File getLocalFile() {
        return FileDownloader.cacheFile(url);
    }
}
