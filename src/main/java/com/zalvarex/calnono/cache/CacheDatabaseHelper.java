/*
 * Opens the version-1 SQLite database "nvg_url_cache". For each cache key and storage location, it
 * records when a URL was last downloaded, its server date, its expiration and its length.
 */
package com.zalvarex.calnono.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvarex.calnono.App;

final class CacheDatabaseHelper extends SQLiteOpenHelper
{

    CacheDatabaseHelper()
    {
        super(App.getAppContext(), "nvg_url_cache", null, 1);
    }

    @Override
    public final synchronized void onCreate(SQLiteDatabase db)
    {
        // The composite primary key lets one URL have a separate row for each storage location.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS url_history(" +
                        "_id long," +
                        "server_date_last_download long," +
                        "local_date_last_download long," +
                        "expiration long," +
                        "length long, " +
                        "location_in_disk int, " +
                        " PRIMARY KEY (_id,location_in_disk)" +
                        ") ;"
        );
    }

    @Override
    public final synchronized void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // An upgrade only re-runs the IF NOT EXISTS create, so an existing table keeps its current
        // columns.
        onCreate(sqLiteDatabase);
    }

    // Enable foreign keys
    @Override
    public final void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
        if (!db.isReadOnly())
        {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
}
