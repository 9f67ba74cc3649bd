package http.request;

/**
 * @description http请求回调
 */
public interface RequestListener {

    /**
     * 请求成功回调
     * @param request
     * @param response
     */
    void onSuccess(HttpRequest request, Response response);

    /**
     * 请求失败回调
     * @param request
     * @param error
     */
    void onError(HttpRequest request, ResponseError error);

}
