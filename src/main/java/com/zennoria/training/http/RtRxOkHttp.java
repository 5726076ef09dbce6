package com.zennoria.training.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.event.LoginChangeEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and runs their observables. The default service follows the API
 * host stored in App (Constant.BASE_URL before the first login); init() rebuilds it after the host
 * changes.
 */
public class RtRxOkHttp {
    /** errcode meaning the request needs a (new) login. */
    private static final int ERR_LOGIN = 56015;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    private static final OkHttpClient client = new OkHttpClient();
    private static final RtRxOkHttp instance = new RtRxOkHttp();
    private static BaseApi apiService;

    public static RtRxOkHttp getInstance() {
        return instance;
    }

    public static synchronized void init() {
        String host = App.getInstance().getApiHost();
        apiService = create(TextUtils.isEmpty(host) ? Constant.BASE_URL : host);
    }

    public static synchronized BaseApi getApiService() {
        if (apiService == null) {
            init();
        }
        return apiService;
    }

    /** A separate service for a fixed host; the default service is left as it is. */
    public static BaseApi getApiService(String baseUrl) {
        return create(baseUrl);
    }

    private static BaseApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BaseApi.class);
    }

    /** The params as a JSON body; null gives "{}", null map values are left out. */
    public static <T> RequestBody requestBaseModel(T params) {
        return RequestBody.create(JSON, params == null ? "{}" : gson.toJson(params));
    }

    public static RequestBody requestBaseObjectModel(Map<String, Object> params) {
        return requestBaseModel(params);
    }

    /**
     * Subscribes on io and reports on the main thread: every reply as a success, whatever its
     * errcode, and a failure with the Throwable.
     */
    public <T> void createRtRx(Observable<T> observable, final HttpRxListener listener, final int code) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T reply) {
                        if (reply instanceof BaseModel && ((BaseModel) reply).errcode == ERR_LOGIN
                                && !TextUtils.isEmpty(App.getInstance().getToken())) {
                            EventBus.getDefault().post(new LoginChangeEvent(3));
                        }
                        listener.httpResponse(reply, true, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.httpResponse(e, false, code);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
