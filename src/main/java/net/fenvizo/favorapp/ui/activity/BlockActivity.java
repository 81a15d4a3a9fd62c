package net.fenvizo.favorapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;

/**
 * The screen SecurityTracker's checks open: it tells the user that the app is blocked on this
 * device, and why (the "Reason" extra).
 */
public class BlockActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_block;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        TextView reason = findViewById(R.id.reason);
        reason.setText(intent.getStringExtra("Reason"));
    }
}
