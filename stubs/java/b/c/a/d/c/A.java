/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the menu entry of a command: a(name).
 */
package b.c.a.d.c;

public class A {

    private String menuName;

    public void a(String menuName) {
        this.menuName = menuName;
    }
}
