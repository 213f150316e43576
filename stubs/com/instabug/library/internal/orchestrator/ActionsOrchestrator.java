package com.instabug.library.internal.orchestrator;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's actions orchestrator: collects actions and runs them in order on a
 * background thread; a failing action is logged and the rest still run.
 */
public class ActionsOrchestrator {
    private final List<Action> actions = new ArrayList<>();

    public static ActionsOrchestrator getInstance() {
        return new ActionsOrchestrator();
    }

    public static ActionsOrchestrator obtain() {
        return new ActionsOrchestrator();
    }

    public ActionsOrchestrator addAction(Action action) {
        actions.add(action);
        return this;
    }

    public void orchestrate() {
        execute();
    }

    public void execute() {
        final List<Action> batch = new ArrayList<>(actions);
        actions.clear();
        PoolProvider.postBackgroundTask(() -> {
            for (Action action : batch) {
                try {
                    action.run();
                } catch (Exception e) {
                    InstabugSDKLogger.logError("IBG-Core", "Action failed", e);
                }
            }
        });
    }
}
