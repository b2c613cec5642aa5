/*
 * Reports learning progress to the server through a ResHttpService built from the shared
 * RetrofitClient, with responses handled on the schedulers from RxUtils. Three methods first
 * range-check a time value and replace anything outside the range with 100. The bounds differ
 * between methods, and only the first time argument is checked. Every request passes the literal
 * 2. Only stuProcessCellLog and updateDataByCell add a RetryWhenProcess retry policy; the two
 * time-length calls make a single attempt.
 */
package com.rallevel.resourcecenter.app.zjy;

import android.util.Base64;

import com.rallevel.resourcecenter.http.ResHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.utils.RxUtils;

/**
 * Every method here fires and forgets. Server results and errors are ignored, so they are never
 * seen by the caller.
 */
public class PushPresenter {

    public static void stuProcessCellLog(BeanPush beanPush){

        // Changes the caller's bean in place. Example: 150000 or -5 becomes 100, while exactly
        // 100000 is kept.
        if (beanPush.getStuCellViewTime() > 100000 || beanPush.getStuCellViewTime() < 0){
            beanPush.setStuCellViewTime(100);
        }

        RetrofitClient.getInstance().create(ResHttpService.class)
                .stuProcessCellLog(beanPush.getCourseOpenId(),
                        beanPush.getOpenClassId(),
                        beanPush.getCellId(),
                        beanPush.getCellLogId(),
                        2,
                        beanPush.getStuCellPicCount(),
                        beanPush.getStuCellViewTime(),
                        beanPush.getStuStudyNewlyTime(),
                        beanPush.getStuStudyNewlyPicNum(),
                        beanPush.getToken()
                )
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(result -> { }, error -> { });
    }

    public static void updateDataByCell(String cellId, String message){
        // Encodes the message's bytes in the platform default charset. Base64.DEFAULT inserts line
        // breaks into long output, and those breaks are sent and saved as they are.
        String encoded = Base64.encodeToString(message.getBytes(), Base64.DEFAULT);
        RetrofitClient.getInstance().create(ResHttpService.class)
                .updateDataByCell(cellId, encoded, 2)
                .compose(RxUtils.schedulersTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(result -> { }, error -> { });
        // Runs right after subscribing, without waiting for the upload, so it runs whether or not
        // the request later succeeds.
        ReadAssetsUtil.saveFile("updateDataByCell" + encoded);
    }

    public static void computatLearningTimeLong(String openClassId, String cellId, long timelong, String courseOpenId) {
        // The upper bound here is 1000000, ten times stuProcessCellLog's. Example: 500000 is kept
        // here but would become 100 there.
        if (timelong > 1000000 || timelong < 0)
            timelong = 100;
        RetrofitClient.getInstance().create(ResHttpService.class)
                .computatlearningTimeLong(2, courseOpenId, openClassId, cellId, Constant.getUserId(), timelong)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(result -> { }, error -> { });
    }

    /**
     * 学时统计
     */
    public static void updateMoocStudyTime(String openClassId, String itemId, long timelong, long newTimelong) {
        // Only timelong is range-checked; newTimelong is sent unchanged, even if it is negative.
        if (timelong > 1000000 || timelong < 0)
            timelong = 100;
        RetrofitClient.getInstance().create(ResHttpService.class)
                .statStuProcessCellLogAndTimeLong(2, openClassId, itemId, timelong, newTimelong, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(result -> { }, error -> { });

    }
}
