/*
 * Singleton that coordinates locally stored pay orders. pay builds a PayTask that inserts a
 * pending row, starts OrderService for it and hands the purchase to the PayService.
 * checkPendingOrders finds rows that are paid or finished but not delivered and runs handleOrder
 * on each, then schedules ReleaseRunnable two minutes later. handleOrder keeps one
 * PendingOrderTask per row id in pendingOrders. The task reads the row, checks or delivers it, and
 * removes itself when done unless a new request came in meanwhile. context, handler, pendingOrders
 * and payService are not set in the shown code and must be assigned before these methods run.
 */
package com.zenletia.internal.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.zenletia.internal.sdk.pay.bean.PayOrder;
import com.zenletia.sdk.pay.bean.ProductInfo;

import app.auth.LoginManager;
import app.pay.api.ProductCatalog;

/**
 * 管理付款订单: do pay, check orders and resume.
 */
class PayManager {
    // 定时扫描未完成的订单
    private static final long ORDER_SCAN_DELAY = 2 * 60 * 1000;
    // 实例
    private static PayManager instance = null;
    // 启动OrderService用的上下文
    Context context;
    // 订单处理Handler
    Handler handler;
    // 订单处理任务
    LongSparseArray<PendingOrderTask> pendingOrders;
    // 全局回调
    PayCallback callback;
    // 第三方支付服务
    PayService payService;

    private PayManager() {
    }

    static PayManager getInstance() {
        // The one instance is created on the first call. The inner check keeps two threads that
        // both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }

        return instance;
    }

    /**
     * 检查待处理的订单.
     */
    final void checkPendingOrders() {
        // With no logged-in user, the scan is skipped and the next delayed run is not scheduled
        // either.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        // 尝试处理已付款/付款完成的订单
        PayDatabase dao = PayDatabase.getInstance();
        String pid = PaySdk.getPid();
        int pidType = PaySdk.getPidType();
        Object[] payStates = {
                PayState.PAYED.getCode(),
                PayState.FINISHED.getCode(),
        };
        Object[] deliveryStates = {DeliveryState.NONE.getCode()};
        // This selects rows of the current account whose pay state is PAYED or FINISHED and whose
        // delivery state is still NONE. A null result means there are none.
        long[] orderIds = dao.queryIds(pid, pidType, payStates, deliveryStates);
        if (orderIds != null) {
            for (long orderId : orderIds) {
                handleOrder(orderId, null);
            }
        }

        handler.postDelayed(new ReleaseRunnable(this), ORDER_SCAN_DELAY);
    }

    /**
     * 完成订单.
     *
     * @param orderId  订单ID
     * @param listener 回调
     */
    final void handleOrder(long orderId, PayCallback listener) {
        // Each row id has at most one task. A new non-null listener replaces the task's callback,
        // while a null one keeps the existing callback.
        PendingOrderTask task = pendingOrders.get(orderId);
        if (task == null) {
            task = new PendingOrderTask(orderId, listener);
            pendingOrders.put(orderId, task);
        } else if (listener != task.callback && listener != null) {
            task.callback = listener;
        }

        // If the task is already running, this only marks it for a rerun.
        task.process();
    }

    /**
     * 开始付款.
     *
     * @param activity  Activity
     * @param productId 商品ID
     * @param pid       帐户ID
     * @param pidType   帐户类型
     * @param callback  回调
     */
    static void removePending(PayManager manager, long orderId) {
        manager.pendingOrders.remove(orderId);
    }

    final void pay(Activity activity, String productId, String pid, int pidType, PayCallback callback) {
        PayTask task = new PayTask(activity, productId, pid, pidType, callback);
        task.start();
    }

    final class PayTask extends CallbackDispatcher {
        // 当前Activity
        private Activity activity;
        // 商品代号
        String productId;
        // 订单类型
        private PurchaseMode payType = PurchaseMode.IN_BUY;
        // 服务端商品Id
        private String serviceProductId;
        // 帐户项
        private String pid;
        private int pidType;

        private PayTask(Activity activity, String productId, String pid, int pidType, PayCallback callback) {
            super(callback);
            this.activity = activity;
            this.productId = productId;
            this.pid = pid;
            this.pidType = pidType;

            // 查询商品
            ProductInfo product = ProductCatalog.getInstance().findProductByCode(productId);
            // An unknown product code leaves this null, so start reports an error before any row
            // is written.
            this.serviceProductId = product == null ? null : product.getId();
        }

