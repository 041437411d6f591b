/*
 * Casts a spell while the local player is moving through an agility course: Magic Imbue when the
 * config enables it, otherwise an alchemy spell on an inventory item when alching is enabled. run
 * checks the player and the plugin's current course and obstacle, pauses if an alchemy animation
 * is playing, then hands off to castImbue or castAlchemy, whose boolean becomes the task's result.
 * castAlchemy picks the item from a separator-split list of configured item ids or, with no ids
 * set, the first noted item, and chooses high or low alchemy from the boosted Magic level.
 */
package agility.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.plugins.agility.AgilityConfig;
import gg.squire.plugins.agility.SquireAgilityPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Casting Spell", priority = 500)
public class CastSpellTask extends Task {

    // Animations played while an alchemy spell is being cast
    private static final int ANIMATION_SPELL_1 = 713;
    private static final int ANIMATION_SPELL_2 = 712;

    /**
     * Separator for the configured alch id list, decoded once when the class loads.
     */
    private static final String ALCH_ID_SEPARATOR = decode("", "");

    private final SquireAgilityPlugin plugin;
    private final AgilityConfig config;

    @Inject
    public CastSpellTask(SquireAgilityPlugin plugin,
                         AgilityConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        Player player = Players.getLocal();
        // Casting only happens mid-movement; a null or stationary player falls through to false.
        if (notNull(player) && player.isMoving()) {
            if (isNull(plugin.getCourse()) || isNull(plugin.getCourse().getObstacle())) {
                return false;
            }
            // While either alchemy animation is still playing, the task sleeps before issuing the
            // next cast.
            if (equals(player.getAnimation(), ANIMATION_SPELL_1) || equals(player.getAnimation(), ANIMATION_SPELL_2)) {
                sleep(3);
            }
            // Imbue takes precedence, so when both options are on, alchemy is never attempted.
            if (config.imbue()) {
                return castImbue();
            } else if (config.alch()) {
                return castAlchemy();
            }

        }
        return false;
    }

    private boolean castImbue() {
        // Varbit is set while Magic Imbue is still active
        if (isNonZero(Vars.getBit(5438))) {
            return false;
        }

        Magic.cast(SpellBook.Lunar.MAGIC_IMBUE);
        return true;
    }

    private boolean castAlchemy() {
        if (isNull(plugin.getCourse())) {
            return false;
        }
        Item toAlch;
        String alchIdsStr = config.alchIds();
        // An empty id list means any noted item counts, and the first one in the inventory is
        // used.
        if (alchIdsStr.isEmpty()) {
            toAlch = Inventory.getFirst(Item::isNoted);
        } else {
            String[] splitIds = alchIdsStr.split(ALCH_ID_SEPARATOR);
            int[] ids = new int[splitIds.length];
            for (int i = 0; i < splitIds.length; i++) {
                // Entries are parsed as they are, so a blank or non-numeric entry makes parseInt
                // throw NumberFormatException.
                ids[i] = Integer.parseInt(splitIds[i]);
            }
            // Picks the first inventory item matching one of the parsed ids.
            toAlch = Inventory.getFirst(ids);
        }

        if (isNull(toAlch)) {
            return false;
        }

        // With a boosted level of 55 the task uses High Level Alchemy, and at 54 it falls back to
        // Low Level Alchemy.
        boolean highAlch = greaterOrEqual(Skills.getBoostedLevel(Skill.MAGIC), 55);
        SpellBook.Standard alch = (highAlch)
                ? SpellBook.Standard.HIGH_LEVEL_ALCHEMY : SpellBook.Standard.LOW_LEVEL_ALCHEMY;

        // If canCast rejects the spell, nothing is cast and the task reports false.
        if (Magic.canCast(alch)) {
            Magic.cast(alch, toAlch);
            return true;
        }

        return false;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char c : data.toCharArray()) {
            // The key index wraps with modulo, so each output char is the data char XORed with the
            // key char at that position modulo the key length.
            builder.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }
        return String.valueOf(builder);
    }

    /**
     * Small wrappers around primitive comparisons and null checks used by the conditions above.
     */
    private static boolean equals(int n, int m) {
        return (n == m);
    }

    private static boolean isNull(Object o) {
        return (o == null);
    }

    private static boolean isNonZero(int n) {
        return (n != 0);
    }

    private static boolean greaterOrEqual(int n, int m) {
        return (n >= m);
    }

    private static boolean notNull(Object o) {
        return (o != null);
    }

}
