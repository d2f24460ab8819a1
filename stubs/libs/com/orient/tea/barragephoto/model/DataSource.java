// Barrage view replacement: an item the barrage shows; its type is passed on to onCreateViewHolder.
package com.orient.tea.barragephoto.model;

public interface DataSource {
    int getType();
}
