/*
 * Hides the owner activity's detail image by setting it to GONE, which also frees its layout
 * space; as it touches a view, it belongs on the UI thread.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;

final class HideImageRunnable implements Runnable
{
	
	final PresentationImageLoader owner;
	
	
	
	HideImageRunnable(PresentationImageLoader owner)
	{
		this.owner = owner;
	}
	
	
	
	@Override
	public final void run()
	{
		ImageView iv = (ImageView) this.owner.activity.findViewById(R.id.detail_image);
		iv.setVisibility(View.GONE);
	}

}
