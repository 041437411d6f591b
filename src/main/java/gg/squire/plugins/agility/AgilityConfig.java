/*
 * Holds the settings the plugin reads, each with a default, so an implementation overrides only
 * what it changes, as the test's Settings does.
 */
package gg.squire.plugins.agility;

import agility.tasks.AgilityCourse;

// The plugin's settings; the client hands in the instance
public interface AgilityConfig {

    default AgilityCourse course() {
        return AgilityCourse.SEERS_VILLAGE;
    }

    // Runs the highest course that the Agility level reaches, in place of course()
    default boolean progressive() {
        return false;
    }

    default boolean alch() {
        return false;
    }

    default String alchIds() {
        return "";
    }

    default boolean imbue() {
        return false;
    }

    /**
     * With the default 1, the tests expect any mark to be taken. On Ardougne with 2, a stack of 1
     * is left lying.
     */
    default int markLootAmount() {
        return 1;
    }

    default boolean seersTeleport() {
        return false;
    }
}
