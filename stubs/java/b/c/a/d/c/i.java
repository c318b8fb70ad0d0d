/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): one choice of an interaction choice set:
 * a(choice id), a(voice words), a(menu text), a(image). The head unit returns the id of the chosen
 * one in the PerformInteraction response (U).
 */
package b.c.a.d.c;

import java.util.Vector;

public class i {

    private int choiceId;
    private Vector<String> voiceCommands;
    private String menuName;
    private y image;

    public void a(int choiceId) {
        this.choiceId = choiceId;
    }

    public void a(Vector<String> voiceCommands) {
        this.voiceCommands = voiceCommands;
    }

    public void a(String menuName) {
        this.menuName = menuName;
    }

    public void a(y image) {
        this.image = image;
    }

    public String getMenuName() {
        return menuName;
    }
}
