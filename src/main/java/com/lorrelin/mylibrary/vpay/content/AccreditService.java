/*
 * Runs a background worker that, every 5 minutes, loads all stored pay_details records and uploads
 * them one at a time to the pay server. GetOffLineData looks at the head of the shared list.
 * Records whose pay time is under 5 minutes old are dropped from the list and skipped. Otherwise
 * one record is sent through Retrofit and RxJava, and on success every stored row with the same
 * sheet number is deleted. Each outcome then removes the head and recurses, so the list drains one
 * upload after another. All access to list goes through the service's monitor.
 */
package com.lorrelin.mylibrary.vpay.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrelin.mylibrary.api.OfflineDataUploadApi;
import com.lorrelin.mylibrary.bean.Result;
import com.lorrelin.mylibrary.bean.pay_details;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.factory.RetrofitFactory;
import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.utils.TimeCalculate;
import com.lorrelin.mylibrary.utils.TimeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccreditService extends Service {
    /**
     * volatile so the worker thread sees the false written by onDestroy or by its own error path.
     */
    public volatile boolean running;

    private Thread worker;

    /**
     * Reloaded from the database each cycle and read by the Rx callbacks on IO threads. It is only
     * touched while holding the AccreditService.this monitor.
     */
    public List<pay_details> list;
    private Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public TimeCalculate calculate=new TimeCalculate();

    public AccreditService (){

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        worker = new Thread(new Runnable() {

            @Override
            public void run() {
                MyLog.i("服务启动成功！");
                while (running) {
                    try {
                        // Holding the lock while the list is replaced and the drain starts keeps a
                        // callback from an earlier pass from removing entries from the new list
                        // mid-use.
                        synchronized (AccreditService.this) {
                        list=DaoUtils.getmPosDetailManager().inquireAll();
                        GetOffLineData();
                        }
                        // The worker waits 300000 ms (5 minutes). An interrupt from onDestroy
                        // lands in the catch below, and then the loop sees running is false and
                        // exits.
                        Thread.sleep(300000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                        running = false;
                        stopSelf();
                    }
                }
            }
        });
        worker.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.i("服务关闭");
        running = false;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public void GetOffLineData(){
        try {
            //判断离线数据是否存在
            MyLog.i("离线数据条数："+list.size());
            // An empty list ends the current drain; the next cycle reloads it from the database.
            if (list!=null && list.size()!=0 ) {

                //时间
                String time = TimeUtil.getTime("yyyy-MM-dd HH:mm");
                //判断离线数据间隔时间
                if (calculate.MinuteDiff(list.get(0).getPay_date(),time)<5){
                    MyLog.i("时间间隔少于5分钟");
                    list.remove(0);
                    GetOffLineData();
                }else {

                // Keeps the list reference so the callbacks can tell whether the worker has
                // replaced the list since this upload started.
                final List<pay_details> drained = list;
                final pay_details current = list.get(0);
                // builddate runs now, while the caller still holds the monitor. retry(3)
                // resubscribes up to three more times before the error consumer runs, and both
                // consumers run on an IO thread.
                RetrofitFactory.getRetrofit(Parameter.PAY_SERVER_URL).create(OfflineDataUploadApi.class).
                        toUpload(builddate())
                        .retry(3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Result>() {
                                       @Override
                                       public void accept(Result result) throws Exception {
                                           synchronized (AccreditService.this) {
                                           //判断上传成功删除数据
                                           if (result.isbResult()) {
                                               // Deletes every stored row sharing the uploaded
                                               // record's sheet number, not only the record that
                                               // was sent.
                                               List<pay_details> arrayList = DaoUtils.getmPosDetailManager().inquireSheet(current.getSheet_no());
                                               for (pay_details posDetails : arrayList) {
                                                   DaoUtils.getmPosDetailManager().deleteObject(posDetails);
                                               }
                                               MyLog.i("单号" + current.getSheet_no() + "数据库删除成功");
                                               // If list was reloaded meanwhile, this chain stops;
                                               // the new pass works on the fresh list.
                                               if (drained != list) return;
                                               list.remove(0);
                                               GetOffLineData();
                                           }else {
                                               // A false result keeps the record in the database;
                                               // it is skipped for this pass and sent again on a
                                               // later cycle.
                                               if (drained != list) return;
                                               list.remove(0);
                                               GetOffLineData();
                                           }
                                           }
                                       }
                                   }
                                , new Consumer<Throwable>() {
                            @Override
                            public void accept (Throwable e) throws Exception {
                                MyLog.e(" error: " + e.toString());
                                synchronized (AccreditService.this) {
                                // Once the retries are used up, the record stays in the database
                                // and the drain moves on to the next one.
                                if (drained != list) return;
                                list.remove(0);
                                GetOffLineData();
                                }
                            }
                        }

                );}
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the head record for upload and returns it as the single form field "sParam". It
     * first fills the customer flow and token from Parameter.reBWpaySrv and sets the action to
     * "paynone". It then stores the MD5 of the record's lower-cased toString() and serializes the
     * record with the Expose-only Gson. The signature must come after the setters, since it covers
     * the values they write. The list entry itself is modified.
     */
    private Map<String,String> builddate(){

        MyLog.i("builddate  "+ Parameter.reBWpaySrv.toString());
        Map<String,String>map=new HashMap<>();
        pay_details posDetails = list.get(0);

        posDetails.setCust_flow(Parameter.reBWpaySrv.getCustFlow());
        posDetails.setsAction("paynone");
        posDetails.setsToken(Parameter.reBWpaySrv.getsToken());
        String paramet=posDetails.toString().toLowerCase();
        MyLog.i(paramet);
        posDetails.setsMd5(MyEncryptionAlgorithm.toMD5(paramet));
        map.put("sParam",gson.toJson(posDetails));

        return map;
    }

}
