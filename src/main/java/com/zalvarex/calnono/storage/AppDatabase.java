/*
 * Stores the app's synced data (messages, companies, attendants, speakers, sponsors, media,
 * places, dates, schedule, map stands and categories) in a local SQLite database and rebuilds
 * domain objects from its rows. One shared instance opens a writable database through the helper,
 * and every save and read below runs on that single SQLiteDatabase handle. A bulk save upserts
 * each item with insertOrUpdate, deletes rows missing from the new set with deleteExcept, and
 * records the collection's version in the versions table, mostly inside one transaction. Readers
 * map cursor rows onto objects obtained from per-type caches or registries. Readers use getVersion
 * to return null for a never-synced collection but an empty list for a synced empty one.
 */
package com.zalvarex.calnono.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import com.zalvarex.calnono.Category;
import com.zalvarex.calnono.CategoryCache;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.api.NamedCollection;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.attendants.AttendantRegistry;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.attendants.CompanyRegistry;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.attendants.SpeakerRegistry;
import com.zalvarex.calnono.documentation.Document;
import com.zalvarex.calnono.documentation.DocumentCache;
import com.zalvarex.calnono.documentation.Link;
import com.zalvarex.calnono.documentation.LinkCache;
import com.zalvarex.calnono.documentation.Video;
import com.zalvarex.calnono.documentation.VideoCache;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.maps.StandCache;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.messages.MessageCache;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.placesofinterest.PlaceCache;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.DateItemCache;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleDayCache;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.ScheduleEventCache;
import com.zalvarex.calnono.schedule.TimedEntry;
import com.zalvarex.calnono.schedule.TimedEntryCache;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.sponsors.Sponsor;
import com.zalvarex.calnono.sponsors.SponsorCache;
import com.zalvarex.calnono.utils.CalnonoLogger;
import com.zalvarex.calnono.utils.LongPair;
import com.zalvarex.calnono.utils.PolygonRegion;

import java.util.ArrayList;
import java.util.Collection;

import lombok.SneakyThrows;

public final class AppDatabase {
	/**
	 * Shared instance, created and opened by the first getInstance call; it stays null until then.
	 */
	public static AppDatabase instance = null;

	/**
	 * Synchronized, so concurrent first calls create only one instance, and open runs before any
	 * caller receives it.
	 */
	public static synchronized AppDatabase getInstance() {
		if (instance == null) {
			(instance = new AppDatabase()).open();
		}

		return instance;
	}

	private CalnonoDatabaseHelper helper;
	private SQLiteDatabase database;

