/*
 * PurchaseManager implementation that starts purchases through a PayController kept per activity
 * and passes purchase outcomes on to registered listeners. getPayFlow stores the controller in the
 * activity's lifecycle record under slotKey, creating and starting it on first use for that
 * activity. The static getPid and getPidType read the account from the instance returned by
 * PurchaseManager.getInstance(), which must be a PaySdk or the cast throws. checkPassiveOrders
 * asks the pay service for past orders only when passive handling is on and a user is logged in.
 * handleOrders sends a list straight through PassiveOrderListener.
 */
package com.zenletia.internal.sdk.pay;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;
import app.data.util.Logger;
import app.auth.LoginListener;
import app.auth.LoginManager;
import app.pay.api.PurchaseListener;
import app.pay.api.PurchaseManager;

public class PaySdk extends PurchaseManager {
    // 被动查询（恢复订单）
    boolean passiveEnabled = false;
    // 计数器
    int pendingCount = 0;
    // 用户项目Id
    String pid;
    int pidType;
    // 支付流程数据放置的Slot
    int slotKey;
    // 日志
    Logger logger = new Logger("ZenletiaPay");
    // 上下文
    Context context;
    // 第三方支付服务商
    PayService payService;
    // 登录的侦听
    LoginListener loginListener = new PaySdkLoginCallback(this);
    // 事件监听器
    private LinkedList<PurchaseListener> listeners;

    private PayController getPayFlow(Activity activity) {
        // 付款流程控制器
        ActivityRecord record = ActivityLifecycleTracker.getInstance().findRecord(activity);
        // The controller is cached per activity under slotKey, so repeated purchases from the same
        // activity share one controller, which is started only once.
        PayController payController = (PayController) record.getExtra(slotKey);
        if (payController == null) {
            payController = new PayController();
            payController.start(activity);

            record.setExtra(slotKey, payController);
        }

        return payController;
    }

    static void handleOrders(PaySdk sdk, List<PayOrderInfo> orders) {
        // PassiveOrderListener itself ignores null or empty lists and applies the enabled and
        // login checks.
        new PassiveOrderListener(sdk).onResult(orders);
    }

    static String getPid() {
        // This reads the account fields of the registered manager instance, not of any PaySdk the
        // caller may hold.
        PaySdk manager = (PaySdk) PurchaseManager.getInstance();
        return manager.pid;
    }

    static int getPidType() {
        PaySdk manager = (PaySdk) PurchaseManager.getInstance();
        return manager.pidType;
    }

    @Override
    public void startPurchase(Activity activity, String productId) {
        // 获取付款流程管理器
        final PayController controller = getPayFlow(activity);
        if (controller == null) {
            logger.error("not initialed");
        } else {
            controller.pay(activity, productId);
        }
    }

    @Override
    public void onSuccess(String productId) {
        // listeners is created by the first addPurchaseListener call. Until then every notification
        // does nothing.
        if (listeners != null) {
            Iterator<PurchaseListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onSuccess(productId);
            }
        }
    }

    /**
     * 检查被动订单是否需要处理.
     */
    final void checkPassiveOrders() {
        if (!this.passiveEnabled) {
            return;
        }

        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        // Both guards are also applied again by PassiveOrderListener when the results arrive.
        payService.queryPassiveOrders(new OrderListCallback(PaySdk.this));
    }

    @Override
    public void addPurchaseListener(PurchaseListener listener) {
        // Appends rather than replaces, so adding the same listener twice makes it hear every
        // outcome twice.
        if (this.listeners == null) {
            this.listeners = new LinkedList<>();
        }

        this.listeners.add(listener);
    }

    @Override
    public void onFinish(String productId) {
        // Listeners are called in the order they were added, the same way as in onSuccess.
        if (this.listeners != null) {
            Iterator<PurchaseListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onFinish(productId);
            }
        }
    }

    @Override
    public void onError(String productId, Throwable throwable, String message) {
        if (this.listeners != null) {
            Iterator<PurchaseListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onError(productId, throwable, message);
            }
        }
    }

    @Override
    public void onCancel(String productId) {
        if (this.listeners != null) {
            Iterator<PurchaseListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCancel(productId);
            }
        }
    }
}
