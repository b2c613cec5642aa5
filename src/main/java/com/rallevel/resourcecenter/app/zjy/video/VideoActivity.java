/*
 * Full-screen host that stacks up to two fragments, one in a top frame and one in a bottom frame,
 * chosen by tag strings in the launching intent. onCreate reads the resource, the course and class
 * ids and both tags before initView builds the fragments, because createClassFragment uses those
 * fields. When a tag is missing, its frame is hidden and the other frame takes the full size. Back
 * presses go first to the video fragment kept in mVideoFragment.
 */
package com.rallevel.resourcecenter.app.zjy.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevel.resourcecenter.app.mooc.video.MoocCourseWareDiscussFragment;
import com.rallevel.resourcecenter.app.mooc.video.MoocVideoFragment;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.ykt.R;

public class VideoActivity extends BaseActivity {
    /**
     * Intent extra with the tag for the top frame; createClassFragment lists the tags it
     * recognises.
     */
    public static final String TOP_FRAGMENT_ID = "ykt_top_fragment_id";
    public static final String BOTTOM_FRAGMENT_ID = "ykt_bottom_fragment_id";

    @BindView(R.id.top_layout)
    FrameLayout mTopLayout;
    @BindView(R.id.bottom_layout)
    FrameLayout mBottomLayout;

    private BeanResource mZjyResource;
    private String mCourseOpenId;
    private String mOpenClassId;
    private String mTopFragmentId;
    private String mBottomFragmentId;
    /**
     * Set only when a video tag is created, so that onBackPressed can forward to it.
     */
    private BaseFragment mVideoFragment;

    /**
     * 创建Fragment对象
     * @param tag
     * @return
     */
    public Fragment createClassFragment(String tag){
        // Stays null for any tag that no case below matches.
        Fragment classFragment=null;
        switch (tag){
            case "MoocCourseWareDiscussFragment":
                classFragment=MoocCourseWareDiscussFragment.newInstance(mCourseOpenId,
                        mZjyResource.getCellId());
                break;
            case "ZjyCourseWareDiscussFragment":
                classFragment=ZjyCourseWareDiscussFragment.
                        newInstance(mCourseOpenId,
                                mOpenClassId,mZjyResource.getCellId(),false);
                break;
            // Tag "MOOCVideoFragment" builds a MoocVideoFragment, while tag "MoocVideoFragment"
            // builds this package's VideoFragment. Both are kept in mVideoFragment for back
            // handling.
            case "MOOCVideoFragment":
                mVideoFragment= MoocVideoFragment.newInstance(mCourseOpenId,mZjyResource);
                classFragment=  mVideoFragment;
                break;
            case "MoocVideoFragment":
                mVideoFragment=VideoFragment.newInstance(mCourseOpenId,mOpenClassId,mZjyResource);
                classFragment=  mVideoFragment;
                break;
        }

        return classFragment;
    }

    /**
     * 查找或者是创建Fragment
     */
    public void findOrCreateViewFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //上方Fragment
        if (!TextUtils.isEmpty(mTopFragmentId)) {
            Fragment topFragment = createClassFragment(mTopFragmentId);
            fragmentTransaction.replace(R.id.top_layout,topFragment);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mBottomLayout.setLayoutParams(params);
            mTopLayout.setVisibility(View.GONE);
        }

        //下方Fragment
        if (!TextUtils.isEmpty(mBottomFragmentId)) {
            Fragment bottomFragment =createClassFragment(mBottomFragmentId);
            fragmentTransaction.replace(R.id.bottom_layout,bottomFragment);
        }else{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mTopLayout.setLayoutParams(params);
            mBottomLayout.setVisibility(View.GONE);
        }

        // A single transaction covers both frames, so they are committed together.
        fragmentTransaction.commit();
    }

    @Override
    public void initView() {
        findOrCreateViewFragment();
    }

    @Override
    public void onBackPressed() {
        if (mVideoFragment==null){
            super.onBackPressed();
        }
        // The default back behaviour runs only when the video fragment's own onBackPressed returns
        // false.
        if (mVideoFragment instanceof VideoFragment){
            if (!((VideoFragment)mVideoFragment).onBackPressed()){
                super.onBackPressed();
            }
        }else   if (mVideoFragment instanceof MoocVideoFragment){
            if (!((MoocVideoFragment)mVideoFragment).onBackPressed()){
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and full-screen flags are set before setContentView, because
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.res_fragment_video_palyer);
        // Binding follows setContentView so that both frames already exist.
        ButterKnife.bind(this);
        mZjyResource=getIntent().getParcelableExtra(BeanResource.TAG);
        mCourseOpenId=getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId=getIntent().getStringExtra("ykt_open_class_id");
        mTopFragmentId=getIntent().getStringExtra(TOP_FRAGMENT_ID);
        mBottomFragmentId=getIntent().getStringExtra(BOTTOM_FRAGMENT_ID);
        // Runs after all extras are read because createClassFragment depends on them.
        initView();
    }
}
