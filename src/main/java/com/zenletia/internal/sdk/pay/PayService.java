package com.zenletia.internal.sdk.pay;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 第三方支付提供商的接口.
 */
public interface PayService {
    void init(Context context);

    /**
     * 付款给定的商品.
     *
     * @param activity  界面Activity
     * @param payMode   订单类型
     * @param productId 商品Id
     * @param listener  事件监听器
     */
    void createOrder(Activity activity, PurchaseMode payMode, String productId, OrderCallback listener);

    /**
     * PendingOrderTask calls this with the stored payId and a null token.
     */
    void checkOrder(String payOrderId, String token, OrderCallback listener);

    /**
     * 查询未处理的付款订单.
     *
     * @param processor 数据回调
     */
    void queryPaidOrders(OrderListCallback processor);

    /**
     * 查询历史订单（未处理）.
     *
     * @param processor 数据回调
     */
    void queryPassiveOrders(OrderListCallback processor);

    /**
     * 运行任务.
     *
     * @param work 需要运行的代码
     */
    void execute(Runnable work);

    /**
     * Receives provider orders from queryPaidOrders or queryPassiveOrders. The list may be null or
     * empty, and PassiveOrderListener checks for both.
     */
    interface OrderListCallback {
        /**
         * 查询到订单.
         *
         * @param orders 查询到的订单列表
         */
        void onResult(List<PayOrderInfo> orders);
    }

    /**
     * Shared by createOrder and checkOrder to report success, failure or cancellation.
     */
    interface OrderCallback {
        /**
         * 付款成功.
         *
         * @param orderInfo 订单信息
         */
        void onSuccess(PayOrderInfo orderInfo);

        /**
         * 查询时失败.
         *
         * @param throwable 异常报错
         * @param errorMessage 错误详情
         */
        void onFailed(Throwable throwable, String errorMessage);

        /**
         * 取消.
         */
        void onCancel();
    }
}
