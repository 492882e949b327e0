/*
 * Feeds an ExpandableListView with group titles from parentItems and child rows from childItems,
 * where each element of childItems must be an ArrayList<String> for the matching group.
 * setInflater must be called before the list draws, because both view methods inflate through it.
 * Tapping a child shows a short toast with its text. Item lookups return null, and ids are plain
 * positions.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
	private ArrayList<String> parentItems;
	private ArrayList<Object> childItems;
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<String> child;

	// constructor
	public MyExpandableListAdapter(ArrayList<String> parents,
			ArrayList<Object> childern) {
		this.parentItems = parents;
		this.childItems = childern;
	}

	public void setInflater(LayoutInflater inflater, Activity activity) {
		this.inflater = inflater;
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so group 0 and group 1 both have a child
		// with id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The cast throws ClassCastException if this group's entry is not a list of strings.
		child = (ArrayList<String>) childItems.get(groupPosition);
		// keep this group's list; the field is overwritten by later calls
		final ArrayList<String> groupChildren = child;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.childlist_delitos, null);
		}
		((TextView) convertView.findViewById(R.id.txtDelitos)).setText(child
				.get(childPosition));
		// A new listener is set on every bind, so a recycled row toasts the text of its current
		// group and position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, groupChildren.get(childPosition),
						Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList<String>) childItems.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return parentItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Recycled views are reused as they are; the group layout's root must be a TextView for
		// the cast below to succeed.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_delitos, null);
		}
		((TextView) convertView).setText(parentItems.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
