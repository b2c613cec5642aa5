package com.seltavex.compentservice.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The mooc part's screens for other parts: its home tab and a cell's comments, Q&A and
 * discussion pages.
 */
public interface IMoocService {
    Fragment newMoocFragment(Bundle bundle);

    Fragment newCellCommentFragment(Bundle bundle);

    Fragment newCellInterLocutionFragment(Bundle bundle);

    Fragment newMoocDiscussFragment(String courseOpenId, String cellId);
}
