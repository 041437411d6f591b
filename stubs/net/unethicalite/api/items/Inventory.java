// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.items;

import gg.squire.client.Scene;
import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;

public class Inventory {

    public static Item getFirst(Predicate<Item> filter) {
        return Scene.inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static void dropAll(int... ids) {
        for (Item item = getFirst(ids); item != null; item = getFirst(ids)) {
            Scene.inventory.remove(item);
            Scene.log("drop " + item.getId());
        }
    }

    public static boolean isFull() {
        return Scene.inventory.size() >= 28;
    }
}
