/*
 * Builds share links as server_address followed by share/<type>/<id>, with one fixed type number
 * per kind of shared item.
 */
package com.zalvarex.calnono;

import com.calnono.valenciadedonjuan.R;

public final class ShareUrls
{

    /**
     * The type numbers here are literals and do not come from the Module constants.
     */
    public static String getSpeakerShareUrl(long entryId)
    {
        return buildShareUrl(1, entryId);
    }

    public static String getSponsorShareUrl(long entryId)
    {
        return buildShareUrl(2, entryId);
    }

    public static String getCompanyShareUrl(long entryId)
    {
        return buildShareUrl(3, entryId);
    }

    public static String getEventShareUrl()
    {
        return buildShareUrl(4, 0);
    }

    public static String getOrganizerShareUrl()
    {
        return buildShareUrl(5, 0);
    }

    public static String getAppShareUrl()
    {
        return buildShareUrl(7, 0);
    }

    private static String buildShareUrl(int moduleId, long entryId)
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(App.getAppContext().getResources().getString(R.string.server_address));
        builder.append("share/__MODULE__/__ID__");

        // Placeholders are replaced after concatenation. An entryId of 0 leaves the id empty, so
        // getEventShareUrl gives server_address + "share/4/" while getSpeakerShareUrl(42) gives
        // server_address + "share/1/42".
        return builder.toString().replace("__MODULE__", String.valueOf(moduleId)).replace("__ID__", (entryId == 0) ? "" : String.valueOf(entryId));
    }
}
