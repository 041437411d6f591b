// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api;

import gg.squire.client.Scene;
import net.runelite.api.coords.WorldPoint;

public record TileItem(int id, String name, int quantity, WorldPoint location) implements Locatable {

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

    public int getQuantity() {
        return quantity;
    }

    public int getPlane() {
        return location.getPlane();
    }

    public void interact(String action) {
        Scene.log("interact " + action + " on " + name + " x" + quantity);
    }
}
