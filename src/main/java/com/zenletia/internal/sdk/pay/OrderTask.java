/*
 * Drives one stored pay order through its server-side steps. It reads the row by id and, from the
 * row's fields, asks the server to create an order, to sync the pay state, or to confirm delivery.
 * Each step is an asynchronous request built with this task and its handler. currentOrder marks
 * the order a request is working on. A start call made during that time sets hasPendingRequest, so
 * finish reloads the row instead of ending. Once cancelled is set, no method does anything more,
 * and the optional callback has been posted once.
 */
package com.zenletia.internal.sdk.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

import http.request.HttpRequest;
import http.request.Response;
import http.request.ResponseError;
import app.data.util.ConfigNode;
import app.data.util.Logger;

/**
 * 订单处理任务.
 */
final class OrderTask {
    long orderId;
    private Context context;
    PayOrder currentOrder;
    /**
     * Counts requests for this task only and stays in memory. It rises by 5 for each
     * addRequestCount call, and shouldGiveUp stops the task once it passes 10.
     */
    int apiRequestCount;

    /**
     * Once true, start, finish, dispatch and releaseOrder all return at once, so the task cannot
     * be restarted.
     */
    boolean cancelled;

    Runnable callback;
    Handler handler;
    Logger logger = new Logger("OrderTask");

    /**
     * Set when start is called while an order is in flight, so that finish reloads and dispatches
     * again instead of ending the task.
     */
    private boolean hasPendingRequest = false;

    OrderTask(Context ctx, long id) {
        this.context = ctx;
        this.orderId = id;

        // The no-argument Handler binds to the Looper of the constructing thread. Request
        // callbacks, the delayed tick and the final callback all run there.
        this.handler = new Handler();
    }

    /**
     * 发起创建订单请求.
     *
     * @param order 订单数据
     */
    private void createOrder(PayOrder order) {
        logger.info(String.format("[%s] createOrder...", this.orderId));
        new CreateOrderRequest(this, this.handler, order).execute();
    }

    /**
     * 发起支付信息同步到服务器请求.
     *
     * @param order 订单数据
     */
    private void notifyServiceSync(PayOrder order) {
        if (shouldGiveUp(order)) {
            finish();
            return;
        }
        logger.info(String.format("[%s] notifyServiceSync...", this.orderId));
        new SyncServiceTask(this, this.handler, order).execute();
    }

    /**
     * 是否要停止对该订单的处理.
     *
     * @param order 待处理订单
     * @return 是否需要放弃
     */
    private boolean shouldGiveUp(PayOrder order) {
        // Example: each addRequestCount call adds 5, so the per-task count goes 5, 10, 15 and the
        // task gives up after the third call. The stored per-order count gives up once it reaches
        // 105, after 21 such calls across all tasks.
        if (this.apiRequestCount > 10 || order.apiRequestCount > 100) { // 已经请求多次了
            return true;
        } else {
            return false;
        }
    }

    /**
     * 释放当前订单.
     *
     * @param order 请求完成的订单
     */
    final void releaseOrder(PayOrder order) {
        if (this.cancelled) {
            return;
        }

        if (this.currentOrder == null) {
            return;
        }

        // Only the order object currently in flight is released. A stale object from an earlier
        // request cannot clear a newer one. The next tick is scheduled 60 seconds later.
        if (order == this.currentOrder) {
            this.currentOrder = null;
            this.handler.postDelayed(new TickRunnable(this), 60000L);
        }
    }

    /**
     * 增加请求计数并保存.
     *
     * @param order 订单数据
     */
    final void addRequestCount(PayOrder order) {
        order.apiRequestCount += 5;
        this.apiRequestCount += 5;
        PayDatabase dao = PayDatabase.getInstance();
        long id = order.id;
        int count = order.apiRequestCount;
        // Only the per-order count is written back to the row, so that limit carries over to later
        // tasks while the per-task limit does not.
        dao.getPluginDatabase().writeVoid(new ApiRequestCountUpdate(dao, id, count));
    }

    /**
     * 发起通知服务端发货请求.
     *
     * @param order 订单数据
     */
    private void notifyServiceDelivery(PayOrder order) {
        if (shouldGiveUp(order)) { // 已经请求多次了
            finish();
            return;
        }

        logger.info(String.format("[%s] notifyServiceDelivery...", this.orderId));
        new DeliveryTask(this, this.handler, order).execute();
    }

