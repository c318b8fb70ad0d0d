/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: a table of named values with the record's type and name.
 */
package app.sync.data;

public class DataRecord extends DataTable {

    private String type;
    private String name;

    public DataRecord(DataRecord record) {
        this((DataTable) record);
        type = record.type;
        name = record.name;
    }

    public DataRecord(DataTable table) {
        fields = table.fields;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