        /**
         * 插入新订单（待付款）.
         *
         * @return 订单ID
         */
        private long createOrder() {
            PayOrder order = new PayOrder();
            order.pid = this.pid;
            order.pidType = this.pidType;
            order.productId = this.productId;
            order.serviceProductId = this.serviceProductId;
            order.productType = this.payType.getValue();
            order.payId = null;
            order.payOrderId = null;
            order.payToken = null;
            // A new row starts with all three states NONE and a zero request count. The provider
            // ids and token stay null until the provider replies.
            order.payState = PayState.NONE.getCode();
            order.serviceOrderId = null;
            order.servicePayState = PayState.NONE.getCode();
            order.deliveryState = DeliveryState.NONE.getCode();
            order.apiRequestCount = 0;

            // 保存到数据库
            long returnOrderId = PayDatabase.getInstance().insertOrder(order);

            // 交给OrderService处理订单
            Intent intent = new Intent(PayManager.this.context, OrderService.class);
            // OrderService receives the row id under the same "payOrderId" key that deliverOrder
            // uses.
            intent.putExtra("payOrderId", returnOrderId);
            PayManager.this.context.startService(intent);

            return returnOrderId;
        }

        final void start() {
            if (TextUtils.isEmpty(serviceProductId)) {
                notifyError(productId, null, "Can't found productId:" + productId);
                return;
            }

            // 预先创建订单
            long payOrderId = createOrder();

            // The row exists and OrderService has started before the provider is called. A
            // purchase that never proceeds leaves a row in state NONE, which process treats as
            // nothing to do.
            payService.createOrder(this.activity, payType, this.serviceProductId, new PaymentCallback(PayTask.this, payOrderId));
        }
    }

    /**
     * 等待处理的订单.
     */
    final class PendingOrderTask extends CallbackDispatcher {
        // 数据库ID
        long orderId;
        // 运行中？
        private boolean running = false;
        // 运行中再次请求处理
        private boolean restartRequested;

        PendingOrderTask(long orderId, PayCallback callback) {
            super(callback);
            this.orderId = orderId;
        }

        /**
         * 检查支付结果.
         *
         * @param pendingOrder 待处理订单
         */
        private void checkPayment(PayOrder pendingOrder) {
            // The provider is asked about the stored pay id with a null token. The reply goes to
            // an OrderCallback that holds this task and the row.
            payService.checkOrder(pendingOrder.payId, null, new OrderCallback(PendingOrderTask.this, pendingOrder));
        }

        /**
         * 结束任务.
         */
        private void finish() {
            // Clearing the callback means a rerun reports only to the manager-wide callback unless
            // handleOrder sets a new listener.
            this.running = false;
            this.callback = null;
            if (this.restartRequested) {
                this.restartRequested = false;
                // A rerun keeps the map entry and runs at the front of the handler queue, so the
                // task is not dropped between runs.
                handler.postAtFrontOfQueue(new RetryRunnable(this));
            } else {
                pendingOrders.remove(this.orderId);
            }
        }

        /**
         * 完成付款订单在本地的处理.
         *
         * @param pendingOrder 待处理订单
         */
        final void deliverOrder(PayOrder pendingOrder) {
            // The row is delivered only if it belongs to the account that is logged in now.
            // Otherwise an error is reported and the row is left unchanged.
            if (TextUtils.equals(pendingOrder.pid, PaySdk.getPid())
                    && PaySdk.getPidType() == pendingOrder.pidType) {
                // 更新状态
                PayDatabase dao = PayDatabase.getInstance();
                // The row is marked LOCAL before anyone is notified. Because the scan selects only
                // delivery state NONE, later scans skip it, and OrderService then reports the
                // delivery to the server.
                dao.updateDeliveryState(pendingOrder.id, DeliveryState.LOCAL.getCode());

                notifySuccess(pendingOrder.productId);

                // 更新给服务端
                Intent intent = new Intent(PayManager.this.context, OrderService.class);
                intent.putExtra("payOrderId", pendingOrder.id);
                PayManager.this.context.startService(intent);
            } else {
                notifyError(pendingOrder.productId, null, "Login info changed.");
            }
        }

