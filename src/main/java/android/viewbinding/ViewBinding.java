package android.viewbinding;

import android.view.View;

/**
 * The view-binding interface that the data binding library's ViewDataBinding implements; its own
 * artifact is not served, so it is declared here with its one method.
 */
public interface ViewBinding {
    View getRoot();
}
