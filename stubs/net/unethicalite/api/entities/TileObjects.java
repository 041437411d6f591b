// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.entities;

import gg.squire.client.Scene;
import java.util.function.Predicate;
import net.runelite.api.TileObject;

public class TileObjects {

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Scene.nearest(Scene.objects.stream().filter(filter));
    }
}
