// Stand-in for the game client's part: sets a small scene on the Seers' Village course, starts the plugin
// as the client would and runs a few game ticks, printing what the plugin did on each.
package gg.squire.client;

import agility.tasks.AgilityCourse;
import com.google.inject.Guice;
import gg.squire.plugins.agility.AgilityConfig;
import gg.squire.plugins.agility.SquireAgilityPlugin;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.SpellBook;

public class ClientMain {

    public static void main(String[] args) {
        AgilityConfig config = new AgilityConfig() {
            @Override
            public boolean alch() {
                return true;
            }

            @Override
            public boolean seersTeleport() {
                return true;
            }
        };
        SquireAgilityPlugin plugin = Guice.createInjector(binder -> binder.bind(AgilityConfig.class).toInstance(config))
                .getInstance(SquireAgilityPlugin.class);
        plugin.startUp();

        Scene.levels.put(Skill.AGILITY, 65);
        Scene.levels.put(Skill.MAGIC, 70);
        Scene.objects.add(new TileObject(14927, "Wall", new WorldPoint(2729, 3489, 0), "Climb-up"));
        Scene.inventory.add(new Item(1392, true));
        Scene.inventory.add(new Item(2313, false));
        int camelotTeleport = SpellBook.Standard.CAMELOT_TELEPORT.getWidget();
        Scene.widgets.put(camelotTeleport, new Widget(camelotTeleport));

        Scene.local = new Player(new WorldPoint(2728, 3488, 0), -1, true);
        tick(plugin, 1, "running past the wall with a noted item and an empty pie dish");

        Scene.local = new Player(new WorldPoint(2728, 3488, 0), -1, false);
        Scene.groundItems.add(new TileItem(11849, "Mark of grace", 1, new WorldPoint(2727, 3490, 0)));
        tick(plugin, 2, "standing, a mark of grace in sight");

        Scene.groundItems.clear();
        Scene.local = new Player(new WorldPoint(2704, 3464, 0), -1, false);
        tick(plugin, 3, "standing at the course's end");
    }

    private static void tick(SquireAgilityPlugin plugin, int number, String scene) {
        Scene.log.clear();
        plugin.onGameTick();
        System.out.println("tick " + number + ", " + scene + ": " + (Scene.log.isEmpty() ? "nothing" : Scene.log));
    }
}
