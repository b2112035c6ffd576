// The project's replacement for the androidx data-binding adapters (not served by any registry
// here): the text setter the generated bindings call for android:text.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters, keeping cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean bothEmpty = TextUtils.isEmpty(text) && TextUtils.isEmpty(old);
        if (bothEmpty || TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
