/*
 * Asks the server for the event's content and stores what comes back. fetchAppInfo builds a POST
 * request that carries the locally stored version of each content section, and adds the user's
 * credentials when both are present. It sends the request to the get_info.php endpoint under
 * getAppUrl(). parseResponse then reads the JSON reply section by section, and each private parse
 * method turns one section into a versioned collection. That collection goes to the store or
 * manager that owns it. Each section is parsed and saved on its own, so one bad section does not
 * stop the rest, and a background warm-up thread is started once parsing ends.
 */
package com.zalvarex.calnono.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.Category;
import com.zalvarex.calnono.CategoryCache;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.UserManager;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.attendants.AttendantManager;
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
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.messages.MessageCache;
import com.zalvarex.calnono.messages.MessageManager;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.placesofinterest.PlaceCache;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.DateItemCache;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleDayCache;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.ScheduleEventCache;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.ScheduleManager;
import com.zalvarex.calnono.schedule.TimedEntry;
import com.zalvarex.calnono.schedule.TimedEntryCache;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.sponsors.Sponsor;
import com.zalvarex.calnono.sponsors.SponsorCache;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.utils.CalnonoLogger;
import com.zalvarex.calnono.utils.LongPair;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal class that is in charge of syncing information state
 *
 */
public final class ServerSync {

    /**
     * Builds the endpoint base by appending "app/" to the server_address string resource exactly
     * as it is stored. A resource value X gives X followed by "app/", so the resource itself must
     * end with whatever separator the URL needs. fetchAppInfo then appends the script name to this
     * result.
     */
    public static String getAppUrl() {
        return App.getAppContext().getString(R.string.server_address) + "app/";
    }

    /**
     * Appends one name/value pair per content section, and each value is the version the device
     * holds for that section. Several request names differ from the keys used to read the version:
     * places_interests is sent as places_of_interest, documents as general_info, days as
     * event_days, and speeches as speeches_speakers. When adding a section, the request name must
     * match the section name that parseResponse reads back, not the database key.
     */
    private static void addSyncParameters(ArrayList<BasicNameValuePair> params) {
        InterestManager.getInstance();
        final String sponsorsV = String.valueOf(AppDatabase.getInstance().getVersion("sponsors"));
        params.add(new BasicNameValuePair("sponsors", sponsorsV));

        ScheduleFacade.getInstance();
        final String speakersV = String.valueOf(AppDatabase.getInstance().getVersion("speakers"));
        params.add(new BasicNameValuePair("speakers", speakersV));

        ScheduleFacade.getInstance();
        final String programV = String.valueOf(AppDatabase.getInstance().getVersion("activities"));
        params.add(new BasicNameValuePair("activities", programV));

        MessageManager.getInstance();
        final String messagesV = String.valueOf((long) AppDatabase.getInstance().getVersion("messages"));
        params.add(new BasicNameValuePair("messages", messagesV));

        InterestManager.getInstance();
        final String placesOfInterestV = String.valueOf(AppDatabase.getInstance().getVersion("places_interests"));
        params.add(new BasicNameValuePair("places_of_interest", placesOfInterestV));

        InterestManager.getInstance();
        final String linksOfInterestV = String.valueOf(AppDatabase.getInstance().getVersion("links"));
        params.add(new BasicNameValuePair("links_of_interest", linksOfInterestV));

        ScheduleFacade.getInstance();
        final String speechSpeakersV = String.valueOf(AppDatabase.getInstance().getVersion("speeches"));
        params.add(new BasicNameValuePair("speeches_speakers", speechSpeakersV));

        ScheduleManager.getInstance();
        final String datesOfInterestV = String.valueOf(AppDatabase.getInstance().getVersion("dates_interests"));
        params.add(new BasicNameValuePair("dates_of_interest", datesOfInterestV));

        AttendantManager.getInstance();
        final String companiesV = String.valueOf(AppDatabase.getInstance().getVersion("companies"));
        params.add(new BasicNameValuePair("companies", companiesV));

        MapRepository.getInstance();
        // The map version is read from MapRepository rather than from AppDatabase, unlike most
        // other sections.
        final String mapInfoV = String.valueOf(MapRepository.getMapVersion());
        params.add(new BasicNameValuePair("map_info", mapInfoV));

        // The app_info version comes from AppPreferences with a default of 0, so a device that has
        // never stored it sends "0". parseResponse writes a key with this same name into the
        // default shared preferences once an app_info section has been parsed.
        final String appInfoV = String.valueOf(AppPreferences.getInstance().getLong("app_info_version", 0L));
        params.add(new BasicNameValuePair("app_info", appInfoV));

        InterestManager.getInstance();
        final String videosV = String.valueOf(AppDatabase.getInstance().getVersion("videos"));
        params.add(new BasicNameValuePair("videos", videosV));

        ScheduleFacade.getInstance();
        final String daysV = String.valueOf(AppDatabase.getInstance().getVersion("days"));
        params.add(new BasicNameValuePair("event_days", daysV));

        AttendantManager.getInstance();
        final String attendantsV = String.valueOf(AppDatabase.getInstance().getVersion("attendants"));
        params.add(new BasicNameValuePair("attendants", attendantsV));

        InterestManager.getInstance();
        final String documentsV = String.valueOf(AppDatabase.getInstance().getVersion("documents"));
        params.add(new BasicNameValuePair("general_info", documentsV));

        // categories sends its stored version too, read through UserManager.
        final String categoriesV = String.valueOf(UserManager.getCategoriesVersion());
        // Categories are the only section whose version is read through UserManager rather than
        // AppDatabase or a repository.
        params.add(new BasicNameValuePair("categories", categoriesV));

        //Log the request
        for (BasicNameValuePair param : params) {
            // Logs every pair collected so far. These are only the version pairs, because
            // fetchAppInfo adds the credentials after this method returns, so the credentials
            // never pass through this loop.
            CalnonoLogger.logInfo(param.getName() + "=>" + param.getValue());
        }
    }

