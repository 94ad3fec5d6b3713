/*
 * Runnable that, while its scheduler is started and the network is connected, flushes the logger
 * and reposts itself after Config.SCAN_SPAN.
 */
package com.baidu.location;

class ScheduleRunnable implements Runnable {

    final LocationScheduler owner;

    ScheduleRunnable(LocationScheduler scheduler) {
        owner = scheduler;
    }

    @Override
    public void run() {
        // Cleared first so the flag stays false when this run ends without reposting, including
        // when the network is disconnected.
        owner.scheduled = false;
        if (!owner.started) {
            return;
        }

        if (NetworkMonitor.getInstance().isConnected()) {
            Logger.getInstance().flush();
            owner.handler.postDelayed(this, Config.SCAN_SPAN);
            owner.scheduled = true;
        }
    }
}
