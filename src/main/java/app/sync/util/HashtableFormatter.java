/*
 * Renders a DataRecord's fields as bracketed text for logs, and describe prefixes the type and
 * name. appendTable joins entries with commas in Hashtable iteration order, and appendValue
 * recurses into nested values.
 */
package app.sync.util;

import app.sync.data.DataRecord;
import app.sync.data.DataTable;

import java.util.Hashtable;
import java.util.Vector;

class HashtableFormatter extends DataRecord {
	
	public HashtableFormatter(DataRecord packet) {
		super(packet);
	}

	public void appendTo(StringBuilder builder) {
		builder.append("[");
		appendTable(fields, builder);
		builder.append("]");
	}
	
	public String describe() {
		StringBuilder builder = new StringBuilder();
		builder.append(getType() +" "+ getName());
		this.appendTo(builder);
		return builder.toString();
	}

	public HashtableFormatter(DataTable table) {
		super(table);
	}
	
	private void appendTable(Hashtable<String, Object> table, StringBuilder builder) {
		boolean first;
		
		first = true;
		for(String key : table.keySet()) {
			Object o = table.get(key);
			if (first)
				first = false;
			else {
				builder.append(", ");
			}
			appendValue(key, o, builder);
		}
	}
	
	/**
	 * Hashtables and Vectors nest in brackets, and a DataTable is wrapped in a new formatter,
	 * giving double brackets. Anything else prints as "key" = "value". Vector elements reuse the
	 * parent key: key k holding a and b gives ["k" = "a", "k" = "b"].
	 */
	@SuppressWarnings("unchecked")
	private void appendValue(String key, Object value, StringBuilder builder) {

		if (value instanceof Hashtable) {
			builder.append("[");
			appendTable((Hashtable<String, Object>) value, builder);
			builder.append("]");
		} else if (value instanceof DataTable) {
			builder.append("[");
            HashtableFormatter sub = new HashtableFormatter((DataTable)value);
            sub.appendTo(builder);
			builder.append("]");
		} else if (value instanceof Vector) {
			builder.append("[");
			for(int n = 0; n < ((Vector)value).size(); n++) {
				if (n > 0)
					builder.append(", ");
				appendValue(key, ((Vector)value).elementAt(n), builder);
			}
			builder.append("]");
		} else {
			builder.append("\""+key+"\" = \""+value.toString()+"\"");
		}
	}

}
