/*
 * Configures the HoloEverywhere library once, when the class is loaded, and creates the shared
 * QuotesManager when the application starts, so the database helper is built before any screen
 * asks for it.
 */
package com.calberen.reflection;

import com.calberen.reflection.db.QuotesManager;

import org.holoeverywhere.HoloEverywhere;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Application;

public class MyApplication extends Application {
    /**
     * Base package name, used to build the widget package registered below.
     */
    private static final String PACKAGE = MyApplication.class.getPackage().getName();
    static {
        HoloEverywhere.DEBUG = BuildConfig.DEBUG;
        HoloEverywhere.PREFERENCE_IMPL = HoloEverywhere.PreferenceImpl.JSON;
        /** Lets the inflater pick up custom views from package PACKAGE.widget */
        LayoutInflater.registerPackage(PACKAGE + ".widget");
        ThemeManager.setDefaultTheme(ThemeManager.MIXED);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //Create the shared quotes manager
        QuotesManager.get(this);
    }
}
