// Stand-in for yavski's FabSpeedDial, a working speed dial: a floating action button that opens
// the items of the menu given as app:fabMenu, one labelled button each above it; a chosen item
// goes to the MenuListener and closes the dial.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabSpeedDial extends LinearLayout {
    public interface MenuListener {
        boolean onPrepareMenu(Menu menu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final LinearLayout items;
    private final Menu menu;
    private MenuListener listener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.END);
        items.setVisibility(GONE);
        addView(items);
        FloatingActionButton fab = new FloatingActionButton(context);
        // The icon is fixed here; the library takes it from the app:fabDrawable attribute.
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(v -> {
            if (isMenuOpen()) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(fab);
        menu = new PopupMenu(context, this).getMenu();
        int attr = context.getResources().getIdentifier("fabMenu", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
            int menuRes = values.getResourceId(0, 0);
            values.recycle();
            if (menuRes != 0) {
                new PopupMenu(context, this).getMenuInflater().inflate(menuRes, menu);
            }
        }
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public boolean isMenuOpen() {
        return items.getVisibility() == VISIBLE;
    }

    public void openMenu() {
        if (listener != null && !listener.onPrepareMenu(menu)) {
            return;
        }
        items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // Each item is a plain text view with its icon at the end, whereas the library shows a
            // mini floating action button beside a label.
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, item.getIcon(), null);
            button.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            button.setPadding(16, 16, 16, 16);
            button.setOnClickListener(v -> {
                closeMenu();
                if (listener != null) {
                    listener.onMenuItemSelected(item);
                }
            });
            items.addView(button);
        }
        items.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        if (isMenuOpen()) {
            items.setVisibility(GONE);
            if (listener != null) {
                listener.onMenuClosed();
            }
        }
    }
}
