/*
 * Maps numeric module ids to an enabled state, an icon drawable, a title string and a subtitle
 * string, reading booleans from app resources. A Module only wraps the id: every query switches on
 * it, and ids without a case fall back to false or 0. In isEnabled, MAP/GUIDE_MAP and
 * PARTICIPANTS/PARTICIPANTS_PLUS are exclusive pairs in which the second flag wins.
 */
package com.zalvarex.calnono;

import com.calnono.valenciadedonjuan.R;

public final class Module
{

    /**
     * The ids are sparse: single and double digits, 101 to 106, and 1006. Each method matches them
     * in its own switch, so a new id needs a case in every method that should know it.
     */
    public static final int SCHEDULE = 1;
    public static final int USER_SCHEDULE = 10;
    public static final int MAP = 3;
    public static final int GUIDE_MAP = 4;
    public static final int MESSAGES = 9;
    public static final int PLACES_INTEREST = 2;
    public static final int SPEECHES = 6;
    public static final int DOCUMENTATION = 5;
    public static final int PARTICIPANTS = 7;
    public static final int PARTICIPANTS_PLUS = 8;
    /**
     * Read by LoginManager.isAuthenticationRequired. It has no icon, title or subtitle case, so
     * those methods return 0 for it.
     */
    public static final int USER_AUTHENTICATION = 1006;
    public static final int PRESENTATION = 101;
    public static final int ORGANIZER = 103;
    public static final int SPONSORS = 11;
    public static final int LINKS = 104;
    public static final int VIDEOS = 105;
    public static final int RADIO = 13;
    public static final int EVENT_FEEDBACK = 106;
    public static final int MY_APP = 12;
    public static final int GENERAL_INFO = 102;

    /**
     * Set once in the constructor with no setter, so an instance describes the same module for its
     * whole life.
     */
    private int moduleId;

    /**
     * Same as calling the constructor. Each call makes a new instance, and instances cache
     * nothing.
     */
    public static Module of(int moduleId)
    {
        return new Module(moduleId);
    }

    public Module(int moduleId)
    {
        this.moduleId = moduleId;
    }

    /**
     * Reads resources on every call, and returns false for ids without a case.
     */
    public final boolean isEnabled()
    {
        boolean enabled = false;
        switch (moduleId)
        {
            case SCHEDULE:
                enabled = hasResFlag(R.bool.module_schedule);
                break;
            case PLACES_INTEREST:
                enabled = hasResFlag(R.bool.module_places_interest);
                break;
            case MAP:
                // Example: with module_map and module_guide_map both true, MAP reports false and
                // GUIDE_MAP reports true, so at most one map entry is enabled.
                enabled = hasResFlag(R.bool.module_map) && !hasResFlag(R.bool.module_guide_map);
                break;
            case GUIDE_MAP:
                enabled = hasResFlag(R.bool.module_guide_map);
                break;
            case DOCUMENTATION:
                enabled = hasResFlag(R.bool.module_documentation);
                break;
            case SPEECHES:
                enabled = hasResFlag(R.bool.module_speeches);
                break;
            case PARTICIPANTS:
                // Same exclusion as MAP: with both participant flags true, only PARTICIPANTS_PLUS
                // is enabled.
                enabled = hasResFlag(R.bool.module_participants) && !hasResFlag(R.bool.module_participants_plus);
                break;
            case PARTICIPANTS_PLUS:
                enabled = hasResFlag(R.bool.module_participants_plus);
                break;
            case MESSAGES:
                enabled = hasResFlag(R.bool.module_messages);
                break;
            case USER_SCHEDULE:
                enabled = hasResFlag(R.bool.module_user_schedule);
                break;
            case SPONSORS:
                enabled = hasResFlag(R.bool.module_sponsors);
                break;
            case RADIO:
                enabled = hasResFlag(R.bool.module_radio);
                break;
            case MY_APP:
                enabled = hasResFlag(R.bool.module_my_app);
                break;
            // ORGANIZER and PRESENTATION read no resource flag and are enabled in every build.
            case ORGANIZER:
            case PRESENTATION:
                enabled = true;
                break;
            case GENERAL_INFO:
                enabled = hasResFlag(R.bool.module_general_info);
                break;
            case LINKS:
                enabled = hasResFlag(R.bool.module_links);
                break;
            case VIDEOS:
                enabled = hasResFlag(R.bool.module_videos);
                break;
            case EVENT_FEEDBACK:
                enabled = hasResFlag(R.bool.module_event_feedback);
                break;
            case USER_AUTHENTICATION:
                // This flag does not follow the module_ naming of the other cases.
                enabled = hasResFlag(R.bool.user_authentication_required);
                break;
        }
        return enabled;
    }

    public final int getId()
    {
        return moduleId;
    }

