/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): what the head unit's display offers
 * (b.c.a.d.i.i()): c() display type, d() whether it shows graphics, e() languages, f() text fields.
 */
package b.c.a.d.c;

import java.util.Vector;

public class DisplayCapabilities {

    private final b.c.a.d.c.a.d_2 displayType;
    private final Boolean graphicSupported;
    private final Vector<String> languages;
    private final Vector<wa> textFields = new Vector<wa>();

    public DisplayCapabilities(b.c.a.d.c.a.d_2 displayType, Boolean graphicSupported, Vector<String> languages) {
        this.displayType = displayType;
        this.graphicSupported = graphicSupported;
        this.languages = languages;
    }

    public b.c.a.d.c.a.d_2 c() {
        return displayType;
    }

    public Boolean d() {
        return graphicSupported;
    }

    public Vector<String> e() {
        return languages;
    }

    /**
     * textFields is never filled in this stub, so this is always empty; the library holds the head
     * unit's text fields.
     */
    public Vector<wa> f() {
        return textFields;
    }
}
