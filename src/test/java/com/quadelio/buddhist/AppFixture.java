/*
 * Builds the Robolectric application context every test starts from. The saved version code equals
 * the current one, so a later comparison of the two finds them equal.
 */
package com.quadelio.buddhist;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

/** The state a user has after the first run: the database installed, a language and a theme saved. */
final class AppFixture {
    static Context installed(String language, String theme) {
        Context context = RuntimeEnvironment.getApplication();
        // The database is copied before any preference is saved, so queries made by the screens
        // under test find their data.
        CalendarDatabase.copyDatabase(context);
        Preferences.saveInt("iCurVersionCode", Preferences.getVersionCode(context), context);
        LanguageHelper.applyLanguage(context, language);
        Preferences.saveString(Preferences.themeKey, theme, context);
        // Widget transparency is saved as false, so every test starts from the same widget
        // setting.
        Preferences.saveBoolean(Preferences.widgetTransKey, false, context);
        return context;
    }
}
