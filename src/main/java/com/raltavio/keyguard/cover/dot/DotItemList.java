/*
 * Growable list of dot cells built with chained add and clear calls; getItems returns the live
 * list, so changes made through it show here.
 */
package com.raltavio.keyguard.cover.dot;

import java.util.ArrayList;

public final class DotItemList
{
    public final DotItemList add(int i, int j, int k)
    {
        items.add(DotItem.create(i, j, k));
        return this;
    }

    public final DotItemList clear()
    {
        items.clear();
        return this;
    }

    public final ArrayList getItems()
    {
        return items;
    }

    ArrayList items;

    public DotItemList()
    {
        items = new ArrayList();
    }
}
