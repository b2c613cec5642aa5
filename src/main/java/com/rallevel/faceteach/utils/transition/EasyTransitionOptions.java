/*
 * Records each given view's id, on-screen position and size in an activity as parcelable records,
 * so a transition can know where the views start. The views are fixed at construction, and nothing
 * is measured until update() runs, so getAttrs() returns null before the first call. Each
 * ViewAttrs writes and reads its five fields in one order: id, startX, startY, width, height.
 */
package com.rallevel.faceteach.utils.transition;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class EasyTransitionOptions {

    //当前Activity
    private Activity activity;
    //保存View属性的列表
    private ArrayList<ViewAttrs> attrs;
    //过场动画播放的场景中需要进行动画的View
    private View[]views;

    public EasyTransitionOptions(Activity activity, View[]views){
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions makeTransitionOptions(Activity activity,View ...views){
        return new EasyTransitionOptions(activity, views);
    }

    public Activity getActivity(){
        return activity;
    }

    public ArrayList<ViewAttrs> getAttrs(){
        return attrs;
    }

    /**
     * Builds a new list on each call, so it reflects the current layout. Call it after layout,
     * because width and height are zero before then. A null views array leaves the previous list
     * untouched.
     */
    public void update(){
        if(views == null){
            return;
        }
        //更新需要做动画的View
        attrs = new ArrayList<>();
        for (View view : views) {
            // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
            int []location = new int[2];
            view.getLocationOnScreen(location);
            ViewAttrs attrs = new ViewAttrs(view.getId(), location[0], location[1], view.getWidth(), view.getHeight());
            this.attrs.add(attrs);
        }
    }

    public static class ViewAttrs implements Parcelable {

        public int id;
        public float startX;
        public float startY;
        public float width;
        public float height;

        public ViewAttrs(int id, float startX, float startY, float width, float height) {
            this.id = id;
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }

        /**
         * Must read the fields in exactly the order writeToParcel writes them. Changing one side
         * alone shifts every later field.
         */
        protected ViewAttrs(Parcel in) {
            this.id = in.readInt();
            this.startX = in.readFloat();
            this.startY = in.readFloat();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel in) {
                return new ViewAttrs(in);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeFloat(startX);
            parcel.writeFloat(startY);
            parcel.writeFloat(width);
            parcel.writeFloat(height);
        }
    }
}
