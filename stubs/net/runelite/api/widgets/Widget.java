// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api.widgets;

import gg.squire.client.Scene;

public record Widget(int id) {

    public void interact(String action) {
        Scene.log("interact " + action + " on widget " + id);
    }
}
