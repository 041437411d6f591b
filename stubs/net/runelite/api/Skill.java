// Stand-in for the game client's API: only what the plugin calls.
package net.runelite.api;

/**
 * Only two skills here, unlike RuneLite's Skill enum, which lists every skill in the game.
 */
public enum Skill {
    MAGIC,
    AGILITY
}
