/*
 * Turns a View click into a call on Listener, passing the view and the fixed sourceId given at
 * construction, so one Listener can serve many views and tell them apart by that number.
 */
package net.fenvizo.favorapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    // callbacks
    final Listener mListener;
    // callback id
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
