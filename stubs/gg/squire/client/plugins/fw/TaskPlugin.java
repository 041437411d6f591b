// Stand-in for the game client's task framework: the base of a plugin made of tasks.
package gg.squire.client.plugins.fw;

import com.google.inject.Inject;
import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class TaskPlugin {

    @Inject
    private Injector injector;

    private final List<Task> tasks = new ArrayList<>();

    protected abstract List<Class<? extends Task>> getTasks();

    // Creates the tasks through the injector that created the plugin, highest priority first
    public void startUp() {
        for (Class<? extends Task> type : getTasks()) {
            tasks.add(injector.getInstance(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    // A blocking task that acted ends the tick
    public void onGameTick() {
        for (Task task : tasks) {
            if (task.run() && describe(task).blocking()) {
                return;
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
