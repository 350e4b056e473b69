/*
 * Robolectric runs the method below in place of LayoutInflater.registerPackage. It writes straight
 * into the inflater's private static package list through reflection.
 */
package com.calberen.reflection;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host emulation of Android, not app code. HoloEverywhere's LayoutInflater.registerPackage asks
 * Package.getPackage(name), which on Android always knows the package and on the JVM is null until
 * one of its classes is loaded. This records the name as Android would: once, in sPackages.
 */
@Implements(LayoutInflater.class)
public class ShadowHoloLayoutInflater {

    @Implementation
    protected static void registerPackage(String packageName) {
        List<String> packages = ReflectionHelpers.getStaticField(LayoutInflater.class, "sPackages");
        // The contains check keeps a package that is registered twice from appearing twice in the
        // list.
        if (!packages.contains(packageName)) {
            packages.add(packageName);
        }
    }
}
