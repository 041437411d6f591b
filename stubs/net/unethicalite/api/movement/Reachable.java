// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Reachable {

    // The stand-in's map has no walls: all on the local player's plane can be reached
    public static boolean isInteractable(Locatable target) {
        return target.getWorldLocation().getPlane() == Players.getLocal().getPlane();
    }
}
