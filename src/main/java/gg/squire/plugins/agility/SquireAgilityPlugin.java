/*
 * Names the agility task classes for the task framework and picks the course they run on. startUp
 * builds the listed classes through the injector and sorts them by priority, so list order does
 * not set run order.
 */
package gg.squire.plugins.agility;

import agility.tasks.AgilityCourse;
import agility.tasks.CastSpellTask;
import agility.tasks.DropPiesTask;
import agility.tasks.LootMarksTask;
import agility.tasks.PortalTask;
import agility.tasks.SeersTeleportTask;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskPlugin;

import java.util.List;

@Singleton
public class SquireAgilityPlugin extends TaskPlugin {

    @Inject
    private AgilityConfig config;

    @Override
    protected List<Class<? extends Task>> getTasks() {
        return List.of(LootMarksTask.class, CastSpellTask.class, PortalTask.class,
                SeersTeleportTask.class, DropPiesTask.class);
    }

    public AgilityCourse getCourse() {
        // In progressive mode this is null below Agility 60, whatever course() holds.
        return config.progressive() ? AgilityCourse.progressiveCourse() : config.course();
    }
}
