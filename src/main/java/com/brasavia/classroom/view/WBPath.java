/*
 * Holds one whiteboard stroke as a list of accepted points plus an Android Path built from them.
 * addPoint drops points that move less than TOUCH_TOLERANCE on both axes and extends the path with
 * quadratic curves ending at midpoints between points, adding a last curve to the point itself
 * when asked to draw. update rebuilds the path from the stored points for a new board rectangle,
 * scaling from the rectangle given at construction.
 */
package com.brasavia.classroom.view;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 白板路径类，存储一条路径上的每个点，保证平滑，并且可以进行操作处理
 */
public class WBPath {

	/**
	 * Minimum change on either axis, in the points' own coordinates, for a point to be kept.
	 */
	protected static final float                       TOUCH_TOLERANCE = 1;
	/**
	 * Board rectangle at creation; it stays empty when the constructor gets null, and then update
	 * does nothing.
	 */
	private RectF                              mRect = new RectF();
	private Path                               mPath = null;
	private int                                mPointCount = 0;
	private List<PointF>                       mPoints = new ArrayList<PointF>();

	// 色彩，包括透明度
	public int                                      color;
	/**
	 * 画笔宽度
	 */
	public int penWidth;

	public float zoomRatio = 1f;

	public boolean bShow = true;
	/**
	 * 是否需要删除
	 */
	public boolean bRemove = false;
	public String penMode = "pen";
	public int index = -1;


	/**
	 * 创建时传入白板区域
	 */
	public WBPath(RectF vRect) {
		mPath = new Path();
		if (null != vRect) {
			mRect.set(vRect);
		}

	}

	/**
	 * 清除
	 */
	public void reset() {
			// mPointCount and mRect are left unchanged.
			mPoints.clear();
			mPath.reset();

	}

	public Path getPath() {
		return mPath;
	}

	public int getPointCount() {
		return mPointCount;
	}

	public void addPoint(float x, float y, boolean needDraw) {
			PointF point = new PointF(x, y);
			addPoint(point, needDraw);

	}

	/**
	 * Example: after (0,0), adding (10,0) stores it and appends a curve to (5,0), plus one to
	 * (10,0) when needDraw is true; adding (10.5,0.5) next moves less than 1 on both axes and is
	 * dropped.
	 */
	public void addPoint(PointF point, boolean needDraw) {
		boolean needAdd = false;
		if (drawStroke(point, needDraw)) {
				mPoints.add(point);
				needAdd = true;
		}
		// 累计自上次绘制以来的点数，有效点被绘制后归零
		mPointCount++;
		if(needAdd && needDraw){
			mPointCount = 0;
		}

	}
	/***
	 * 删除指定位置的点
	 * */
	private void remove(int index){
		while(mPoints.size() !=0 && mPoints.size() < index){
			mPoints.remove(index);
		}
	}
	/**
	 * Replaces the whole path with one straight segment from the first stored point to point,
	 * without storing point.
	 */
	private void drawLine(PointF point) {

			mPath.reset();
			if (mPoints.size() > 0) {
				mPath.moveTo(mPoints.get(0).x, mPoints.get(0).y);
				mPath.lineTo(point.x, point.y);
			}
	}

	/**
	 * The first point only moves the pen; later points use the previous point as control so
	 * segments join smoothly at midpoints. Returns whether the point was accepted.
	 */
	private boolean drawStroke(PointF point,boolean needDraw) {
		if (mPoints.isEmpty()) {

			mPath.moveTo(point.x, point.y);
			return true;
		} else {
			PointF prePoint = mPoints.get(mPoints.size()-1);
			float dx = Math.abs(point.x - prePoint.x);
			float dy = Math.abs(point.y - prePoint.y);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// 以上一点为控制点画到两点中点，形成平滑曲线
				mPath.quadTo(prePoint.x, prePoint.y, (point.x + prePoint.x)/2, (point.y + prePoint.y)/2);
				if (needDraw){
					mPath.quadTo((point.x + prePoint.x)/2, (point.y + prePoint.y)/2, point.x, point.y);
				}
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns 0 for an empty stroke, the same as a real coordinate of 0; getLastPoint returns null
	 * instead.
	 */
	public float getLastX() {
		if (mPoints.isEmpty()){
			return 0;
		}
		PointF lastPoint = mPoints.get(mPoints.size()-1);
		return lastPoint.x;
	}

	public float getLastY() {
		if (mPoints.isEmpty()){
			return 0;
		}
		PointF lastPoint = mPoints.get(mPoints.size()-1);
		return lastPoint.y;
	}

	public PointF getLastPoint(){
		if (mPoints.isEmpty()){
			return null;
		}
		return mPoints.get(mPoints.size()-1);
	}


	/**
	 * 更新轨迹信息，需要使用新的空板位置信息
	 * 更新的内容包括RectF对应的offsetX,offsetY,width,height
	 *              注：这里务必保证新的尺寸和原始轨迹生成时用的空板的比例和原始一致，否则图像会拉伸。
	 *
	 * */
	public  void update(RectF vRect){

		// A zero-size original rectangle would divide by zero, so the path is left as it is.
		if(null == mRect||vRect ==null || mRect.width() == 0 || mRect.height() == 0){
			return ;
		}
		// Stored points stay in the original coordinates, so repeated updates each scale from
		// mRect and do not compound. Example: mRect (0,0,100,50) and vRect (10,10,210,110) give
		// scale 2, so (50,25) becomes (110,60).
		float scaleX = vRect.width()/mRect.width();
		float scaleY = vRect.height()/mRect.height();
		mPath.reset();
		for (int i = 0; i < mPoints.size(); i++) {
				PointF point = mPoints.get(i);
				PointF pre = point;
				float px=  point.x;
				float py = point.y;
				px = scaleX*(px - mRect.left)+ vRect.left;
				py = scaleY*(py -mRect.top) + vRect.top;
				if(i == 0){
					mPath.moveTo(px,py);
				}else {
					pre =  mPoints.get(i-1);

					float pre_x=pre.x;
					float pre_y=pre.y;
					pre_x=scaleX*(pre_x-mRect.left)+vRect.left;
					pre_y = scaleY*(pre_y - mRect.top) + vRect.top;

					mPath.quadTo(pre_x, pre_y,(px+pre_x)/2, (py +pre_y)/2);
					// The last point gets a closing curve to its exact position, as addPoint does
					// with needDraw; a single point yields only a moveTo.
					if (i == mPoints.size() - 1) {
						mPath.quadTo((px+pre_x)/2, (py +pre_y)/2, px, py);
					}

				}
		}


	}

}
