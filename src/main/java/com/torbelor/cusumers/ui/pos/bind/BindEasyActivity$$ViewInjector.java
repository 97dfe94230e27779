/*
 * Binds the activity's views by resource id and wires their clicks. inject looks up each required
 * view in source, casts it into the matching field of target, and adds a debouncing listener to
 * the confirm button, code image and order layout that forwards to target.onViewClicked. reset
 * sets every bound field back to null.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindEasyActivity$$ViewInjector<T extends
		com.torbelor.cusumers.ui.pos.bind.BindEasyActivity>
		implements
			ButterKnife.Injector<T>
{

	/**
	 * For each clickable view, the listener is attached to the local view right after its field is
	 * cast, before view is reassigned to the next lookup. Every id goes through findRequiredView,
	 * so a layout that lacks one of them fails during injection instead of leaving a field null.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.bind_number_text,
				"field 'bindNumberText'");
		target.bindNumberText = finder.castView(view, R.id.bind_number_text,
				"field 'bindNumberText'");
		view = finder.findRequiredView(source, R.id.gif_layout,
				"field 'gifLayout'");
		target.gifLayout = finder.castView(view, R.id.gif_layout, "field 'gifLayout'");
		view = finder.findRequiredView(source, R.id.confrim_button,
				"field 'confrimButton' and method 'onViewClicked'");
		target.confrimButton = finder.castView(view, R.id.confrim_button,
				"field 'confrimButton'");
		// The debouncing listener ignores a repeat click that arrives while the previous one is
		// still being handled, so a double tap does not start the scanner or the order request
		// twice. All three listeners call the same onViewClicked, which branches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.logic_text, "field 'logicText'");
		target.logicText = finder.castView(view, R.id.logic_text, "field 'logicText'");
		view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
		target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
		view = finder.findRequiredView(source, R.id.code_image,
				"field 'codeImage' and method 'onViewClicked'");
		target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.lable_order_text,
				"field 'lableOrderText'");
		target.lableOrderText = finder.castView(view, R.id.lable_order_text,
				"field 'lableOrderText'");
		view = finder.findRequiredView(source, R.id.order_text, "field 'orderText'");
		target.orderText = finder.castView(view, R.id.order_text, "field 'orderText'");
		view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage'");
		target.moreImage = finder.castView(view, R.id.more_image, "field 'moreImage'");
		view = finder.findRequiredView(source, R.id.order_layout,
				"field 'orderLayout' and method 'onViewClicked'");
		target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
		target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
	}

	/**
	 * Clears exactly the eleven fields that inject sets. The click listeners stay attached to the
	 * views themselves.
	 */
	@Override
	public void reset(T target)
	{
		target.bindNumberText = null;
		target.gifLayout = null;
		target.confrimButton = null;
		target.logicText = null;
		target.numberEdit = null;
		target.codeImage = null;
		target.lableOrderText = null;
		target.orderText = null;
		target.moreImage = null;
		target.orderLayout = null;
		target.addressText = null;
	}
}
