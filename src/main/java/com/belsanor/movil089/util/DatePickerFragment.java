/*
 * Dialog fragment that shows a DatePickerDialog seeded from its public year, month and day fields
 * and reports the chosen date to the listener set through setListener. While setDateRestriction is
 * true, every change in the picker pulls future dates back toward today and raises years older
 * than eight years before the current one; the calendar view is hidden on each change.
 */
package com.belsanor.movil089.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener 
{
    /**
     * Date the dialog opens on; month is zero-based like Calendar.MONTH, and these fields must be
     * set before the dialog is created.
     */
    public int year;
    public int month;
    public int day;
    public DatePickerDialog.OnDateSetListener listener;
	public boolean setDateRestriction = true;
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        // Current date, used as the limit for the picker
        final Calendar c = Calendar.getInstance();
        
        int c_year = c.get(Calendar.YEAR);
		final int c_month = c.get(Calendar.MONTH);
		final int c_day = c.get(Calendar.DAY_OF_MONTH);

        // The fragment keeps its date and listener when the screen is recreated (e.g. on rotation)
        setRetainInstance(true);

        // Create a new instance of DatePickerDialog and return it
		
        return new DatePickerDialog(getActivity(), listener, year, month, day)
        {
        	
        	public void updateDate (int year, int month, int dayOfMonth)
        	{
        		super.updateDate(year, month, dayOfMonth);
        	}
        	
        	@Override	   
        	public void onDateChanged (DatePicker view,
        								int year,
        								int monthOfYear,
        								int dayOfMonth)
        	{
        		
        		if (setDateRestriction)
        		{
	        		// Example with today as 15 March (c_month 2): 20 March becomes 15 March, 10
	        		// June of this year becomes 10 March, and a year more than eight back becomes
	        		// the current year minus eight.
	        		if (dayOfMonth > c_day && monthOfYear >= c_month && year == c_year)
	        		{
	        			dayOfMonth = c_day;
	        			monthOfYear = c_month;	        			
	        			year = c_year;
	        		}
	        		else if (monthOfYear > c_month && year == c_year)
	        		{
	        			monthOfYear = c_month;
	        			year = c_year;
	        		}
	        		else if (year > c_year)
	        		{
	        			year = c_year;
	        		}
	        		else if (year < (c_year - 8)){
	        			year = c_year - 8;
	        		}
	        		view.updateDate(year, monthOfYear, dayOfMonth);
        		}
        		view.setCalendarViewShown(false);
        	}
        	        	
        };
    }

   

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
	}
    
    /**
     * Must be called before the dialog is built, because onCreateDialog passes the field's value
     * at that moment to the dialog.
     */
    public void setListener(DatePickerDialog.OnDateSetListener listener) {
    	this.listener =  listener;
    }
    
}
