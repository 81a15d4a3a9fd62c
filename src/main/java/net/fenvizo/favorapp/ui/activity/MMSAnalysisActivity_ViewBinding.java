/*
 * Binds MMSAnalysisActivity's title and back views by id and releases them on unbind, which throws
 * if called a second time.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenvizo.favorapp.R;

public class MMSAnalysisActivity_ViewBinding implements Unbinder {
  private MMSAnalysisActivity target;

  public MMSAnalysisActivity_ViewBinding(MMSAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MMSAnalysisActivity_ViewBinding(MMSAnalysisActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back is looked up through a different R class from title, so the layout must contain that
    // id.
    target.back = Utils.findRequiredViewAsType(source, androidx.camera.view.R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MMSAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
  }
}
