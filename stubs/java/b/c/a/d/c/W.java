/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the PutFile request that stores a file on
 * the head unit: a(name), a(type), a(persistent), b(system file), a(bytes).
 */
package b.c.a.d.c;

public class W extends RpcRequest {

    private String fileName;
    private b.c.a.d.c.a.f fileType;
    private boolean persistent;
    private boolean systemFile;
    private byte[] data;

    public void a(String fileName) {
        this.fileName = fileName;
    }

    public void a(b.c.a.d.c.a.f fileType) {
        this.fileType = fileType;
    }

    public void a(boolean persistent) {
        this.persistent = persistent;
    }

    public void b(boolean systemFile) {
        this.systemFile = systemFile;
    }

    public void a(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
