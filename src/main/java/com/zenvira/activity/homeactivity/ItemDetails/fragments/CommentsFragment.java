/*
 * Shows the comment list for an item. The fragment reads a cid string from its arguments and
 * starts a CommentListTask with itself as the ListFilterListener. It then switches between a
 * ListView and a no-comments image depending on the list handed back through filter. Views are
 * looked up before the task starts, because filter and reset write to them.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvira.R;
import com.zenvira.activity.callback.ListFilterListener;
import com.zenvira.activity.homeactivity.ItemDetails.adapter.CommentAdapter;
import com.zenvira.activity.homeactivity.ItemDetails.item.CommentItem;
import com.zenvira.task.CommentListTask;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends Fragment implements ListFilterListener{
	private ListView listView;
	private CommentAdapter adapter;
	private List<CommentItem> comments=new ArrayList<CommentItem>();
	private ImageView noCommentImage;
	public static CommentsFragment newInstance(Bundle bundle) {
		CommentsFragment f   = new CommentsFragment();
		f.setArguments(bundle);
		return f;
	}

	private void initViews(View view) {
		listView=(ListView)view.findViewById(R.id.listview);
		noCommentImage=(ImageView)view.findViewById(R.id.nocomment);
	}

	@Override
	public List<?> filter(List<?> data) {
		// A non-empty list builds a fresh adapter on every call. An empty list only shows the
		// placeholder and leaves listView as it was.
		if(data.size()>0){
			listView.setVisibility(View.VISIBLE);
			// The cast is unchecked, so the caller must pass a list of CommentItem.
			adapter= new CommentAdapter(getActivity(), (List<CommentItem>) data);
			listView.setAdapter(adapter);
			noCommentImage.setVisibility(View.GONE);
		}else{
			noCommentImage.setVisibility(View.VISIBLE);
		}
		return null;
	}

	public void loadComments() {
		// The cid is read from the "info" key of the bundle given to newInstance; with no such
		// key, Bundle.getString returns null.
		String cid=getArguments().getString("info");
		new CommentListTask(cid, this).execute();
	}

	@Override
	public void reset() {
		noCommentImage.setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.commentsfragment, container, false);
		initViews(rootView);
		loadComments();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d("fei", "onCreateView height = " + view.getHeight());
	}
}
