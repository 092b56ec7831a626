package binding;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/** A bound ad view and the views that take its clicks. */
public class ViewBinding {
    private WeakReference<View> view;
    private List<WeakReference<View>> clickViews;

    public WeakReference<View> getView() { return view; }
    public void setView(WeakReference<View> view) { this.view = view; }
    public List<WeakReference<View>> getClickViews() { return clickViews; }
    public void setClickViews(List<WeakReference<View>> clickViews) { this.clickViews = clickViews; }
}
