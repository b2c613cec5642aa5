/*
 * Shows a teacher the students' self-evaluation ratings for one face-teaching session, and lets
 * the teacher pick several students and give them one score together. Building the object fetches
 * the list at once through StuEvaluationManager. Its callbacks fill the adapter and swap between
 * the loading view and the list. A long press puts a checkbox on every row and slides up a bottom
 * bar. Checkbox taps and the select-all toggle keep mStuIdList in step. Confirming a score sends
 * that selection in one save call, then clears the selection and loads the list again.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.other.bean.BeanStuRating;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.utils.transition.EasyTransition;
import com.rallevel.faceteach.utils.transition.EasyTransitionOptions;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own listener for pull-to-refresh, manager results, row clicks and long presses, the
 * bottom-bar buttons and the score popup.
 */
public class StuEvaluationViewManager extends BaseViewManager implements XListView.IXListViewListener, StuEvaluationManager.IStuEvaluationOperation, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener, PpwMarkScore.IBtnOnClickListener {
    private XListView mListView;
    /**
     * Rows that the adapter shows; a successful load replaces the whole list rather than changing
     * it in place.
     */
    private List<BeanStuRating> mStuRatingList;
    private GeneralAdapter<BeanStuRating> mAdapter;
    private StuEvaluationManager mManager;
    private LoadingHasAnim loading;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    /**
     * Remembered state of the select-all toggle; each tap on the select-all area flips it, and row
     * checkbox taps reset it so it stays equal to mCbSelectAll.
     */
    private boolean mCbSelectAllPress;
    /**
     * Current selection, holding slim copies of rows that carry only stuId and openClassId; this
     * is what the batch score sends.
     */
    private List<BeanStuRating> mStuIdList;
    private CheckBox mCbSelectAll;
    private LinearLayout mLlSelectedConfirm;

    /**
     * mFaceInfo is assigned before initView because initView ends up requesting data with its id.
     */
    public StuEvaluationViewManager( Context mContext, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo ) {
        super( );
        this.mContext = mContext;
        this.mFaceInfo = faceInfo;
        initView();
    }

    private void initView() {
        // The manager reports back through this object's requestFail, getStuEvaluationSuccess and
        // saveScoreSuccess methods.
        mManager = new StuEvaluationManager( mContext, this );
        mListView = (XListView) actFindViewByID( R.id.lv_stu );
        loading = (LoadingHasAnim) actFindViewByID( R.id.loading );
        mStuIdList = new ArrayList<>( );
        mLlSelectedConfirm = (LinearLayout) actFindViewByID( R.id.ll_selected_confirm );
        mCbSelectAll = actFindCheckBoxById( R.id.cb_select_all );
        RelativeLayout rlSelectAll = (RelativeLayout) actFindViewByID( R.id.select_all );
        TextView tvSelectedConfirm = actFindTextViewById( R.id.tv_selected_confirm );
        TextView tvBatchScore = actFindTextViewById( R.id.tv_batch_score );
        tvBatchScore.setOnClickListener( this );
        rlSelectAll.setOnClickListener( this );
        tvSelectedConfirm.setOnClickListener( this );
        initListView();
    }

    //隐藏底部布局
    public void bottomLayoutHide() {
        // Resets selection state before the slide-out, so a later long press starts with nothing
        // chosen.
        mCbSelectAllPress = false;
        mCbSelectAll.setChecked( false );
        for (BeanStuRating stuRating : mStuRatingList) {
            stuRating.setShowCheckBox( false );
            stuRating.setChecked( false );
        }
        mStuIdList.clear( );
        // Slides the bar down by its own height over 500 ms; it only becomes INVISIBLE when the
        // animation ends, and the rows are redrawn then too, so the checkboxes vanish after the
        // bar has left.
        ObjectAnimator translation = ObjectAnimator.ofFloat( mLlSelectedConfirm, View.TRANSLATION_Y, 0, mLlSelectedConfirm.getHeight( ) );
        translation.setDuration( 500 );
        translation.start( );
        translation.addListener( new Animator.AnimatorListener( ) {
            @Override
            public void onAnimationStart( Animator animation ) {

            }

            @Override
            public void onAnimationEnd( Animator animation ) {
                mLlSelectedConfirm.setVisibility( View.INVISIBLE );
                mAdapter.notifyDataSetChanged( );
            }

            @Override
            public void onAnimationCancel( Animator animation ) {

            }

            @Override
            public void onAnimationRepeat( Animator animation ) {

            }
        } );
    }

