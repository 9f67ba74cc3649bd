/*
 * Android service that drives server delivery of paid orders, keeping one OrderTask per order id
 * in a map. On create it starts tasks for orders with pay state FINISHED and delivery state NONE
 * or LOCAL. Start commands add or restart the task for the intent's order id, and destroy finishes
 * every task. Each task gets a RemoveOrderTask callback bound to its id.
 */
package com.zenletia.internal.sdk.pay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.data.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class OrderService extends Service {

    Logger logger = new Logger("OrderService");
    /**
     * Set to null in onDestroy; onStartCommand checks for null so that commands arriving after
     * destroy are ignored.
     */
    Map<Long, OrderTask> tasks;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tasks = new HashMap<>();
        PayDatabase instance = PayDatabase.getInstance();
        long[] ids = instance.queryIds(null, 0
                , new Object[]{PayState.FINISHED.getCode()}
                , new Object[]{DeliveryState.NONE.getCode(), DeliveryState.LOCAL.getCode()});
        if (ids != null) {
            for (long id : ids) {
                logger.info("createTask:" + id);
                OrderTask task = new OrderTask(this, id);
                task.callback = new RemoveOrderTask(this, id);
                tasks.put(id, task);
                task.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Map<Long, OrderTask> current = tasks;
        if(current != null) {
            tasks = null;
            for(OrderTask task : current.values()) {
                task.finish();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && tasks != null) {
            // Long.MIN_VALUE marks an intent without a payOrderId extra, and such an intent is
            // ignored.
            long orderId = intent.getLongExtra("payOrderId", Long.MIN_VALUE);
            if (orderId != Long.MIN_VALUE) {
                logger.info("handleTask:" + orderId);
                OrderTask task = tasks.get(orderId);
                if (task == null) {
                    task = new OrderTask(this, orderId);
                    task.callback = new RemoveOrderTask(this, orderId);
                    tasks.put(orderId, task);
                }
                task.start();
                logger.info("startTask:" + orderId);
            }
        }
        return START_NOT_STICKY;
    }
}
