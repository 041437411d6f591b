/*
 * Models an inclusive rectangle of map tiles on one plane, expanding the two corners into a list
 * of WorldPoints at construction so that contains and getCenter only scan that list. Every
 * constructor funnels into the three-argument one. Overloads without a plane use plane 0 from the
 * static constants table, which the static block fills before any instance exists. Stored tiles
 * take the given plane, not the corners' own planes.
 */
package agility.tasks;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

/**
 * Represents a rectangular area on the map.
 */
public class TileArea {
    /**
     * Holds 0 and 1, used as the default plane and zero sum, the inclusive-size offset, and the
     * false/true results of contains.
     */
    private static int[] constants;
    private final WorldPoint start;
    private final WorldPoint end;
    private final List<WorldPoint> points;
    private final int plane;

    static {
        initConstants();
    }

    public TileArea(WorldPoint bottomLeftCorner, WorldPoint topRightCorner,
                    int plane) {
        this.start = bottomLeftCorner;
        this.end = topRightCorner;
        this.plane = plane;

        this.points = new ArrayList<>();

        int startX = this.getStart().getX();
        int startY = this.getStart().getY();

        int endX = this.getEnd().getX();
        int endY = this.getEnd().getY();

        // min/max make corners given in either order yield the same tiles, column by column west
        // to east, each column north to south: corners (10,5) and (11,6) give (10,6), (10,5),
        // (11,6), (11,5).
        for (int x = Math.min(startX, endX); isLessOrEqual(x, Math.max(startX, endX)); x++) {
            for (int y = Math.max(startY, endY); isGreaterOrEqual(y, Math
                    .min(startY, endY)); y--) {
                points.add(new WorldPoint(x, y, plane));
            }
        }
    }

    public TileArea(WorldPoint bottomLeftCorner, WorldPoint topRightCorner) {
        this(bottomLeftCorner, topRightCorner, constants[0]);
    }

    /**
     * @return the average of all tile coordinates in this area, on this
     * area's plane.
     */
    public WorldPoint getCenter() {
        List<WorldPoint> points = getPoints();
        int centralX = constants[0];
        int centralY = constants[0];
        for (WorldPoint point : points) {
            centralX += point.getX();
            centralY += point.getY();
        }
        // Inclusive bounds keep the list non-empty, so this never divides by zero; integer
        // division truncates, so x tiles 10 and 11 average to 10.
        centralX = centralX / points.size();
        centralY = centralY / points.size();
        return new WorldPoint(centralX, centralY, getPlane());
    }

    public TileArea(int minX, int minY, int maxX, int maxY, int plane) {
        this(new WorldPoint(minX, minY, plane), new WorldPoint(maxX, maxY,
                plane), plane);
    }

    public TileArea(int minX, int minY, int maxX, int maxY) {
        this(minX, minY, maxX, maxY, constants[0]);
    }

    public int getHeight() {
        int maxY = Math.max(getStart().getY(), getEnd().getY());
        int minY = Math.min(getStart().getY(), getEnd().getY());
        // Adds 1 because both edges count: y from 5 to 6 gives height 2.
        return maxY + constants[1] - minY;
    }

    public WorldPoint getStart() {
        return this.start;
    }

    public boolean contains(Locatable target) {
        for (WorldPoint p : this.getPoints()) {
            // WorldPoint equality includes the plane, so a target at the same x and y on another
            // floor is outside.
            if (target.getWorldLocation().equals(p)) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    public WorldPoint getEnd() {
        return this.end;
    }

    public int getWidth() {
        int maxX = Math.max(getStart().getX(), getEnd().getX());
        int minX = Math.min(getStart().getX(), getEnd().getX());
        return maxX + constants[1] - minX;
    }

    public int getPlane() {
        return this.plane;
    }

    public List<WorldPoint> getPoints() {
        return this.points;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }
}