    public final int getIcon()
    {
        // Every path through the switch, including default, overwrites this initial value, so
        // unknown ids such as USER_AUTHENTICATION get 0 rather than the schedule icon.
        int iconRes = R.drawable.icon_schedule;
        switch (moduleId)
        {
            case SCHEDULE:
            // Variants share their base module's drawable. PARTICIPANTS_PLUS and GUIDE_MAP do the
            // same below.
            case USER_SCHEDULE:
                iconRes = R.drawable.icon_schedule;
                break;
            case SPEECHES:
                iconRes = R.drawable.icon_speeches;
                break;
            case PLACES_INTEREST:
                iconRes = R.drawable.icon_places_interest;
                break;
            case PARTICIPANTS:
            case PARTICIPANTS_PLUS:
                iconRes = R.drawable.icon_participants;
                break;
            case MESSAGES:
                iconRes = R.drawable.icon_messages_read;
                break;
            case MAP:
            case GUIDE_MAP:
                iconRes = R.drawable.icon_map;
                break;
            // DOCUMENTATION shows icon_general_info, while GENERAL_INFO further down shows
            // icon_documentation. Check both cases when changing either one.
            case DOCUMENTATION:
                iconRes = R.drawable.icon_general_info;
                break;
            case PRESENTATION:
                iconRes = R.drawable.icon_presentation;
                break;
            case ORGANIZER:
                iconRes = R.drawable.icon_organizer;
                break;
            case SPONSORS:
                iconRes = R.drawable.icon_sponsors;
                break;
            case RADIO:
                iconRes = R.drawable.icon_radio;
                break;
            case LINKS:
                iconRes = R.drawable.icon_links;
                break;
            case VIDEOS:
                iconRes = R.drawable.icon_videos;
                break;
            case EVENT_FEEDBACK:
                iconRes = R.drawable.icon_feedback;
                break;
            case MY_APP:
                // MY_APP uses the button_config drawable rather than an icon_ resource.
                iconRes = R.drawable.button_config;
                break;
            case GENERAL_INFO:
                iconRes = R.drawable.icon_documentation;
                break;
            default:
                iconRes = 0;

        }
        return iconRes;
    }

    /**
     * Returns 0 for ids without a case. Because 0 is not a valid resource id, callers must check
     * for it before looking up the string.
     */
    public final int getTitleRes()
    {
        int titleRes = 0;
        switch (moduleId)
        {
            case ORGANIZER:
                titleRes = R.string.event_organizer;
                break;
            case PRESENTATION:
                titleRes = R.string.presentation;
                break;
            case SCHEDULE:
                titleRes = R.string.module_string_schedule;
                break;
            case USER_SCHEDULE:
                titleRes = R.string.module_string_user_schedule;
                break;
            case SPEECHES:
                titleRes = R.string.module_string_speeches;
                break;
            case PLACES_INTEREST:
                // Uses the short form of the places title, matching the short subtitle chosen in
                // getSubtitleRes.
                titleRes = R.string.module_string_places_interest_short;
                break;
            case PARTICIPANTS:
            case PARTICIPANTS_PLUS:
                titleRes = R.string.module_string_participants;
                break;
            case MESSAGES:
                titleRes = R.string.module_string_messages;
                break;
            case MAP:
                titleRes = R.string.module_string_map;
                break;
            case DOCUMENTATION:
                // DOCUMENTATION is titled with module_string_info, and GENERAL_INFO with the
                // documentation string.
                titleRes = R.string.module_string_info;
                break;
            case SPONSORS:
                titleRes = R.string.module_string_sponsors;
                break;
            case LINKS:
                titleRes = R.string.links;
                break;
            case VIDEOS:
                titleRes = R.string.videos;
                break;
            case RADIO:
                titleRes = R.string.module_string_radio;
                break;
            case MY_APP:
                titleRes = R.string.module_string_my_app;
                break;
            case GUIDE_MAP:
                titleRes = R.string.module_string_guide_map;
                break;
            case EVENT_FEEDBACK:
                titleRes = R.string.event_feedback;
                break;
            case GENERAL_INFO:
                titleRes = R.string.documentation;
                break;
        }
        return titleRes;
    }

    /**
     * Covers the same ids as getTitleRes and likewise returns 0 when none match.
     */
    public final int getSubtitleRes()
    {
        int subtitleRes = 0;
        switch (moduleId)
        {
            case SCHEDULE:
                subtitleRes = R.string.module_string_subtitle_schedule;
                break;
            case USER_SCHEDULE:
                subtitleRes = R.string.module_string_subtitle_user_schedule;
                break;
            case SPEECHES:
                subtitleRes = R.string.module_string_subtitle_speeches;
                break;
            case PLACES_INTEREST:
                subtitleRes = R.string.module_string_subtitle_places_interest_short;
                break;
            case PARTICIPANTS:
            case PARTICIPANTS_PLUS:
                subtitleRes = R.string.module_string_subtitle_participants;
                break;
            case MESSAGES:
                subtitleRes = R.string.module_string_subtitle_messages;
                break;
            case MAP:
                subtitleRes = R.string.module_string_subtitle_map;
                break;
            case DOCUMENTATION:
                subtitleRes = R.string.module_string_subtitle_info;
                break;
            case PRESENTATION:
                subtitleRes = R.string.presentation_subtitle;
                break;
            case ORGANIZER:
                subtitleRes = R.string.event_organizer_substitle;
                break;
            case SPONSORS:
                subtitleRes = R.string.module_string_subtitle_sponsors;
                break;
            case LINKS:
                subtitleRes = R.string.links_substitle;
                break;
            case VIDEOS:
                subtitleRes = R.string.videos_substitle;
                break;
            case RADIO:
                subtitleRes = R.string.radio_subtitle;
                break;
            case MY_APP:
                subtitleRes = R.string.module_string_subtitle_my_app;
                break;
            case GUIDE_MAP:
                subtitleRes = R.string.module_string_subtitle_guide_map;
                break;
            case EVENT_FEEDBACK:
                subtitleRes = R.string.event_feedback_substitle;
                break;
            case GENERAL_INFO:
                subtitleRes = R.string.documentation_substitle;
                break;
        }
        return subtitleRes;
    }

    /**
     * Reads through App's static context, so App.onCreate must have run first or getAppContext has
     * no instance to use.
     */
    private static boolean hasResFlag(final int ref)
    {
        return App.getAppContext().getResources().getBoolean(ref);
    }


}
