/*
 * Sets up the pay plugin at startup. onInit registers the pay database and moves orders out of an
 * old cache database into it. onRelease loads the product catalog and, a single time guarded by
 * passiveEnabled, connects PaySdk and PayManager to a Google Play client. Both methods reach the
 * same PaySdk through PurchaseManager.getInstance and cast it, so that instance must be a PaySdk.
 * PayManager's context, service, callback, handler and pending map are all set before
 * checkPendingOrders is called.
 */
package com.zenletia.internal.sdk.pay;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.internal.sdk.pay.billing.GooglePayClient;
import com.zenletia.internal.sdk.pay.bean.PayOrder;
import com.zenletia.sdk.login.bean.UserInfo;
import com.zenletia.sdk.pay.bean.ProductInfo;

import app.auth.LoginManager;
import app.data.util.AppUtils;
import app.data.util.BeanTable;
import app.data.util.CodecUtil;
import app.data.util.ConfigNode;
import app.data.util.StreamReader;
import app.lifecycle.ActivityLifecycleTracker;
import app.pay.api.ProductCatalog;
import app.pay.api.PurchaseManager;
import app.sdk.db.MainDatabase;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaySdkLib extends DatabaseSchema
{
  public PaySdkLib()
  {
    super("1.0.1.beta4");
    addTable("login");
    addTable("base");
  }

  @Override
  public String getName()
  {
    return "pay";
  }

  @Override
  public void onInit(Context context)
  {
    super.onInit(context);
    PaySdk paySdkLib = (PaySdk)PurchaseManager.getInstance();
    // slotKey takes a fresh id from the activity lifecycle tracker on each init.
    paySdkLib.slotKey = ActivityLifecycleTracker.getInstance().nextId();
    MainDatabase mainDatabase = MainDatabase.getInstance();
    // PayDatabase is registered with the main database before its created flag is read, and
    // migration runs only when that flag is set.
    mainDatabase.register(PayDatabase.getInstance());
    PayDatabase payDatabase = PayDatabase.getInstance();
    if(payDatabase.created)
    {
      File file = context.getDatabasePath("__com_zenletia_sdk_cache__.db");
      // If the old cache file is absent, or the path is not a regular file, init ends here with
      // nothing to migrate.
      if(!file.exists() || !file.isFile())
      {
        return;
      }
      // moves the orders left in the old cache database over, 50 at a time
      try(PayDatabase.DbOpenHelper openHelper = new PayDatabase.DbOpenHelper(context))
      {
        openHelper.getWritableDatabase();
        // Migration happens only when the helper reports fresh after the first getWritableDatabase
        // call. Otherwise nothing is copied, and try-with-resources closes the helper.
        if(openHelper.fresh)
        {
          BeanTable beanTable = new BeanTable<>(PayOrder.class, null);
          SQLiteDatabase database = openHelper.getWritableDatabase();
          do
          {
            // The offset stays 0 on every pass. Each batch of up to 50 rows is deleted at the end
            // of the loop, so the next query returns the following rows, and the loop ends when a
            // query returns null or an empty list. Without that delete, the same batch would be
            // handed over forever.
            List query = beanTable.query(database, 50, 0, new Object[0]);
            if(query == null || query.isEmpty())
            {
              break;
            }
            payDatabase.getPluginDatabase().writeVoid(new DeliverOrdersTask(payDatabase, query));
            long[] orderIds = new long[query.size()];
            for(int i = 0; i < query.size(); i += 1)
            {
              orderIds[i] = ((PayOrder)query.get(i)).id;
            }
            // The delete matches the id column of beanTable.instance against the ids just
            // collected. For example, a batch of 50 orders gives a 50-element id array.
            beanTable.delete(database, new Object[] { ((PayOrder)beanTable.instance).id, orderIds });
          }
          while(true);
        }
      }
      catch(Exception e)
      {
        // Any failure stops the migration and is only printed. Rows already moved and deleted stay
        // that way, and init returns normally.
        e.printStackTrace();
      }
    }
  }

  /**
   * Rebuilds the product catalog from the asset named by the com.zenletia.sdk.pay.products
   * meta-data. Then, only while passiveEnabled is false, it wires up the Google Play client, its
   * callbacks and PayManager.
   */
  @Override
  public void onRelease(Context context)
  {

    ProductManager productManager = (ProductManager) ProductCatalog.getInstance();
    // New collections replace the old ones, so each call rebuilds the catalog from scratch. With
    // no meta-data entry, the catalog ends up empty.
    productManager.productsById = new HashMap<>();
    productManager.productsByName = new HashMap<>();
    productManager.products = new ArrayList<>();
    String resName = AppUtils.getMetaData(context, "com.zenletia.sdk.pay.products");
    if (resName != null) {
      InputStream inputStream = null;
      try {
        inputStream = context.getAssets().open(resName);

        // The asset is read whole, decoded to text and parsed, and products are taken from its
        // child named data.
        ConfigNode root = ConfigNode.parse(CodecUtil.decodeText(new StreamReader().readStream(inputStream)));
        ConfigNode data = root.getChild("data");


        for (int i = 0; i < data.size(); i++) {
          ConfigNode node = data.getChildAt(i);
          String name = node.getChild("goods_id").optString();
          String id = node.getChild("pay_id").optString();


          // Entries missing goods_id or pay_id are skipped. Absent numeric fields default to 0.
          if( TextUtils.isEmpty(name) || TextUtils.isEmpty(id))
            continue;

          String pic = node.getChild("goods_pic").optString();
          String title = node.getChild("goods_name").optString();
          String price = node.getChild("goods_money").optString();
          int goldAmount = node.getChild("goods_gold").optInt(0);
          String description = node.getChild("goods_dec").optString();
          int type = node.getChild("type").optInt(0);
          int payType = node.getChild("type").optInt(0);

          ProductInfo productInfo = new ProductInfo(name, id, pic, title, price, goldAmount, description, type,payType);
          // productsById is keyed by pay_id and productsByName by goods_id. A repeated key
          // replaces the earlier map entry, while the list keeps both entries.
          productManager.productsById.put(id, productInfo);
          productManager.productsByName.put(name, productInfo);
          productManager.products.add(productInfo);
        }
      } catch (Exception e) {
        // A read or parse failure is logged and stops the loop, keeping the products added so far.
        // The stream is closed either way.
        productManager.logger.error("load products failed.", e);
      } finally {
        StreamReader.closeQuietly(inputStream);
      }
    }

    PaySdk paySdkLib = (PaySdk)PurchaseManager.getInstance();
    if(!paySdkLib.passiveEnabled)
    {
      // The flag is set first, so any later onRelease skips this whole block.
      paySdkLib.passiveEnabled = true;
      paySdkLib.context = context.getApplicationContext();
      context.startService(new Intent(context, OrderService.class));
      paySdkLib.pendingCount = 0;
      paySdkLib.payService = new GooglePayClient();
      // The paid-order listener and the CounterIncrementer are handed to the client before init is
      // called with the application context.
      paySdkLib.payService.queryPaidOrders(new PassiveOrderListener(paySdkLib));
      paySdkLib.payService.execute(new CounterIncrementer(paySdkLib));
      paySdkLib.payService.init(paySdkLib.context);
      // pid and pidType are taken from the user info only when someone is logged in.
      if(LoginManager.getInstance().isLoggedIn())
      {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        paySdkLib.pid = userInfo.getPid();
        paySdkLib.pidType = userInfo.getPlat();
      }
      LoginManager.getInstance().addLoginListener(paySdkLib.loginListener);
      PayManager payManager = PayManager.getInstance();
      PayService paySdk = paySdkLib.payService;
      PayCallbackAdapter paySdkLibPayCallback = new PayCallbackAdapter(paySdkLib);
      payManager.context = context;
      payManager.payService = paySdk;
      payManager.callback = paySdkLibPayCallback;
      // new Handler() binds to the Looper of the thread running onRelease, so posted retries run
      // on that thread.
      payManager.handler = new Handler();
      payManager.pendingOrders = new LongSparseArray<>();
      payManager.checkPendingOrders();
      // For a logged-in user, passive orders are checked, and then checkPendingOrders runs a
      // second time.
      if(LoginManager.getInstance().isLoggedIn())
      {
        paySdkLib.checkPassiveOrders();
        PayManager.getInstance().checkPendingOrders();
      }
    }
  }

}
