/*
 * Declares an empty class in the FCM package, with no fields or methods.
 */
package com.obvolix.app.FCM;

public class obvoLixPreferences {
}
