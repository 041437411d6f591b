/*
 * Lists the supported courses with the Agility level each needs and its obstacle object ids, and
 * answers two questions from the live game state: which course to run and which obstacle to use
 * next. progressiveCourse reads the Agility level through Skills, and getObstacle reads the local
 * player and the scene's objects. progressiveCourse walks the constants in declaration order, so
 * that order must stay by rising level.
 */
package agility.tasks;

import java.util.Arrays;

import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;

// Each course with the Agility level it needs and its obstacles' object ids, lowest level first
public enum AgilityCourse {
    SEERS_VILLAGE(60, 14927, 14928, 14932, 14929, 14930, 14931),
    POLLNIVNEACH(70, 14935, 14936, 14937, 14938, 14939, 14940, 14941, 14944, 14945),
    PRIFDDINAS(75, 36221, 36225, 36227, 36228, 36229, 36231, 36232, 36233, 36234, 36235, 36236, 36237, 36238),
    ARDOUGNE(90, 15608, 15609, 26635, 15610, 15611, 28912, 15612);

    private final int level;
    /**
     * Order carries no meaning here: getObstacle only asks whether an object's id is among them.
     */
    private final int[] obstacleIds;

    AgilityCourse(int level, int... obstacleIds) {
        this.level = level;
        this.obstacleIds = obstacleIds;
    }

    // The highest course that the player's Agility level reaches, or null
    public static AgilityCourse progressiveCourse() {
        int agility = Skills.getLevel(Skill.AGILITY);
        AgilityCourse best = null;
        for (AgilityCourse course : values()) {
            // The last course whose level is met wins. For example, at level 75 the check passes
            // for 60, 70 and 75 but not for 90, giving PRIFDDINAS. Below 60 nothing passes and
            // null is returned.
            if (agility >= course.level) {
                best = course;
            }
        }
        return best;
    }

    // The nearest of this course's obstacles on the local player's plane, or null
    public TileObject getObstacle() {
        Player local = Players.getLocal();
        // Objects on other planes never count, so a matching id on another floor is skipped. Needs
        // a local player, because local is read inside the filter for every candidate.
        return TileObjects.getNearest(obj -> obj.getPlane() == local.getPlane()
                && Arrays.stream(obstacleIds).anyMatch(id -> id == obj.getId()));
    }
}
