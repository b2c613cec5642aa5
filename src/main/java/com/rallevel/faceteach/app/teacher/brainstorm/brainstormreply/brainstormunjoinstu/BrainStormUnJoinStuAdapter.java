/*
 * Binds each student who has not joined the brainstorm to a list row, showing the name text and
 * the avatar image.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormunjoinstu;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormUnJoinStuBase.BeanBrainStormUnJoinStu;

import java.util.List;

public class BrainStormUnJoinStuAdapter extends BaseAdapter<BeanBrainStormUnJoinStu, BaseViewHolder> {


		public BrainStormUnJoinStuAdapter(int layoutResId, @Nullable List<BeanBrainStormUnJoinStu> data) {
				super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, BeanBrainStormUnJoinStu item) {

				helper.setText(R.id.itemTvHeaderStormNoJoinDisplayName, item.getStuName());
				// With a URL, the avatar skips both the memory cache and the HTTP disk cache,
				// reading and writing neither, so each bind fetches it again. The default avatar
				// shows while loading and on error.
				if (!TextUtils.isEmpty(item.getAvator())) {
						Picasso.with(mContext)
										.load(item.getAvator())
										.error(R.drawable.defult_avatar)
										.placeholder(R.drawable.defult_avatar)
										.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
										.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
										.into((ImageView) helper.getView(R.id.itemLvHeaderStormNoJoinAvator));
				} else {
						// Rows are recycled, so any pending load on this ImageView is cancelled
						// first. Without that, a late result for an earlier student could replace
						// the default avatar.
						ImageView avatorView = helper.getView(R.id.itemLvHeaderStormNoJoinAvator);
						Picasso.with(mContext).cancelRequest(avatorView);
						avatorView.setImageResource(R.drawable.defult_avatar);
				}

		}
}