    /**
     * 开始处理订单.
     */
    final void start() {
        if (this.cancelled) {
            return;
        }

        if (this.currentOrder == null) {
            // A fresh load consumes any queued request, so the flag is cleared before the row is
            // read.
            hasPendingRequest = false;

            // 找到数据库对应的订单
            PayDatabase dao = PayDatabase.getInstance();
            this.currentOrder = dao.queryOrder(this.orderId);
            if (this.currentOrder == null) {
                // A row that no longer exists ends the task and posts the callback.
                finish();
                return;
            }

            dispatch(this.currentOrder);
        } else {
            hasPendingRequest = true;
        }
    }

    /**
     * 结束任务.
     */
    final void finish() {
        if (this.cancelled) {
            return;
        }

        // A start that arrived mid-request turns the end into a reload of the row, because the row
        // may have changed in the meantime.
        if (hasPendingRequest) {
            hasPendingRequest = false;
            this.currentOrder = null;
            start(); // 继续处理
        } else {
            this.cancelled = true;
            if (callback != null) {
                handler.postAtFrontOfQueue(callback);
            }
        }
    }

    /**
     * 分发对应的付款订单.
     *
     * @param order 创建付款时的订单
     */
    final void dispatch(PayOrder order) {
        if (this.cancelled) {
            return;
        }

        // Replies for an order object that has since been replaced are dropped, so only the latest
        // loaded row is acted on.
        if (order != this.currentOrder) { // 非最新的订单不处理
            return;
        }

        // With no server order id yet, the first step is always to create one. State checks apply
        // only after that.
        if (TextUtils.isEmpty(order.serviceOrderId)) { // 未创建服务端订单，请求服务端接口创建
            createOrder(order);
        } else {
            // 检查状态
            PayState payState = PayState.fromCode(order.payState);
            PayState svPayState = PayState.fromCode(order.servicePayState);
            if (payState == null || svPayState == null) {
                logger.error(String.format("[%s] startTask: invalid pay state [id=%s,%s,(service)%s]", this.orderId, order.id, order.payState, order.servicePayState));
                finish();
                return;
            }

            // 没有付款完成，不处理
            if (payState != PayState.FINISHED) {
                logger.warn(String.format("[%s] startTask: need finished pay state|%s", this.orderId, payState));
                finish();
                return;
            }

            // The local state is FINISHED here, so any different server state is pushed to the
            // server first. Delivery is confirmed only once both states match.
            if (payState != svPayState) {
                // 发起服务端更新请求
                notifyServiceSync(order);
            } else {
                // LOCAL means the item was granted locally but not confirmed to the server. NONE,
                // SERVICE or an unknown code ends the task.
                DeliveryState deliveryState = DeliveryState.fromCode(order.deliveryState);
                // 本地已处理，通知服务端
                if (deliveryState == DeliveryState.LOCAL) {
                    notifyServiceDelivery(order);
                } else {
                    logger.warn(String.format("[%s] startTask: ignore pay order %s", this.orderId, order.id));
                    finish();
                }
            }
        }
    }

    /**
     * 异步任务
     */
    static abstract class AsyncOrderRequest {
        // Handler
        Handler handler;
        // 数据
        ConfigNode responseJson;
        // 正在处理中
        boolean running = false;
        // 已请求几次
        int attemptCount = 0;

        AsyncOrderRequest(Handler handler) {
            this.handler = handler;
        }

        abstract HttpRequest createRequest();

        /**
         * 执行更新.
         */
        final void execute() {
            // The running flag blocks a second send of the same request object. attemptCount
            // counts each call that gets past this guard.
            if (this.running) {
                return;
            }
            this.running = true;
            this.attemptCount += 1;
            HttpRequest request = createRequest();
            // The listener wraps this request object so the reply can reach onSuccess or onError.
            request.setListener(new OrderRequestCallback(this));
            request.executeAsync();
        }

        abstract void onError(ResponseError error);

        void readResponse(Response response) {
            responseJson = response.json;
        }

        abstract void onSuccess(Response response);
    }
}
