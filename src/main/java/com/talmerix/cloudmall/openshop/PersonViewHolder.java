/*
 * Holds one row's text view for PersonListAdapter; each row sets indexView or itemView, never
 * both.
 */
package com.talmerix.cloudmall.openshop;

import android.widget.TextView;

class PersonViewHolder {

	TextView indexView, itemView;
	final PersonListAdapter owner;

	PersonViewHolder(PersonListAdapter owner) {

		this.owner = owner;
	}

}
