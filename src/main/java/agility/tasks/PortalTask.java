package agility.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.plugins.agility.AgilityConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Using Portal", priority = 100, blocking = true)
public class PortalTask extends Task
{
    private final AgilityConfig config;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run()
    {
        if (isNotSame(config.course(), AgilityCourse.PRIFDDINAS))
            return constants[0] != 0;

        Player local = Players.getLocal();

        if (isNull(local) || local.isAnimating())
            return constants[0] != 0;

        TileObject portal = TileObjects.getNearest(obj ->
                obj.getName().equals(strings[constants[1]]) && obj.hasAction(strings[constants[2]]));

        if (isNull(portal))
            return constants[0] != 0;

        if (!Movement.shouldWalk())
            return constants[1] != 0;

        portal.interact(strings[constants[0]]);
        return constants[1] != 0;
    }

    private static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyArr = key.toCharArray();
        int keyIndex = constants[0];
        char[] encrypted = text.toCharArray();
        for (char ch : encrypted) sb.append((char) (ch ^ keyArr[keyIndex++ % keyArr.length]));
        text = String.valueOf(sb);
        return text;
    }

    private static String decryptDes(String text, String key) {
        try {
            MessageDigest mdD = MessageDigest.getInstance("");
            byte[] encKeyD = mdD.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytesD = Arrays.copyOf(encKeyD, constants[0xC5 ^ 0xC1]);
            SecretKeySpec desKeyD = new SecretKeySpec(keyBytesD, "DES");
            Cipher desCipherD = Cipher.getInstance("DES");
            desCipherD.init(constants[2], desKeyD);
            text = new String(
                    desCipherD.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return text;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[constants[3] & ~constants[0] | ~constants[3] & constants[3]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = xorDecode("", "");
    }

    // 0, 1, 2, 3 and 8
    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0xbb ^ 0xab ^ (0xe ^ 0x5c)) & (6 ^ 0x22 ^ (0xe6 ^ 0x80) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x68 ^ 0x60;
    }

    @Inject
    public PortalTask(AgilityConfig config)
    {
        this.config = config;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
}
