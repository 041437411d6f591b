// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api;

import gg.squire.client.Scene;
import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;

public record TileObject(int id, String name, WorldPoint location, String... actions) implements Locatable {

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPlane() {
        return location.getPlane();
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
    }

    public void interact(String action) {
        Scene.log("interact " + action + " on " + name);
    }
}
