/*
 * Wraps a scheduled thread pool of a fixed size; shutdown interrupts running tasks and drops the
 * waiting ones.
 */
package com.fenlezo.android.framework.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs each scheduled task at once, then again every interval (ms) after the last run ended.
 */
public class ScheduleTaskExecutor {

	private ScheduledExecutorService executor;

	public ScheduleTaskExecutor(int threads) {
		executor = Executors.newScheduledThreadPool(threads);
	}

	public void schedule(Long interval, Runnable task) {
		// A null interval throws here, and a task that throws stops its own repeats.
		executor.scheduleWithFixedDelay(task, 0, interval.longValue(), TimeUnit.MILLISECONDS);
	}

	public void shutdown() {
		executor.shutdownNow();
	}
}
