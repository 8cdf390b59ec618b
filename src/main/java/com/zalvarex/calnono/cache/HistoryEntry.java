/*
 * An immutable snapshot of one url_history row: the local download time in epoch milliseconds, the
 * server date, the expiration and the byte length, plus the store that produced it.
 */
package com.zalvarex.calnono.cache;

public final class HistoryEntry
{
    final HistoryStore owner;

    public final long localDateLastDownload;
    public final long serverDateLastDownload;
    public final long expiration;
    public final long length;

    public HistoryEntry(
            HistoryStore owner,
            long localDateLastDownload,
            long serverDateLastDownload,
            long expiration,
            long length)
    {

        this.owner = owner;
        this.localDateLastDownload = localDateLastDownload;
        this.serverDateLastDownload = serverDateLastDownload;
        this.expiration = expiration;
        this.length = length;
    }

}
