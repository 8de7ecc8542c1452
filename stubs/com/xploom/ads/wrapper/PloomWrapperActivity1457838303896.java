/*
 * Stand-in for the ad service's wrapper activity, which no registry serves: a plain Activity
 * that shows no ads.
 */
package com.xploom.ads.wrapper;

import android.app.Activity;

public class PloomWrapperActivity1457838303896 extends Activity {
}
