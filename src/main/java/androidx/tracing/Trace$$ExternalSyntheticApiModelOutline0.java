/*
 * Static wrappers that each forward to one Android platform call: building a key-generation spec
 * builder or touch-delegate info, reading a drawer's root window insets, or setting an editor's
 * content MIME types.
 */
package androidx.tracing;

import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static KeyGenParameterSpec.Builder createKeyGenParameterSpecBuilder(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static WindowInsets getRootWindowInsets(DrawerLayout drawerLayout) {
        // The platform returns null here while the drawer is not attached to a window.
        return drawerLayout.getRootWindowInsets();
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void noOp() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Assigns the caller's array reference itself, so later edits to that array show through
        // the editor info.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
