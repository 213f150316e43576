package io.reactivexport.android.schedulers;

import io.reactivexport.Scheduler;

/** Stand-in for the shaded RxAndroid schedulers: the main thread, through the served RxAndroid. */
public final class AndroidSchedulers {
    private static final Scheduler MAIN = new Scheduler(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    public static Scheduler mainThread() {
        return MAIN;
    }
}
