// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.entities;

import gg.squire.client.Scene;
import net.runelite.api.Player;

public class Players {

    public static Player getLocal() {
        return Scene.local;
    }
}