    /**
     * Fetch the app info, if the device has no connection it fails returning null.
     *
     * @return null when there is no connection or the response can't be parsed
     */
    public static synchronized SessionStatusResponse fetchAppInfo() {
        // Returns before building any request when the device reports no connectivity. Callers get
        // the same null here as they get for an unreadable reply, so the two cases cannot be told
        // apart from the return value.
        if (!ConnectivityChecker.isConnected(App.getAppContext())) {
            return null;
        }

        // A fresh list is built on each call, so no parameters carry over between syncs. The
        // method is synchronized on the class, so two syncs never build or post at the same time.
        final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        addSyncParameters(params);

        final String userEmail = Credentials.getEmail();
        final String userPassword = Credentials.getPassword();
        // Credentials are sent only when both the email and the password are non-null and
        // non-empty. If either is missing, the request goes out with the version pairs alone.
        if (userEmail != null && userEmail.length() > 0 && userPassword != null && userPassword.length() > 0) {
            params.add(new BasicNameValuePair("user_email", Credentials.getEmail()));
            params.add(new BasicNameValuePair("user_password", Credentials.getPassword()));
            CalnonoLogger.logError("email=" + Credentials.getEmail());
            CalnonoLogger.logError("pass=***");
        } else {
            CalnonoLogger.logInfo("Else");
        }

        CalnonoLogger.logInfo(getAppUrl() + "get_info.php");
        // The raw reply may be null. parseResponse handles that case by logging and returning
        // null, so no check is needed here.
        String serverResponse = HttpClient.post(getAppUrl() + "get_info.php", params);
        // Parsing also persists every section it can read before it returns, so all stores are
        // already updated by the time the status reaches the caller.
        SessionStatusResponse result = parseResponse(serverResponse);

        // The warm-up thread is started after parsing on every call that got past the connectivity
        // check, even when the result is null. Because it runs in its own thread, this method
        // returns without waiting for it.
        new CacheWarmupThread().start();

        return result;
    }

