/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a table of named values.
 */
package app.sync.data;

import java.util.Hashtable;

public class DataTable {

    protected Hashtable<String, Object> fields;
}
