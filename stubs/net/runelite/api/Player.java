// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

// animation is -1 while the player plays none
public record Player(WorldPoint location, int animation, boolean moving) implements Locatable {

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getPlane() {
        return location.getPlane();
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }
}
