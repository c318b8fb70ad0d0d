/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the OnHMIStatus notification: g() system
 * context, e() audio state, f() HMI level.
 */
package b.c.a.d.c;

public class H {

    private final b.c.a.d.c.a.g hmiLevel;
    private final b.c.a.d.c.a.SystemContext systemContext;
    private final b.c.a.d.c.a.AudioStreamingState audioState;

    public H(b.c.a.d.c.a.g hmiLevel, b.c.a.d.c.a.SystemContext systemContext,
             b.c.a.d.c.a.AudioStreamingState audioState) {
        this.hmiLevel = hmiLevel;
        this.systemContext = systemContext;
        this.audioState = audioState;
    }

    public b.c.a.d.c.a.SystemContext g() {
        return systemContext;
    }

    public b.c.a.d.c.a.AudioStreamingState e() {
        return audioState;
    }

    public b.c.a.d.c.a.g f() {
        return hmiLevel;
    }
}
