/*
 * Renders a phone number as a horizontal row of dot glyphs and keeps the state used to scroll a
 * row that is too wide. setText rebuilds the row: it adds one DotImage per recognised character to
 * an inner LinearLayout, sums the glyph widths in totalWidth, and resets the margins and position.
 * updateTask, a DotScrollRunnable over this view, runs once after each rebuild and again on every
 * attach, and restartScroll sets position back to 0 for it. The package-visible fields position,
 * totalWidth, container and containerParams hold that shared scroll state.
 */
package com.raltavio.keyguard.cover.dot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltavio.common.KApp;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph1;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph2;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph3;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph4;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph5;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph6;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph7;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph8;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph9;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph10;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph11;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph12;
import com.raltavio.keyguard.cover.dot.pattern.SmallGlyph13;
import com.raltavio.keyguard.cover.dot.pattern.SmallDotPattern;

import java.util.ArrayList;

public class DotPhoneNumberView extends RelativeLayout {
    /**
     * Shared by all instances and filled on the first character of the first number set. The same
     * DotShape objects back every view, so a repeated digit adds several DotImages over one shape.
     */
    private static final ArrayList digitShapes = new ArrayList();

    LinearLayout container;
    RelativeLayout.LayoutParams containerParams;
    /**
     * One LayoutParams object is reused for every glyph view added to the container.
     */
    private LinearLayout.LayoutParams dotParams;
    int position = 0;
    String number = "";
    /**
     * Attach flag used by isAttachedToWindow below SDK 19.
     */
    private boolean attached = false;
    /**
     * Sum of getDotSize().x over the glyphs in the row. setText sets it back to 0 when a rebuild
     * starts.
     */
    float totalWidth = 0.0F;

    public DotPhoneNumberView(Context ctx) {
        super(ctx);
        this.init(ctx);
    }

    public DotPhoneNumberView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.init(ctx);
    }

    public DotPhoneNumberView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.init(ctx);
    }

    /**
     * Called by every constructor, so each view owns a wrap-content horizontal LinearLayout that
     * starts with zero margins.
     */
    private void init(Context context) {
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.containerParams.setMargins(0, 0, 0, 0);
        this.addView(this.container, this.containerParams);
        this.dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isAttachedToWindow() {
        // View.isAttachedToWindow exists from API 19; earlier versions use the flag kept by the
        // attach and detach callbacks.
        return KApp.sdkVersion >= 19 ? super.isAttachedToWindow() : this.attached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Each attach restarts from the first column and runs the update at once.
        this.position = 0;
        this.updateTask.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    /**
     * Created by the field initialisers, before init() runs in the constructor body.
     */
    public Runnable updateTask = new DotScrollRunnable(this);

    /**
     * Moves the number back to its first column. DotScrollRunnable calls this once the end of the
     * number is in view, then holds the start for 1.5 s.
     */
    static void restartScroll(DotPhoneNumberView view) {
        view.position = 0;
    }

    public void setText(String _text) {
        // Null, empty or unchanged text is ignored, so setting the same number again neither
        // rebuilds the row nor restarts the scroll.
        if(!TextUtils.isEmpty(_text) && !_text.equals(this.number)) {
            this.number = _text;
            this.position = 0;
            this.totalWidth = 0.0F;
            // A number that fits is never scrolled, so the shift left by the last one goes here.
            this.containerParams.setMargins(0, 0, 0, 0);
            this.container.removeAllViews();

            // Digits '0' to '9' use indices 0 to 9, '+' uses 10, '(' 11, '-' 12 and ')' 13. Any
            // other character adds no glyph. For "+1-(2)" the indices are 10, 1, 12, 11, 2, 13.
            for(int j = 0; j < this.number.length(); ++j) {
                char s = this.number.charAt(j);
                // Checked on every character but true only on the first run, when all 14 glyphs
                // are added in index order.
                if(digitShapes.size() == 0) {
                    digitShapes.add(new SmallGlyph1());
                    digitShapes.add(new SmallGlyph2());
                    digitShapes.add(new SmallGlyph3());
                    digitShapes.add(new SmallGlyph4());
                    digitShapes.add(new SmallGlyph5());
                    digitShapes.add(new SmallGlyph6());
                    digitShapes.add(new SmallGlyph7());
                    digitShapes.add(new SmallGlyph8());
                    digitShapes.add(new SmallGlyph9());
                    digitShapes.add(new SmallGlyph10());
                    digitShapes.add(new SmallGlyph11());
                    digitShapes.add(new SmallGlyph12());
                    digitShapes.add(new SmallGlyph13());
                    digitShapes.add(new SmallDotPattern());
                }

                Object selectedShape = null;
                switch (s) {
                    case '+':
                        selectedShape = (DotShape) digitShapes.get(10);
                        break;
                    case ',':
                    case '.':
                    case '/':
                    case ':':
                    case ';':
                    case '<':
                    case '=':
                    case '>':
                    case '?':
                    case '@':
                    case 'A':
                    case 'B':
                    case 'C':
                    case 'D':
                    case 'E':
                    case 'F':
                    case 'G':
                    case 'H':
                    case 'I':
                    case 'J':
                    case 'K':
                    case 'L':
                    case 'M':
                    case 'N':
                    case 'O':
                    case 'P':
                    case 'Q':
                    case 'R':
                    case 'S':
                    case 'T':
                    case 'U':
                    case 'V':
                    case 'W':
                    case 'X':
                    case 'Y':
                    case 'Z':
                    default:
                        break;
                    case '-':
                        selectedShape = (DotShape) digitShapes.get(12);
                        break;
                    case '0':
                        selectedShape = (DotShape) digitShapes.get(0);
                        break;
                    case '1':
                        selectedShape = (DotShape) digitShapes.get(1);
                        break;
                    case '2':
                        selectedShape = (DotShape) digitShapes.get(2);
                        break;
                    case '3':
                        selectedShape = (DotShape) digitShapes.get(3);
                        break;
                    case '4':
                        selectedShape = (DotShape) digitShapes.get(4);
                        break;
                    case '5':
                        selectedShape = (DotShape) digitShapes.get(5);
                        break;
                    case '6':
                        selectedShape = (DotShape) digitShapes.get(6);
                        break;
                    case '7':
                        selectedShape = (DotShape) digitShapes.get(7);
                        break;
                    case '8':
                        selectedShape = (DotShape) digitShapes.get(8);
                        break;
                    case '9':
                        selectedShape = (DotShape) digitShapes.get(9);
                        break;
                    case '(':
                        selectedShape = (DotShape) digitShapes.get(11);
                        break;
                    case ')':
                        selectedShape = (DotShape) digitShapes.get(13);
                }

                DotShape shape = (DotShape) selectedShape;
                if(shape != null) {
                    // setData runs on the shape each time it is used, before its width is read.
                    // For "12", totalWidth becomes the x size of index 1 plus that of index 2.
                    shape.setData();
                    this.totalWidth += (float) shape.getDotSize().x;
                    DotImage image = new DotImage(this.getContext(), shape);
                    this.container.addView(image, this.dotParams);
                }
            }

            // Position is reset again and the update runs at once over the new row.
            this.position = 0;
            this.updateTask.run();
        }

    }
}
