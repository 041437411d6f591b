/*
 * Teleports to Camelot when a Seers' Village agility lap ends, if the seersTeleport option is on.
 * run returns false unless the configured course is Seers' Village, the option is enabled, and the
 * local player exists, is not animating, is on plane 0 and is within five tiles of a fixed end
 * point. Only then does it interact with the Camelot Teleport spell widget and return true. The
 * action string passed to the widget is decrypted once at class load.
 */
package agility.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.plugins.agility.AgilityConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Using seers teleport", priority = 100, blocking = true)
public class SeersTeleportTask extends Task {

    private static final String INTERACT_ACTION = decrypt("", "");

    private final AgilityConfig config;

    @Inject
    public SeersTeleportTask(AgilityConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // Course values are compared by reference through notSame.
        if (notSame(config.course(), AgilityCourse.SEERS_VILLAGE)) {
            return false;
        }

        if (!config.seersTeleport()) {
            return false;
        }

        Player player = Players.getLocal();
        if (notNull(player) && !player.isAnimating()) {
            // Only a player on plane 0 can match the ground-level end point below.
            if (isNonZero(player.getPlane())) {
                return false;
            }
            WorldPoint courseEnd = new WorldPoint(2705, 3462, 0);
            // For example, a player at (2710, 3462) is 5 tiles away and goes on to teleport, while
            // one at (2711, 3462) is 6 away and the task returns false.
            if (greaterThan(player.getWorldLocation().distanceTo2D(courseEnd), 5)) {
                return false;
            }
            Widget widget = Widgets.get(SpellBook.Standard.CAMELOT_TELEPORT.getWidget());
            // If the widget lookup returns null, nothing is clicked and the task returns false.
            if (isNull(widget)) {
                return false;
            }
            widget.interact(INTERACT_ACTION);
            return true;
        }
        return false;
    }

    // Blowfish-decrypts Base64 text with a key hashed from the given password
    private static String decrypt(String data, String password) {
        try {
            // The key bytes are the digest of the password, so the key length equals the digest
            // length.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One-line comparison helpers used by run's conditions.
     */
    private static boolean notSame(Object o, Object p) { return (o != p); }
    private static boolean isNull(Object o) { return (o == null); }
    private static boolean notNull(Object o) { return (o != null); }
    private static boolean isNonZero(int n) { return (n != 0); }
    private static boolean greaterThan(int n, int m) { return (n > m); }

}
