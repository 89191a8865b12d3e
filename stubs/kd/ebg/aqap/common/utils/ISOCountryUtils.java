// Stand-in for the host platform's country table, on the JDK's Locale tables: a two- or
// three-letter code or an English country name; null when nothing matches.
package kd.ebg.aqap.common.utils;

import java.util.Locale;

import kd.ebg.egf.common.framework.bank.info.CountryISOCode;

public class ISOCountryUtils {
    public static ISOCountryUtils getInstance() {
        return new ISOCountryUtils();
    }

    public CountryISOCode getCountryInfo(String country) {
        if (country == null) {
            return null;
        }
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            if (code.equalsIgnoreCase(country) || locale.getISO3Country().equalsIgnoreCase(country)
                    || locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country.trim())) {
                return new CountryISOCode(code);
            }
        }
        return null;
    }
}
