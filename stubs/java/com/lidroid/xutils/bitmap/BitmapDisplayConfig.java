// Stand-in for the xUtils 2.x library, which no registry here serves: only the members the app calls.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
