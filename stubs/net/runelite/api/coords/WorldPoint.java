// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api.coords;

public record WorldPoint(int x, int y, int plane) {

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    // The larger of the two axis distances
    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }
}
