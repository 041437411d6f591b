// Stand-in for the game client: the scene that its API reads, and a log of what the plugin did in it.
package gg.squire.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Scene {

    public static Player local;
    public static final List<Item> inventory = new ArrayList<>();
    public static final List<TileItem> groundItems = new ArrayList<>();
    public static final List<TileObject> objects = new ArrayList<>();
    public static final Map<Skill, Integer> levels = new HashMap<>();
    public static final Map<Skill, Integer> boostedLevels = new HashMap<>();
    public static final Map<Integer, Integer> varbits = new HashMap<>();
    public static final Map<Integer, Widget> widgets = new HashMap<>();
    public static final List<String> log = new ArrayList<>();

    public static void log(String action) {
        log.add(action);
    }

    // The one nearest to the local player, or null
    public static <T extends Locatable> T nearest(Stream<T> candidates) {
        WorldPoint here = local.getWorldLocation();
        return candidates.min(Comparator.comparingInt((T t) -> t.getWorldLocation().distanceTo2D(here))).orElse(null);
    }

    public static void clear() {
        local = null;
        inventory.clear();
        groundItems.clear();
        objects.clear();
        levels.clear();
        boostedLevels.clear();
        varbits.clear();
        widgets.clear();
        log.clear();
    }
}
