/*
 * Dialog fragment showing a 24-hour TimePickerDialog that opens at the public hour and minute
 * fields, 0:00 unless the caller sets them. It reports the chosen time to the listener passed to
 * setListener, which must be set before the dialog is created.
 */
package com.belsanor.movil089.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
{
	public int hour = 0;
    public int minute = 0;
    public String fecha = "";
    
    private TimePickerDialog.OnTimeSetListener listener;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        final Calendar c = Calendar.getInstance();
        boolean is24HourFormat = true;
        
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), listener, hour, minute, is24HourFormat){

        	// Overridden with an empty body, so changes made while scrolling the picker are not
        	// acted on here.
        	@Override
        	public void onTimeChanged (TimePicker  view,int hourOfDay, int minute){
        	}
        };
    }

    public void setListener(TimePickerDialog.OnTimeSetListener listener) 
    {
    	this.listener =  listener;
    }
}
