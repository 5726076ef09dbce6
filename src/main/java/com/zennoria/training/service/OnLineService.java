/*
 * Reports the logged-in user as online by sending a request to the server every 30 seconds.
 * onCreate promotes the service to the foreground on API 26 and above, then starts a single
 * interval timer. Each tick sends the request only when App holds a non-empty token and an
 * activity count of at least 1; otherwise the tick does nothing. onDestroy disposes the timer and
 * posts a ServiceEvent on the EventBus so listeners learn that the service has stopped.
 */
package com.zennoria.training.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zennoria.training.app.App;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.event.ServiceEvent;
import com.zennoria.training.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OnLineService extends Service {
    public OnLineService() {

    }


    /**
     * Handle to the polling timer; it stays null until startOnLine runs and is disposed in
     * onDestroy.
     */
    Disposable disposable;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e("song","启动service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the service runs in the foreground. The notification id must be non-zero, and
            // the system takes the notification only with a small icon and on a created channel.
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("online", "在线状态", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "online")
                    .setSmallIcon(android.R.drawable.stat_notify_sync).build());
        }
        startOnLine();
    }

    private void startOnLine() {
        // The null check keeps the service to one timer, so a repeated call does not add a second
        // polling loop.
        if(disposable == null) {
            // The first tick comes 30 seconds after subscribing and later ones every 30 seconds,
            // with a count starting at 0. RxJava's interval emits on its computation scheduler.
            disposable = Observable.interval(30, 30, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long number) throws Exception {
                    Log.e("song", "第 " + number + " 次轮询");
                    Log.e("song", "ActivityNumber" + App.getInstance().getActivityCount());
                    // An empty token means nobody is logged in, so nothing is sent.
                    if(TextUtils.isEmpty(App.getInstance().getToken())){
                        return;
                    }
                    // With no activities counted, the tick is skipped, but the timer keeps running
                    // and checks again next time.
                    if(App.getInstance().getActivityCount() < 1){
                        return;
                    }
                    // Any exception from building or subscribing the request is caught here, so it
                    // cannot end the interval stream.
                    try {
                        // The request runs on the IO scheduler and its result comes back on the
                        // main thread; the response body is ignored and only failures are logged.
                        RtRxOkHttp.getApiService().submitOnLineData(App.getInstance().getToken(),
                                RtRxOkHttp.requestBaseModel(null))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseModel>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseModel baseModel) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("qyh","服务器down"+e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }catch (Exception e){

                    }
                }
            }).subscribe();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("song","杀死service");
        if(disposable != null){
            disposable.dispose();
        }
        // Posted after the timer is disposed, so subscribers receive it once no more polls can be
        // sent.
        EventBus.getDefault().post(new ServiceEvent());
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it only runs through start
        // requests.
        return null;
    }
}
