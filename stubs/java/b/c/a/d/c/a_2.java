/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the request that adds a command (menu entry
 * and voice words): b(command id), a(menu entry), a(voice words); the head unit reports its
 * selection as OnCommand (F) with the command id.
 */
package b.c.a.d.c;

import java.util.Vector;

public class a_2 extends RpcRequest {

    private int commandId;
    private A menuParams;
    private Vector<String> voiceCommands;

    public void b(int commandId) {
        this.commandId = commandId;
    }

    public void a(A menuParams) {
        this.menuParams = menuParams;
    }

    public void a(Vector<String> voiceCommands) {
        this.voiceCommands = voiceCommands;
    }
}
