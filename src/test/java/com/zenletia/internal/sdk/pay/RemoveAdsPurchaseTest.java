/*
 * Exercises buying the rm_ads product through PurchaseManager, with StandInBilling as the billing
 * client, the local server's orders, and OrderService run by hand. The flow goes from
 * startPurchase through optional login and the store flow to a local order in PayDatabase.
 * OrderService then reports that order to the server and delivery marks the user no-ads. Each test
 * checks the listener events, the order's pay and delivery states, and the server's order and
 * account. Other tests cover recovering unconsumed purchases at start, running an order only once
 * when it is handled twice, and the retry limit for refused reports.
 */
package com.zenletia.internal.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInBilling;
import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.LoginManager;
import app.pay.api.PurchaseListener;
import app.pay.api.PurchaseManager;
import lib.sdk.core.auth.R;
import lib.sdk.core.common.ui.LoadingDialog;
import stub.server.Orders;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsPurchaseTest {
    /**
     * The store product id that the product "rm_ads" maps to in serviceProductId.
     */
    static final String SKU = "com.fentaria.burningman2.rm_ads";

    private final Application application = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private Activity activity;
    /**
     * A single controller serves every started intent, as one service instance would. Each SDK
     * start sets it back to null.
     */
    private ServiceController<OrderService> orderService;
    /**
     * Start ids keep increasing across all commands in a test, and they are never reused.
     */
    private int startId;
    /** What the purchase listeners hear, as NoAdsManager would. */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * The listener list is copy-on-write because callbacks may come from other threads while the
     * test polls it.
     */
    private final PurchaseListener listener = new PurchaseListener() {
        @Override
        public void onSuccess(String sku) {
            heard.add("success:" + sku);
        }

        @Override
        public void onFinish(String sku) {
            heard.add("finish:" + sku);
        }

        @Override
        public void onError(String sku, Throwable e, String message) {
            heard.add("error:" + sku + ":" + message);
        }

        @Override
        public void onCancel(String sku) {
            heard.add("cancel:" + sku);
        }
    };

    private void startSdk(boolean guest) throws Exception {
        // The server and the StandInBilling state are created only once per test. A second
        // startSdk keeps the store's owned purchases and the server's accounts and orders.
        if (server == null) {
            server = SdkTestSupport.startServer("{\"version\":1}");
            StandInBilling.reset();
        }
        SdkTestSupport.resetSingletons();
        orderService = null;
        // Registered as NoAdsManager is, before the pay lib starts handling orders.
        PurchaseManager.getInstance().addPurchaseListener(listener);
        // The listener is added after the reset and before start, so purchases recovered during
        // start are heard.
        SdkTestSupport.startSdk(application);
        // A restored user is kept. Guest login runs only when nobody is logged in after start.
        if (guest && !LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().guestLogin();
            SdkTestSupport.await(() -> LoginManager.getInstance().isLoggedIn());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Plays Android's part: the services that the SDK started run, one instance for all. */
    private void runOrderService() {
        Intent intent;
        // Drains every service intent the SDK has started since the last call. The first intent
        // creates the service, and each one then goes through startCommand in order.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (orderService == null) {
                orderService = Robolectric.buildService(OrderService.class, intent).create();
            }
            orderService.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private void awaitWithService(java.util.function.BooleanSupplier condition) throws Exception {
        SdkTestSupport.await(() -> {
            // Each poll runs any newly started service work first; otherwise orders queued for
            // OrderService would never move.
            runOrderService();
            return condition.getAsBoolean();
        });
    }

    private boolean noAds() {
        return SdkData.getInstance().getParamOrDefault("user.noAds").resolveBoolean(false);
    }

    private Orders.Order serverOrder() {
        // Each test creates at most one server order, so the first value is the one under test.
        return server.orders.byId.values().iterator().next();
    }

    @Test
    public void unpaidPurchaseIsCancelledAndGrantsNothing() throws Exception {
        startSdk(true);
        // With no payNextFlow set, the store flow ends cancelled. The loading dialog closes, only
        // cancel is heard, the server holds an unpaid order and the local order stays NONE.
        PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        awaitWithService(() -> heard.contains("cancel:rm_ads") && !server.orders.byId.isEmpty());
        assertFalse(dialog.isShowing());
        assertFalse(noAds());
        assertEquals(List.of("cancel:rm_ads"), heard);

        // Id 1 is the first row inserted in this test.
        PayOrder order = PayDatabase.getInstance().queryOrder(1);
        assertEquals(SKU, order.serviceProductId);
        assertEquals(PayState.NONE.getCode(), order.payState);
        assertFalse(serverOrder().paid);
    }

    @Test
    public void paidPurchaseIsConsumedReportedAndDelivered() throws Exception {
        startSdk(true);
        // PURCHASED makes the next flow succeed. The await ends once delivery reaches SERVICE,
        // after the order is consumed, reported and delivered.
        StandInBilling.payNextFlow(Purchase.PurchaseState.PURCHASED);
        PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
        awaitWithService(() -> PayDatabase.getInstance().queryOrder(1) != null
                && PayDatabase.getInstance().queryOrder(1).deliveryState == DeliveryState.SERVICE.getCode());
        assertEquals(List.of("success:rm_ads"), heard);
        assertTrue(noAds());
        assertTrue(LoginManager.getInstance().getUserInfo().isNoAds());
        Orders.Order reported = serverOrder();
        assertTrue(reported.paid);
        PayOrder order = PayDatabase.getInstance().queryOrder(1);
        assertEquals(reported.purchaseToken, order.payToken);
        assertEquals(PayState.FINISHED.getCode(), order.payState);
        assertEquals(DeliveryState.SERVICE.getCode(), order.deliveryState);
        // Consumed: the store no longer holds it.
        assertTrue(new com.android.billingclient.api.BillingClient.Builder().build()
                .queryPurchases("inapp").getPurchasesList().isEmpty());
        // The account is no-ads on the server too.
        assertTrue(server.accounts.find(order.pid).noAds);
    }

    @Test
    public void purchaseWaitsForLogin() throws Exception {
        startSdk(false);
        // With nobody logged in, startPurchase opens the login dialog first. One-tap register then
        // shows the countdown dialog.
        PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.zenletia_autoRegister).performClick();
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().findViewById(R.id.zenletia_login) != null);
        // Four seconds finish the countdown and log in. The purchase then goes on, and the store
        // cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Logged in, the purchase goes on (and is cancelled in the store).
        awaitWithService(() -> heard.contains("cancel:rm_ads"));
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertNotNull(PayDatabase.getInstance().queryOrder(1));
    }

    @Test
    public void cancelledLoginEndsThePurchaseWithAnError() throws Exception {
        startSdk(false);
        PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
        // Cancelling the login ends the purchase with a "cancel login" error and stores no order.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error:rm_ads:cancel login"), heard);
        assertEquals(null, PayDatabase.getInstance().queryOrder(1));
    }

    private PayOrder stored(long id) {
        return PayDatabase.getInstance().queryOrder(id);
    }

    @Test
    public void unconsumedStorePurchaseIsCheckedStoredAndHandledAtStart() throws Exception {
        startSdk(true);
        // The owned purchase is added after the first start, so only the second start finds it in
        // the store's list.
        Purchase owned = StandInBilling.addOwned(SKU, Purchase.PurchaseState.PURCHASED);
        startSdk(true);
        awaitWithService(() -> stored(1) != null && stored(1).deliveryState == DeliveryState.SERVICE.getCode());
        PayOrder order = stored(1);
        assertEquals("rm_ads", order.productId);
        assertEquals(owned.getOrderId(), order.payOrderId);
        assertEquals(PayState.FINISHED.getCode(), order.payState);
        // A purchase found at start is stored with the store's order id, reported as paid and
        // delivered, and heard once as success.
        assertTrue(serverOrder().paid && serverOrder().delivered);
        assertEquals(List.of("success:rm_ads"), heard);
        assertTrue(server.accounts.find(order.pid).noAds);
    }

    @Test
    public void storedUnconsumedOrderIsConsumedAndDeliveredOnce() throws Exception {
        startSdk(true);
        // The order is stored as PAYED with the store purchase's token and order id, while that
        // purchase still sits in the store.
        long id = storeUnconsumedOrder();
        // At the next start both the order scan and the store's purchase list lead to this order.
        startSdk(true);
        // A single success in the event list shows that the two routes to this order delivered it
        // only once.
        awaitWithService(() -> stored(id).deliveryState == DeliveryState.SERVICE.getCode());
        assertEquals(PayState.FINISHED.getCode(), stored(id).payState);
        assertEquals(List.of("success:rm_ads"), heard);
    }

    @Test
    public void orderHandledAgainWhileCheckedRunsOnceMoreThenEnds() throws Exception {
        startSdk(true);
        long id = storeUnconsumedOrder();
        // The store is down: each check ends the task, and a later one is scheduled.
        StandInBilling.unavailable = true;
        PayManager manager = PayManager.getInstance();
        // The same id is handled twice in a row, so the second call arrives while the first is
        // still pending.
        manager.handleOrder(id, null);
        manager.handleOrder(id, null);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time and sleeps 10 ms when the looper is idle, for at
        // most 1000 rounds, until the looper is idle and no order is pending.
        for (int i = 0; i < 1000 && !(looper.isIdle() && manager.pendingOrders.size() == 0); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(0, manager.pendingOrders.size());
        // The store stayed unavailable, so the order never got past PAYED.
        assertEquals(PayState.PAYED.getCode(), stored(id).payState);
    }

    /** An order paid in the store but not yet consumed, as a purchase flow leaves it. */
    private long storeUnconsumedOrder() {
        Purchase owned = StandInBilling.addOwned(SKU, Purchase.PurchaseState.PURCHASED);
        PayOrder order = storedOrder(PayState.PAYED);
        // payId and payToken are both set to the store's purchase token, as a finished purchase
        // flow would leave them.
        order.payId = order.payToken = owned.getPurchaseToken();
        order.payOrderId = owned.getOrderId();
        return PayDatabase.getInstance().insertOrder(order);
    }

    private PayOrder storedOrder(PayState payState) {
        PayOrder order = new PayOrder();
        order.pid = LoginManager.getInstance().getUserInfo().getPid();
        order.pidType = 1;
        order.productId = "rm_ads";
        order.serviceProductId = SKU;
        order.productType = PurchaseMode.IN_BUY.getValue();
        order.payState = payState.getCode();
        order.servicePayState = PayState.NONE.getCode();
        order.deliveryState = DeliveryState.NONE.getCode();
        return order;
    }

    @Test
    public void storedPaidOrderIsDeliveredByTheScan() throws Exception {
        startSdk(true);
        PayOrder order = storedOrder(PayState.FINISHED);
        // The order is FINISHED locally with a token of its own, and the store holds no matching
        // purchase.
        order.payId = order.payToken = "token.earlier";
        long id = PayDatabase.getInstance().insertOrder(order);
        // The order service, started with the SDK, syncs the stored order with the server...
        awaitWithService(() -> orderService != null && orderService.get().tasks.isEmpty());
        assertTrue(serverOrder().paid);
        // ...and the two-minute scan delivers it, which the service then reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        awaitWithService(() -> stored(id).deliveryState == DeliveryState.SERVICE.getCode());
        assertTrue(serverOrder().delivered);
        assertTrue(heard.contains("success:rm_ads"));
    }

    @Test
    public void refusedReportsAreRetriedThenGivenUp() throws Exception {
        startSdk(true);
        // Setting refusals to 1000 makes every report fail. The purchase still completes locally
        // and reaches LOCAL delivery.
        server.orders.refusals = 1000;
        StandInBilling.payNextFlow(Purchase.PurchaseState.PURCHASED);
        PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
        awaitWithService(() -> stored(1) != null && stored(1).deliveryState == DeliveryState.LOCAL.getCode());
        // Advances 300 seconds of main-looper time one second at a time. It sleeps briefly and
        // runs service work after each step, so the retries can fire.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
            runOrderService();
        }
        // Three rounds of six tries, each round a rejection that counts 5: past 10 it gives up.
        assertEquals(1000 - 18, server.orders.refusals);
        // 18 reports reached the server and apiRequestCount stops at 15, which is three rounds of
        // 5 each.
        assertEquals(15, stored(1).apiRequestCount);
        assertFalse(serverOrder().paid);
    }
}
