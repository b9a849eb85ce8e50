/*
 * Keeps the post bound to one card and, on click, asks the adapter to open that post's detail
 * screen with it.
 */
package pjob.net.adapter;

import android.view.View;

import pjob.net.bean.ZhiyouPostBean;

class PostClickListener implements View.OnClickListener
{
	private final ZhiyouPostBean post;
	final BlockDetailAdapter adapter;
	
	PostClickListener( BlockDetailAdapter adapter, ZhiyouPostBean post)
	{
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v)
	{
		adapter.openPostDetail(post);
	}
	
}
