// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.magic;

import gg.squire.client.Scene;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class Magic {

    public static void cast(SpellBook.Spell spell) {
        Scene.log("cast " + spell);
    }

    public static void cast(SpellBook.Spell spell, Item item) {
        Scene.log("cast " + spell + " on item " + item.getId());
    }

    public static boolean canCast(SpellBook.Spell spell) {
        return Skills.getBoostedLevel(Skill.MAGIC) >= spell.getLevel();
    }
}
