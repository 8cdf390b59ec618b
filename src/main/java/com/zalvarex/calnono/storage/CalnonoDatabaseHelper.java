/*
 * Creates and upgrades the app's SQLite database, calnono_db, at schema version 18, with tables
 * for conference data such as speakers, speeches, days and messages. The framework calls onCreate
 * for a new database and onUpgrade when the stored version is lower, then calls onOpen on every
 * open. An upgrade drops every table and rebuilds the schema, so all stored rows are lost,
 * including read flags and the user schedule.
 */
package com.zalvarex.calnono.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvarex.calnono.App;

final class CalnonoDatabaseHelper extends SQLiteOpenHelper {

    CalnonoDatabaseHelper() {
        // Raising 18 is what triggers onUpgrade on installed copies, so a schema change in
        // onCreate reaches existing databases only with a version bump.
        super(App.getAppContext(), "calnono_db", null, 18);
    }

    @Override
    public final synchronized void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade rerun this method after its drops without error and leaves
        // any table that still exists untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS app_info ( _id text primary key, info_field text );");
        db.execSQL("CREATE TABLE IF NOT EXISTS versions ( _id text primary key, version_code int );");
        // Keys typed long or int are ordinary primary keys, not aliases of SQLite's rowid, because
        // only the exact type INTEGER PRIMARY KEY makes one.
        db.execSQL("CREATE TABLE IF NOT EXISTS messages ( _id long primary key, timestamp long, subject text, body text ,sender sender,read int default 0);");
        db.execSQL("CREATE TABLE IF NOT EXISTS stands ( _id long primary key, name text,description text,company_id long,center_x int ,center_y int, points text );");
        db.execSQL("CREATE TABLE IF NOT EXISTS companies ( _id long primary key, name text,description text,img_url text, web_url text,location text,contact text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS attendants ( _id long primary key, name text,surname text,description text, company text, position text,prof_group int, url text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS speakers ( _id long primary key, name text,description text, twitter text, email text, photoUrl text,position text, company text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS sponsors ( _id long primary key, name text,description text,img_url text,web_url text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS documents ( _id long primary key, name text,document_url text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS videos ( _id long primary key, name text,video_url text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS places ( _id long primary key, name text,address text,latitude real,longitude real,type int default 0 ,img_url text);");

        db.execSQL("CREATE TABLE IF NOT EXISTS dates ( _id long primary key, name text,description text,day int,month int,year int);");
        db.execSQL("CREATE TABLE IF NOT EXISTS days ( _id long primary key, name text,description text,day int,month int,year int);");
        // The cascade clauses act only when foreign keys are enabled, which onOpen does; after
        // that, deleting a day removes its activities and speeches.
        db.execSQL("CREATE TABLE IF NOT EXISTS activities ( _id long primary key, day_id long ,name text,description text,start_timestamp int,duration int, FOREIGN KEY (day_id) REFERENCES days (_id) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS speeches ( _id long primary key, day_id long ,name text,description text,start_timestamp int,duration int,feedback_url text,questionary_url text,questions_url text,slide_url text, FOREIGN KEY (day_id) REFERENCES days (_id) ON DELETE CASCADE);");
        // Links speakers and speeches many-to-many; the composite key stores each pair once, and
        // deleting either side removes its links.
        db.execSQL("CREATE TABLE IF NOT EXISTS speakers_speeches ( speaker_id long , speech_id long ,PRIMARY KEY (speech_id,speaker_id),FOREIGN KEY (speech_id) REFERENCES speeches (_id) ON DELETE CASCADE ,FOREIGN KEY (speaker_id) REFERENCES speakers (_id) ON DELETE CASCADE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_schedule ( _id long primary key,type int);");

        db.execSQL("CREATE TABLE IF NOT EXISTS links ( _id long primary key, name text,link_url text);");
        db.execSQL("CREATE TABLE IF NOT EXISTS categories ( _id int primary key, name text );");
    }

    @Override
    public final synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Foreign keys are not yet on here because onOpen runs after onUpgrade, so parent tables
        // such as days can be dropped before their children.
        db.execSQL("DROP TABLE IF EXISTS app_info");
        db.execSQL("DROP TABLE IF EXISTS versions");
        db.execSQL("DROP TABLE IF EXISTS messages");
        db.execSQL("DROP TABLE IF EXISTS stands");
        db.execSQL("DROP TABLE IF EXISTS companies");
        db.execSQL("DROP TABLE IF EXISTS attendants");
        db.execSQL("DROP TABLE IF EXISTS speakers");
        db.execSQL("DROP TABLE IF EXISTS sponsors");
        db.execSQL("DROP TABLE IF EXISTS documents");
        db.execSQL("DROP TABLE IF EXISTS videos");
        db.execSQL("DROP TABLE IF EXISTS places");
        db.execSQL("DROP TABLE IF EXISTS dates");
        db.execSQL("DROP TABLE IF EXISTS days");
        db.execSQL("DROP TABLE IF EXISTS activities");
        db.execSQL("DROP TABLE IF EXISTS speeches");
        db.execSQL("DROP TABLE IF EXISTS speakers_speeches");
        db.execSQL("DROP TABLE IF EXISTS user_schedule");
        db.execSQL("DROP TABLE IF EXISTS links");
        db.execSQL("DROP TABLE IF EXISTS categories");
        onCreate(db);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
}
