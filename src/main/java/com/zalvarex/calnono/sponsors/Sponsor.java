/*
 * Serializable sponsor record with a fixed id and mutable name, info, logo URL and web URL, plus a
 * helper that decodes the logo from the downloader's cache file.
 */
package com.zalvarex.calnono.sponsors;

import android.graphics.Bitmap;

import com.zalvarex.calnono.AppUtils;
import com.zalvarex.calnono.download.FileDownloader;

import java.io.File;
import java.io.Serializable;

public final class Sponsor implements Serializable {

    private long id;
    private String name;
    private String info;
    private String logoUrl;
    private String webUrl;

    /**
     * Only code in this package can construct a sponsor, as SponsorCache.obtain does.
     */
    Sponsor(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(final Object other) {
        // Equality depends on the id alone, so two instances with id 5 but different names are
        // equal; SponsorImageUpdater relies on this when matching a loaded logo to the sponsor
        // currently shown.
        return (other != null) && (other instanceof Sponsor) && (((Sponsor) other).id == id);
    }

    /**
     * Decodes on the calling thread, which is why SponsorImageLoader calls it from a background
     * thread. Returns null when no logo URL is set or cacheFile gives no file; otherwise it
     * returns decodeBitmap's result as is.
     */
    public final Bitmap loadLogo() {
        if (logoUrl != null) {
            final File imageFile = FileDownloader.cacheFile(logoUrl);
            if (imageFile != null) {
                return AppUtils.decodeBitmap(imageFile);
            }
        }

        return null;
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getInfo() {
        return info;
    }

    public final void setInfo(final String info) {
        this.info = info;
    }

    public final long getId() {
        return id;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final void setLogoUrl(final String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final String getWebUrl() {
        return webUrl;
    }

    public final void setWebUrl(final String webUrl) {
        this.webUrl = webUrl;
    }
}
