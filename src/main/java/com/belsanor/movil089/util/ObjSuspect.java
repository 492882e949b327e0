/*
 * TextView that behaves like a button. The constructors show msg over the released background and
 * register the view as its own touch listener. That listener switches to the pressed background on
 * ACTION_DOWN and back on ACTION_UP or ACTION_CANCEL, and it tracks the current state in
 * wasPressed.
 */
package com.belsanor.movil089.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ObjSuspect extends TextView implements View.OnTouchListener 
{
	protected int bgPressed;
	protected int bgReleased;
	protected int id;
	protected int grav;
	Context context;
	String msg;
	public boolean wasPressed;
	
	public ObjSuspect(Context context, int bgPressed, int bgReleased, String msg, int id, int grav) 
	{
		super(context);
		this.context = context;
		this.bgPressed = bgPressed;
		this.bgReleased = bgReleased;
		this.msg = msg;
		this.grav = grav; 
		this.id = id;
		wasPressed = false;
		this.setBackgroundResource(this.bgReleased);
		this.setText(this.msg);
		this.setOnTouchListener(this);
     	this.setGravity(grav);
	}
	
	/**
	 * This constructor keeps the view's default gravity; grav is stored as 0 but not applied.
	 */
	public ObjSuspect(Context context, int bgPressed, int bgReleased, String msg, int id) 
	{
		super(context);
		this.context = context;
		this.bgPressed = bgPressed;
		this.bgReleased = bgReleased;
		this.msg = msg;
		this.id = id;
		this.grav = 0;
		wasPressed = false;
		this.setBackgroundResource(this.bgReleased);
		this.setText(this.msg);
		this.setOnTouchListener(this);
	}
	
	
	@Override
	public boolean onTouch(View view, MotionEvent event) 
	{
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				this.setText(this.msg);
				this.setBackgroundResource(this.bgPressed);
				wasPressed=true;
				
				break;
			case MotionEvent.ACTION_UP:				
			case MotionEvent.ACTION_CANCEL:
				this.setText(this.msg);
				this.setBackgroundResource(this.bgReleased);
				wasPressed=false;
				break;
		}
		// Returning true consumes every touch, including moves, so click listeners on this view do
		// not receive these events.
		return true;
	}
	
}
