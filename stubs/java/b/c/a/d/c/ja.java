/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the Show request: a(graphic), the four text
 * fields a/b/c/d(text), a(soft buttons).
 */
package b.c.a.d.c;

import java.util.Vector;

public class ja extends RpcRequest {

    private y graphic;
    private String mainField1;
    private String mainField2;
    private String mainField3;
    private String mainField4;
    private Vector<ma> softButtons;

    public void a(y graphic) {
        this.graphic = graphic;
    }

    public void a(String mainField1) {
        this.mainField1 = mainField1;
    }

    public void b(String mainField2) {
        this.mainField2 = mainField2;
    }

    public void c(String mainField3) {
        this.mainField3 = mainField3;
    }

    public void d(String mainField4) {
        this.mainField4 = mainField4;
    }

    public void a(Vector<ma> softButtons) {
        this.softButtons = softButtons;
    }
}
