/*
 * Hosts CalendarFragment, started as an embedded activity through the group's
 * LocalActivityManager, and adds its window's decor view into the ll_calendario container of this
 * screen.
 */
package com.solranor.fsfbase;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.solranor.fsfbase.fragments.CalendarFragment;
import com.solranor.fsfmaplebearcampogrande.R;

public class CalendarioGroup extends ActivityGroup 
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_tellme);

		Intent i = new Intent(this, CalendarFragment.class);

		Window w = getLocalActivityManager()
				.startActivity("unique_per_activity_string", i);
		// Nothing is added when the manager returns no window or the window has no decor view.
		View v = null;
		if (w != null) 
		{
			v = w.getDecorView();
		}

		if (v != null) 
		{
			((LinearLayout) findViewById(R.id.ll_calendario)).addView(v);
		}
	}
}
