/*
 * Shape drawn as a list of grid cells, each in its own color, scaled by the dot width from
 * DotConfig. setData is the hook that fills the list; the constructor runs it once, and this base
 * version only empties it. getSize reports the area from getDotSize, which this class leaves at
 * zero.
 */
package com.raltavio.keyguard.cover.dot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;
import android.util.Log;

import java.util.Iterator;

public class DotShape extends Shape
{

    public DotShape()
    {
        bounds = new RectF();
        dotList = new DotItemList();
        dataLoaded = false;
        setData();
    }

    public final void add(int i, int j)
    {
        // Color -1 is the ARGB int for opaque white.
        add(i, j, -1);
    }

    public final void add(int i, int j, int k)
    {
        dotList.add(i, j, k);
    }

    public void draw(Canvas canvas, Paint paint)
    {
        float f;
        float f1;
        for (Iterator iterator = dotList.getItems().iterator(); iterator.hasNext();)
        {
            DotItem dotitem = (DotItem)iterator.next();
            paint.setColor(dotitem.color);
            f = DotConfig.getDotWidth();
            // At 26 dots or more each cell leaves half its width as gap at left and bottom, and
            // the corner radius is half the drawn size, so it draws a circle. With dot width 40,
            // cell x = 3 spans 140 to 160 at radius 10; under 26 dots it fills 120 to 160 as a
            // square.
            f1 = f * 0.5F;
            if (DotConfig.getDotCount() < 26F)
                f1 = 0.0F;
            bounds.left = f1 + (float)dotitem.x * f;
            bounds.top = f * (float)dotitem.y;
            bounds.right = (bounds.left + f) - f1;
            bounds.bottom = (bounds.top + f) - f1;
            // Low dot counts are drawn as plain squares
            if (DotConfig.getDotCount() < 26F)
            {
                canvas.drawRect(bounds, paint);
                continue;
            }
            float f2 = (f - f1) / 2.0F;
            canvas.drawRoundRect(bounds, f2, f2, paint);
        }

    }

    public Point getDotSize()
    {
        return new Point();
    }

    public PointF getSize()
    {
        Point point = getDotSize();
        Log.i(tag, (new StringBuilder("\u8ba1\u7b97\u5c3a\u5bf8:")).append(getClass().getSimpleName()).append(",").append(dotList.getItems().size()).toString());
        // Adding one turns the last dot index into a count; with the base (0, 0) the size is one
        // dot width on each side.
        return new PointF((float)(1 + point.x) * DotConfig.getDotWidth(), (float)(1 + point.y) * DotConfig.getDotWidth());
    }

    protected void setData()
    {
        // Every call clears the list, so a later call (DotPhoneNumberView calls it again on its
        // shared shapes) rebuilds the same cells instead of adding another copy of them.
        if (dataLoaded)
        {
            dotList.clear();
            return;
        } else
        {
            dataLoaded = true;
            dotList.clear();
            return;
        }
    }

    private static final String tag = DotShape.class.getSimpleName();
    private RectF bounds;
    private DotItemList dotList;
    private boolean dataLoaded;
}