        final void process() {
            if (running) {
                // A call that arrives mid-run is not lost. finish turns it into one rerun, however
                // many calls arrived.
                this.restartRequested = true;
                return;
            }

            this.running = true;

            // 找到数据库对应的订单
            PayDatabase dao = PayDatabase.getInstance();
            PayOrder pendingOrder = dao.queryOrder(this.orderId);
            if (pendingOrder == null) {
                // Every error path ends through the notifyError override, which calls finish, so
                // running is reset.
                notifyError(null, null, "Can't find pay order: " + orderId);
                return;
            }

            // 分析订单状态
            PayState payState = PayState.fromCode(pendingOrder.payState);
            if (payState == null) {
                notifyError(pendingOrder.productId, null, "Invalid pay state code: " + pendingOrder.payState);
                return;
            }
            DeliveryState deliveryState = DeliveryState.fromCode(pendingOrder.deliveryState);
            if (deliveryState == null) {
                notifyError(pendingOrder.productId, null, "Invalid pay state code: " + pendingOrder.deliveryState);
                return;
            }

            // The outcome depends on the pay state. NONE is still awaiting payment and ends. PAYED
            // asks the provider for the result. FINISHED delivers only when delivery is still
            // NONE. In the PAYED case finish is not called here, so running stays true until a
            // notify method runs.
            switch (payState) {
                case NONE: {
                    // 待付款，等待付款
                    finish();
                    break;
                }
                case PAYED: {
                    // 已付款（但是未完成处理），检查付款结果
                    checkPayment(pendingOrder);
                    break;
                }
                case FINISHED: {
                    // 已付款完成
                    if (deliveryState == DeliveryState.NONE) {
                        deliverOrder(pendingOrder);
                    } else {
                        finish();
                    }
                    break;
                }
                default: {
                    // 其他状态
                    finish();
                }
            }
        }

        @Override
        final void notifySuccess(String productCode) {
            // Success, finish and error each end the task. Cancel is not overridden and does not
            // end it.
            super.notifySuccess(productCode);
            finish();
        }

        @Override
        final void notifyFinish(String productCode) {
            super.notifyFinish(productCode);
            finish();
        }

        @Override
        final void notifyError(String productCode, Throwable error, String message) {
            super.notifyError(productCode, error, message);
            finish();
        }
    }

    /**
     * 订单回调.
     */
    abstract class CallbackDispatcher {
        final PayManager manager = PayManager.this;
        // 事件回调
        PayCallback callback;

        CallbackDispatcher(PayCallback payCallback) {
            this.callback = payCallback;
        }

        /**
         * 付款成功.
         *
         * @param productCode 商品ID
         */
        void notifySuccess(String productCode) {
            // The task's own callback hears each outcome first, then the manager-wide callback.
            // Either one may be null.
            if (this.callback != null) {
                this.callback.onSuccess(productCode);
            }

            if (PayManager.this.callback != null) {
                PayManager.this.callback.onSuccess(productCode);
            }
        }

        /**
         * 付款取消.
         *
         * @param productCode 商品ID
         */
        void notifyCancel(String productCode) {
            if (this.callback != null) {
                this.callback.onCancel(productCode);
            }

            if (PayManager.this.callback != null) {
                PayManager.this.callback.onCancel(productCode);
            }
        }

        /**
         * 付款流程结束.
         *
         * @param productCode 商品ID
         */
        void notifyFinish(String productCode) {
            if (this.callback != null) {
                this.callback.onFinish(productCode);
            }

            if (PayManager.this.callback != null) {
                PayManager.this.callback.onFinish(productCode);
            }
        }

        /**
         * 付款错误.
         *
         * @param productCode 商品ID
         * @param error       异常
         * @param message     错误详情
         */
        void notifyError(String productCode, Throwable error, String message) {
            if (this.callback != null) {
                this.callback.onError(productCode, error, message);
            }

            if (PayManager.this.callback != null) {
                PayManager.this.callback.onError(productCode, error, message);
            }
        }
    }

    interface PayCallback {
        /**
         * 付款成功.
         *
         * @param productCode 付款的商品ID
         */
        void onSuccess(String productCode);

        /**
         * 用户取消支付.
         *
         * @param productCode 商品ID
         */
        void onCancel(String productCode);

        /**
         * 付款失败.
         *
         * @param productCode 商品ID
         * @param error       错误信息
         * @param message     错误详情
         */
        void onError(String productCode, Throwable error, String message);

        /**
         * 完成支付流程.
         *
         * @param productCode 商品ID
         */
        void onFinish(String productCode);
    }
}
