// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api;

import java.util.Arrays;

public record Item(int id, boolean noted, String... actions) {

    public int getId() {
        return id;
    }

    public boolean isNoted() {
        return noted;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
    }
}
