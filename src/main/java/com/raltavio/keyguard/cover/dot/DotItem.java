package com.raltavio.keyguard.cover.dot;

/**
 * One dot of a DotShape: its cell (x, y) and its ARGB colour.
 */
public final class DotItem
{
    public static DotItem create(int i, int j, int k)
    {
        DotItem dotitem = new DotItem();
        dotitem.x = i;
        dotitem.y = j;
        dotitem.color = k;
        return dotitem;
    }

    public int x;
    public int y;
    public int color;
}
