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

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting marks", blocking = true, priority = 1000)
public class LootMarksTask extends Task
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
        Player local = Players.getLocal();

        if (isNull(local) || local.isAnimating())
            return constants[0] != 0;

        boolean hasMarks = isNotNull(Inventory.getFirst(constants[2]));
        Item itemWithAction = Inventory.getFirst(item -> item.hasAction(strings[constants[5]]));

        if (Inventory.isFull() && !hasMarks &&
                isNull(itemWithAction))
            return constants[0] != 0;

        TileItem mark = findLoot(local.getPlane());
        if (isNull(mark))
            return constants[0] != 0;

        if (local.isMoving())
            return constants[1] != 0;

        TileItem itemOnMarkTile = TileItems.getNearest(item ->
                item.getWorldLocation().equals(mark.getWorldLocation()) && item.getName().equals(strings[constants[4]]));

        if (isNotNull(itemOnMarkTile))
        {
            itemOnMarkTile.interact(strings[constants[0]]);
            return constants[1] != 0;
        }
        else if (!waitsForMarkStack())
        {
            mark.interact(strings[constants[1]]);
            return constants[1] != 0;
        }
        else if (!isAtLeast(mark.getQuantity(), config.markLootAmount()))
            return constants[0] != 0;

        mark.interact(strings[constants[3]]);
        return constants[1] != 0;
    }

    private TileItem findLoot(int plane)
    {
        return TileItems.query()
                .filter(item -> (intEquals(item.getPlane(), plane) ? constants[1] : constants[0]) != 0)
                .filter(item -> (intEquals(item.getId(), constants[2]) ?
                        constants[1] :
                        constants[0]) != 0)
                .filter(Reachable::isInteractable)
                .results()
                .nearest();
    }

    // true only on the Ardougne and Pollnivneach courses, where marks are left to stack up to markLootAmount
    private boolean waitsForMarkStack()
    {
        AgilityCourse current =
                config.progressive() ? AgilityCourse.progressiveCourse() : config.course();

        return isNotSame(current, AgilityCourse.ARDOUGNE) && !isSame(current,
                                                                     AgilityCourse.POLLNIVNEACH) ?
               constants[0] != 0 :
               constants[1] != 0;
    }

    private static String decryptDes(String text, String key) {
        try {
            MessageDigest mdD = MessageDigest.getInstance("");
            byte[] encKeyD = mdD.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytesD = Arrays.copyOf(encKeyD, constants[7]);
            SecretKeySpec desKeyD = new SecretKeySpec(keyBytesD, "DES");
            Cipher desCipherD = Cipher.getInstance("DES");
            desCipherD.init(constants[3], desKeyD);
            text = new String(
                    desCipherD.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return text;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String text, String key) {
        try {
            MessageDigest mdA = MessageDigest.getInstance("");
            byte[] encKeyA = mdA.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keyA = new SecretKeySpec(encKeyA, "");
            Cipher cipherA = Cipher.getInstance("");
            cipherA.init(constants[3], keyA);
            text = new String(
                    cipherA.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return text;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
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

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[4]] = decrypt("", "");
        strings[constants[5]] = decryptDes("", "");
    }

    // 0, 1, the mark item id 11849, 2, 3, 4, 5 and 8
    private static void initConstants() {
        constants = new int[8];
        constants[0] = (0xe5 ^ 0xc3) & ~(0x14 ^ 0x32);
        constants[1] = " ".length();
        constants[2] = -(~0xc1c & 0x4d9d) & (~0x1004 & 0x7fcd);
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 111 + 123 - 184 + 90 ^ 27 + 126 - 125 + 108;
        constants[6] = 0x4c ^ 0x49;
        constants[7] = 0xa0 ^ 0xa8;
    }

    @Inject
    public LootMarksTask(AgilityConfig config)
    {
        this.config = config;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
}
