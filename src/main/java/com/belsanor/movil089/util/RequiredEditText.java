/*
 * EditText that checks whether it holds only whitespace. isEmpty returns that result and calls
 * setError with no message and either the loaded error icon or no icon. afterTextChanged calls
 * isEmpty, but only once the view is registered as its own TextWatcher, and none of the
 * constructors does that.
 */
package com.belsanor.movil089.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belsanor.movil089.actividades.R;

public class RequiredEditText extends EditText implements TextWatcher {

    Drawable errorIcon;

    //--------------------------------------------------------------------------------------------------------------------
    // Constructor and other Overrided Methods
    //--------------------------------------------------------------------------------------------------------------------
    public RequiredEditText(Context context) {
        super(context);
        errorIcon = getResources().getDrawable(R.drawable.indicator_input_error);
    	// setError with a drawable needs the drawable's bounds set beforehand, so each constructor
    	// sets them to the icon's intrinsic size.
    	errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
    }


	@Override
	public void afterTextChanged(Editable editable) {
		isEmpty();
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}


	public RequiredEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		errorIcon = getResources().getDrawable(R.drawable.indicator_input_error);
    	errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
	}



	public RequiredEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		errorIcon = getResources().getDrawable(R.drawable.indicator_input_error);
    	errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
		
	}



	public boolean isEmpty()
	{
		// Because the text is trimmed, input made only of spaces, such as "   ", counts as empty.
		if(getText().toString().trim().length() == 0)
		{
			//Show the error message
			setError(null, errorIcon);
			return true;
		}
		else
		{
			//Remove the error message
			setError(null, null);
			return false;
		}
	}

	}
