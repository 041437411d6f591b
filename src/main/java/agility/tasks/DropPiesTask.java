package agility.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Dropping empty pies")
public class DropPiesTask extends Task
{
    private static final Logger log = LoggerFactory.getLogger(DropPiesTask.class);

    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public boolean run()
    {
        if (!Inventory.contains(constants[2]))
            return constants[1] != 0;

        Inventory.dropAll(constants[2]);
        return constants[0] != 0;
    }

    // 1, 0 and the item id 2313
    private static void initConstants() {
        constants = new int[3];
        constants[0] = " ".length();
        constants[1] = (0xfa ^ 0xb7) & ~(0xff ^ 0xb2);
        constants[2] = ~0x4f2 & 0xdfb;
    }
}
