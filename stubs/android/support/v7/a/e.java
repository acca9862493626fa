package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which is not served here: a plain Activity.
 */
public class e extends Activity {
}
