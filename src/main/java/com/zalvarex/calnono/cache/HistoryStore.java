/*
 * Gives process-wide access to the url_history table. getInstance creates one store on first use,
 * opens a writable database through CacheDatabaseHelper and keeps it open. save upserts a row
 * stamped with the current time, and find reads a single row back by key and location as a
 * HistoryEntry.
 */
package com.zalvarex.calnono.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

public final class HistoryStore
{
    public static HistoryStore instance;

    public static synchronized HistoryStore getInstance()
    {
        // Synchronised, so concurrent first calls create and open only one store.
        if (instance == null)
        {
            (instance = new HistoryStore()).open();
        }

        return instance;
    }

    private CacheDatabaseHelper helper;
    private SQLiteDatabase      database;

    private synchronized HistoryStore open()
    {
        helper = new CacheDatabaseHelper();
        database = helper.getWritableDatabase();

        return this;
    }

    @Override
    protected final void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    private synchronized void close()
    {
        helper.close();
    }

    private static long getLong(Cursor cursor, String columnName)
    {
        // getColumnIndex returns -1 for an unknown column, so the names passed here must match the
        // CREATE TABLE.
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    /**
     * Tries an insert first; an SQLException, such as a duplicate key, falls back to an update
     * with the given where clause. Returns true when a row was inserted or at least one row was
     * updated.
     */
    private boolean insertOrUpdate(String tableName, ContentValues values, String where, String[] whereArgs)
    {

        try
        {
            long result = database.insertOrThrow(tableName, null, values);
            return result != -1;
        }
        catch (SQLException e)
        {
            return database.update(tableName, values, where, whereArgs) > 0;
        }

    }

    /**
     * Saves an entry
     *
     * @param key            item id
     * @param serverLastDate server last modified date
     * @param expiration     expiration time, if agreed
     * @param length         byte length
     * @param location       location in disk
     *
     * @return true if save was successful (false if update failed - item exists and update can't be run - or insert failed)
     */
    public final boolean save(String key, long serverLastDate, long expiration, long length, int location)
    {
        // _id stores the key string, and the local download time is taken here at save time rather
        // than passed in.
        ContentValues values = new ContentValues();
        values.put("_id", key);
        values.put("server_date_last_download", serverLastDate);
        values.put("local_date_last_download", new Date().getTime());
        values.put("expiration", expiration);
        values.put("location_in_disk", location);
        values.put("length", length);

        return insertOrUpdate("url_history", values, "_id=?", new String[]{key});
    }

    /**
     * Finds a history entry
     */
    public final HistoryEntry find(String key, int location)
    {
        // Matches both key and location, because one key can have a row per location; the location
        // is bound as a string.
        Cursor cursor = database.query(
                "url_history",
                null, "_id=? AND location_in_disk=?",
                new String[]{key, Integer.toString(location)},
                null, null, null
        );

        // Only the first matching row is read, and the result is null when no row matches; the
        // cursor is closed before returning.
        HistoryEntry entry = cursor.moveToNext() ? new HistoryEntry(
                this,
                getLong(cursor, "local_date_last_download"),
                getLong(cursor, "server_date_last_download"),
                getLong(cursor, "expiration"),
                getLong(cursor, "length")
        ) : null;
        cursor.close();
        return entry;

    }

}
