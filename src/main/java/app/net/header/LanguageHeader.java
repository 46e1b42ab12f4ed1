/*
 * Builds a header named lang from the default locale's language at construction: zh stays zh, ja
 * becomes ja-jp, ko becomes ko-kr, and anything else gives en.
 */
package app.net.header;

import java.util.Locale;

public final class LanguageHeader extends Header {
    public LanguageHeader() {
        super("lang", "en");
        String lang = "en";
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (language != null) {
            switch (language) {
                case "zh":
                    lang = "zh";
                    break;
                case "ja":
                    lang = "ja-jp";
                    break;
                case "ko":
                    lang = "ko-kr";
                    break;
                default:
                    break;
            }
        }
        // The locale is read only once, so a later change of the default locale does not update
        // this header.
        value = lang;
    }
}
