/*
 * Base class for a poller. start runs prepareLocalData once, ignoring its result, then gives
 * executor a PollingRunnable along with interval. That runnable calls fetchRemoteData and passes
 * the result to resultHandler.
 */
package com.fenlezo.android.framework.polling;

import com.fenlezo.android.framework.util.ScheduleTaskExecutor;

public abstract class AbstractPolling {

    protected abstract boolean prepareLocalData();

    protected abstract Object fetchRemoteData();

    public abstract Object loadCachedData(Object... params);

    public String getName() {
        return name;
    }

    private String name;

    private Long interval;
    private ScheduleTaskExecutor executor;
    IResultHandler resultHandler;

    public void setExecutor(ScheduleTaskExecutor executor) {
        this.executor = executor;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void start() {
        // prepare local data before polling starts
        prepareLocalData();
        // executor and interval must be set before start; a null executor throws
        // NullPointerException here.
        executor.schedule(interval, new PollingRunnable(this));
    }
}
