// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.game;

import gg.squire.client.Scene;
import net.runelite.api.Skill;

public class Skills {

    public static int getLevel(Skill skill) {
        return Scene.levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill) {
        return Scene.boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
