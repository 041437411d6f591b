// Stand-in for the game client's task framework: only what the plugin calls.
package gg.squire.client.plugins.fw;

public abstract class Task {

    // true when the task acted on this game tick
    public abstract boolean run();

    // Waits that many game ticks of 600 ms
    protected void sleep(int ticks) {
        try {
            Thread.sleep(ticks * 600L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
