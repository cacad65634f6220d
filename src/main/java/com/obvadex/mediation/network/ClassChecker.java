package com.obvadex.mediation.network;

/**
 * Tells whether an SDK is in the app.
 */
public class ClassChecker {

    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
