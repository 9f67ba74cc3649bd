/*
 * Singleton plugin database named "pay", at version 1, that holds PayOrder rows in a BeanTable.
 * Each method wraps one operation object and passes it to the plugin database's read, write or
 * transaction call. The orders table is created on first creation, and on upgrade only when the
 * old version is 0 or below.
 */
package com.zenletia.internal.sdk.pay;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.util.BeanTable;
import app.sdk.db.DatabasePluginBase;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

import java.util.List;

class PayDatabase extends DatabasePluginBase {

    private static PayDatabase instance;
    BeanTable<PayOrder> orders = new BeanTable<>(PayOrder.class, null);
    /**
     * Becomes true only when onCreate runs; opening or upgrading an existing database leaves it
     * false.
     */
    boolean created;

    private PayDatabase() {
        super("pay", 1);
    }

    static PayDatabase getInstance() {
        if (instance == null) {
            synchronized (PayDatabase.class) {
                if (instance == null) {
                    instance = new PayDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Static helper that saves a list of orders through SaveOrdersTask as a write that returns no
     * result.
     */
    static void deliverOrders(PayDatabase database, List list) {
        database.getPluginDatabase().writeVoid(new SaveOrdersTask(database, list));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        created = true;
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion <= 0) {
            createTables(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        // Hands over the db received by onCreate or onUpgrade rather than asking the helper for
        // another connection.
        getPluginDatabase().runWrite(db, new CreateOrderTableTask(this));
    }

    final long insertOrder(PayOrder order) {
        // Runs InsertOrderTask inside a transaction and unboxes the Long that it returns.
        return (Long) getPluginDatabase().writeInTransaction(new InsertOrderTask(this, order));
    }

    final void updateDeliveryState(long orderId, int deliveryState) {
        getPluginDatabase().writeVoid(new DeliveryStateUpdate(this, orderId, deliveryState));
    }

    final PayOrder queryOrder(long orderId) {
        return (PayOrder) getPluginDatabase().read(new OrderByIdQuery(this, orderId));
    }

    final void updatePayState(long orderId, int payState) {
        getPluginDatabase().writeVoid(new LocalPayStateUpdater(this, orderId, payState));

    }

    final void saveResult(long orderId, PayOrderInfo result) {
        getPluginDatabase().writeVoid(new PayOrderUpdate(this, result, orderId));
    }

    /**
     * payStates and deliveryStates are lists of accepted state codes. OrderService calls this with
     * a null pid and type 0 together with those lists.
     */
    final long[] queryIds(String pid, int pidType, Object[] payStates, Object[] deliveryStates) {
        return getPluginDatabase().read(new OrderStateQuery(this, pid, payStates, deliveryStates, pidType));
    }

    final Object[] queryRow(String pid, int pidType, String payToken, String orderId) {
        return getPluginDatabase().read(new OrderRowQuery(this, pid, pidType, payToken, orderId));
    }

    /**
     * Opens "__com_zenletia_sdk_cache__.db" at version 4 but creates nothing. fresh starts true,
     * becomes false on first creation, and on upgrade stays true only when the old version was 3.
     */
    static final class DbOpenHelper extends SQLiteOpenHelper {
        boolean fresh = true;

        DbOpenHelper(Context context) {
            super(context, "__com_zenletia_sdk_cache__.db", null, 4);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            fresh = false;
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An old version of 3 or higher leaves fresh true, while versions 1 and 2 set it to
            // false.
            fresh = oldVersion >= 3;
        }
    }
}
