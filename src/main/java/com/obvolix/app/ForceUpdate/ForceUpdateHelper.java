/*
 * Holds one key, used both as the preferences file name and as the entry key.
 */
package com.obvolix.app.ForceUpdate;

public class ForceUpdateHelper {
    static final String LASTDATESHOWN = "LAST_DATE_SHOWN";
}
