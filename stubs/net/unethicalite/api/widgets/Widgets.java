// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.widgets;

import gg.squire.client.Scene;
import net.runelite.api.widgets.Widget;

public class Widgets {

    public static Widget get(int id) {
        return Scene.widgets.get(id);
    }
}
