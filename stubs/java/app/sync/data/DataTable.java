/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a table of named values
 * (values may be nested tables, Hashtables or Vectors).
 */
package app.sync.data;

import java.util.Hashtable;

public class DataTable {

    protected Hashtable<String, Object> fields;

    public DataTable(Hashtable<String, Object> fields) {
        this.fields = fields;
    }
}
