/*
 * Stores the app language choice in Preferences under "language" as "en" or "th" and pushes the
 * matching locale into the context's resources. After that, strings loaded through the context
 * come out in that language.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class LanguageHelper {

	/**
	 * Compares the stored preference exactly, so a stored "EN" or an empty value does not match
	 * "en".
	 */
	public static boolean isLanguage(Context context, String language) {
		return Preferences.getString("language", context).contentEquals(language);
	}

	public static void setEnglishLocale(Context context) {
		// Builds a copy of the current configuration, changes only the locale on it, and then
		// hands it to updateConfiguration.
		Configuration config = new Configuration(
				context.getResources().getConfiguration());
		Preferences.saveString("language", "en", context);
		config.locale = Locale.ENGLISH;
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
	}

	public static void setThaiLocale(Context context) {
		Configuration config = new Configuration(
				context.getResources().getConfiguration());
		Preferences.saveString("language", "th", context);
		// Below Gingerbread the Thai choice maps to Locale.TAIWAN rather than th_TH.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			config.locale = Locale.TAIWAN;
		} else {
			config.locale = new Locale("th", "TH");
		}
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
	}

	public static void applyLanguage(Context context, String languageCode) {
		Configuration config = new Configuration(
				context.getResources().getConfiguration());
		
		// Any code other than exactly "en", including an empty string, is stored and applied as
		// Thai.
		if (languageCode.contentEquals("en")) {
			Preferences.saveString("language", "en", context);
			config.locale = Locale.ENGLISH;
		} else {
			Preferences.saveString("language", "th", context);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				config.locale = Locale.TAIWAN;
			} else {
				config.locale = new Locale("th", "TH");
			}
		}
		
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}
}
