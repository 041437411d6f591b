// Stand-in for the game client's API: only what the plugin calls.
package net.unethicalite.api.entities;

import gg.squire.client.Scene;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.runelite.api.TileItem;

public class TileItems {

    public static TileItem getNearest(Predicate<TileItem> filter) {
        return query().filter(filter).results().nearest();
    }

    public static Query query() {
        return new Query(Scene.groundItems.stream());
    }

    public static class Query {
        private Stream<TileItem> items;

        private Query(Stream<TileItem> items) {
            this.items = items;
        }

        public Query filter(Predicate<TileItem> filter) {
            items = items.filter(filter);
            return this;
        }

        public Query results() {
            return this;
        }

        public TileItem nearest() {
            return Scene.nearest(items);
        }
    }
}
