/*
 * Supplies the MOOC module's fragments through IMoocService. The comment and interlocution
 * fragments receive the caller's Bundle. The discussion fragment is built from a class id and a
 * student id.
 */
package com.rallevel.app_mooc;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rallevel.app_mooc.app.course.directorydetail.DirectoryDetailFragment;
import com.rallevel.app_mooc.app.course.directorydetail.comment.CellCommentFragment;
import com.rallevel.app_mooc.app.course.directorydetail.interlocution.CellInterLocutionFragment;
import com.rallevel.app_mooc.app.main.MoocFragment;
import com.seltavex.compentservice.service.IMoocService;

/**
 * 慕课配置服务
 */

public class MoocService implements IMoocService {
    /**
     * The bundle is ignored here, so each call returns a bare MoocFragment.
     */
    @Override
    public Fragment newMoocFragment(Bundle bundle) {
        return MoocFragment.newInstance();
    }

    @Override
    public Fragment newCellCommentFragment(Bundle bundle) {
        return CellCommentFragment.newInstance(bundle);
    }

    @Override
    public Fragment newCellInterLocutionFragment(Bundle bundle) {
        return CellInterLocutionFragment.newInstance(bundle);
    }

    /**
     * The discussion entry point returns a DirectoryDetailFragment built from classId and stuId.
     */
    @Override
    public Fragment newMoocDiscussFragment(String classId, String stuId) {
        return DirectoryDetailFragment.newInstance(classId, stuId);
    }
}
