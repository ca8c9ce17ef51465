package com.raltavio.keyguard.cover.fanshaped.widget;

/**
 * Placement of text on the arc. The int values match the XML attribute, and unknown values map to
 * LEFT.
 */
public enum CircleTextView$Gravity {
    CENTER(1), RIGHT(2), LEFT(0);
    private int value = 0;

    CircleTextView$Gravity(int value) {
        this.value = value;
    }

    /**
     * Any value other than 1 or 2, including negative ones, gives LEFT.
     */
    public static CircleTextView$Gravity getGravityByInt(int value) {

        CircleTextView$Gravity gravity = LEFT;

        switch (value) {
            case 1:
                gravity = CENTER;
                break;
            case 2:
                gravity = RIGHT;
                break;
            default:
                gravity = LEFT;
                break;
        }
        return gravity;
    }

    public final int getGravity() {
        return value;
    }

    @Override
    public final String toString() {

        String strGravity = "left";

        switch (this) {
            default:
                strGravity = "left";
                break;

            case RIGHT:
                strGravity = "right";
                break;
            case CENTER:
                strGravity = "center";
                break;
            case LEFT:
                strGravity = "left";
                break;
        }
        return (new StringBuilder()).append("mGravity:").append(strGravity).toString();
    }
}
