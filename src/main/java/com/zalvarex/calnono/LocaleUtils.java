/*
 * Chooses a Locale whose language the app lists as supported; the list currently holds only
 * Spanish.
 */
package com.zalvarex.calnono;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class LocaleUtils
{
    /**
     * Holds bare language codes compared with Locale.getLanguage(), so every country variant of a
     * listed language matches.
     */
    private static Set supportedLanguages = new HashSet();

    static
    {
        //Here InApp supported languages should be added
        supportedLanguages.add("es");
    }

    public static Locale getPreferredLocale()
    {
        Locale preferred = Locale.getDefault();
        // Example: a default of en_US fails the check, so the loop returns the first available
        // locale with language "es" in the platform's array order. If there is none, the
        // unsupported default is returned.
        if (preferred == null || !supportedLanguages.contains(preferred.getLanguage()))
        {
            for (Locale locale : Locale.getAvailableLocales())
            {

                if (supportedLanguages.contains(locale.getLanguage()))
                {
                    preferred = locale;
                    break;
                }
            }
        }

        return preferred;
    }

}
