/*
 * Reports a clicked list item by its position and string data.
 */
package com.garvolix.mall.main.impl;

public interface OnItemClickListener {
    void onItemClick(int position, String data);
}
