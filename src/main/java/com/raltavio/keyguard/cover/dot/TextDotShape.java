/*
 * Draws a line of text as white dots, with an optional second line six dot rows lower. Each line
 * goes to one of two renderers by its first character: code 128 or above uses DotFont glyphs,
 * anything else DotCharTable entries. Dot geometry matches DotShape's gapped mode: half a dot of
 * gap and a corner radius of half the drawn size.
 */
package com.raltavio.keyguard.cover.dot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;

public final class TextDotShape extends Shape
{

    public TextDotShape(String text, String subText)
    {
        point = new PointF();
        bounds = new RectF();
        setText(text, subText);
    }

    private void drawChineseText(Canvas canvas, Paint paint, String s, float rowOffset)
    {
        float f1 = DotConfig.getDotWidth();
        // Each character advances 12 dot columns. rowOffset shifts every row down.
        for (int i = 0; i < s.length(); i++)
        {
            // Glyph row j becomes y and column k becomes x, so in the second character (i = 1) the
            // dot at row 3, column 5 lands at x = 17, y = 3.
            boolean aflag[][] = DotFont.getDots(s.charAt(i));
            for (int j = 0; j < aflag.length; j++)
            {
                for (int k = 0; k < aflag[j].length; k++)
                {
                    if (!aflag[j][k])
                        continue;
                    point.x = i * 12 + k;
                    point.y = (float)j + rowOffset;
                    float f2 = f1 * 0.5F;
                    bounds.left = f2 + f1 * point.x;
                    bounds.top = f1 * point.y;
                    bounds.right = (bounds.left + f1) - f2;
                    bounds.bottom = (bounds.top + f1) - f2;
                    float f3 = (f1 - f2) / 2.0F;
                    canvas.drawRoundRect(bounds, f3, f3, paint);
                }

            }

        }

    }

    private static boolean isChinese(String s)
    {
        // Null or empty input counts as not Chinese and goes to the Latin renderer; only the first
        // character is tested, so mixed text follows its first character.
        return !TextUtils.isEmpty(s) && s.charAt(0) >= 128;
    }

    private void drawLatinText(Canvas canvas, Paint paint, String s, float rowOffset)
    {
        float f1 = DotConfig.getDotWidth();
        for (int i = 0; i < s.length(); i++)
        {
            // Each character is uppercased alone before lookup, so lowercase shares the uppercase
            // patterns; a character with no entry leaves its slot blank.
            String s1 = (new StringBuilder()).append(s.charAt(i)).append("").toString().toUpperCase();
            int aai[][] = DotCharTable.getCharData(s1);
            if (aai == null)
                continue;
            // Entry 0 is skipped and each later entry is an (x, y) pair inside the character cell.
            // Latin characters advance 4 columns and characters of code 128 or more 12, so for i =
            // 2 an entry (1, 3) sits at x = 9, y = 3, or y = 9 on the second line.
            for (int j = 1; j < aai.length; j++)
            {
                point.x = isChinese(s1) ? i * 12 + aai[j][0] : i * 4 + aai[j][0];
                point.y = (float)aai[j][1] + rowOffset;
                float f2 = f1 * 0.5F;
                bounds.left = f2 + f1 * point.x;
                bounds.top = f1 * point.y;
                bounds.right = (bounds.left + f1) - f2;
                bounds.bottom = (bounds.top + f1) - f2;
                float f3 = (f1 - f2) / 2.0F;
                canvas.drawRoundRect(bounds, f3, f3, paint);
            }

        }

    }

    public final void draw(Canvas canvas, Paint paint)
    {
        // -1 is opaque white, overriding the paint's color for both lines.
        paint.setColor(-1);
        if (isChinese(text))
            drawChineseText(canvas, paint, text, 0.0F);
        else
            drawLatinText(canvas, paint, text, 0.0F);
        if (!TextUtils.isEmpty(subText))
            if (isChinese(subText))
                drawChineseText(canvas, paint, subText, 6F);
            else
                drawLatinText(canvas, paint, subText, 6F);
    }

    /**
     * Only stores the strings; the next draw renders them.
     */
    public final void setText(String text, String subText)
    {
        this.text = text;
        this.subText = subText;
    }

    private String text;
    private String subText;
    private PointF point;
    private RectF bounds;
}
