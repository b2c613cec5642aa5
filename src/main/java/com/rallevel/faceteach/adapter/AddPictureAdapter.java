/*
 * A RecyclerView adapter that shows one thumbnail per FaceTeachImage, followed by one trailing
 * "add" cell. getItemCount adds mBottomCount to the list size, and getItemViewType gives the
 * bottom type to any position at or past the list end. onCreateViewHolder and onBindViewHolder
 * then build and fill the matching holder. Taps on a thumbnail's delete icon and on the add cell
 * go to the OnItemClickLitener given to setOnItemClickListener, so it must be set before the first
 * tap.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.FaceTeachImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片上传
 */
@Deprecated
public class AddPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The two view-type ids only need to differ; content rows and the trailing add cell are told
     * apart by them.
     */
    private static int ITEM_TYPE_CONTENT = 2;
    private static int ITEM_TYPE_BOTTOM = 3;
    /**
     * The number of extra cells after the data. getItemCount adds it, and getItemViewType treats
     * positions past the data as bottom only while it is nonzero.
     */
    private int mBottomCount = 1; //底部View个数
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    private List<FaceTeachImage> mList;

    public AddPictureAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same item layout; the holder class alone decides how its views
        // are used.
        if (viewType == ITEM_TYPE_CONTENT) {
            return new PictureHolder(mInflater.inflate(R.layout.item_upload_view, parent, false));
        } else {
            return new BottomViewHolder(mInflater.inflate(R.layout.item_upload_view, parent, false));
        }

    }

    /* 在onBindViewHolder中进行实际的操作 */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        if (viewholder instanceof PictureHolder) {
            final PictureHolder holder = (PictureHolder) viewholder;
            // The thumbnail comes from the row's docPreview, and the error drawable replaces it if
            // loading fails.
            Picasso.with(mContext)
                    .load(mList.get(position).getDocPreview())
                    .error(R.drawable.ic_load_error)
                    .into(holder.iv_picture);
            // A one-element list carrying only this row's OSS preview is built at bind time and
            // captured by the click listener below.
            final List<FaceTeachImage> list=new ArrayList<>();
            FaceTeachImage faceTeachImage=new FaceTeachImage();
            faceTeachImage.setDocOssPreview(mList.get(holder.getAdapterPosition()).getDocOssPreview());
            list.add(faceTeachImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // skipTo turns each image into a map with its OSS preview under key "data" and
                    // puts that list into a Bundle.
                    skipTo(mContext,list);
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the index reflects the row's
                    // current place after earlier removals rather than the position it was bound
                    // at.
                    mOnItemClickLitener.onItemClickDel(v, holder.getAdapterPosition());
                }
            });
        } else {
            final BottomViewHolder bottomViewHolder = (BottomViewHolder) viewholder;

            // The bottom cell reuses the item layout: its content image shows the add icon and its
            // delete icon is hidden.
            bottomViewHolder.add_picture.setImageResource(R.drawable.ic_svg_add_picture);

            bottomViewHolder.iv_delete.setVisibility(View.GONE);
            bottomViewHolder.add_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, bottomViewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = mList.size();

        // Example: with 3 images and mBottomCount 1, there are 4 items; positions 0–2 are content
        // and position 3 is the add cell.
        if (mBottomCount != 0 && position >= dataItemCount) {
            //底部ViewType
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容ViewType
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 items, so getItemViewType and onBindViewHolder, which call
        // mList.size() without a check, never run before setAdapterList.
        return mList != null ? (mList.size() + mBottomCount) : 0;
    }

    private void skipTo(Context context, List<FaceTeachImage> list) {
        Bundle bundle = new Bundle();
        List<Map<String,String>> dataList = new ArrayList<>();
        for (FaceTeachImage faceTeachImage:list) {
            HashMap<String,String> map = new HashMap<>();
            map.put("data",faceTeachImage.getDocOssPreview());
            dataList.add(map);
        }
        bundle.putSerializable("data", (Serializable) dataList);
    }

    public void setAdapterList(List<FaceTeachImage> list) {
        // The caller's list is kept by reference; later changes to it only show after another
        // notify call.
        mList = list;
        notifyDataSetChanged();
    }

    private class PictureHolder extends RecyclerView.ViewHolder {
        ImageView iv_picture, iv_delete;

        public PictureHolder(View itemView) {
            super(itemView);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_content);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    private class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView add_picture, iv_delete;

        public BottomViewHolder(View itemView) {
            super(itemView);
            add_picture = (ImageView) itemView.findViewById(R.id.iv_content);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Click callbacks. onItemClick is fired by the add cell and onItemClickDel by a thumbnail's
     * delete icon; both receive the adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemClickDel(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }


}
