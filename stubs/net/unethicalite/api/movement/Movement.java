// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.movement;

import net.unethicalite.api.entities.Players;

public class Movement {

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
