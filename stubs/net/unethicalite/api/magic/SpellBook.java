// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.magic;

public class SpellBook {

    public interface Spell {
        int getLevel();
    }

    // Each spell with the Magic level that it needs
    public enum Standard implements Spell {
        LOW_LEVEL_ALCHEMY(21),
        CAMELOT_TELEPORT(45),
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        @Override
        public int getLevel() {
            return level;
        }

        // The stand-in's spellbook widget has one child a spell, in this order
        public int getWidget() {
            return ordinal();
        }
    }

    public enum Lunar implements Spell {
        MAGIC_IMBUE(82);

        private final int level;

        Lunar(int level) {
            this.level = level;
        }

        @Override
        public int getLevel() {
            return level;
        }
    }
}