    /**
     * Returns null when the reply is null or is not a JSON object. Otherwise it returns a status
     * whose code comes from "stat". Each section is parsed and saved inside its own try/catch, so
     * a malformed or missing field in one section only skips that section. For example, if the
     * sponsors array holds an item without "name", sponsors are not saved, but companies,
     * documents and every later section still are. A parser returns null when its section is
     * absent, and that null is passed on to the save call.
     */
    private static SessionStatusResponse parseResponse(String serverResponse) {
        JSONObject obj = null;
        try {
            if (serverResponse != null) {
                CalnonoLogger.logInfo("serverResponse=" + serverResponse);
                obj = new JSONObject(serverResponse);
                SessionStatusResponse sessionStatus = new SessionStatusResponse();
                // A reply without a numeric "stat" gives a status code of -1 rather than failing.
                sessionStatus.setStatusCode(obj.optInt("stat", -1));

                //Parse program
                try {
                    // The four schedule parts are parsed first and submitted together in a single
                    // call. An exception in any one of the four parsers skips the submit, so none
                    // of the days, activities, speakers or speaker links are saved on that pass.
                    CountedCollection<ScheduleDay> days = parseEventDays(obj);
                    CountedCollection<TimedScheduleItem> timedEntries = parseActivities(obj);
                    CountedCollection<Speaker> speakers = parseSpeakers(obj);
                    CountedCollection<LongPair> speechSpeakers = parseSpeeches(obj);
                    ScheduleFacade.getInstance().submit(days, timedEntries, speakers, speechSpeakers);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event schedule");
                    e.printStackTrace();
                }

                //Parse attendants
                try {
                    // Attendants and companies both go to AttendantManager, but in separate
                    // blocks, so a failure in one does not stop the other.
                    CountedCollection<Attendant> attendants = parseAttendants(obj);
                    AttendantManager.getInstance().saveAttendants(attendants);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event attendants");
                    e.printStackTrace();
                }

                try {
                    CountedCollection<Video> videos = parseVideos(obj);
                    InterestManager.getInstance().saveVideos(videos);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event videos");
                }

                try {
                    CountedCollection<Sponsor> sponsors = parseSponsors(obj);
                    InterestManager.getInstance().saveSponsors(sponsors);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event sponsors");
                }

                try {
                    CountedCollection<Company> companies = parseCompanies(obj);
                    AttendantManager.getInstance().saveCompanies(companies);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event companies");
                    e.printStackTrace();
                }

                try {
                    CountedCollection<Document> documents = parseDocuments(obj);
                    InterestManager.getInstance().saveDocuments(documents);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event documents");
                    e.printStackTrace();
                }

                try {
                    CountedCollection<Place> places = parsePlaces(obj);
                    InterestManager.getInstance().savePlaces(places);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the event places");
                }

                try {
                    CountedCollection<DateItem> dates = parseDates(obj);
                    // Dates of interest go to ScheduleManager on their own, apart from the event
                    // schedule submitted through ScheduleFacade.
                    ScheduleManager.getInstance().submit(dates);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the dates of interest");
                }


                try {
                    // The map section produces a NamedCollection, which also carries the section's
                    // url next to its version.
                    NamedCollection<Stand> mapInfo = parseMapInfo(obj);
                    MapRepository.getInstance().saveMap(mapInfo);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the mapinfo");
                    e.printStackTrace();
                }

                try {
                    CountedCollection<Link> links = parseLinks(obj);
                    InterestManager.getInstance().saveLinks(links);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the links");
                    e.printStackTrace();
                }

                try {
                    CountedCollection<Message> messages = parseMessages(obj);
                    MessageManager.getInstance().save(messages);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the messages");
                    e.printStackTrace();
                }

                // Each text field in app_info.content is stored when present and set to null when
                // it is missing or JSON null, so a field the server drops clears the stored value.
                // The version is written last and only when content exists. If reading "version"
                // throws, the five text values are already stored but the version is not.
                try {
                    JSONObject appInfo = obj.optJSONObject("app_info");
                    if (appInfo != null) {
                        JSONObject content = appInfo.optJSONObject("content");
                        if (content != null) {
                            if (!content.isNull("presentation_text")) {
                                AppPreferences.getInstance().putString("presentation_text", content.getString("presentation_text"));
                            } else {
                                AppPreferences.getInstance().putString("presentation_text", null);
                            }
                            if (!content.isNull("presentation_image")) {
                                AppPreferences.getInstance().putString("presentation_image", content.getString("presentation_image"));
                            } else {
                                AppPreferences.getInstance().putString("presentation_image", null);
                            }
                            if (!content.isNull("organizer_description")) {
                                AppPreferences.getInstance().putString("organizer_text", content.getString("organizer_description"));
                            } else {
                                AppPreferences.getInstance().putString("organizer_text", null);
                            }
                            if (!content.isNull("organizer_image")) {
                                AppPreferences.getInstance().putString("organizer_image", content.getString("organizer_image"));
                            } else {
                                AppPreferences.getInstance().putString("organizer_image", null);
                            }
                            if (!content.isNull("organizer_feedback_url")) {
                                AppPreferences.getInstance().putString("organizer_feedback", content.getString("organizer_feedback_url"));
                            } else {
                                AppPreferences.getInstance().putString("organizer_feedback", null);
                            }
                            long appInfoVersion = appInfo.getLong("version");
                            // The version goes into the default shared preferences of the context
                            // that AppPreferences holds. commit() writes it synchronously before
                            // the block ends.
                            SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(AppPreferences.getInstance().getContext()).edit();
                            prefs.putLong("app_info_version", appInfoVersion);
                            prefs.commit();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the app info");
                    e.printStackTrace();
                }

                try {
                    // Categories are saved through a static UserManager method, and this block is
                    // the last section handled before the status is returned.
                    CountedCollection<Category> categories = parseCategories(obj);
                    UserManager.saveCategories(categories);
                } catch (Exception e) {
                    Log.e("Calnono App", "Error recovering the categories");
                    e.printStackTrace();
                }

                //Return result
                return sessionStatus;
            }
        } catch (JSONException e) {
            Log.e("--", "Response from server is not a valid JSON");
            e.printStackTrace();
            return null;
        }
        // Reached only when serverResponse is null. It logs the same message as the parse failure
        // above.
        Log.e("--", "Response from server is not a valid JSON");
        return null;
    }

    /**
     * Returns null when the "categories" object or its "content" array is missing. Each item is
     * looked up in the cache by its integer id, and its name is then overwritten. A missing "id"
     * or "name" in any item throws and abandons the whole section. "version" is read after the
     * loop, so a section without it also throws once all the items have been updated.
     */
    private static CountedCollection<Category> parseCategories(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("categories");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Category> list = new ArrayList<Category>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Category category = CategoryCache.getCategory(item.getInt("id"));
                    String name = item.getString("name");
                    category.setName(name);
                    list.add(category);
                }
                CalnonoLogger.logInfo(list.size() + " Categories recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Category>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Messages are looked up by a long "message_id". The date comes from "timestamp", and body,
     * title and sender are all read with getString. Any item missing one of these keys therefore
     * aborts the whole section.
     */
    private static CountedCollection<Message> parseMessages(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("messages");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Message> list = new ArrayList<Message>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Message message = MessageCache.acquire(item.getLong("message_id"));
                    message.setDate(item.getLong("timestamp"));
                    message.setBody(item.getString("message"));

                    message.setTitle(item.getString("title"));
                    message.setSender(item.getString("sender"));

                    list.add(message);
                }
                CalnonoLogger.logInfo(list.size() + " Messages recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Message>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each link needs "id", "title" and "link". The "link" value becomes the object's URL.
     */
    private static CountedCollection<Link> parseLinks(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("links_of_interest");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Link> list = new ArrayList<Link>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Link link = LinkCache.getLink(item.getLong("id"));
                    link.setTitle(item.getString("title"));
                    link.setUrl(item.getString("link"));

                    list.add(link);
                }
                CalnonoLogger.logInfo(list.size() + " links recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Link>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Unlike the other parsers, each item is handed to StandJsonParser. This section also needs a
     * "url" string next to "version".
     */
    private static NamedCollection<Stand> parseMapInfo(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("map_info");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Stand> list = new ArrayList<Stand>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);
                    Stand stand = StandJsonParser.parseStand(item);

                    // Items for which the stand parser returns null are left out. So the logged
                    // count and the saved list hold only the stands it accepted, which can be
                    // fewer than the array length.
                    if (stand != null) {
                        list.add(stand);
                    }
                }
                CalnonoLogger.logInfo(list.size() + " stands recovered from server with version " + section.getInt("version"));
                return new NamedCollection<Stand>(list, section.getString("url"), section.getInt("version"));
            }
        }
        return null;
    }

    private static CountedCollection<Place> parsePlaces(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("places_of_interest");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Place> list = new ArrayList<Place>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    // Coordinates are read as doubles and narrowed to float, which keeps about
                    // seven significant digits. The id and both coordinates go to getOrCreate
                    // together, so they must all be present before the optional fields are read.
                    Place poi = PlaceCache.getOrCreate(item.getLong("place_id"), (float) item.getDouble("latitude"), (float) item.getDouble("longitude"));
                    poi.setTitle(item.getString("name"));
                    // isNull is true both for a missing key and for an explicit JSON null. The
                    // field is then set to null rather than left as it was, so values cleared on
                    // the server are cleared locally too.
                    if (!item.isNull("description")) {
                        poi.setDetailInfo(item.getString("description"));
                    } else {
                        poi.setDetailInfo(null);
                    }
                    if (!item.isNull("image")) {
                        poi.setImageUrl(item.getString("image"));
                    } else {
                        poi.setImageUrl(null);
                    }
                    // A missing or non-numeric "type" falls back to kind 0.
                    poi.setKind(item.optInt("type", 0));

                    list.add(poi);
                }
                CalnonoLogger.logInfo(list.size() + " places recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Place>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Documents come from the "general_info" section. This matches the general_info request name
     * under which the documents version is sent.
     */
    private static CountedCollection<Document> parseDocuments(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("general_info");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Document> list = new ArrayList<Document>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Document doc = DocumentCache.getDocument(item.getLong("document_id"));
                    doc.setTitle(item.getString("title"));
                    doc.setUrl(item.getString("url"));

                    list.add(doc);
                }
                CalnonoLogger.logInfo(list.size() + " documents recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Document>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Only "company_id" and "name" are required for a company. Each optional key is either copied
     * or reset to null with the same isNull test used elsewhere.
     */
    private static CountedCollection<Company> parseCompanies(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("companies");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Company> list = new ArrayList<Company>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Company company = CompanyRegistry.obtain(item.getLong("company_id"));
                    company.setName(item.getString("name"));
                    if (!item.isNull("description")) {
                        company.setInfo(item.getString("description"));
                    } else {
                        company.setInfo(null);
                    }
                    if (!item.isNull("image")) {
                        company.setImagePath(item.getString("image"));
                    } else {
                        company.setImagePath(null);
                    }
                    if (!item.isNull("image")) {
                        company.setCategory(item.getString("image"));
                    } else {
                        company.setCategory(null);
                    }
                    if (!item.isNull("website")) {
                        company.setLocation(item.getString("website"));
                    } else {
                        company.setLocation(null);
                    }
                    if (!item.isNull("location")) {
                        company.setContact(item.getString("location"));
                    } else {
                        company.setContact(null);
                    }

                    list.add(company);
                }
                CalnonoLogger.logInfo(list.size() + " companies recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Company>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Only "sponsor_id" and "name" are required for a sponsor. Description, image and website are
     * optional and are reset to null when absent.
     */
    private static CountedCollection<Sponsor> parseSponsors(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("sponsors");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Sponsor> list = new ArrayList<Sponsor>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Sponsor sponsor = SponsorCache.obtain(item.getLong("sponsor_id"));
                    sponsor.setName(item.getString("name"));
                    if (!item.isNull("description")) {
                        sponsor.setInfo(item.getString("description"));
                    } else {
                        sponsor.setInfo(null);
                    }
                    if (!item.isNull("image")) {
                        sponsor.setLogoUrl(item.getString("image"));
                    } else {
                        sponsor.setLogoUrl(null);
                    }
                    if (!item.isNull("website")) {
                        sponsor.setWebUrl(item.getString("website"));
                    } else {
                        sponsor.setWebUrl(null);
                    }

                    list.add(sponsor);
                }
                CalnonoLogger.logInfo(list.size() + " sponsors recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Sponsor>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each video needs "video_id", "title" and "url". A missing key aborts the section.
     */
    private static CountedCollection<Video> parseVideos(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("videos");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Video> list = new ArrayList<Video>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Video video = VideoCache.getVideo(item.getLong("video_id"));
                    video.setTitle(item.getString("title"));
                    video.setUrl(item.getString("url"));

                    list.add(video);
                }
                CalnonoLogger.logInfo(list.size() + " videos recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Video>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each attendant needs "id", "name" and "surname". Description, company, position and url are
     * optional and are reset to null when absent.
     */
    private static CountedCollection<Attendant> parseAttendants(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("attendants");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Attendant> list = new ArrayList<Attendant>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Attendant attendant = AttendantRegistry.obtain(item.getLong("id"));
                    attendant.setFirstName(item.getString("name"));
                    attendant.setLastName(item.getString("surname"));
                    if (!item.isNull("description")) {
                        attendant.setDescription(item.getString("description"));
                    } else {
                        attendant.setDescription(null);
                    }
                    if (!item.isNull("company")) {
                        attendant.setCompany(item.getString("company"));
                    } else {
                        attendant.setCompany(null);
                    }
                    if (!item.isNull("position")) {
                        attendant.setPosition(item.getString("position"));
                    } else {
                        attendant.setPosition(null);
                    }
                    // A missing or non-numeric "category" gives group id 1.
                    attendant.setGroupId(item.optInt("category", 1));
                    if (!item.isNull("url")) {
                        attendant.setUrl(item.getString("url"));
                    } else {
                        attendant.setUrl(null);
                    }

                    list.add(attendant);
                }
                CalnonoLogger.logInfo(list.size() + " attendants recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Attendant>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each item becomes a fresh pair rather than a cached object. The speaker id is the first
     * value and the speech id the second, and ScheduleFacade receives the pairs in that order.
     */
    private static CountedCollection<LongPair> parseSpeeches(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("speeches_speakers");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<LongPair> list = new ArrayList<LongPair>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    LongPair pair = new LongPair(item.getLong("speaker_id"), item.getLong("speech_id"));

                    list.add(pair);
                }
                CalnonoLogger.logInfo(list.size() + " speakers&speeches recovered from server with version " + section.getInt("version"));
                return new CountedCollection<LongPair>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each speaker needs "speaker_id" and "name". Every other key is checked with isNull before it
     * is read.
     */
    private static CountedCollection<Speaker> parseSpeakers(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("speakers");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<Speaker> list = new ArrayList<Speaker>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    Speaker speaker = SpeakerRegistry.obtain(item.getLong("speaker_id"));
                    speaker.setName(item.getString("name"));
                    if (!item.isNull("description")) {
                        speaker.setTitle(item.getString("description"));
                    } else {
                        speaker.setTitle(null);
                    }
                    if (!item.isNull("email")) {
                        speaker.setCompany(item.optString("email"));
                    } else {
                        speaker.setCompany(null);
                    }
                    if (!item.isNull("picture")) {
                        speaker.setBio(item.optString("picture"));
                        speaker.setImagePath(item.optString("picture"));
                    } else {
                        speaker.setBio(null);
                    }
                    if (!item.isNull("company")) {
                        speaker.setEmail(item.getString("company"));
                    } else {
                        speaker.setEmail(null);
                    }
                    if (!item.isNull("position")) {
                        speaker.setWebsite(item.getString("position"));
                    } else {
                        speaker.setWebsite(null);
                    }

                    list.add(speaker);
                }
                CalnonoLogger.logInfo(list.size() + " speakers recovered from server with version " + section.getInt("version"));
                return new CountedCollection<Speaker>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * The date is looked up by "date_id" together with integer day, month and year. "title" is
     * required, and "description" is optional.
     */
    private static CountedCollection<DateItem> parseDates(JSONObject response) throws JSONException {
        JSONObject section = response.optJSONObject("dates_of_interest");
        if (section != null) {
            JSONArray content = section.optJSONArray("content");
            if (content != null) {
                ArrayList<DateItem> list = new ArrayList<DateItem>(content.length());
                for (int i = 0; i < content.length(); i++) {
                    JSONObject item = content.getJSONObject(i);

                    DateItem date = DateItemCache.obtain(item.getLong("date_id"), item.getInt("day"), item.getInt("month"), item.getInt("year"));
                    date.setLabel(item.getString("title"));
                    if (!item.isNull("description")) {
                        date.setFormatPattern(item.getString("description"));
                    } else {
                        date.setFormatPattern(null);
                    }

                    list.add(date);
                }
                CalnonoLogger.logInfo(list.size() + " dates recovered from server with version " + section.getInt("version"));
                return new CountedCollection<DateItem>(list, section.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Each day is looked up by "day_id" with integer day, month and year. There are no further
     * fields to set. The activities parsed next refer to these days through their own "day_id".
     */
    private static CountedCollection<ScheduleDay> parseEventDays(JSONObject response) throws JSONException {
        JSONObject days = response.optJSONObject("event_days");
        if (days != null) {
            JSONArray daysContent = days.optJSONArray("content");
            if (daysContent != null) {
                ArrayList<ScheduleDay> list = new ArrayList<ScheduleDay>(daysContent.length());
                for (int i = 0; i < daysContent.length(); i++) {
                    JSONObject item = daysContent.getJSONObject(i);

                    list.add(ScheduleDayCache.obtain(item.getLong("day_id"), item.getInt("day"), item.getInt("month"), item.getInt("year")));
                }
                CalnonoLogger.logInfo(list.size() + " days recovered from server with version " + days.getInt("version"));
                return new CountedCollection<ScheduleDay>(list, days.getInt("version"));
            }
        }
        return null;
    }

    /**
     * Merges two arrays from one section into a single list. The "ordinary_activities" entries
     * come first, then the "speeches". For example, 3 ordinary activities and 2 speeches give a
     * list of 5 with the speeches at indexes 3 and 4. The capacity is sized for both arrays, and a
     * missing array counts as 0.
     */
    private static CountedCollection<TimedScheduleItem> parseActivities(JSONObject response) throws JSONException {
        JSONObject activities = response.optJSONObject("activities");
        if (activities != null) {
            JSONArray timedActivities = activities.optJSONArray("ordinary_activities");
            JSONArray speeches = activities.optJSONArray("speeches");

            final int activitiesCount = timedActivities != null ? timedActivities.length() : 0;
            final int speechesCount = speeches != null ? speeches.length() : 0;
            ArrayList<TimedScheduleItem> list = new ArrayList<TimedScheduleItem>(activitiesCount + speechesCount);
            if (timedActivities != null) {
                for (int i = 0; i < timedActivities.length(); i++) {
                    JSONObject item = timedActivities.getJSONObject(i);

                    // Timestamp and length are read as int, not long. Each entry also points at
                    // its day through "day_id".
                    TimedEntry timedEntry = TimedEntryCache.obtain(item.getLong("activity_id"), item.getLong("day_id"), item.getInt("timestamp"), item.getInt("length"));
                    timedEntry.setLabel(item.getString("title"));
                    // Here "description" is read with getString, so an ordinary activity without
                    // it aborts the whole activities section. The speech fields below are instead
                    // optional.
                    timedEntry.setFormatPattern(item.getString("description"));

                    list.add(timedEntry);
                }
                CalnonoLogger.logInfo(timedActivities.length() + " activities recovered from server with version " + activities.getInt("version"));
            }

            if (speeches != null) {
                for (int i = 0; i < speeches.length(); i++) {
                    JSONObject item = speeches.getJSONObject(i);

                    // Speeches are looked up in a separate cache by "id" rather than
                    // "activity_id". They still share the day_id, timestamp and length layout of
                    // ordinary activities.
                    ScheduleEvent event = ScheduleEventCache.obtain(item.getLong("id"), item.getLong("day_id"), item.getInt("timestamp"), item.getInt("length"));
                    event.setLabel(item.getString("title"));
                    event.setFormatPattern(item.getString("description"));

                    // The four URL-style keys are each optional. A missing key or a JSON null
                    // clears the matching field rather than keeping an earlier value.
                    if (!item.isNull("presentation_document")) {
                        event.setLocation(item.getString("presentation_document"));
                    } else {
                        event.setLocation(null);
                    }

                    if (!item.isNull("questionary_url")) {
                        event.setWebsite(item.getString("questionary_url"));
                    } else {
                        event.setWebsite(null);
                    }

                    if (!item.isNull("feedback_url")) {
                        event.setDescription(item.getString("feedback_url"));
                    } else {
                        event.setDescription(null);
                    }

                    if (!item.isNull("questions_url")) {
                        event.setName(item.getString("questions_url"));
                    } else {
                        event.setName(null);
                    }

                    list.add(event);
                }
                CalnonoLogger.logInfo(speeches.length() + " activities recovered from server with version " + activities.getInt("version"));
            }

            // A collection is returned when at least one of the two arrays was present, even if
            // both are empty. Only when the section or both arrays are missing does the method
            // return null. "version" is read here, so a section that has arrays but no "version"
            // throws.
            if (timedActivities != null || speeches != null) {
                return new CountedCollection<TimedScheduleItem>(list, activities.getInt("version"));
            }
        }
        return null;
    }
}
