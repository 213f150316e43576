package com.google.firebase.remoteconfig;

import com.veltaren.android.dynamic.variables.UserIdParam;
import com.veltaren.android.dynamic.variables.Variables;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.user.UserManager;

import java.util.concurrent.Callable;

/**
 * R8's merged lambda class that the splash's variables ready check calls (it only shares its
 * package with the remote-config library): runs the task chosen by taskType on target and
 * payload. Task 3 loads the current user's remote variables and returns once they are in.
 */
public final class a implements Callable<Object> {
    private final int taskType;
    private final Object target;
    private final Object payload;

    public a(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 3: {
                Variables variables = (Variables) target;
                UserManager userManager = (UserManager) payload;
                UserIdParam userIdParam = new UserIdParam(userManager.getCurrentUser().getId());
                // The loaded variables are kept by Variables itself; only the completion counts here.
                variables.execute(userIdParam, false, false)
                        .ignoreElement()
                        .subscribeOn(RxSchedulers.getIoScheduler())
                        .blockingAwait();
                return null;
            }
            default:
                throw new IllegalArgumentException("No task " + taskType);
        }
    }
}
