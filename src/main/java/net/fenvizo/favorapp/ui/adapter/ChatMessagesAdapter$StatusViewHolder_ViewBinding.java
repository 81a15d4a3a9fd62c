/*
 * Binds a ChatMessagesAdapter.StatusViewHolder to the four views of a status row in the chat
 * (date, wrapper, status row and status text), and clears them in unbind, which throws if called a
 * second time.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class ChatMessagesAdapter$StatusViewHolder_ViewBinding implements Unbinder {
    private ChatMessagesAdapter.StatusViewHolder target;

    /**
     * Each lookup throws if source lacks the id or holds a view of another class. A failed lookup
     * leaves the earlier fields already set.
     */
    public ChatMessagesAdapter$StatusViewHolder_ViewBinding(ChatMessagesAdapter.StatusViewHolder target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.wrapperRow = Utils.findRequiredViewAsType(source, R.id.wrapperRow, "field 'wrapperRow'", FrameLayout.class);
        target.statusRow = Utils.findRequiredViewAsType(source, R.id.statusRow, "field 'statusRow'", ViewGroup.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatMessagesAdapter.StatusViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so a repeated unbind fails the null check above.
            this.target = null;
            target.date = null;
            target.wrapperRow = null;
            target.statusRow = null;
            target.statusText = null;
        }
    }
}
