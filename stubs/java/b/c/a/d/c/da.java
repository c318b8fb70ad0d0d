/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the SetAppIcon request: a(name of a file
 * already put on the head unit).
 */
package b.c.a.d.c;

public class da extends RpcRequest {

    private String fileName;

    public void a(String fileName) {
        this.fileName = fileName;
    }
}
