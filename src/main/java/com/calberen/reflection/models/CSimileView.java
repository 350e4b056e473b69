/*
 * Clickable list row wrapping a simile. It reports the text row type, inflates or reuses the item
 * layout, and shows the simile's topic, which getText also returns.
 */
package com.calberen.reflection.models;

import android.view.LayoutInflater;
import android.view.View;

import com.calberen.reflection.R;

import org.holoeverywhere.widget.TextView;

public class CSimileView implements Item {

	private CSimile mSimile;

    public CSimileView(CSimile simile) {
    	mSimile = simile;
    }

	/**
	 * Returns the wrapped simile itself, so changes made through it reach this row.
	 */
	public CSimile get() {
		return mSimile;
	}

	@Override
	public int getViewType() {
		return RowType.TEXT_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
	    // A recycled view is reused unchanged, so it must come from the item layout and hold a
	    // view with id text.
	    if (convertView == null) {
	        view = inflater.inflate(R.layout.list_item, null);
	    } else {
	        view = convertView;
	    }

	    TextView mText = (TextView) view.findViewById(R.id.text);
	    mText.setText(mSimile.getTopic());

	    return view;
	}

	@Override
	public String getText() {
		return mSimile.getTopic();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
