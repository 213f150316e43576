package com.veltaren.android.activity;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;

import com.veltaren.android.helper.L;
import com.veltaren.android.helper.ThreadHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import timber.log.Timber;

/**
 * Task bound to a {@link Lifecycle}: it registers itself as an observer and marks itself
 * cancelled once the lifecycle ends, or right away if the lifecycle is already below
 * {@link Lifecycle.State#CREATED} when the task is created.
 */
@Deprecated
abstract public class SafeAsyncTask<T> implements DefaultLifecycleObserver {
	public final Lifecycle lifecycle;

	// Set to true once the task is cancelled.
	public boolean cancelled = false;

	public boolean cancelOnDestroy = true;

	/**
	 * Static, so every instance shares one thread; tasks run one at a time in submission order, at
	 * maximum thread priority.
	 */
	public static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public final Thread newThread(Runnable r) {
			Thread highPrioThread = new Thread(r, "safe-async-task-thread");
			highPrioThread.setPriority(Thread.MAX_PRIORITY);
			return highPrioThread;
		}
	});

	/**
	 * Cancels the task when the owner's lifecycle ends.
	 */
	public SafeAsyncTask(LifecycleOwner lifecycleOwner) {
		this(lifecycleOwner.getLifecycle(), true);
	}

	public SafeAsyncTask(Lifecycle lifecycle) {
		this(lifecycle, true);
	}

	@SuppressWarnings("WeakerAccess")
	public SafeAsyncTask(Lifecycle lifecycle, boolean cancelOnDestroy) {
		this.lifecycle = lifecycle;
		this.cancelOnDestroy = cancelOnDestroy;

		// Construction off the main thread is only reported, not blocked; the task is still set
		// up.
		if (!ThreadHelper.isMainThread()) {
			Timber.Forest.e(new SafeAsyncTaskInitializationConcurrencyException());
		}

		// With cancelOnDestroy false, a task created below CREATED is never cancelled here.
		if (!(lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) && cancelOnDestroy && !cancelled) {
			// The lifecycle is already below CREATED, so cancel right away
			L.log("cancel");
			cancelled = true;
			this.lifecycle.removeObserver(this);
		}

		if (!cancelled) {
			lifecycle.addObserver(this);
		}

	}

	@Override
	public final void onDestroy(LifecycleOwner owner) {
		// The cancelled guard makes repeated calls log and cancel only once.
		if (cancelOnDestroy && !cancelled) {
			L.log("cancel");
			cancelled = true;
			lifecycle.removeObserver(this);
		}
	}

	/** The work, run on the task thread. */
	protected abstract T call() throws Throwable;

	/** Gets the result on the main thread, unless the task was cancelled. */
	protected void onSuccess(T result) {
	}

	/** Gets the failure on the main thread, unless the task was cancelled. */
	protected void onException(Throwable exception) {
		onError(exception);
	}

	/** The failure callback under its other name; onException hands failures to it. */
	public void onError(Throwable exception) {
	}

	public void execute() {
		Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			try {
				T result = call();
				main.post(() -> {
					if (!cancelled) {
						onSuccess(result);
					}
				});
			} catch (Throwable t) {
				main.post(() -> {
					if (!cancelled) {
						onException(t);
					}
				});
			}
		});
	}

	public static class SafeAsyncTaskInitializationConcurrencyException extends Exception {
		private SafeAsyncTaskInitializationConcurrencyException() {
		}
	}

}
