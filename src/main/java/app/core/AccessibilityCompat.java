/*
 * Static wrapper that orders the node after the given view for accessibility traversal, through
 * AccessibilityNodeInfo.setTraversalAfter.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {

    public static void setTraversalAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }

}
