// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.game;

import gg.squire.client.Scene;

public class Vars {

    public static int getBit(int id) {
        return Scene.varbits.getOrDefault(id, 0);
    }
}
