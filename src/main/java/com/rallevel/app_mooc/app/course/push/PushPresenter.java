/*
 * Sends study-time updates for a course cell to the server in two static, fire-and-forget calls.
 * Each clamps its time argument and subscribes with empty success and error handlers, so callers
 * get no result back.
 */
package com.rallevel.app_mooc.app.course.push;

import com.rallevel.app_mooc.http.MoocHttpService;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;

public class PushPresenter {

    public static void computatLearningTimeLong(String openClassId, String cellId, long learningTime, String courseOpenId) {
        // Values above 1000000 or below 0 become 100. For example, -5 or 1000001 sends 100, while
        // 1000000 itself passes unchanged.
        if (learningTime > 1000000 || learningTime < 0) {
            learningTime = 100;//做一个防护
        }

        RetrofitClient.getInstance().create(MoocHttpService.class)
                .computatlearningTimeLong(2, courseOpenId, openClassId, cellId, Constant.getUserId(), learningTime)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(result -> { }, error -> { });
    }

    public static void updateMoocStudyTime(String cellId, String cellLogId, long cellViewTime, long stuStudyNewlyTime) {
        // Same clamp as above, applied only to cellViewTime; stuStudyNewlyTime is sent as given.
        if (cellViewTime > 1000000 || cellViewTime < 0) {
            cellViewTime = 100;//做一个防护
        }

        RetrofitClient.getInstance().create(MoocHttpService.class)
                .statStuProcessCellLogAndTimeLong(2, cellId, cellLogId, cellViewTime, stuStudyNewlyTime, Constant.getUserId())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(result -> { }, error -> { });
    }


}