    /**
     * 底部布局的展示动画
     */
    private void bottomLayoutShow() {
        // The bar must be made visible before it slides up from its own height to zero;
        // onItemLongClick only calls this while the bar is INVISIBLE.
        mLlSelectedConfirm.setVisibility( View.VISIBLE );
        ObjectAnimator translation = ObjectAnimator.ofFloat( mLlSelectedConfirm, View.TRANSLATION_Y, mLlSelectedConfirm.getHeight( ), 0 );
        translation.setDuration( 500 );
        translation.start( );
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        mListView.setXListViewListener( this );
        // Only pull-to-refresh is enabled, so every load fetches the full list and onLoadMore is
        // never needed.
        mListView.setPullLoadEnable( false );
        mListView.setPullRefreshEnable( true );
        mStuRatingList = new ArrayList<>( );
        mAdapter = new GeneralAdapter<BeanStuRating>( mContext, mStuRatingList, R.layout.faceteach_item_stu_evaluation_listview_tea ) {
            @Override
            public void initItemView( ViewHolder holder, final BeanStuRating info, final int position ) {
                // Each row is bound only from its bean, so a recycled row view always reflects
                // that bean's checked and show-checkbox flags.
                holder.setText( R.id.tv_name, info.getStuName( ) );
                holder.setText( R.id.tv_number, "学号：" + info.getStuNo( ) );
                CircleProgressBar imgAvator = (CircleProgressBar) holder.getView( R.id.img_avatar );
                Picasso.with( StuEvaluationViewManager.this.mContext ).load( info.getAvatorUrl( ) ).error( R.drawable.defult_avatar ).into( imgAvator );
                // Shows a 1-based rank, for example position 0 as "1".
                holder.setText( R.id.tv_position, (position + 1) + "" );
                holder.setText( R.id.tv_score, info.getScore( ) + "" );
                StarBar startBar = (StarBar) holder.getView( R.id.rating );
                startBar.setStarMark( info.getStar( ) );
                // The star bar is display-only here.
                startBar.setClickable( false );
                final CheckBox checkBox = (CheckBox) holder.getView( R.id.checkbox );
                checkBox.setChecked( info.isChecked( ) );
                checkBox.setVisibility( info.isShowCheckBox( ) ? View.VISIBLE : View.GONE );
                checkBox.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View view ) {
                        // The box's new state decides the change: ticking adds a slim copy to
                        // mStuIdList and marks the row, and unticking removes it. Both branches
                        // test membership with contains, so the outcome depends on BeanStuRating's
                        // equals.
                        if (checkBox.isChecked( )) {
                            if (!mStuIdList.contains( info )) {
                                BeanStuRating beanStuIdAndOpenClassId = new BeanStuRating( );
                                beanStuIdAndOpenClassId.setOpenClassId( info.getOpenClassId( ) );
                                beanStuIdAndOpenClassId.setStuId( info.getStuId( ) );
                                mStuIdList.add( beanStuIdAndOpenClassId );
                                mStuRatingList.get( position ).setChecked( true );
                            }
                        } else {
                            if (mStuIdList.contains( info )) {
                                mStuIdList.remove( info );
                                mStuRatingList.get( position ).setChecked( false );
                            }
                        }
                        // Keeps select-all in step with the selection, for example 5 rows with 5
                        // picked ticks it, and unticking one leaves 4 and clears it.
                        if (mStuIdList.size( ) != mStuRatingList.size( )) {
                            mCbSelectAllPress = false;
                            mCbSelectAll.setChecked( false );
                        } else {
                            mCbSelectAllPress = true;
                            mCbSelectAll.setChecked( true );
                        }
                    }
                } );

            }
        };
        mAdapter.setList( mStuRatingList );
        mListView.setAdapter( mAdapter );
        // Starting in the loading state also sends the first request.
        setCurrentPage( PageType.loading );
        mListView.setOnItemClickListener( this );
        mListView.setOnItemLongClickListener( this );

    }

    /**
     * Hides both views first and then shows the one chosen; loading also starts a request, and any
     * other type, such as noInternet, leaves both hidden.
     */
    private void setCurrentPage( PageType type ) {
        mListView.setVisibility( View.GONE );
        loading.setVisibility( View.GONE );
        switch (type) {
            case normal:
                mListView.setVisibility( View.VISIBLE );
                break;
            case loading:
                loading.setVisibility( View.VISIBLE );
                request( );
                break;
        }
    }

    private void request() {
        mManager.request( mFaceInfo.getId( ) );
    }

    @Override
    public void requestFail( String msg ) {
        ToastUtil.showShort( msg );
        mListView.refreshComplete( );
        setCurrentPage( PageType.normal );
    }

    @Override
    public void onRefresh() {
        request( );
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getStuEvaluationSuccess( List<BeanStuRating> stuRatingList ) {
        // Ends the pull-to-refresh spinner whether or not data came back; a null list leads to the
        // noInternet state.
        mListView.refreshComplete( );
        if (stuRatingList != null) {
            mStuRatingList = stuRatingList;
            mAdapter.setList( mStuRatingList );
            setCurrentPage( PageType.normal );
        } else {
            setCurrentPage( PageType.noInternet );
        }
    }

    /**
     * 保存评分成功回调
     */
    @Override
    public void saveScoreSuccess( String msg ) {
        // Clears the selection and bottom bar, then reloads so the new scores appear.
        ToastUtil.showLong( msg );
        bottomLayoutHide( );
        setCurrentPage( PageType.loading );
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId( );
        if (id == R.id.tv_selected_confirm) {//隐藏底部布局
            bottomLayoutHide( );
        } else if (id == R.id.tv_batch_score) {//批量评分
            // The popup opens only when at least one student is selected, and it receives the same
            // mStuIdList.
            int size = mStuIdList.size( );
            if (size > 0) {
                PpwMarkScore mPpwMarkScore = new PpwMarkScore( mContext, mStuIdList, this );
                mPpwMarkScore.showAtLocation( mListView, Gravity.TOP, 0, 0 );
            } else {
                ToastUtil.showShort( "当前没有选中任何人" );
            }
        } else if (id == R.id.select_all) {//全选
            // The flag is toggled here, not read from the checkbox, because the tap lands on the
            // surrounding layout.
            mCbSelectAllPress = !mCbSelectAllPress;
            mCbSelectAll.setChecked( mCbSelectAllPress );
            setAllCheckbox( mCbSelectAllPress );
        }
    }

    /**
     * 设置每个checkbox展示，隐藏
     */
    private void setShowCheckbox( boolean showCheckBox ) {
        for (BeanStuRating stuRating : mStuRatingList) {
            stuRating.setShowCheckBox( showCheckBox );
        }
        mAdapter.notifyDataSetChanged( );
    }

    /**
     * 设置全部条目是否选中
     */
    private void setAllCheckbox( boolean checked ) {
        // Ticking rebuilds the selection from every row, for example 3 rows give 3 entries.
        // Clearing empties it. Either way the rows are redrawn.
        for (BeanStuRating stuRating : mStuRatingList) {
            stuRating.setChecked( checked );
        }

        if (checked) {
            mStuIdList.clear( );
            for (int i = 0; i < mStuRatingList.size( ); i++) {
                BeanStuRating beanStuIdAndOpenClassId = new BeanStuRating( );
                beanStuIdAndOpenClassId.setStuId( mStuRatingList.get( i ).getStuId( ) );
                beanStuIdAndOpenClassId.setOpenClassId( mStuRatingList.get( i ).getOpenClassId( ) );
                mStuIdList.add( beanStuIdAndOpenClassId );
            }
        } else {
            mStuIdList.clear( );
        }
        mAdapter.notifyDataSetChanged( );
    }


    @Override
    public void onClickSetScore( String score, Object tag ) {
        //给多个人打分
        JSONArray rows = new JSONArray( );
        try {
            for (int i = 0; i < mStuIdList.size( ); i++) {
                JsonObject jo = new JsonObject( );
                jo.put( "stuId", mStuIdList.get( i ).getStuId( ) );
                jo.put( "openClassId", mStuIdList.get( i ).getOpenClassId( ) );
                rows.put( jo );
            }
        } catch (JSONException e) {
            e.printStackTrace( );
        }
        // The whole selection goes to the save call as one JSON array string.
        mManager.saveEvaluationStuScore( mFaceInfo.getId( ), rows.toString( ), Integer.parseInt( score ), 2 );

    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        Intent intent = new Intent( mContext, StuEvaluationDetailActivity.class );
        // The detail screen gets both the row's bean and the session info.
        BeanStuRating stuRating = (BeanStuRating) parent.getAdapter( ).getItem( position );
        intent.putExtra( "BeanStuRating", stuRating );
        intent.putExtra( BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo );
        // A row with zero stars has no self-summary, so it only shows a toast and no screen opens.
        if (stuRating.getStar( ) == 0) {
            ToastUtil.showShort( "该学生尚未做出自我总结" );
        } else {
            // Opens the detail screen with the avatar, name and top card as shared transition
            // views, which requires mContext to be an Activity.
            EasyTransition.startActivity( intent, EasyTransitionOptions. makeTransitionOptions( (Activity) mContext,
                    view.findViewById( R.id.img_avatar ),
                    view.findViewById( R.id.tv_name ),
                    actFindViewByID( R.id.v_top_card ) ) );

        }
    }

    @Override
    public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id ) {

        // Returning true consumes the long press, so the row's click handler does not also open
        // the detail screen.
        setShowCheckbox( true );
        if (mLlSelectedConfirm.getVisibility( ) == View.INVISIBLE) {
            bottomLayoutShow( );
        }
        return true;
    }

    /**
     * Returns the bottom bar's View visibility constant, which tells a caller whether the
     * selection bar is showing.
     */
    public int getBottomState() {
        return mLlSelectedConfirm.getVisibility( );
    }


}
