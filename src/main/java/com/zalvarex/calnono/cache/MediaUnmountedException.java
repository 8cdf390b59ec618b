/*
 * Signals storage that is neither mounted nor read-only during lookup; it keeps the FileCache that
 * raised it.
 */
package com.zalvarex.calnono.cache;

public final class MediaUnmountedException extends Exception
{
    final FileCache cache;

    public MediaUnmountedException(FileCache cache)
    {
        super();
        this.cache = cache;
    }

}
