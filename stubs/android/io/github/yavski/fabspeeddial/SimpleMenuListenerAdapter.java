// Stand-in for yavski FabSpeedDial's SimpleMenuListenerAdapter: a MenuListener that shows the menu
// as it is and handles no item.
package io.github.yavski.fabspeeddial;

import android.view.Menu;
import android.view.MenuItem;

public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {
    @Override
    public boolean onPrepareMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onMenuClosed() {
    }
}