	/**
	 * Creates the helper and takes its writable database. Every query, upsert and transaction
	 * below uses this handle, so open must run before any other method.
	 */
	private synchronized AppDatabase open() {
		helper = new CalnonoDatabaseHelper();
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper when this object is garbage-collected. The shared instance stays reachable
	 * through the static field, so this only runs once that field no longer refers to it.
	 */
	@Override
	protected final void finalize() throws Throwable {
		closeHelper();
		super.finalize();
	}

	private synchronized void closeHelper() {
		helper.close();
	}

	/**
	 * The column helpers read a named column from the cursor's current row, so the cursor must
	 * already sit on a row. A name absent from the result gives index -1 from getColumnIndex.
	 */
	private static String getStringColumn(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName));
	}
	private static int getIntColumn(Cursor cursor, String columnName) {
		return cursor.getInt(cursor.getColumnIndex(columnName));
	}
	private static long getLongColumn(Cursor cursor, String columnName) {
		return cursor.getLong(cursor.getColumnIndex(columnName));
	}
	private static float getFloatColumn(Cursor cursor, String columnName) {
		return cursor.getFloat(cursor.getColumnIndex(columnName));
	}


	@SneakyThrows
	private boolean insertOrUpdate(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs ) {
		try {
			if (database.insertOrThrow(tableName, null, contentValues) != -1) return true;
		} catch (SQLException e) {
			// insert failed, fall back to an update of the existing row
			if ( database.update(tableName, contentValues, whereClause, whereArgs) > 0 ) return true;
		}

		throw new Exception("Problem inserting or replacing a row in "+tableName);
	}

	/**
	 * Records a collection's version under its entity name, replacing any earlier row with that
	 * _id. getVersion reads it back. A missing row yields -1, which the readers treat as never
	 * synced.
	 */
	private boolean saveVersion(String entityName, int version) {
		ContentValues values = new ContentValues();
		values.put("_id", entityName);
		values.put("version_code", version);

		return database.replace("versions", null, values) != -1;
	}

	// MESSAGES
	public final boolean saveMessage(Message message) {
		// Upserts one message. The read column is only put when the message is read. An insert of
		// an unread message therefore relies on the column default, and an update never turns a
		// stored read flag back to unread.
		ContentValues values = new ContentValues();
		values.put("_id", message.getId());
		values.put("timestamp", message.getDate());
		values.put("subject", message.getTitle());
		values.put("body", message.getBody());
		values.put("sender", message.getSender());
		if (message.isRead()) {
			values.put("read", 1);
		}

		// The id is bound as a parameter for the update fallback, matching the _id just put into
		// values.
		return this.insertOrUpdate("messages", values, "_id = ?", new String[]{Long.toString(message.getId())});
	}

	/**
	 * Replaces the stored messages with the given set in one transaction: it upserts each message,
	 * deletes rows whose _id is absent, then saves the version. A null collection or null item
	 * list returns without touching the table. Any exception is logged and rethrown. Because
	 * setTransactionSuccessful is only reached after every step, endTransaction then rolls all of
	 * it back.
	 */
	@SneakyThrows
	public final void saveMessages(CountedCollection countedMessages) {
		if ( countedMessages == null || countedMessages.getItems() == null ) { return; }

		database.beginTransaction();
		try {
			Collection<Message> messages = countedMessages.getItems();
			if (messages == null) {
				throw new Exception("Messages is null");
			}
			// ids is filled in iteration order. An empty message list leaves it empty, and
			// deleteExcept then deletes every message row.
			String[] ids = new String[messages.size()];
			int i = 0;
			for (Message message : messages) {
				saveMessage(message);
				ids[i] = String.valueOf(message.getId());

				i++;
			}
			deleteExcept("messages", ids);
			saveVersion("messages", countedMessages.getVersion());

			database.setTransactionSuccessful();
		} catch (Exception e) {
			CalnonoLogger.logError("error saving messages");
			throw e;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * True when at least one row has read=0. The count is also written to the error log on every
	 * call.
	 */
	public final boolean hasUnreadMessages() {
		Cursor cursor = database.query("messages", null, "read=0", 
				null, null, null, null);
		CalnonoLogger.logError("New ="+cursor.getCount());
		boolean result = cursor.getCount() > 0;

		cursor.close();
		return result;
	}

	/**
	 * Returns all messages with the highest _id first.
	 */
	public final ArrayList getMessages() {
		Cursor cursor = database.query("messages", null, null, 
				null, null, null, "_id desc");

		ArrayList messages = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			messages.add(readMessage(cursor));
		}
		cursor.close();

		// With an empty table and no versions row, getVersion gives -1 and the result is null
		// (never synced). After a sync that delivered no messages the version exists, so an empty
		// list is returned.
		return messages.size() > 0 || getVersion("messages") >= 0 ? messages : null;
	}

	/**
	 * Looks one message up by id. The labelled block exits early when no row matches, which leaves
	 * the result null.
	 */
	public final Message getMessage(long id) {
		Cursor cursor = database.query("messages", null, "_id='"+id+"'", 
				null, null, null, null);

		Message message = null;
		jump:{
			if (!cursor.moveToNext()) break jump;
			message = readMessage(cursor);
		}

		cursor.close();

		return message;
	}

	/**
	 * Obtains the message object for this _id from MessageCache, then overwrites each of its
	 * fields from the row. Any read value above 0 counts as read.
	 */
	private static Message readMessage(Cursor cursor) {
		Message message = MessageCache.acquire(getLongColumn(cursor, "_id"));
		message.setDate(getLongColumn(cursor, "timestamp"));
		message.setTitle(getStringColumn(cursor, "subject"));
		message.setBody(getStringColumn(cursor, "body"));
		message.setSender(getStringColumn(cursor, "sender"));
		message.setRead(getIntColumn(cursor, "read")>0);

		return message;
	}

	// COMPANIES
	@SneakyThrows
	public final boolean saveCompanies(CountedCollection counterCompany) {
		// Replaces the companies table with the given collection using the same upsert, prune and
		// version steps inside one transaction. A null collection or a null company throws. The
		// catch ends the transaction without marking it successful, so every change made in it
		// rolls back before the exception propagates.
		if (counterCompany==null) {
			throw new Exception("Companies is null");

		}
		// One slot per item, so deleteExcept keeps exactly the ids of this sync.
		String[] ids = new String[counterCompany.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
		for (Company company: (Collection<Company>)counterCompany.getItems()) {
			if (company == null) {
				throw new Exception("Company is null");
			}

			ContentValues values = new ContentValues();
			values.put("_id", company.getId());
			values.put("name", company.getName());
			values.put("description", company.getInfo());
			values.put("img_url", company.getImagePath());
			values.put("web_url", company.getLocation());
			values.put("location", company.getContact());
			values.put("contact", company.getCategory());

			this.insertOrUpdate("companies", values, "_id=?", new String[]{ String.valueOf( company.getId() ) } );

			ids[i]=String.valueOf( company.getId() );

			i++;
		}
		deleteExcept("companies", ids);
		saveVersion("companies", counterCompany.getVersion());

		} catch (Exception e) {
			database.endTransaction();
			throw e;

		}
		// Success is only marked after the loop, the pruning and the version write all completed,
		// so a partial sync is never committed.
		database.setTransactionSuccessful();
		database.endTransaction();
		return true;
	}

	/**
	 * Companies ordered by name. The result is null only when the table is empty and no companies
	 * version was ever saved.
	 */
	public final ArrayList getCompanies() {

		Cursor cursor = database.query("companies", null, null, null, null, null, "name asc");

		ArrayList companies = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			companies.add(readCompany(cursor));
		}
		cursor.close();

		return companies.size() > 0 || getVersion("companies") >= 0 ? companies : null;
	}

	/**
	 * Keeps the last matching row. With no match the result stays null.
	 */
	public final Company getCompany(long id) {
		Cursor cursor = database.query("companies", null, "_id='"+id+"'", 
				null, null, null, null);

		Company company = null;
		while (cursor.moveToNext()) {
			company = readCompany(cursor);
		}
		cursor.close();

		return company;
	}

	/**
	 * Obtains the registry object for this _id and sets its text fields from the row's columns.
	 */
	private static Company readCompany(Cursor cursor) {
		Company company =
				CompanyRegistry.obtain( getLongColumn( cursor, "_id") );
		company.setName(getStringColumn(cursor, "name"));
		company.setInfo(getStringColumn(cursor, "description"));
		company.setImagePath(getStringColumn(cursor, "img_url"));
		company.setLocation(getStringColumn(cursor, "web_url"));
		company.setCategory(getStringColumn(cursor, "contact"));
		company.setContact(getStringColumn(cursor, "location"));

		return company;
	}

	// ATTENDANTS
	@SneakyThrows
	public final boolean saveAttendants(CountedCollection counter) {

		// Same transactional replace as saveCompanies, for attendants. prof_group holds the
		// attendant's group id, and readAttendant reads it back as an int.
		if (counter==null) {
			throw new Exception("attendants is null");

		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
		for (Attendant attendant: (Collection<Attendant>)counter.getItems()) {
			if (attendant == null) {
				throw new Exception("attendant is null");
			}

			ContentValues values = new ContentValues();
			values.put("_id", attendant.getId());
			values.put("name", attendant.getFirstName());
			values.put("surname", attendant.getLastName());
			values.put("description", attendant.getDescription());
			values.put("company", attendant.getCompany());
			values.put("position", attendant.getPosition());
			values.put("url", attendant.getUrl());
			values.put("prof_group", attendant.getGroupId());

			this.insertOrUpdate("attendants", values, "_id=?", new String[]{ String.valueOf( attendant.getId() ) } );

			ids[i]=String.valueOf( attendant.getId() );

			i++;
		}
		deleteExcept("attendants", ids);
		saveVersion("attendants", counter.getVersion());
		} catch (Exception e) {
			database.endTransaction();
			throw e;
		}


		database.setTransactionSuccessful();
		database.endTransaction();
		return true;
	}
	/**
	 * Attendants ordered by the name column. The result is null only when the table is empty and
	 * no version exists.
	 */
	public final ArrayList getAttendants() {

		Cursor cursor = database.query("attendants", null, null, null, null, null, "name asc");

		ArrayList attendants = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			attendants.add(readAttendant(cursor));
		}
		cursor.close();

		return attendants.size() > 0 || getVersion("attendants") >= 0 ? attendants : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final Attendant getAttendant(long id) {
		Cursor cursor = database.query("attendants", null, "_id='"+id+"'", 
				null, null, null, null);

		Attendant attendant = null;
		while (cursor.moveToNext()) {
			attendant = readAttendant(cursor);
		}
		cursor.close();

		return attendant;
	}

	/**
	 * Obtains the registry attendant for this _id and refills every field from the row.
	 */
	private static Attendant readAttendant(Cursor cursor) {
		Attendant attendant =
				AttendantRegistry.obtain( getLongColumn( cursor, "_id") );
		attendant.setFirstName( getStringColumn( cursor, "name") );
		attendant.setLastName( getStringColumn( cursor, "surname") );
		attendant.setDescription( getStringColumn( cursor, "description") );
		attendant.setCompany( getStringColumn( cursor, "company") );
		attendant.setPosition( getStringColumn( cursor, "position") );
		attendant.setGroupId( getIntColumn( cursor, "prof_group") );
		attendant.setUrl( getStringColumn( cursor, "url") );

		return attendant;
	}

	// SPEAKERS
	@SneakyThrows
	private boolean saveSpeakers(Collection<Speaker> speakers) {

		// Unlike the public saves, this opens no transaction and writes no version. saveSchedule
		// calls it inside its own transaction and records the speakers version after it returns. A
		// null collection or null speaker throws and aborts that transaction.
		if (speakers==null) {
			throw new Exception("Speakers is null");

		}
		String[] ids = new String[speakers.size()];
		int i=0;
		for (Speaker speaker: speakers) {
			if (speaker == null) {
				throw new Exception("Speaker is null");
			}

			ContentValues values = new ContentValues();
			values.put("_id", speaker.getId());
			values.put("name", speaker.getName());
			values.put("description", speaker.getTitle());
			values.put("twitter", speaker.getImagePath());
			values.put("email", speaker.getCompany());
			values.put("photoUrl", speaker.getBio());

			this.insertOrUpdate("speakers", values, "_id=?", new String[]{ String.valueOf( speaker.getId() ) } );

			ids[i]=String.valueOf( speaker.getId() );

			i++;
		}
		deleteExcept("speakers", ids);
		return true;
	}

	/**
	 * Speakers ordered by name. The result is null only when there are no rows and no speakers
	 * version.
	 */
	public final ArrayList getSpeakers() {
		Cursor cursor = database.query("speakers", null, null, null, null, null, "name asc");

		ArrayList speakers = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			speakers.add(readSpeaker(cursor));
		}
		cursor.close();

		return speakers.size() > 0 || getVersion("speakers") >= 0 ? speakers : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final Speaker getSpeaker(long id) {
		Cursor cursor = database.query("speakers", null, "_id='"+id+"'", 
				null, null, null, null);

		Speaker speaker = null;
		while (cursor.moveToNext()) {
			speaker = readSpeaker(cursor);
		}
		cursor.close();

		return speaker;
	}

	public final ArrayList getSpeakersForSpeech(ScheduleEvent speech) {
		ArrayList result = null;

		// Returns null for a null speech, otherwise a possibly empty list. The link table's
		// speech_id is matched against the speech id, which saveActivities stores as the
		// speeches _id.
		if (speech != null) {
			// SELECT * over the join yields the link columns plus the speaker columns, and
			// readSpeaker reads the speaker fields from that combined row by name.
			Cursor cursor = database.rawQuery(
					"SELECT * FROM speakers_speeches r INNER JOIN speakers s ON s._id=r.speaker_id where r.speech_id='"+speech.getId()+"'"
					, null
					);

			result = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				result.add(readSpeaker(cursor));
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * Obtains the registry speaker for this _id and sets its fields from the named columns of the
	 * current row.
	 */
	private static Speaker readSpeaker(Cursor cursor) {
		Speaker speaker = SpeakerRegistry.obtain(getLongColumn(cursor, "_id"));

		speaker.setName(getStringColumn(cursor, "name"));
		speaker.setTitle( getStringColumn(cursor, "description") );
		speaker.setImagePath(getStringColumn(cursor, "twitter"));
		speaker.setCompany(getStringColumn(cursor, "email"));
		speaker.setBio( getStringColumn(cursor, "photoUrl") );
		speaker.setWebsite( getStringColumn(cursor, "position") );
		speaker.setEmail( getStringColumn(cursor, "company") );

		return speaker;
	}

	// SPONSORS
	@SneakyThrows
	public final boolean saveSponsors(CountedCollection counter) {
		// Transactional replace of the sponsors table, following the same steps as saveCompanies.
		// A null collection or null sponsor throws, and the catch ends the transaction unmarked so
		// it rolls back.
		if (counter==null) {
			throw new Exception("Sponsors are null");

		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
			for (Sponsor sponsor: (Collection<Sponsor>)counter.getItems()) {
				if (sponsor == null) {
					throw new Exception("Sponsor is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", sponsor.getId());
				values.put("name", sponsor.getName());
				values.put("description", sponsor.getInfo());
				values.put("web_url", sponsor.getWebUrl());
				values.put("img_url", sponsor.getLogoUrl());

				this.insertOrUpdate("sponsors", values, "_id=?", new String[]{ String.valueOf( sponsor.getId() ) } );

				ids[i]=String.valueOf( sponsor.getId() );

				i++;
			}
			deleteExcept("sponsors", ids);
			saveVersion("sponsors", counter.getVersion());
		} catch (Exception e) {database.endTransaction();throw e;}
		database.setTransactionSuccessful();
		database.endTransaction();
		return true;

	}

	/**
	 * Sponsors ordered by name, or null when the table is empty and no sponsors version exists.
	 */
	public final ArrayList getSponsors() {
		Cursor cursor = database.query("sponsors", null, null, null, null, null, "name asc");

		ArrayList sponsors = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			sponsors.add(readSponsor(cursor));
		}
		cursor.close();

		return sponsors.size() > 0 || getVersion("sponsors") >= 0 ? sponsors : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final Sponsor getSponsor(long id) {
		Cursor cursor = database.query("sponsors", null, "_id='"+id+"'", 
				null, null, null, null);

		Sponsor sponsor = null;
		while (cursor.moveToNext()) {
			sponsor = readSponsor(cursor);
		}
		cursor.close();

		return sponsor;
	}

	/**
	 * Obtains the cached sponsor for this _id and sets its name, description and both URLs from
	 * the row.
	 */
	private static Sponsor readSponsor(Cursor cursor) {
		Sponsor sponsor = SponsorCache.obtain(getLongColumn(cursor, "_id"));

		sponsor.setName(getStringColumn(cursor, "name"));
		sponsor.setInfo( getStringColumn(cursor, "description") );
		sponsor.setLogoUrl( getStringColumn(cursor, "img_url") );
		sponsor.setWebUrl( getStringColumn(cursor, "web_url") );

		return sponsor;
	}

	// VIDEOS
	@SneakyThrows
	public final boolean saveVideos(CountedCollection counter) {

		// A null collection returns false rather than throwing, unlike companies or sponsors. A
		// null video inside it still throws and rolls back.
		if (counter==null) {
			return false;
		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
			for (Video video: (Collection<Video>)counter.getItems()) {
				if (video == null) {
					throw new Exception("Video is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", video.getId());
				values.put("name", video.getTitle());
				values.put("video_url", video.getUrl());

				this.insertOrUpdate("videos", values, "_id=?", new String[]{ String.valueOf( video.getId() ) } );

				ids[i]=String.valueOf( video.getId() );

				i++;
			}
			deleteExcept("videos", ids);
			saveVersion("videos", counter.getVersion());
		} catch (Exception e) {database.endTransaction();throw e;}

		database.setTransactionSuccessful();
		database.endTransaction();

		return true;
	}

	/**
	 * Newest _id first. Each row is mapped inline onto the cached video for its _id, with no
	 * separate reader method.
	 */
	public final ArrayList getVideos() {
		Cursor cursor = database.query("videos", null, null, null, null, null, "_id desc");

		ArrayList videos = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			Video video = VideoCache.getVideo(getLongColumn(cursor, "_id"));
			video.setTitle( getStringColumn(cursor, "name") );
			video.setUrl( getStringColumn(cursor, "video_url") );
			videos.add(video);
		}
		cursor.close();

		return videos.size() > 0 || getVersion("videos") >= 0 ? videos : null;
	}

	// DOCUMENTS
	@SneakyThrows
	public final boolean saveDocuments(CountedCollection counter) {

		// Transactional replace of the documents table. A null collection or null document throws,
		// and the whole transaction rolls back.
		if (counter==null) {
			throw new Exception("Documents are null");

		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
			for (Document document: (Collection<Document>)counter.getItems()) {
				if (document == null) {
					throw new Exception("Document is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", document.getId());
				values.put("name", document.getTitle());
				values.put("document_url", document.getUrl());

				this.insertOrUpdate("documents", values, "_id=?", new String[]{ String.valueOf( document.getId() ) } );

				ids[i]=String.valueOf( document.getId() );

				i++;
			}
			deleteExcept("documents", ids);
			saveVersion("documents", counter.getVersion());
		} catch (Exception e) {database.endTransaction();throw e;}

		database.setTransactionSuccessful();
		database.endTransaction();

		return true;
	}

	/**
	 * Newest _id first, mapped inline onto the cached document for each _id.
	 */
	public final ArrayList getDocuments() {
		Cursor cursor = database.query("documents", null, null, null, null, null, "_id desc");

		ArrayList documents = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			Document doc = DocumentCache.getDocument(getLongColumn(cursor, "_id"));
			doc.setTitle( getStringColumn(cursor, "name") );
			doc.setUrl( getStringColumn(cursor, "document_url") );
			documents.add(doc);
		}
		cursor.close();

		return documents.size() > 0 || getVersion("documents") >= 0 ? documents : null;
	}

	// LINKS
	@SneakyThrows
	public final boolean saveLinks(CountedCollection counter) {

		// A null collection returns false. A null link inside it throws and rolls back.
		if (counter==null) {
			return false;
		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
			for (Link link: (Collection<Link>)counter.getItems()) {
				if (link == null) {
					throw new Exception("Link is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", link.getId());
				values.put("name", link.getTitle());
				values.put("link_url", link.getUrl());

				this.insertOrUpdate("links", values, "_id=?", new String[]{ String.valueOf( link.getId() ) } );

				ids[i]=String.valueOf( link.getId() );

				i++;
			}
			deleteExcept("links", ids);
			saveVersion("links", counter.getVersion());
		} catch (Exception e) {database.endTransaction();throw e;}

		database.setTransactionSuccessful();
		database.endTransaction();

		return true;
	}

	/**
	 * Newest _id first, mapped inline onto the cached link for each _id.
	 */
	public final ArrayList getLinks() {
		Cursor cursor = database.query("links", null, null, null, null, null, "_id desc");

		ArrayList links = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			Link link = LinkCache.getLink(getLongColumn(cursor, "_id"));
			link.setTitle( getStringColumn(cursor, "name") );
			link.setUrl( getStringColumn(cursor, "link_url") );
			links.add(link);
		}
		cursor.close();

		return links.size() > 0 || getVersion("links") >= 0 ? links : null;
	}

	// PLACES OF INTEREST
	@SneakyThrows
	public final boolean savePlaces(CountedCollection counter) {
		// Transactional replace of the places table. The version is saved under "places_interests"
		// rather than the table name, and getPlaces checks that same key.
		if (counter == null) {
			throw new Exception("Places are null");
		}
		database.beginTransaction();
		try{
			String[] ids = new String[counter.getItems().size()];
			int i = 0;
			for (Place place : (Collection<Place>) counter.getItems()) {
				if (place == null) {
					throw new Exception("The place is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", place.getId());
				values.put("name", place.getTitle());
				values.put("address", place.getDetailInfo());
				values.put("type", place.getKind());
				values.put("latitude", place.getLatitude());
				values.put("longitude", place.getLongitude());
				values.put("img_url", place.getImageUrl());

				this.insertOrUpdate("places", values,
						"_id=?", new String[]{String.valueOf(place.getId())});

				ids[i] = String.valueOf(place.getId());

				i++;
			}
			deleteExcept("places", ids);
			saveVersion("places_interests", counter.getVersion());
		} catch (Exception e){database.endTransaction();throw e;}
		database.setTransactionSuccessful();
		database.endTransaction();

		return true;
	}

	/**
	 * No ORDER BY, so rows come back in whatever order SQLite returns them.
	 */
	public final ArrayList getPlaces() {
		Cursor cursor = database.query("places", null, null, null, null, null, null);

		ArrayList places = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			places.add(readPlace(cursor));
		}
		cursor.close();

		return places.size() > 0 || getVersion("places_interests") >= 0 ? places : null;
	}

	public final Place getPlace(long id) {
		Cursor cursor = database.query("places", null, "_id='"+id+"'",
				null, null, null, null);

		Place place = null;
		while (cursor.moveToNext()) {
			place = readPlace(cursor);
		}
		cursor.close();

		return place;
	}

	/**
	 * The id, latitude and longitude, read as floats, are handed to PlaceCache.getOrCreate. The
	 * text fields and the integer type column are then set on the returned place.
	 */
	private static Place readPlace(Cursor cursor) {
		Place place = PlaceCache.getOrCreate(getLongColumn(cursor, "_id"),
									getFloatColumn(cursor, "latitude"),
									getFloatColumn(cursor, "longitude"));
		place.setTitle(getStringColumn(cursor, "name"));
		place.setDetailInfo(getStringColumn(cursor, "address"));
		place.setKind(getIntColumn(cursor, "type"));
		place.setImageUrl(getStringColumn(cursor, "img_url"));

		return place;
	}

	// DATES
	@SneakyThrows
	public final boolean saveDates(CountedCollection counter) {

		// Transactional replace of the dates table under the version key "dates_interests". Here
		// the version is written before pruning and the transaction is closed in finally, and both
		// steps run before setTransactionSuccessful, so either one failing rolls back the entire
		// save.
		if (counter==null) {
			throw new Exception("The dates are null");
		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try { 
			for (DateItem date : (Collection<DateItem>) counter.getItems()) {
				if (date == null) {
					throw new Exception("The date is null");
				}

				ContentValues values = new ContentValues();
				// The id serves as _id; getDate looks a date up by that value.
				values.put("_id", date.getId());
				values.put("name", date.getLabel());
				values.put("description", date.getFormatPattern());
				values.put("day", date.getDay());
				values.put("month", date.getMonth());
				values.put("year", date.getYear());

				this.insertOrUpdate("dates", values,
						"_id=?", new String[]{String.valueOf(date.getId())});

				ids[i] = String.valueOf(date.getId());

				i++;
			}
			saveVersion("dates_interests", counter.getVersion());
			deleteExcept("dates", ids);
			database.setTransactionSuccessful();
		} catch (Exception e){throw e;}
		finally {database.endTransaction();}

		return true;
	}

	/**
	 * No ORDER BY. The result is null only when the table is empty and no "dates_interests"
	 * version exists.
	 */
	public final ArrayList getDates() {
		Cursor cursor = database.query("dates", null, null, null, null, null, null);

		ArrayList dates = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			dates.add(readDate(cursor));
		}
		cursor.close();

		return dates.size() > 0 || getVersion("dates_interests") >= 0 ? dates : null;
	}

	public final DateItem getDate(long id) {
		Cursor cursor = database.query("dates", null, "_id='"+id+"'",
				null, null, null, null);

		DateItem date = null;
		while (cursor.moveToNext()) {
			date = readDate(cursor);
		}
		cursor.close();

		return date;
	}

	/**
	 * Day, month and year are passed to DateItemCache.obtain with the id. The label and format
	 * pattern are then read from the name and description columns.
	 */
	private static DateItem readDate(Cursor cursor) {
		DateItem dateItem = DateItemCache.obtain(getLongColumn(cursor, "_id"),
					getIntColumn(cursor, "day"),
					getIntColumn(cursor, "month"),
					getIntColumn(cursor, "year"));
		dateItem.setLabel(getStringColumn(cursor, "name"));
		dateItem.setFormatPattern(getStringColumn(cursor, "description"));

		return dateItem;
	}

	// DAYS
	public final ArrayList getDays() {
		// Sorted by year, then month, then day, so for example 30/4 of one year comes before 1/5
		// of that same year. Rows are written only by saveSchedule.
		Cursor cursor = database.query("days", null, null, null, null, null, "year asc, month asc, day asc");

		ArrayList days = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			days.add(readDay(cursor));
		}
		cursor.close();

		return days.size() > 0 || getVersion("days") >= 0 ? days : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final ScheduleDay getDay(long id) {
		ScheduleDay day = null;
		Cursor cursor = database.query("days", null, "_id='"+id+"'", 
				null, null, null, null);

		while( cursor.moveToNext() ) {
			day = readDay(cursor);
		}
		cursor.close();

		return day;
	}

	/**
	 * A day row carries only its id and date parts, so all of them go straight to
	 * ScheduleDayCache.obtain.
	 */
	private static ScheduleDay readDay(Cursor cursor) {
		return ScheduleDayCache.obtain(getLongColumn(cursor, "_id"), getIntColumn(cursor, "day"), getIntColumn(cursor, "month"), getIntColumn(cursor, "year"));
	}

	// SPEECHES
	public final ScheduleEvent getSpeech(long timestamp) {
		// The argument is compared with _id, which saveActivities fills from the speech's id. The
		// labelled block contains no break: both paths close the cursor before returning.
		Cursor cursor = database.rawQuery("SELECT * FROM speeches WHERE _id='"+timestamp+"'", null);

		jump:{
			if (!cursor.moveToNext()) {
				cursor.close();
				return null;
			}
			ScheduleEvent speech = readSpeech(cursor);
			cursor.close();
			return speech;
		}
	}

	/**
	 * Reads back exactly what saveActivities writes. Each getter's value lands in a column whose
	 * matching setter is called here, so for example getDescription is stored in feedback_url and
	 * restored with setDescription.
	 */
	private static ScheduleEvent readSpeech(Cursor cursor) {
		ScheduleEvent speech = ScheduleEventCache.obtain(getLongColumn(cursor, "_id"), getLongColumn(cursor, "day_id"),
				getIntColumn(cursor, "start_timestamp"), getIntColumn(cursor, "duration"));

		speech.setLabel(getStringColumn(cursor, "name"));
		speech.setFormatPattern(getStringColumn(cursor, "description"));
		speech.setDescription(getStringColumn(cursor, "feedback_url"));
		speech.setName(getStringColumn(cursor, "questions_url"));
		speech.setWebsite(getStringColumn(cursor, "questionary_url"));
		speech.setLocation(getStringColumn(cursor, "slide_url"));

		return speech;
	}

	/**
	 * Returns null for a null day. Otherwise it returns the possibly empty list of speeches with
	 * that day_id; no version check applies.
	 */
	public final ArrayList getSpeechesForDay(ScheduleDay day) {
		ArrayList speeches = null;

		if ( day!=null ) {
			Cursor cursor = database.query("speeches", null, "day_id=?", new String[]{String.valueOf(day.getId())}, null, null, null);

			speeches = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				speeches.add(readSpeech(cursor));
			}
			cursor.close();
		}

		return speeches;
	}

	/**
	 * Null for a null speaker. Otherwise the speeches are found through speakers_speeches rows
	 * whose speaker_id equals the speaker's id.
	 */
	public final ArrayList getSpeechesForSpeaker(Speaker speaker) {
		ArrayList speeches = null;

		if ( speaker!=null ) {
			Cursor cursor = database.rawQuery(
					"SELECT * FROM "
							+"speakers_speeches r INNER JOIN "
							+"speeches s ON s._id=r.speech_id where r.speaker_id='"
							+speaker.getId()+"'", null);

			speeches = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				speeches.add(readSpeech(cursor));
			}
			cursor.close();
		}

		return speeches;
	}

	// ACTIVITIES
	public final ArrayList getActivitiesForDay(ScheduleDay day) {
		// The day must be non-null because its id is read immediately. An empty result becomes
		// null only when no activities version was ever saved.
		Cursor cursor = database.query("activities", null, "day_id=?", 
				new String[]{ String.valueOf(day.getId())}, null, null, null);

		ArrayList activities = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			activities.add(readActivity(cursor));
		}
		cursor.close();

		return activities.size() > 0 || getVersion("activities") >= 0 ? activities : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final TimedEntry getActivity(long id) {
		Cursor cursor = database.query("activities", null, "_id='"+id+"'", 
				null, null, null, null);

		TimedEntry activity = null;
		while (cursor.moveToNext()) {
			activity = readActivity(cursor);
		}
		cursor.close();

		return activity;
	}

	/**
	 * Same id, day, start and duration arguments as readSpeech, but an activity row also carries
	 * only a name and a description.
	 */
	private static TimedEntry readActivity(Cursor cursor) {
		TimedEntry activity = TimedEntryCache.obtain(getLongColumn(cursor, "_id"), getLongColumn(cursor, "day_id"),
				getIntColumn(cursor, "start_timestamp"), getIntColumn(cursor, "duration"));
		activity.setLabel(getStringColumn(cursor, "name"));
		activity.setFormatPattern(getStringColumn(cursor, "description"));

		return activity;
	}

	public final ArrayList getUserSpeechesForDay(ScheduleDay day) {
		// Joins speeches with the user's saved entries. type '2' is the value getScheduleType
		// gives a ScheduleEvent, so an activity saved under the same _id is not returned here. The
		// day must be non-null.
		Cursor cursor = database.rawQuery(
			"SELECT s.* FROM speeches s INNER JOIN "
			+"user_schedule u ON s._id=u._id"
			+" WHERE type='2' AND "
			+"day_id='"+day.getId()+"'", null );

		ArrayList answer = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			answer.add(readSpeech(cursor));
		}
		cursor.close();

		return answer;
	}

	/**
	 * Mirror of getUserSpeechesForDay for activities. type '1' is the value stored for TimedEntry
	 * items.
	 */
	public final ArrayList getUserActivitiesForDay(ScheduleDay day) {
		Cursor cursor = database.rawQuery(
				"SELECT a.* FROM activities a INNER JOIN "
				+"user_schedule u ON a._id=u._id"
				+" WHERE type='1' AND "
				+"day_id='"+day.getId()+"'", null);

		ArrayList answer = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			answer.add(readActivity(cursor));
		}
		cursor.close();

		return answer;
	}

	// USER_SCHEDULE
	public final boolean addUserSchedule(TimedScheduleItem item) {
		// A null item counts as success because there is nothing to add.
		if ( item == null ) {
			return true;
		}

		ContentValues values = new ContentValues();
		values.put("_id", item.getId());

		// A type of 0 or below means the item is neither a ScheduleEvent nor a TimedEntry. It is
		// logged and not stored.
		int type = getScheduleType(item);
		if ( type<=0 ) {
			CalnonoLogger.logError("Type="+type);
			return false;
		}

		values.put("type", type);

		// replace swaps in a new row on a key conflict. Any exception it raises is swallowed, and
		// the method then reports false.
		try {
			return database.replace("user_schedule", null, values)!=-1;
		} catch (Exception e) {

		}

		return false;
	}

	public final boolean removeUserSchedule(TimedScheduleItem item) {

		// A null item counts as removed. Otherwise the result is true only when at least one row
		// matching both the id and the type was deleted.
		return item == null || 
				database.delete("user_schedule",
						"_id=" + item.getId() + " AND type = " + getScheduleType(item) , null) > 0;
	}

	/**
	 * True when a user_schedule row exists with this item's id and its type from getScheduleType.
	 * A null item gives false.
	 */
	public final boolean isInUserSchedule(TimedScheduleItem item) {
		boolean result = false;

		if ( item != null ) {
			Cursor cursor = database.query(
					"user_schedule", null,
					"_id=" + item.getId() + " AND type = " + getScheduleType(item), 
					null, null, null, null);

			result = cursor.getCount() > 0;

			cursor.close();
		}

		return result;
	}

	/**
	 * Returns 2 for a ScheduleEvent, 1 for a TimedEntry, and -1 for null or any other type.
	 * ScheduleEvent is tested first, so an item that is both gets 2.
	 */
	private static int getScheduleType(TimedScheduleItem item) {
		if ( item != null) {
			if ( item instanceof ScheduleEvent) {
				return 2;
			}
			if ( item instanceof TimedEntry ) {
				return 1;
			}
		}

		return -1;

	}

	/**
	 * Splits a mixed collection. ScheduleEvent items go to the speeches table and every other
	 * element to activities, after which each table is pruned to the ids seen for it. No
	 * transaction or version is written here; saveSchedule supplies both. An element that is not a
	 * TimedScheduleItem fails the cast with ClassCastException.
	 */
	@SneakyThrows
	private boolean saveActivities(Collection collection) {

		if ( collection == null ) {
			throw new Exception("Error saving the activities are null");
		}
		ArrayList activityIds = new ArrayList();
		ArrayList speechIds = new ArrayList();

		for (Object o : collection) {
			TimedScheduleItem activity = (TimedScheduleItem) o;

			if ( activity instanceof ScheduleEvent ) {
				ScheduleEvent speech = (ScheduleEvent) activity;
				if (speech == null) {
					throw new Exception("Speech is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", speech.getId());
				values.put("feedback_url", speech.getDescription());
				values.put("questions_url", speech.getName());
				values.put("questionary_url", speech.getWebsite());
				values.put("slide_url", speech.getLocation());
				values.put("day_id", speech.getDayId());
				values.put("name", speech.getLabel());
				values.put("description", speech.getFormatPattern());
				values.put("start_timestamp", speech.getStartTime());
				values.put("duration", speech.getDuration());

				this.insertOrUpdate("speeches", values, "_id=?", new String[]{String.valueOf(speech.getId())});

				speechIds.add(Long.toString(activity.getId()));
			} else {
				// A null element reaches this branch because instanceof is false for null, so it
				// throws here.
				if (activity == null) {
					throw new Exception("Activity is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", activity.getId());
				values.put("day_id", activity.getDayId());
				values.put("name", activity.getLabel());
				values.put("description", activity.getFormatPattern());
				values.put("start_timestamp", activity.getStartTime());
				values.put("duration", activity.getDuration());

				this.insertOrUpdate("activities", values, "_id=?", new String[]{String.valueOf(activity.getId())});

				CalnonoLogger.logInfo("Activity "+activity.getId()+" (day "+activity.getDayId()+" Saved");

				activityIds.add(Long.toString(activity.getId()));
			}
		}

		// An empty id list clears the whole table. A collection holding only speeches therefore
		// deletes every activity row, and vice versa.
		deleteExcept(
			"activities",
			(String[])activityIds.toArray(new String[activityIds.size()])
		);
		deleteExcept(
			"speeches",
			(String[])speechIds.toArray(new String[speechIds.size()])
		);

		return true;
	}

	/**
	 * Rebuilds the speaker–speech links from scratch. The link table is emptied first, then each
	 * pair is stored with speaker_id from getFirst and speech_id from getSecond. Any failed
	 * replace throws and aborts saveSchedule's transaction, which restores the old links.
	 */
	@SneakyThrows
	private boolean saveSpeakerPairs(Collection collection) {
		if ( collection == null ) {
			throw new Exception("Error pairs are null");
		}

		CalnonoLogger.logInfo("clearing Speakers");
		database.delete("speakers_speeches", null, null);

		for (Object o : collection) {
			LongPair pair = (LongPair) o;

			CalnonoLogger.logInfo("save pair "+pair.getFirst()+" ,"+pair.getSecond());
			ContentValues values = new ContentValues();
			values.put("speaker_id", pair.getFirst());
			values.put("speech_id", pair.getSecond());

			if ( database.replace("speakers_speeches", null, values)==-1 )  {
				throw new Exception("Error when saving speaker and speach");
			}
		}

		return true;
	}

	/**
	 * Deletes every row whose _id is not among ids, binding the ids as parameters. For {"4","7"}
	 * the clause is "_id NOT IN ( ?,?)" with those two values. An empty array deletes every row of
	 * the table.
	 */
	private void deleteExcept(String tableName, String[] ids) {
		if ( ids != null && ids.length<=0 ) {
			database.delete(tableName, null, null);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("_id NOT IN (");

			// c is a space before the first placeholder and a comma before each later one, so the
			// list never ends with a separator.
			char c = ' ';
			for (int i=0;i<ids.length; i++) {
				sb.append(c).append('?');
				c = ',';
			}
			sb.append(")");

			database.delete(tableName, sb.toString(), ids);
		}
	}

	/**
	 * Saves days, activities and speeches, speakers, and speaker–speech pairs in that order inside
	 * one transaction. Any argument may be null to leave that part and its version untouched. Any
	 * exception is logged and rethrown, and endTransaction in finally then rolls back every part,
	 * because setTransactionSuccessful was never reached.
	 */
	@SneakyThrows
	public final void saveSchedule(CountedCollection daysSchedule,
			CountedCollection activities, CountedCollection speakers, CountedCollection speakersAndSpeeches) {

		try {
			CalnonoLogger.logDebug("Acquiring lock for ScheduleAndSpeeches");
			database.beginTransaction();
			try {
				// Days use the same upsert, prune and version steps as the other collections,
				// under the version key "days".
				if (daysSchedule != null) {
					Collection days = daysSchedule.getItems();

					if (days == null) {
						throw new Exception("Element is null");
					}
					String[] ids = new String[days.size()];
					int i = 0;
					for (Object o : days) {
						ScheduleDay day = (ScheduleDay) o;
						if (day == null) {
							throw new Exception("Element is null");
						}

						ContentValues values = new ContentValues();
						values.put("_id", day.getId());
						values.put("day", day.getDay());
						values.put("month", day.getMonth());
						values.put("year", day.getYear());

						this.insertOrUpdate("days", values, "_id=?", new String[]{String.valueOf(day.getId())});

						ids[i] = String.valueOf(day.getId());

						i++;
					}
					deleteExcept("days", ids);
					saveVersion("days", daysSchedule.getVersion());
				}
				if (activities != null) {
					saveActivities(activities.getItems());
					saveVersion("activities", activities.getVersion());
				}

				if (speakers != null) {
					saveSpeakers(speakers.getItems());
					saveVersion("speakers", speakers.getVersion());
				}
				if (speakersAndSpeeches != null) {
					saveSpeakerPairs(speakersAndSpeeches.getItems());
					// The pairs' version is recorded under "speeches", not under a key named after
					// the link table.
					saveVersion("speeches", speakersAndSpeeches.getVersion());
				}


			} catch (Exception e) {throw e;}

			// Reached only when every non-null part saved without throwing, so all four commit
			// together.
			database.setTransactionSuccessful();

			CalnonoLogger.logDebug("Releasing lock for ScheduleAndSpeeches");
		} catch (Exception e) {
			CalnonoLogger.logError("error saving ScheduleAndSpeeches");
			throw e;
		}
		finally {database.endTransaction();}
	}

	// VERSIONS
	public final int getVersion( String entity ) {
		// Returns the stored version_code for entity, or -1 when none was ever saved. The finally
		// clause closes the cursor on both return paths.
		Cursor cursor = database.query(
			"versions", 
			new String[]{"version_code"},
			"_id=?", 
			new String[]{entity},
			null, null, null
		);

		try {
			if ( !cursor.moveToNext() ) return -1;

			return getIntColumn(cursor, "version_code");
		} finally {
			cursor.close();
		}
	}

	// MAP
	@SneakyThrows
	public final boolean saveMapInfo(NamedCollection map) {

		// A null map, or one missing its items or URL, throws. Any failure inside the transaction
		// is printed, the transaction ends unmarked (rolled back), and the method then throws the
		// same "MapInfo is null" exception as for a null map.
		if (map != null) {
			// This check runs before beginTransaction, so an incomplete map throws without any
			// transaction to end.
			if ( map.getItems()==null || map.getUrl()==null ) {
				throw new Exception("Incomplete Map Info");
			}
			try {
				database.beginTransaction();
				{
					String mapUrl = map.getUrl();
					if (mapUrl != null) {
						ContentValues values = new ContentValues();
						// The map URL is stored under the fixed key "map_url" in
						// app_info, which getMapUrl reads.
						values.put("_id", "map_url");
						values.put("info_field", mapUrl);

						if (database.replace("app_info", null, values ) == -1) {
							throw new Exception("Error when saving the map url");
						}
					}
				}

				String[] ids = new String[map.getItems().size()];
				int i = 0;
				for (Stand stand: (Collection<Stand>) map.getItems()) {
					if (stand == null) {
						throw new Exception("Stand is null");
					}

					ContentValues values = new ContentValues();
					values.put("_id", stand.getId());
					values.put("name", stand.getLabel());
					values.put("description", stand.getDescription());
					values.put("company_id", stand.getCompanyId());
					// A stand without a center is stored as (-1, -1). readStand turns that back
					// into a Point at (-1, -1), not null.
					values.put("center_x", stand.getCenter() == null ? -1 : stand.getCenter().x);
					values.put("center_y", stand.getCenter() == null ? -1 : stand.getCenter().y);

					// The polygon is serialized to a string column. A missing polygon is stored as
					// SQL NULL, and readStand deserializes this column back.
					if ( stand.getPolygon() != null ) {
						values.put("points",
								com.zalvarex.common.serialization.ObjectSerializer.serialize(stand.getPolygon()));
					} else {
						values.put("points", (String)null);
					}

					this.insertOrUpdate("stands", values, "_id=?",
							new String[]{String.valueOf(stand.getId())});

					ids[i] = String.valueOf(stand.getId());

					i++;
				}
				deleteExcept("stands", ids);
				saveVersion("map", map.getVersion());
				database.setTransactionSuccessful();

				// The finally block still runs endTransaction before this return, committing the
				// marked transaction.
				return true;
			} catch (Exception e) {
				// Any failure is printed and execution falls through to the "MapInfo is null"
				// throw after the transaction ends unmarked.
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
		}
		throw new Exception("MapInfo is null");
	}


	/**
	 * Returns the URL that saveMapInfo stored under "map_url", or null when none was saved.
	 */
	public final String getMapUrl() {
		Cursor cursor = database.query("app_info", 
				new String[]{"info_field"}, "_id=?", 
				new String[]{"map_url"},
				null, null, null);

		String url = null;
		if ( cursor.moveToNext() ) {
			url = getStringColumn(cursor, "info_field");
		}
		cursor.close();

		return url;
	}


	/**
	 * Stands ordered by name. The result is null only when there are no rows and no "map" version
	 * exists.
	 */
	public final ArrayList getStands() {
		Cursor cursor = database.query("stands", null, null, 
				null, null, null, "name asc");

		ArrayList stands = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			stands.add(readStand(cursor));
		}
		cursor.close();

		return stands.size() > 0 || getVersion("map") >= 0 ? stands : null;
	}

	/**
	 * Keeps the last matching row, or returns null when none matches.
	 */
	public final Stand getStand(long id) {
		Cursor cursor = database.query("stands", null, "_id='"+id+"'", 
				null, null, null, null);

		Stand stand = null;
		while (cursor.moveToNext()) {
			stand = readStand(cursor);
		}
		cursor.close();

		return stand;
	}


	/**
	 * Null for a null company. Otherwise returns the stands whose company_id equals the company's
	 * id.
	 */
	public final Collection getStandsForCompany(Company company) {
		ArrayList stands = null;

		if ( company != null ) {
			Cursor cursor = database.query("stands", null, "company_id='"+company.getId()+"'",
				null, null, null, null);

			stands = new ArrayList(cursor.getCount());
			while (cursor.moveToNext()) {
				stands.add(readStand(cursor));
			}
			cursor.close();

			// With no matching stands and a "map" version of -1 the result becomes null. With any
			// saved version, even 0, the empty list is kept.
			if ( stands.size()<=0 && 0>getVersion("map") ) {
				stands = null;
			}
		}

		return stands;
	}


	/**
	 * The points column is deserialized and cast to PolygonRegion when non-null. center_x and
	 * center_y are rebuilt into a new Point, and all of these go to StandCache.obtain with the
	 * ids.
	 */
	private static Stand readStand(Cursor cursor) {
		Object polygon = com.zalvarex.common.serialization.ObjectSerializer.deserialize(getStringColumn(cursor, "points"));

		Stand stand = StandCache.obtain(getLongColumn(cursor, "_id"),
				getLongColumn(cursor, "company_id"),
				new Point( getIntColumn(cursor, "center_x"),
							getIntColumn(cursor, "center_y")),
				polygon != null ?
						(PolygonRegion)polygon :
						null);
		stand.setLabel(getStringColumn(cursor, "name"));
		stand.setDescription(getStringColumn(cursor, "description"));

		return stand;
	}


	// CATEGORIES
	@SneakyThrows
	public final boolean saveCategories(CountedCollection counter) {

		// A null collection returns false. A null category inside it throws, and the transaction
		// rolls back.
		if (counter==null) {
			return false;
		}
		String[] ids = new String[counter.getItems().size()];
		int i=0;
		database.beginTransaction();
		try {
			for (Category category: (Collection<Category>)counter.getItems()) {
				if (category == null) {
					throw new Exception("category is null");
				}

				ContentValues values = new ContentValues();
				values.put("_id", category.getId());
				values.put("name", category.getName());

				this.insertOrUpdate("categories", values, "_id=?", new String[]{ String.valueOf( category.getId() ) } );

				ids[i]=String.valueOf( category.getId() );

				i++;
			}
			deleteExcept("categories", ids);
			saveVersion("categories", counter.getVersion());
		} catch (Exception e) {database.endTransaction();throw e;}

		database.setTransactionSuccessful();
		database.endTransaction();

		return true;
	}

	/**
	 * Newest _id first. The id is read as an int for CategoryCache.getCategory, and the name is
	 * then set on the returned category.
	 */
	public final ArrayList getCategories() {
		Cursor cursor = database.query("categories", null, null, null, null, null, "_id desc");

		ArrayList categories = new ArrayList(cursor.getCount());
		while (cursor.moveToNext()) {
			Category cat = CategoryCache.getCategory(getIntColumn(cursor, "_id"));
			cat.setName( getStringColumn(cursor, "name") );
			categories.add(cat);
		}
		cursor.close();

		return categories.size() > 0 || getVersion("categories") >= 0 ? categories : null;
	}

}
