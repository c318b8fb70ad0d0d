/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): an image reference: a(file name), a(image
 * type).
 */
package b.c.a.d.c;

public class y {

    private String value;
    private b.c.a.d.c.a.i imageType;

    public void a(String value) {
        this.value = value;
    }

    public void a(b.c.a.d.c.a.i imageType) {
        this.imageType = imageType;
    }
}
