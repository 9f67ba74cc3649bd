/*
 * Wraps one Play Billing client behind the PayService interface and puts its asynchronous steps in
 * order. A request that arrives while the client is not ready starts a connection and queues a
 * BillingClientStateListener, and onBillingSetupFinished later passes the setup result to each
 * queued listener in turn. A purchase goes through querySku, SkuDetailsListener, LaunchFlowTask
 * and a one-shot LaunchPurchaseListener stored in pendingPurchaseListener. onPurchasesUpdated
 * hands each update to that listener or, when none is set, to the callback from queryPaidOrders.
 * The purchaseInProgress flag and the pendingTasks queue hold back a second purchase flow until
 * the current one reports back.
 */
package com.zenletia.internal.sdk.pay.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenletia.internal.sdk.pay.PayOrderInfo;
import com.zenletia.internal.sdk.pay.PayService;
import com.zenletia.internal.sdk.pay.PayState;
import com.zenletia.internal.sdk.pay.PurchaseMode;

import app.data.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GooglePayClient
        implements BillingClientStateListener, PurchasesUpdatedListener, PayService {
    /**
     * Callback set by queryPaidOrders; it receives purchase updates that arrive while no launch
     * listener is waiting, each converted to a PayOrderInfo.
     */
    private PayService.OrderListCallback unfinishedListener;
    /**
     * One-shot listener for the flow most recently launched by LaunchFlowTask; onPurchasesUpdated
     * calls it once and then clears it.
     */
    PurchasesUpdatedListener pendingPurchaseListener;
    BillingClient billingClient;
    /**
     * Launch tasks queued by SkuDetailsListener while a purchase flow runs; the queue is created
     * lazily and drained by onPurchasesUpdated.
     */
    LinkedList<Runnable> pendingTasks;
    /**
     * Set by LaunchFlowTask only when launchBillingFlow returns OK, and cleared on every
     * onPurchasesUpdated.
     */
    boolean purchaseInProgress;
    /**
     * Makes init build and connect the client once; later init calls only increment refCount.
     */
    private boolean initialized = false;
    private int refCount = 0;
    /**
     * Action supplied through execute and run before each reconnect in
     * onBillingServiceDisconnected.
     */
    private Runnable disconnectAction;
    /**
     * True while a startConnection awaits onBillingSetupFinished, so connect does not start a
     * second connection.
     */
    private boolean connecting;
    /**
     * Listeners waiting for setup; each gets the next onBillingSetupFinished result once, in the
     * order they were added.
     */
    private LinkedList<BillingClientStateListener> pendingSetupListeners;
    Logger logger = new Logger("GooglePayClient");

    /**
     * SUBS maps to the subscription SKU type; NO_AD, IN_BUY and any other mode map to in-app.
     */
    private static String toSkuType(PurchaseMode type) {
        switch (type) {
            case SUBS:
                return BillingClient.SkuType.SUBS;
            case NO_AD:
            case IN_BUY:
            default:
                return BillingClient.SkuType.INAPP;
        }
    }

    /**
     * Reports the in-app purchases the billing library holds for the user. The callback gets null
     * both for a failed query and for an empty list, never an empty list. billingClient is
     * dereferenced directly, so it must be non-null here.
     */
    final void queryUnfinishedPurchases(PayService.OrderListCallback callback) {
        logger.info("findUnfinishedPays...");
        List<PayOrderInfo> finalInfos;
        List<Purchase> purchases;
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int responseCode = purchasesResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            callback.onResult(null);
            return;
        }
        purchases = purchasesResult.getPurchasesList();
        if (purchases == null || purchases.size() <= 0) {
            callback.onResult(null);
            return;
        }

        // Because the empty case returned above, the first iteration creates the list and
        // finalInfos is non-null by the time the callback runs.
        finalInfos = null;
        for (Purchase purchase : purchases) {
            if (finalInfos == null) {
                finalInfos = new ArrayList<>();
            }
            PayState state;
            // PURCHASED maps to PAYED, PENDING to PENDING, and an unspecified or unknown state to
            // FAILED.
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    state = PayState.PAYED;
                    logger.info("unfinishedPay: " + purchase.b());

                    break;
                case Purchase.PurchaseState.PENDING:
                    state = PayState.PENDING;
                    break;
                case Purchase.PurchaseState.UNSPECIFIED_STATE:
                default:
                    state = PayState.FAILED;
                    break;
            }
            PayOrderInfo order = GooglePayClient.toPurchase(purchase, state);
            finalInfos.add(order);
        }
        callback.onResult(finalInfos);
    }

    /**
     * Does nothing when the client was never built or a connection is already under way;
     * onBillingSetupFinished clears connecting.
     */
    private void connect() {
        if (billingClient != null) {
            if (connecting) {
                return;
            }
            connecting = true;
            billingClient.startConnection(this);
            logger.info("connecting...");
        }
    }

    /**
     * Copies token, SKU and order id into a PurchaseRecord with the given state. The SKU becomes
     * the product id and the union order id stays null.
     */
    static PayOrderInfo toPurchase(Purchase purchase, PayState state) {
        PayOrderInfo info = new PurchaseRecord(state,
                purchase.getPurchaseToken(),
                purchase.getSku(),
                purchase.getOrderId(),
                null);
        return info;
    }

    private void addPendingSetupListener(BillingClientStateListener listener) {
        if (pendingSetupListeners == null) {
            pendingSetupListeners = new LinkedList<>();
        }
        pendingSetupListeners.addLast(listener);
    }

    /**
     * Runs the action from execute, then reconnects at once. connecting is set so that connect
     * calls made before setup finishes do not start another connection.
     */
    @Override
    public void onBillingServiceDisconnected() {
        logger.info("onBillingServiceDisconnected");
        if (billingClient != null) {
            if (disconnectAction != null) {
                disconnectAction.run();
            }
            connecting = true;
            billingClient.startConnection(this);
        }
    }

    /**
     * Only the first call builds the client, using the application context, this object as
     * purchase listener and pending purchases enabled, and then connects; every call increments
     * refCount.
     */
    @Override
    public void init(Context context) {
        if (!initialized) {
            BillingClient.Builder builder = BillingClient.newBuilder(context.getApplicationContext());
            builder.setListener(this);
            builder.enablePendingPurchases();
            billingClient = builder.build();
            connect();
            initialized = true;
        }
        refCount++;
    }

    /**
     * Fails at once when billingClient is null. When the client is ready the SKU is queried
     * directly; otherwise it connects and defers the query to a SetupThenQueryListener.
     */
    @Override
    public void createOrder(Activity activity, PurchaseMode type, String sku, PayService.OrderCallback listener) {
        if (billingClient == null) {
            if (listener != null) {
                listener.onFailed(null, "Client destroyed");
            }
            return;
        }
        if (billingClient.isReady()) {
            querySku(activity, type, sku, listener);
        } else {
            connect();
            addPendingSetupListener(new SetupThenQueryListener(this, activity, type, sku, listener));
        }
    }

    /**
     * Clears connecting, then hands the result to queued listeners first in first out. Each
     * listener is removed before it runs, and the size is checked on every pass, so a listener
     * added during the loop is served in the same pass.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        logger.info("onBillingSetupFinished: " + billingResult);
        connecting = false;
        if (pendingSetupListeners != null) {
            while (pendingSetupListeners.size() > 0) {
                BillingClientStateListener listener = pendingSetupListeners.removeFirst();
                listener.onBillingSetupFinished(billingResult);
            }
        }
    }

    /**
     * An update goes to the pending launch listener if one is set, and that listener is then
     * cleared. Otherwise the purchases are converted for the queryPaidOrders callback, and every
     * purchase is marked FAILED when the response code is not OK.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (pendingPurchaseListener == null) {
            // Updates with a null or empty list, or with no registered callback, are dropped.
            if (purchases != null && purchases.size() > 0 && unfinishedListener != null) {
                List<PayOrderInfo> infos = new ArrayList<>(purchases.size());
                PayState state;
                for (Purchase purchase : purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        switch (purchase.getPurchaseState()) {
                            case Purchase.PurchaseState.PURCHASED:
                                state = PayState.PAYED;
                                break;
                            case Purchase.PurchaseState.PENDING:
                                state = PayState.PENDING;
                                break;
                            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                            default:
                                state = PayState.FAILED;
                                break;
                        }
                    } else {
                        state = PayState.FAILED;
                    }
                    PayOrderInfo info = toPurchase(purchase, state);
                    infos.add(info);
                }
                unfinishedListener.onResult(infos);
            }
        } else {
            pendingPurchaseListener.onPurchasesUpdated(billingResult, purchases);
            pendingPurchaseListener = null;
        }

        purchaseInProgress = false;
        // run queued launches until one of them starts a new purchase flow
        if (pendingTasks != null && pendingTasks.size() > 0) {
            // Example: with three queued tasks where the first launch fails and the second
            // succeeds, two tasks are removed and one waits for the next update.
            while (pendingTasks.size() > 0 && !purchaseInProgress) {
                Runnable task = pendingTasks.removeFirst();
                task.run();
            }
        }
    }

    /**
     * Consumes the token when the client is ready; otherwise it connects and defers the consume to
     * an UnfinishedFinishPayListener.
     */
    @Override
    public void checkOrder(String token, String unionOrderId, PayService.OrderCallback listener) {
        if (billingClient != null && billingClient.isReady()) {
            finishPay(token, unionOrderId, listener);
        } else {
            connect();
            addPendingSetupListener(new UnfinishedFinishPayListener(this, token, unionOrderId, listener));
        }
    }

    /**
     * Runs the owned-purchase query when the client is ready, or after setup through
     * UnfinishedQueryAfterSetup, which answers null if setup fails.
     */
    @Override
    public void queryPassiveOrders(PayService.OrderListCallback listener) {
        if (billingClient != null && billingClient.isReady()) {
            queryUnfinishedPurchases(listener);
        } else {
            connect();
            addPendingSetupListener(new UnfinishedQueryAfterSetup(this, listener));
        }
    }

    /**
     * Only registers the callback, replacing any earlier one; results reach it through
     * onPurchasesUpdated.
     */
    @Override
    public void queryPaidOrders(PayService.OrderListCallback listener) {
        this.unfinishedListener = listener;
    }

    /**
     * Stores the action run on each service disconnect; a later call replaces it.
     */
    @Override
    public void execute(Runnable action) {
        this.disconnectAction = action;
    }

    /**
     * Requests details for the single given SKU, with its type from toSkuType, and
     * SkuDetailsListener continues the flow. A null or unready client fails the order with a fixed
     * message.
     */
    final void querySku(Activity activity, PurchaseMode type, String sku, PayService.OrderCallback listener) {
        logger.info("findSku... |" + type + "|" + sku);
        if (billingClient == null || !billingClient.isReady()) {
            logger.error("querySku: failed: client not ready");
            if (listener != null) {
                listener.onFailed(null, "Billing client not ready");
            }
            return;
        }
        SkuDetailsParams.Builder querySkuParamsBuilder = SkuDetailsParams.newBuilder();
        querySkuParamsBuilder.setSkusList(Collections.singletonList(sku));
        querySkuParamsBuilder.setType(toSkuType(type));
        SkuDetailsParams params = querySkuParamsBuilder.build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsListener(this, activity, listener));
    }

    /**
     * Consumes the purchase by token, and FinishPayListener reports the result with the caller's
     * union order id. billingClient must be non-null here.
     */
    final void finishPay(String token, String unionOrderId, PayService.OrderCallback listener) {
        logger.info("finishedPay... " + token);
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(token);
        ConsumeParams consumeParams = builder.build();
        billingClient.consumeAsync(consumeParams, new FinishPayListener(this, unionOrderId, listener));
    }

}
