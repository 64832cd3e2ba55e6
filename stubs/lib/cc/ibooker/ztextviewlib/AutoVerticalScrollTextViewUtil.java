/**
 * Stand-in for the ZTextView library (not served): only the click-listener interface of its
 * vertical scrolling text helper, which this app implements.
 */
package cc.ibooker.ztextviewlib;

public class AutoVerticalScrollTextViewUtil {

    /** Called with the index and the text of the tapped line. */
    public interface OnMyClickListener {
        void onMyClickListener(int position, CharSequence text);
    }
}
