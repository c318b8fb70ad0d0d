/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): a table of named values
 * with the record's type and name (a message); the copy constructors share the source's values.
 */
package app.sync.data;

import java.util.Hashtable;

public class DataRecord extends DataTable {

    private final String type;
    private final String name;

    public DataRecord(String type, String name, Hashtable<String, Object> fields) {
        super(fields);
        this.type = type;
        this.name = name;
    }

    public DataRecord(DataRecord record) {
        this(record.type, record.name, record.fields);
    }

    /**
     * A bare table: no type and no name.
     */
    public DataRecord(DataTable table) {
        this(null, null, table.fields);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
