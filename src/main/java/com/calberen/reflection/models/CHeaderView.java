/*
 * Non-clickable section header row for a list. It reports the header row type, inflates or reuses
 * the header layout, and writes its fixed string into the layout's standard text field.
 */
package com.calberen.reflection.models;

import android.view.LayoutInflater;
import android.view.View;

import com.calberen.reflection.R;

import org.holoeverywhere.widget.TextView;

public class CHeaderView implements Item {
	private String mHeader;

    public CHeaderView (String header) {
    	mHeader = header;
    }

	@Override
	public int getViewType() {
	    return RowType.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
	    View view;
	    // A recycled view is reused as is, so it must come from the header layout and hold a text1
	    // view.
	    if (convertView == null) {
	        view = inflater.inflate(R.layout.list_header_item, null);
	    } else {
	        view = convertView;
	    }

	    TextView mText = (TextView) view.findViewById(android.R.id.text1);
        mText.setText(mHeader);

	    return view;
	}

	@Override
	public String getText() {
		return mHeader;
	}

	@Override
	public boolean isEnabled() {
	    return false;
	}

}
