/*
 * Drives the plugin against the Scene class: each test sets the player, items, objects and levels,
 * then tick() builds a fresh plugin through Guice with the mutable Settings as its config, starts
 * it, runs one game tick and returns the actions logged. Because each tick reads the config anew,
 * a test can change settings between ticks. clearScene resets the shared static scene before every
 * test and places one Seers' Village obstacle next to the usual standing tile, so tasks that need
 * a course obstacle nearby find one.
 */
package gg.squire.plugins.agility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import agility.tasks.AgilityCourse;
import agility.tasks.TileArea;
import com.google.inject.Guice;
import gg.squire.client.Scene;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.SpellBook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireAgilityPluginTest {

    private static final int MARK_OF_GRACE = 11849;
    private static final int CAMELOT_WIDGET = SpellBook.Standard.CAMELOT_TELEPORT.getWidget();

    /**
     * One instance per test, shared by every plugin that tick() creates in it.
     */
    private final Settings settings = new Settings();

    @BeforeEach
    void clearScene() {
        // Scene is static and shared by all tests, so without this reset the log, inventory and
        // levels of one test would leak into the next.
        Scene.clear();
        // Id 14927 is a SEERS_VILLAGE obstacle, one tile diagonally from the usual spot 2728,3488
        // on plane 0.
        Scene.objects.add(new TileObject(14927, "Wall", new WorldPoint(2729, 3489, 0)));
    }

    @Test
    void takesMarkOfGraceOnPlayersPlane() {
        standAt(2728, 3488, 0, false);
        // This mark lies on plane 1, one floor above the player, so the first tick must do
        // nothing. The plane-0 mark added next is taken.
        Scene.groundItems.add(new TileItem(MARK_OF_GRACE, "Mark of grace", 1, new WorldPoint(2728, 3488, 1)));
        assertEquals(List.of(), tick());
        Scene.groundItems.add(mark(1));
        // The default course logs a null action, while the Ardougne test expects an empty one.
        assertEquals(List.of("interact null on Mark of grace x1"), tick());
    }

    @Test
    void ardougneTakesOnlyStacksOfMarkLootAmount() {
        settings.course = AgilityCourse.ARDOUGNE;
        settings.markLootAmount = 2;
        standAt(2728, 3488, 0, false);
        Scene.groundItems.add(mark(1));
        // A stack of 1 is below markLootAmount 2 and stays. set(0, ...) replaces it, so only the
        // stack of 2 remains.
        assertEquals(List.of(), tick());
        Scene.groundItems.set(0, mark(2));
        assertEquals(List.of("interact  on Mark of grace x2"), tick());
    }

    @Test
    void fullPackTakesMarksOnlyWhenItHoldsMarks() {
        standAt(2728, 3488, 0, false);
        Scene.groundItems.add(mark(1));
        // 28 items fill the pack, since isFull counts 28 or more. The test expects the mark taken
        // only once one slot already holds a mark.
        for (int i = 0; i < 28; i++) {
            Scene.inventory.add(new Item(995, false));
        }
        assertEquals(List.of(), tick());
        Scene.inventory.set(0, new Item(MARK_OF_GRACE, false));
        assertEquals(List.of("interact null on Mark of grace x1"), tick());
    }

    @Test
    void markInSightWhileMovingEndsTheTick() {
        settings.alch = true;
        standAt(2728, 3488, 0, true);
        Scene.inventory.add(new Item(1392, true));
        Scene.inventory.add(new Item(2313, false));
        // No boosted entry is set, so the boosted level falls back to 99 and high alchemy is
        // chosen.
        Scene.levels.put(Skill.MAGIC, 99);
        Scene.groundItems.add(mark(1));
        // While moving, a mark in sight blocks the rest of the tick, so neither alchemy nor the
        // dish drop happens. Once the mark is gone, both run in one tick, the cast first.
        assertEquals(List.of(), tick());
        Scene.groundItems.clear();
        assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY on item 1392", "drop 2313"), tick());
    }

    @Test
    void alchemyFollowsBoostedMagicLevel() {
        settings.alch = true;
        standAt(2728, 3488, 0, true);
        // 995 sits first and unnoted, so the expected target is the noted 1392, not the first
        // slot.
        Scene.inventory.add(new Item(995, false));
        Scene.inventory.add(new Item(1392, true));
        // Only the boosted level is set, and the base stays 1. At 55, the HIGH_LEVEL_ALCHEMY
        // level, high alchemy is cast. At 54, LOW_LEVEL_ALCHEMY (21) is used instead.
        Scene.boostedLevels.put(Skill.MAGIC, 55);
        assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY on item 1392"), tick());
        // The log keeps every tick's entries, so it is cleared to compare only the next tick.
        Scene.log.clear();
        Scene.boostedLevels.put(Skill.MAGIC, 54);
        assertEquals(List.of("cast LOW_LEVEL_ALCHEMY on item 1392"), tick());
    }

    @Test
    void noAlchemyStandingStillOrAwayFromTheCourseObstacles() {
        settings.alch = true;
        Scene.inventory.add(new Item(1392, true));
        Scene.levels.put(Skill.MAGIC, 99);
        // Each step removes one condition in turn: the player stands still; the obstacle has an
        // Ardougne id (15608) while the course is Seers' Village; the right id lies on plane 3;
        // progressive mode is on at Agility 59. No cast is expected in any of them.
        standAt(2728, 3488, 0, false);
        assertEquals(List.of(), tick());
        standAt(2728, 3488, 0, true);
        Scene.objects.set(0, new TileObject(15608, "Wall", new WorldPoint(2729, 3489, 0)));
        assertEquals(List.of(), tick());
        Scene.objects.set(0, new TileObject(14927, "Wall", new WorldPoint(2729, 3489, 3)));
        assertEquals(List.of(), tick());
        settings.progressive = true;
        // progressiveCourse gives null below 60, and the tick must still end without an action or
        // an exception.
        Scene.levels.put(Skill.AGILITY, 59);
        assertEquals(List.of(), tick());
    }

    @Test
    void castsMagicImbueOnlyWhileItIsOff() {
        settings.imbue = true;
        standAt(2728, 3488, 0, true);
        assertEquals(List.of("cast MAGIC_IMBUE"), tick());
        Scene.log.clear();
        // The test treats varbit 5438 set to 1 as the spell already being on, so nothing is cast.
        Scene.varbits.put(5438, 1);
        assertEquals(List.of(), tick());
    }

    @Test
    void dropsEmptyPieDishes() {
        standAt(2728, 3488, 0, false);
        Item coins = new Item(995, false);
        Scene.inventory.addAll(List.of(new Item(2313, false), coins, new Item(2313, false)));
        // Both dishes go, not just the first, and the check on inventory proves that the coins
        // stayed and nothing else was dropped.
        assertEquals(List.of("drop 2313", "drop 2313"), tick());
        assertEquals(List.of(coins), Scene.inventory);
    }

    @Test
    void usesSeersTeleportAtTheCourseEnd() {
        settings.seersTeleport = true;
        Scene.widgets.put(CAMELOT_WIDGET, new Widget(CAMELOT_WIDGET));
        // The Camelot widget must be in Scene.widgets, because Widgets.get gives null for an
        // absent id.
        standAt(2700, 3467, 0, false);
        assertEquals(List.of("interact null on widget " + CAMELOT_WIDGET), tick());
    }

    @Test
    void noSeersTeleportOnRoofFartherOrOnAnotherCourse() {
        settings.seersTeleport = true;
        Scene.widgets.put(CAMELOT_WIDGET, new Widget(CAMELOT_WIDGET));
        // The first step differs from the third only in plane, and the second is 2705,3468, which
        // the test treats as too far. The third keeps the tile but switches to POLLNIVNEACH. None
        // may teleport.
        standAt(2705, 3462, 1, false);
        assertEquals(List.of(), tick());
        standAt(2705, 3468, 0, false);
        assertEquals(List.of(), tick());
        standAt(2705, 3462, 0, false);
        settings.course = AgilityCourse.POLLNIVNEACH;
        assertEquals(List.of(), tick());
    }

    @Test
    void progressiveCourseFollowsAgilityLevel() {
        SquireAgilityPlugin plugin = createPlugin();
        Scene.levels.put(Skill.AGILITY, 59);
        // Static and reading Scene.levels, so no plugin is needed for this call.
        assertNull(AgilityCourse.progressiveCourse());
        Scene.levels.put(Skill.AGILITY, 75);
        assertEquals(AgilityCourse.PRIFDDINAS, AgilityCourse.progressiveCourse());
        Scene.levels.put(Skill.AGILITY, 99);
        // At Agility 99 with progressive off, the configured SEERS_VILLAGE comes back. Turning it
        // on gives ARDOUGNE, the last constant whose level 90 is met.
        assertEquals(AgilityCourse.SEERS_VILLAGE, plugin.getCourse());
        settings.progressive = true;
        assertEquals(AgilityCourse.ARDOUGNE, plugin.getCourse());
    }

    @Test
    void tileAreaFromCornersInEitherOrder() {
        // Corners are given high end first, yet the test expects the tiles of TileArea(1, 2, 3,
        // 5). Width 3 (x 1..3) and height 4 (y 2..5) count both edges, and the centre expected is
        // (2, 3).
        TileArea area = new TileArea(new WorldPoint(3, 5, 0), new WorldPoint(1, 2, 0));
        assertEquals(new TileArea(1, 2, 3, 5).getPoints(), area.getPoints());
        assertEquals(3, area.getWidth());
        assertEquals(4, area.getHeight());
        assertEquals(new WorldPoint(2, 3, 0), area.getCenter());
        // The corner (1, 5) counts as inside. x 4 lies past the edge, and plane 1 is outside
        // although x and y fit.
        assertTrue(area.contains(() -> new WorldPoint(1, 5, 0)));
        assertFalse(area.contains(() -> new WorldPoint(4, 5, 0)));
        assertFalse(area.contains(() -> new WorldPoint(1, 5, 1)));
    }

    private static TileItem mark(int quantity) {
        // Placed at 2727,3490, one tile west and two north of the usual spot, on plane 0.
        return new TileItem(MARK_OF_GRACE, "Mark of grace", quantity, new WorldPoint(2727, 3490, 0));
    }

    private static void standAt(int x, int y, int plane, boolean moving) {
        // Animation -1 means not animating. The moving flag is what Movement.shouldWalk reads.
        Scene.local = new Player(new WorldPoint(x, y, plane), -1, moving);
    }

    private SquireAgilityPlugin createPlugin() {
        // Binds this test's Settings so the plugin's injected field gets it. Guice also supplies
        // the Injector that TaskPlugin uses to build tasks.
        return Guice.createInjector(binder -> binder.bind(AgilityConfig.class).toInstance(settings))
                .getInstance(SquireAgilityPlugin.class);
    }

    // Starts the plugin as the client does and runs one game tick
    private List<String> tick() {
        // A new plugin on every call, so startUp builds the task list afresh. Only Scene and
        // settings carry over between ticks.
        SquireAgilityPlugin plugin = createPlugin();
        plugin.startUp();
        plugin.onGameTick();
        // Returns the live log list rather than a copy, so entries pile up across ticks unless a
        // test clears it.
        return Scene.log;
    }

    /**
     * Mutable fields let a test change the config between ticks. alchIds is not overridden, so it
     * keeps the interface's empty default.
     */
    private static class Settings implements AgilityConfig {
        private AgilityCourse course = AgilityCourse.SEERS_VILLAGE;
        private boolean progressive;
        private boolean alch;
        private boolean imbue;
        private boolean seersTeleport;
        private int markLootAmount = 1;

        @Override
        public AgilityCourse course() {
            return course;
        }

        @Override
        public boolean progressive() {
            return progressive;
        }

        @Override
        public boolean alch() {
            return alch;
        }

        @Override
        public boolean imbue() {
            return imbue;
        }

        @Override
        public int markLootAmount() {
            return markLootAmount;
        }

        @Override
        public boolean seersTeleport() {
            return seersTeleport;
        }
    }
}
