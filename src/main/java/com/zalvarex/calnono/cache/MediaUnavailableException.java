/*
 * Signals storage that is not mounted for writing; it keeps the FileCache that raised it.
 */
package com.zalvarex.calnono.cache;

public final class MediaUnavailableException extends Exception
{
    final FileCache cache;

    public MediaUnavailableException(FileCache cache)
    {
        super();
        this.cache = cache;
    }

}
